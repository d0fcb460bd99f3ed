/*
 * Stand-in for the database driver (see README, stubs/): serves the Statement and the
 * OracleCallableStatement (also an OraclePreparedStatement) proxies. A prepared statement's SQL
 * is parsed once (StubSql); execute hands a call to the in-process database (stubdb) with this
 * handler as its argument source, or evaluates a select on the catalog views. A plain Statement
 * runs the create type statements.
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
    "setString", "setInt", "setBytes", "setDate", "setNull", "setObject", "setCustomDatum"));
  private static final Set<String> GETTERS = new HashSet<String>(Arrays.asList(
    "getString", "getInt", "getBytes", "getTimestamp", "getObject", "getARRAY"));

  private final StubConnection conn;
  private final StubSql sql;          // null for a plain Statement
  private final Object[] binds;       // by placeholder number
  private final Object[] outs;        // OUT values of the last execution

  private StubStatement(StubConnection conn, StubSql sql)
  {
    this.conn = conn;
    this.sql = sql;
    int n = sql == null ? 0 : sql.placeholders;
    binds = new Object[n + 1];
    outs = new Object[n + 1];
  }

  static Statement open(StubConnection conn, StubSql sql)
  {
    Class<?> type = sql == null ? Statement.class : OracleCallableStatement.class;
    return (Statement) Proxy.newProxyInstance(StubStatement.class.getClassLoader(),
                                              new Class<?>[] { type }, new StubStatement(conn, sql));
  }

  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
  {
    String name = m.getName();
    int n = args == null ? 0 : args.length;

    if (m.getDeclaringClass() == Object.class)
      return StubValues.objectMethod(proxy, m, args,
                                     sql == null ? "Statement" : "OracleCallableStatement");
    if (name.equals("close") && n == 0)
      return null;
    conn.checkOpen();

    if (sql == null)
    {
      // plain Statement: the SQL comes with each execute
      if (name.equals("execute") && n == 1)
        return run(StubSql.parse((String) args[0]), name);
      // A plain Statement here supports only execute(String); executeQuery, executeUpdate and the
      // other JDBC methods throw.
      throw new SQLFeatureNotSupportedException("Statement." + name);
    }

    if ((name.equals("execute") || name.equals("executeQuery")) && n == 0)
      return run(sql, name);
    if (name.equals("clearParameters") && n == 0)
    {
      Arrays.fill(binds, null);
      return null;
    }
    if (SETTERS.contains(name) && n >= 2)
    {
      // An index outside the placeholders throws ArrayIndexOutOfBoundsException here, not the
      // SQLException JDBC gives for an invalid index, and index 0 is accepted without error.
      binds[(Integer) args[0]] = name.equals("setNull") ? null : StubValues.toPlain(args[1], conn.proxy);
      return null;
    }
    // registerOutParameter is ignored and a placeholder never set reads as null, whereas the real
    // driver fails execute with a missing IN or OUT parameter error.
    if (name.equals("registerOutParameter") && n >= 2)
      return null;
    if (name.equals("getCustomDatum") && n == 2)
    {
      Object v = outs[(Integer) args[0]];
      if (v == null)
        return null;
      return ((CustomDatumFactory) args[1]).create((Datum) v, 2002);
    }
    if (GETTERS.contains(name) && n == 1)
      return StubValues.convert(outs[(Integer) args[0]], m.getReturnType(), conn.typeMap);
    throw new SQLFeatureNotSupportedException("OracleCallableStatement." + name);
  }

  /* runs s for execute or executeQuery */
  private Object run(StubSql s, String how) throws SQLException
  {
    if (s.kind == StubSql.SELECT)
      return select(s);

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
    return StubResultSet.open(conn, new ArrayList<Object[]>());
  }

  /* ---- the select on the catalog views ---- */

  private Object select(StubSql s) throws SQLException
  {
    int t = s.views.size();
    List<List<Map<String, Object>>> tables = new ArrayList<List<Map<String, Object>>>();
    for (int i = 0; i < t; i++)
      tables.add(conn.db.rows(conn.session, s.views.get(i)));
    List<Object[]> result = new ArrayList<Object[]>();
    join(s, tables, new Map[t], 0, result);
    return StubResultSet.open(conn, result);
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
        values[i] = value(s, row, s.columns.get(i));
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
    // a qualified column is looked up in the view of that alias, an unqualified one in the first
    // view; a column a row leaves out is null
    for (int i = 0; i < row.length; i++)
      if (term.qualifier == null || term.qualifier.equals(s.aliases.get(i)))
        return row[i].get(term.column);
    throw new SQLException("ORA-00904: invalid identifier: "
                           + (term.qualifier == null ? "" : term.qualifier + ".") + term.column,
                           "42000", 904);
  }

  /* ---- stubdb.CallArgs: the arguments of the call being executed ---- */

  private StubSql.Term arg(String name)
  {
    for (StubSql.Term a : sql.args)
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
    outs[arg(name).placeholder] = copy(value);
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
