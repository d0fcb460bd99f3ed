/*
 * Stand-in for the database driver (see README, stubs/): the parsed form of the SQL the library
 * sends to the in-process database. Three forms are understood, case-insensitive and
 * whitespace-tolerant:
 *   begin pkg.proc(name => ?, name => literal, name => (? = 1), ...); end;   (or positional args)
 *   select [a.]col, ... from view [alias][, view alias] [where x = y and ...]
 *   create type NAME as object (attr type, ...)
 * Literals are null, true, false and whole numbers. Placeholders are numbered by their order in the
 * text.
 */
package oracle.jdbc.driver;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

final class StubSql
{
  static final int CALL = 1;
  static final int SELECT = 2;
  static final int CREATE_TYPE = 3;

  /* an argument of a call, or an operand of a select condition */
  static final class Term
  {
    String name;         // call: argument name (lower case) or position "1".."n"
    int placeholder;     // 1-based placeholder number, 0 for a literal or a column
    boolean bool;        // (? = n): Boolean of the bound value compared with n
    Object literal;      // literal value, or the n of (? = n)
    String qualifier;    // select: column alias/view qualifier, or null
    String column;       // select: column name (upper case), or null
  }

  final String text;
  int kind;
  int placeholders;

  /* CALL */
  String procedure;
  final List<Term> args = new ArrayList<Term>();

  /* SELECT */
  final List<Term> columns = new ArrayList<Term>();
  final List<String> views = new ArrayList<String>();
  final List<String> aliases = new ArrayList<String>();
  final List<Term[]> conditions = new ArrayList<Term[]>();

  /* CREATE_TYPE */
  String typeName;
  final List<String> attributes = new ArrayList<String>();

  private final List<String> tokens = new ArrayList<String>();
  private int pos;

  private StubSql(String text)
  {
    this.text = text;
  }

  static StubSql parse(String text) throws SQLException
  {
    StubSql s = new StubSql(text);
    try
    {
      s.tokenize();
      s.parseStatement();
    }
    catch (IndexOutOfBoundsException e)
    {
      throw s.error();
    }
    return s;
  }

  private SQLException error()
  {
    return new SQLException("ORA-00900: invalid SQL statement: " + text, "42000", 900);
  }

  /* tokens: identifiers and numbers (letters, digits, _ $ #), and the symbols => ( ) , ; = . ? */
  private void tokenize() throws SQLException
  {
    int i = 0;
    int n = text.length();
    while (i < n)
    {
      char c = text.charAt(i);
      if (Character.isWhitespace(c))
      {
        i++;
      }
      else if (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#')
      {
        int j = i;
        while (j < n && (Character.isLetterOrDigit(text.charAt(j)) || text.charAt(j) == '_'
                         || text.charAt(j) == '$' || text.charAt(j) == '#'))
          j++;
        tokens.add(text.substring(i, j));
        i = j;
      }
      else if (c == '=' && i + 1 < n && text.charAt(i + 1) == '>')
      {
        tokens.add("=>");
        i += 2;
      }
      else if ("(),;=.?".indexOf(c) >= 0)
      {
        tokens.add(String.valueOf(c));
        i++;
      }
      else
        throw error();
    }
  }

  private String peek()
  {
    return pos < tokens.size() ? tokens.get(pos) : "";
  }

  private String next()
  {
    return tokens.get(pos++);
  }

  private boolean accept(String t)
  {
    if (peek().equalsIgnoreCase(t))
    {
      pos++;
      return true;
    }
    return false;
  }

  private void expect(String t) throws SQLException
  {
    if (!accept(t))
      throw error();
  }

  private static boolean isIdent(String t)
  {
    return t.length() > 0 && (Character.isLetter(t.charAt(0)) || t.charAt(0) == '_');
  }

  private String ident() throws SQLException
  {
    String t = next();
    if (!isIdent(t))
      throw error();
    return t.toUpperCase();
  }

  /* name[.name...] */
  private String dottedName() throws SQLException
  {
    StringBuilder b = new StringBuilder(ident());
    while (accept("."))
      b.append('.').append(ident());
    return b.toString();
  }

  private void parseStatement() throws SQLException
  {
    if (accept("begin"))
      parseCall();
    else if (accept("select"))
      parseSelect();
    else if (accept("create"))
      parseCreateType();
    else
      throw error();
    // A trailing semicolon after a select is accepted here, though through JDBC Oracle rejects it
    // with ORA-00911.
    accept(";");
    if (pos < tokens.size())
      throw error();
  }

  private void parseCall() throws SQLException
  {
    kind = CALL;
    procedure = dottedName();
    if (accept("("))
    {
      if (!accept(")"))
      {
        int position = 0;
        do
        {
          Term a = new Term();
          position++;
          if (isIdent(peek()) && pos + 1 < tokens.size() && tokens.get(pos + 1).equals("=>"))
          {
            a.name = next().toLowerCase();
            next();
          }
          else
            a.name = String.valueOf(position);
          parseValue(a, true);
          args.add(a);
        }
        while (accept(","));
        expect(")");
      }
    }
    expect(";");
    expect("end");
  }

  /* ?, a literal, or (with allowBool) (? = n) */
  private void parseValue(Term a, boolean allowBool) throws SQLException
  {
    if (accept("?"))
    {
      a.placeholder = ++placeholders;
    }
    else if (allowBool && accept("("))
    {
      expect("?");
      a.placeholder = ++placeholders;
      a.bool = true;
      expect("=");
      a.literal = literal();
      expect(")");
    }
    else
      a.literal = literal();
  }

  private Object literal() throws SQLException
  {
    String t = next();
    if (t.equalsIgnoreCase("null"))
      return null;
    if (t.equalsIgnoreCase("true"))
      return Boolean.TRUE;
    if (t.equalsIgnoreCase("false"))
      return Boolean.FALSE;
    try
    {
      return Integer.valueOf(t);
    }
    catch (NumberFormatException e)
    {
      throw error();
    }
  }

  /* [qualifier.]column */
  private Term column() throws SQLException
  {
    Term c = new Term();
    c.column = ident();
    if (accept("."))
    {
      c.qualifier = c.column;
      c.column = ident();
    }
    return c;
  }

  private void parseSelect() throws SQLException
  {
    kind = SELECT;
    do
      columns.add(column());
    while (accept(","));
    expect("from");
    do
    {
      views.add(dottedName());
      String t = peek();
      if (isIdent(t) && !t.equalsIgnoreCase("where"))
        aliases.add(ident());
      else
        aliases.add(null);
    }
    while (accept(","));
    if (accept("where"))
    {
      do
      {
        Term left = operand();
        // Only = conditions joined by and are understood, unlike Oracle's full where syntax; or,
        // <, like and the rest fail.
        expect("=");
        Term right = operand();
        conditions.add(new Term[] { left, right });
      }
      while (accept("and"));
    }
  }

  private Term operand() throws SQLException
  {
    String t = peek();
    if (isIdent(t))
      return column();
    Term a = new Term();
    parseValue(a, false);
    return a;
  }

  private void parseCreateType() throws SQLException
  {
    kind = CREATE_TYPE;
    expect("type");
    typeName = dottedName();
    expect("as");
    expect("object");
    expect("(");
    do
    {
      attributes.add(ident());
      // skip the attribute's type, up to the next comma or closing parenthesis outside parentheses
      int depth = 0;
      // Attribute types are skipped without any check, where Oracle rejects an unknown type: for
      // (x NUMBER(10,2), y FOO) this records X and Y.
      while (depth > 0 || !(peek().equals(",") || peek().equals(")")))
      {
        String t = next();
        if (t.equals("("))
          depth++;
        else if (t.equals(")"))
          depth--;
      }
    }
    while (accept(","));
    expect(")");
  }
}
