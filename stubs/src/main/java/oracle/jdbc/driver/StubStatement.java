/*
 * Stand-in for the database driver (see README, stubs/): serves the Statement and the
 * OracleCallableStatement (also an OraclePreparedStatement) proxies. A prepared statement's SQL
 * is parsed once (StubSql); execute hands a call to the in-process database (stubdb) with this
 * handler as its argument source, or evaluates a select on the catalog views.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import stubdb.CallArgs;

final class StubStatement implements InvocationHandler, CallArgs
{
  private static final Set<String> SETTERS = new HashSet<String>(Arrays.asList(
    "setString", "setInt", "setLong", "setDouble", "setFloat", "setShort", "setBoolean",
    "setBigDecimal", "setBytes", "setDate", "setTimestamp", "setNull", "setObject",
    "setCustomDatum"));
  private static final Set<String> GETTERS = new HashSet<String>(Arrays.asList(
    "getString", "getInt", "getLong", "getDouble", "getFloat", "getShort", "getBoolean",
    "getBigDecimal", "getBytes", "getDate", "getTimestamp", "getObject", "getARRAY"));

  private final StubConnection conn;
  private final StubSql sql;          // null for a plain Statement
  private StubSql current;            // the statement being executed
  private Object[] binds;             // by placeholder number
  private boolean[] bound;
  private boolean[] registered;
  private Object[] outs;              // OUT values of the last execution
  private Object resultSet;
  private boolean wasNull = false;
  private boolean closed = false;
  private Statement proxy;

  private StubStatement(StubConnection conn, StubSql sql)
  {
    this.conn = conn;
    this.sql = sql;
    this.current = sql;
    int n = sql == null ? 0 : sql.placeholders;
    binds = new Object[n + 1];
    bound = new boolean[n + 1];
    registered = new boolean[n + 1];
    outs = new Object[n + 1];
  }

  static Statement open(StubConnection conn, StubSql sql)
  {
    StubStatement s = new StubStatement(conn, sql);
    Class<?> type = sql == null ? Statement.class : OracleCallableStatement.class;
    s.proxy = (Statement) Proxy.newProxyInstance(StubStatement.class.getClassLoader(),
                                                 new Class<?>[] { type }, s);
    return s.proxy;
  }

  private void checkIndex(int i) throws SQLException
  {
    if (sql == null || i < 1 || i > sql.placeholders)
      throw new SQLException("Invalid column index", "99999", 17003);
  }

  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
  {
    String name = m.getName();
    int n = args == null ? 0 : args.length;

    if (m.getDeclaringClass() == Object.class)
      return StubValues.objectMethod(proxy, m, args,
                                     sql == null ? "Statement" : "OracleCallableStatement");
    if (name.equals("close") && n == 0)
    {
      closed = true;
      return null;
    }
    if (name.equals("isClosed") && n == 0)
      return Boolean.valueOf(closed);
    if (closed)
      throw new SQLException("Closed Statement", "99999", 17009);
    conn.checkOpen();

    if (name.equals("getConnection") && n == 0)
      return conn.proxy;
    if (name.equals("getResultSet") && n == 0)
      return resultSet;
    if (name.equals("getUpdateCount") && n == 0)
      return Integer.valueOf(-1);
    if (name.equals("wasNull") && n == 0)
      return Boolean.valueOf(wasNull);

    if (sql == null)
    {
      // plain Statement: the SQL comes with each execute
      if ((name.equals("execute") || name.equals("executeQuery") || name.equals("executeUpdate"))
          && n == 1)
        return run(StubSql.parse((String) args[0]), name);
      throw new SQLFeatureNotSupportedException("Statement." + name);
    }

    if ((name.equals("execute") || name.equals("executeQuery") || name.equals("executeUpdate"))
        && n == 0)
      return run(sql, name);
    if (name.equals("clearParameters") && n == 0)
    {
      Arrays.fill(binds, null);
      Arrays.fill(bound, false);
      return null;
    }
    if (SETTERS.contains(name) && n >= 2 && args[0] instanceof Integer)
    {
      int i = ((Integer) args[0]).intValue();
      checkIndex(i);
      binds[i] = name.equals("setNull") ? null : StubValues.toPlain(args[1], conn.proxy);
      bound[i] = true;
      return null;
    }
    if (name.equals("registerOutParameter") && n >= 2 && args[0] instanceof Integer)
    {
      int i = ((Integer) args[0]).intValue();
      checkIndex(i);
      registered[i] = true;
      return null;
    }
    if (name.equals("getCustomDatum") && n == 2)
    {
      Object v = out(((Integer) args[0]).intValue());
      if (v == null)
        return null;
      return ((CustomDatumFactory) args[1]).create((Datum) v, 2002);
    }
    if (name.equals("getObject") && n == 2 && args[1] instanceof Map)
      return StubValues.convert(out(((Integer) args[0]).intValue()), Object.class, (Map) args[1]);
    if (GETTERS.contains(name) && n == 1 && args[0] instanceof Integer)
      return StubValues.convert(out(((Integer) args[0]).intValue()), m.getReturnType(),
                                conn.typeMap);
    throw new SQLFeatureNotSupportedException("OracleCallableStatement." + name);
  }

  private Object out(int i) throws SQLException
  {
    checkIndex(i);
    Object v = outs[i];
    wasNull = (v == null);
    return v;
  }

  /* runs s for execute, executeQuery or executeUpdate */
  private Object run(StubSql s, String how) throws SQLException
  {
    for (int i = 1; i <= s.placeholders; i++)
      if (i >= bound.length || (!bound[i] && !registered[i]))
        throw new SQLException("Missing IN or OUT parameter at index:: " + i, "99999", 17041);
    resultSet = null;
    current = s;

    if (s.kind == StubSql.SELECT)
    {
      if (how.equals("executeUpdate"))
        throw new SQLException("Cannot perform an update with a select", "99999", 17129);
      resultSet = select(s);
      return how.equals("execute") ? (Object) Boolean.TRUE : resultSet;
    }

    boolean ok = false;
    try
    {
      if (s.kind == StubSql.CALL)
      {
        Arrays.fill(outs, null);
        conn.db.call(conn.session, s.procedure, this);
      }
      else
        conn.db.createType(conn.session, s.typeName, new ArrayList<String>(s.attributes));
      ok = true;
    }
    finally
    {
      conn.endStatement(ok);
    }
    if (how.equals("execute"))
      return Boolean.FALSE;
    if (how.equals("executeUpdate"))
      return Integer.valueOf(0);
    resultSet = StubResultSet.open(conn, new String[0], new ArrayList<Object[]>());
    return resultSet;
  }

  /* ---- the select on the catalog views ---- */

  private Object select(StubSql s) throws SQLException
  {
    int t = s.views.size();
    List<List<Map<String, Object>>> tables = new ArrayList<List<Map<String, Object>>>();
    for (int i = 0; i < t; i++)
    {
      String view = s.views.get(i);
      tables.add(conn.db.rows(conn.session, view.substring(view.lastIndexOf('.') + 1)));
    }
    String[] names = new String[s.columns.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = s.columns.get(i).column;
    List<Object[]> result = new ArrayList<Object[]>();
    join(s, tables, new Map[t], 0, result);
    return StubResultSet.open(conn, names, result);
  }

  private void join(StubSql s, List<List<Map<String, Object>>> tables, Map[] row, int level,
                    List<Object[]> result) throws SQLException
  {
    if (level == row.length)
    {
      for (StubSql.Term[] c : s.conditions)
        if (!StubValues.sqlEquals(value(s, row, c[0]), value(s, row, c[1])))
          return;
      Object[] values = new Object[s.columns.size()];
      for (int i = 0; i < values.length; i++)
        values[i] = StubValues.toPlain(value(s, row, s.columns.get(i)), conn.proxy);
      result.add(values);
      return;
    }
    for (Map<String, Object> r : tables.get(level))
    {
      row[level] = r;
      join(s, tables, row, level + 1, result);
    }
  }

  private Object value(StubSql s, Map[] row, StubSql.Term term) throws SQLException
  {
    if (term.column == null)
      return term.placeholder > 0 ? binds[term.placeholder] : term.literal;
    // a qualified column is looked up in its view, an unqualified one in the first view whose row
    // has it (or in the only view); a column a row leaves out is null
    for (int i = 0; i < row.length; i++)
    {
      String view = s.views.get(i);
      String alias = s.aliases.get(i);
      boolean match = term.qualifier == null
        ? row[i].containsKey(term.column) || row.length == 1
        : (alias != null ? alias.equals(term.qualifier)
                         : view.equals(term.qualifier) || view.endsWith("." + term.qualifier));
      if (match)
        return row[i].get(term.column);
    }
    throw new SQLException("ORA-00904: invalid identifier: "
                           + (term.qualifier == null ? "" : term.qualifier + ".") + term.column,
                           "42000", 904);
  }

  /* ---- stubdb.CallArgs: the arguments of the call being executed ---- */

  private StubSql.Term arg(String name)
  {
    for (StubSql.Term a : current.args)
      if (a.name.equalsIgnoreCase(name))
        return a;
    return null;
  }

  public boolean has(String name)
  {
    return arg(name) != null;
  }

  public Object get(String name)
  {
    StubSql.Term a = arg(name);
    if (a == null)
      return null;
    if (a.placeholder == 0)
      return a.literal;
    Object v = binds[a.placeholder];
    if (a.bool)
      return v == null ? null : Boolean.valueOf(StubValues.sqlEquals(v, a.literal));
    return copy(v);
  }

  public void setOut(String name, Object value)
  {
    StubSql.Term a = arg(name);
    if (a != null && a.placeholder > 0 && !a.bool)
      outs[a.placeholder] = copy(value);
  }

  /* plain data is handed over as a copy, in and out, as a database would */
  private Object copy(Object v)
  {
    try
    {
      return StubValues.toPlain(v, conn.proxy);
    }
    catch (SQLException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
