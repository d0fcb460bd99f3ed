/*
 * Part of the stand-in for the database (see README, stubs/): subscriber rules of the in-process
 * database. A rule is a JMS selector (SQL-92 condition) parsed by recursive descent and evaluated
 * against one message with SQL three-valued logic (null = unknown).
 */
package stubdb;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Pattern;

import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

/**
 * Parses a selector into a tree of lambdas, one Node per operator. The methods or, and, not,
 * predicate, sum, product, unary and primary are called in rising precedence, and each one
 * consumes tokens from the shared position and returns the closure for its sub-expression. A Ctx
 * is then run through that tree, with values held as Double, String, Boolean or message attributes
 * and null meaning unknown throughout. Names resolve as PRIORITY, CORRID, paths under
 * TAB.USER_DATA. through object attributes, and then JMS header fields and properties of the
 * payload.
 */
final class Rule
{
  interface Node
  {
    Object eval(Ctx c);
  }

  /* the message a rule is evaluated for, and the attribute names of object types */
  static final class Ctx
  {
    final AqQueue.Msg msg;
    final Function<String, List<String>> typeAttrs;

    Ctx(AqQueue.Msg msg, Function<String, List<String>> typeAttrs)
    {
      this.msg = msg;
      this.typeAttrs = typeAttrs;
    }
  }

  private final Node root;

  private Rule(Node root)
  {
    this.root = root;
  }

  /* true only when the condition is true (false and unknown do not select) */
  boolean matches(Ctx c)
  {
    return Boolean.TRUE.equals(root.eval(c));
  }

  static Rule parse(String text) throws SQLException
  {
    Parser p = new Parser(text);
    Node n = p.or();
    if (p.pos < p.toks.size())
      throw p.error();
    return new Rule(n);
  }

  // ---------------------------------------------------------------- parser

  private static final class Parser
  {
    final String text;
    final List<String> toks = new ArrayList<String>();   // strings keep their quotes
    int pos;

    Parser(String text) throws SQLException
    {
      this.text = text;
      int i = 0, n = text.length();
      while (i < n)
      {
        char ch = text.charAt(i);
        int j = i + 1;
        if (Character.isWhitespace(ch)) { i++; continue; }
        if (ch == '\'')
        {
          while (true)
          {
            if (j >= n) throw error();
            if (text.charAt(j) == '\'')
            {
              if (j + 1 < n && text.charAt(j + 1) == '\'') j += 2;
              else { j++; break; }
            }
            else j++;
          }
        }
        else if (Character.isDigit(ch) || (ch == '.' && i + 1 < n && Character.isDigit(text.charAt(i + 1))))
        {
          while (j < n && (Character.isLetterOrDigit(text.charAt(j)) || text.charAt(j) == '.'
                 || ((text.charAt(j) == '+' || text.charAt(j) == '-')
                     && (text.charAt(j - 1) == 'e' || text.charAt(j - 1) == 'E'))))
            j++;
        }
        else if (Character.isJavaIdentifierStart(ch))
        {
          while (j < n && (Character.isJavaIdentifierPart(text.charAt(j)) || text.charAt(j) == '.'))
            j++;
        }
        else if ((ch == '<' || ch == '>') && j < n
                 && (text.charAt(j) == '=' || (ch == '<' && text.charAt(j) == '>')))
          j++;
        else if ("=<>+-*/(),".indexOf(ch) < 0)
          throw error();
        toks.add(text.substring(i, j));
        i = j;
      }
    }

    SQLException error()
    {
      return new SQLException("ORA-25448: rule has errors: " + text, null, 25448);
    }

    String peek()
    {
      return pos < toks.size() ? toks.get(pos) : "";
    }

    boolean accept(String t)
    {
      if (peek().equalsIgnoreCase(t))
      {
        pos++;
        return true;
      }
      return false;
    }

    void expect(String t) throws SQLException
    {
      if (!accept(t))
        throw error();
    }

    Node or() throws SQLException
    {
      Node l = and();
      while (accept("OR"))
      {
        Node a = l, b = and();
        l = c -> {
          Object x = a.eval(c), y = b.eval(c);
          if (Boolean.TRUE.equals(x) || Boolean.TRUE.equals(y)) return Boolean.TRUE;
          if (x == null || y == null) return null;
          return Boolean.FALSE;
        };
      }
      return l;
    }

    Node and() throws SQLException
    {
      Node l = not();
      while (accept("AND"))
      {
        Node a = l, b = not();
        l = c -> {
          Object x = a.eval(c), y = b.eval(c);
          if (Boolean.FALSE.equals(x) || Boolean.FALSE.equals(y)) return Boolean.FALSE;
          if (!(x instanceof Boolean) || !(y instanceof Boolean)) return null;
          return Boolean.TRUE;
        };
      }
      return l;
    }

    Node not() throws SQLException
    {
      if (accept("NOT"))
      {
        Node a = not();
        return c -> negate(a.eval(c));
      }
      return predicate();
    }

    Node predicate() throws SQLException
    {
      Node l = sum();
      String op = peek().toUpperCase(Locale.ROOT);
      if (op.equals("=") || op.equals("<>") || op.equals("<")
          || op.equals(">") || op.equals("<=") || op.equals(">="))
      {
        pos++;
        Node r = sum();
        return c -> compare(op, l.eval(c), r.eval(c));
      }
      if (accept("IS"))
      {
        boolean neg = accept("NOT");
        expect("NULL");
        return c -> Boolean.valueOf((l.eval(c) == null) != neg);
      }
      boolean neg = accept("NOT");
      Node res;
      if (accept("BETWEEN"))
      {
        Node lo = sum();
        expect("AND");
        Node hi = sum();
        res = c -> {
          Object v = l.eval(c);
          Object a = compare(">=", v, lo.eval(c)), b = compare("<=", v, hi.eval(c));
          if (Boolean.FALSE.equals(a) || Boolean.FALSE.equals(b)) return Boolean.FALSE;
          return a == null || b == null ? null : Boolean.TRUE;
        };
      }
      else if (accept("IN"))
      {
        expect("(");
        List<Node> list = new ArrayList<Node>();
        do list.add(sum()); while (accept(","));
        expect(")");
        res = c -> {
          Object v = l.eval(c), r = Boolean.FALSE;
          for (Node e : list)
          {
            Object eq = compare("=", v, e.eval(c));
            if (Boolean.TRUE.equals(eq)) return Boolean.TRUE;
            if (eq == null) r = null;
          }
          return r;
        };
      }
      else if (accept("LIKE"))
      {
        Node pat = sum();
        Node esc = accept("ESCAPE") ? sum() : null;
        res = c -> {
          Object v = l.eval(c), p = pat.eval(c), e = esc == null ? null : esc.eval(c);
          if (v == null || p == null || (esc != null && e == null)) return null;
          return Boolean.valueOf(like(v.toString(), p.toString(), e == null ? null : e.toString()));
        };
      }
      else if (neg)
        throw error();
      else
        return l;
      if (!neg)
        return res;
      Node r0 = res;
      return c -> negate(r0.eval(c));
    }

    Node sum() throws SQLException
    {
      Node l = product();
      while (peek().equals("+") || peek().equals("-"))
      {
        String op = toks.get(pos++);
        Node a = l, b = product();
        l = c -> arith(op, a.eval(c), b.eval(c));
      }
      return l;
    }

    Node product() throws SQLException
    {
      Node l = unary();
      while (peek().equals("*") || peek().equals("/"))
      {
        String op = toks.get(pos++);
        Node a = l, b = unary();
        l = c -> arith(op, a.eval(c), b.eval(c));
      }
      return l;
    }

    Node unary() throws SQLException
    {
      if (accept("-"))
      {
        Node a = unary();
        return c -> arith("-", Double.valueOf(0), a.eval(c));
      }
      if (accept("+"))
        return unary();
      return primary();
    }

    Node primary() throws SQLException
    {
      if (pos >= toks.size())
        throw error();
      String t = toks.get(pos++);
      char ch = t.charAt(0);
      if (t.equals("("))
      {
        Node n = or();
        expect(")");
        return n;
      }
      if (ch == '\'')
      {
        String s = t.substring(1, t.length() - 1).replace("''", "'");
        return c -> s;
      }
      if (Character.isDigit(ch) || ch == '.')
      {
        // Numeric literals and arithmetic use binary doubles here, so 0.1 + 0.2 = 0.3 is false,
        // whereas Oracle NUMBER arithmetic is decimal and finds it true.
        Double d;
        try { d = Double.valueOf(t); }
        catch (NumberFormatException e) { throw error(); }
        return c -> d;
      }
      String u = t.toUpperCase(Locale.ROOT);
      if (u.equals("TRUE") || u.equals("FALSE"))
      {
        Boolean b = Boolean.valueOf(u.equals("TRUE"));
        return c -> b;
      }
      if (u.equals("NULL"))
        return c -> null;
      if (u.equals("AND") || u.equals("OR") || u.equals("NOT") || u.equals("IS")
          || u.equals("IN") || u.equals("LIKE") || u.equals("BETWEEN") || u.equals("ESCAPE")
          || "=<>+-*/),".indexOf(ch) >= 0)
        throw error();
      return c -> ident(t, c);
    }
  }

  // ---------------------------------------------------------------- evaluation

  private static Object negate(Object v)
  {
    return v instanceof Boolean ? Boolean.valueOf(!((Boolean) v).booleanValue()) : null;
  }

  private static Double num(Object v)
  {
    if (v instanceof Number)
      return Double.valueOf(((Number) v).doubleValue());
    if (v instanceof String)
    {
      try { return Double.valueOf(((String) v).trim()); }
      catch (NumberFormatException e) { return null; }
    }
    return null;
  }

  private static Object arith(String op, Object a, Object b)
  {
    Double x = num(a), y = num(b);
    if (x == null || y == null)
      return null;
    switch (op)
    {
      case "+": return Double.valueOf(x + y);
      case "-": return Double.valueOf(x - y);
      case "*": return Double.valueOf(x * y);
      default:  return y == 0 ? null : Double.valueOf(x / y);
    }
  }

  private static Object compare(String op, Object a, Object b)
  {
    if (a == null || b == null)
      return null;
    int cmp;
    if (a instanceof Boolean || b instanceof Boolean)
    {
      if (!(a instanceof Boolean && b instanceof Boolean))
        return null;
      if (op.equals("=")) return Boolean.valueOf(a.equals(b));
      if (op.equals("<>")) return Boolean.valueOf(!a.equals(b));
      return null;
    }
    if (a instanceof String && b instanceof String)
      cmp = ((String) a).compareTo((String) b);
    else
    {
      // A string that is not a number compared with a number gives null (unknown) here, where
      // Oracle raises ORA-01722 when its implicit conversion fails.
      Double x = num(a), y = num(b);
      if (x == null || y == null)
        return null;
      cmp = Double.compare(x, y);
    }
    switch (op)
    {
      case "=":  return Boolean.valueOf(cmp == 0);
      case "<":  return Boolean.valueOf(cmp < 0);
      case ">":  return Boolean.valueOf(cmp > 0);
      case "<=": return Boolean.valueOf(cmp <= 0);
      case ">=": return Boolean.valueOf(cmp >= 0);
      default:   return Boolean.valueOf(cmp != 0);
    }
  }

  /* SQL LIKE: % any run, _ one character, esc makes the next character literal */
  static boolean like(String value, String pattern, String esc)
  {
    StringBuilder re = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++)
    {
      char ch = pattern.charAt(i);
      // Only the first character of the escape string is used here, and an escape followed by any
      // character makes that character literal, where Oracle rejects an escape longer than one
      // character or one not followed by %, _ or itself.
      if (esc != null && esc.length() > 0 && ch == esc.charAt(0) && i + 1 < pattern.length())
        re.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
      else if (ch == '%')
        re.append(".*");
      else if (ch == '_')
        re.append('.');
      else
        re.append(Pattern.quote(String.valueOf(ch)));
    }
    return Pattern.compile(re.toString(), Pattern.DOTALL).matcher(value).matches();
  }

  private static Object[] attrs(Object v)
  {
    try
    {
      return v instanceof STRUCT ? ((STRUCT) v).getAttributes() : null;
    }
    catch (SQLException e)
    {
      return null;
    }
  }

  private static final String[] HEADER_FIELDS =
    { null, "JMSTYPE", "JMSXUSERID", "JMSXAPPID", "JMSXGROUPID", "JMSXGROUPSEQ" };

  private static Object ident(String name, Ctx c)
  {
    String u = name.toUpperCase(Locale.ROOT);
    AqQueue.Msg m = c.msg;
    if (u.equals("PRIORITY"))
      return Integer.valueOf(m.priority);
    if (u.equals("CORRID"))
      return m.correlation;
    if (u.startsWith("TAB.USER_DATA."))
    {
      Object v = m.payload;
      for (String part : u.substring(14).split("\\."))
      {
        Object[] a = attrs(v);
        if (a == null)
          return null;
        List<String> names;
        try { names = c.typeAttrs.apply(((STRUCT) v).getSQLTypeName()); }
        catch (SQLException e) { return null; }
        int i = names == null ? -1 : names.indexOf(part);
        if (i < 0 || i >= a.length)
          return null;
        v = a[i];
      }
      return v;
    }
    // the JMS header is attribute 0 of a JMS payload
    Object[] p = attrs(m.payload);
    Object[] h = p != null && p.length > 0 ? attrs(p[0]) : null;
    if (h == null || h.length < 7)
      return null;
    for (int i = 1; i < HEADER_FIELDS.length; i++)
      if (u.equals(HEADER_FIELDS[i]))
        return h[i];
    Object[] props;
    try
    {
      props = h[6] instanceof ARRAY ? ((ARRAY) h[6]).getOracleArray() : null;
    }
    catch (SQLException e)
    {
      return null;
    }
    if (props == null)
      return null;
    Object[] found = null;
    for (Object o : props)
    {
      Object[] pr = attrs(o);
      if (pr == null || pr.length < 5 || pr[0] == null)
        continue;
      if (pr[0].equals(name))
      {
        found = pr;
        break;
      }
      if (found == null && pr[0].toString().equalsIgnoreCase(name))
        found = pr;
    }
    if (found == null)
      return null;
    int javaType = found[4] instanceof Number ? ((Number) found[4]).intValue() : 0;
    if (javaType == 20)
      return found[3] instanceof Number ? Boolean.valueOf(((Number) found[3]).doubleValue() != 0) : null;
    int type = found[1] instanceof Number ? ((Number) found[1]).intValue() : 0;
    if (type == 100 || (found[3] == null && found[2] != null))
      return found[2];
    return found[3];
  }
}
