/*
 * Stand-in for the database driver (see README, stubs/): serves the ResultSet proxy of a select
 * on the catalog views, or the empty result of a PL/SQL block run with executeQuery.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class StubResultSet implements InvocationHandler
{
  private static final Set<String> GETTERS = new HashSet<String>(Arrays.asList(
    "getString", "getInt", "getLong", "getDouble", "getFloat", "getShort", "getBoolean",
    "getBigDecimal", "getBytes", "getDate", "getTimestamp", "getObject"));

  private final StubConnection conn;
  private final String[] columns;     // upper case
  private final List<Object[]> rows;
  private int current = -1;
  private boolean wasNull = false;
  private boolean closed = false;

  private StubResultSet(StubConnection conn, String[] columns, List<Object[]> rows)
  {
    this.conn = conn;
    this.columns = columns;
    this.rows = rows;
  }

  static ResultSet open(StubConnection conn, String[] columns, List<Object[]> rows)
  {
    return (ResultSet) Proxy.newProxyInstance(StubResultSet.class.getClassLoader(),
                                              new Class<?>[] { ResultSet.class },
                                              new StubResultSet(conn, columns, rows));
  }

  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
  {
    String name = m.getName();
    int n = args == null ? 0 : args.length;

    if (m.getDeclaringClass() == Object.class)
      return StubValues.objectMethod(proxy, m, args, "ResultSet");
    if (name.equals("close") && n == 0)
    {
      closed = true;
      return null;
    }
    if (name.equals("isClosed") && n == 0)
      return Boolean.valueOf(closed);
    if (closed)
      throw new SQLException("Closed Resultset", "99999", 17010);

    if (name.equals("next") && n == 0)
    {
      if (current < rows.size())
        current++;
      return Boolean.valueOf(current < rows.size());
    }
    if (name.equals("wasNull") && n == 0)
      return Boolean.valueOf(wasNull);
    if (name.equals("findColumn") && n == 1)
      return Integer.valueOf(findColumn((String) args[0]));
    if (GETTERS.contains(name) && n == 1)
    {
      int i = args[0] instanceof String ? findColumn((String) args[0])
                                        : ((Integer) args[0]).intValue();
      if (current < 0)
        throw new SQLException("ResultSet.next was not called", "99999", 17014);
      if (current >= rows.size())
        throw new SQLException("Exhausted Resultset", "99999", 17011);
      if (i < 1 || i > columns.length)
        throw new SQLException("Invalid column index", "99999", 17003);
      Object v = rows.get(current)[i - 1];
      wasNull = (v == null);
      return StubValues.convert(v, m.getReturnType(), conn.typeMap);
    }
    throw new SQLFeatureNotSupportedException("ResultSet." + name);
  }

  private int findColumn(String name) throws SQLException
  {
    for (int i = 0; i < columns.length; i++)
      if (columns[i].equalsIgnoreCase(name))
        return i + 1;
    throw new SQLException("Invalid column name", "99999", 17006);
  }
}
