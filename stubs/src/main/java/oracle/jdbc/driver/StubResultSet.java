/*
 * Stand-in for the database driver (see README, stubs/): serves the ResultSet proxy of a select
 * on the catalog views, or the empty result of a PL/SQL block run with executeQuery.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLFeatureNotSupportedException;
import java.util.List;

final class StubResultSet implements InvocationHandler
{
  private final StubConnection conn;
  private final List<Object[]> rows;
  private int current = -1;

  private StubResultSet(StubConnection conn, List<Object[]> rows)
  {
    this.conn = conn;
    this.rows = rows;
  }

  static ResultSet open(StubConnection conn, List<Object[]> rows)
  {
    return (ResultSet) Proxy.newProxyInstance(StubResultSet.class.getClassLoader(),
                                              new Class<?>[] { ResultSet.class },
                                              new StubResultSet(conn, rows));
  }

  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
  {
    String name = m.getName();
    int n = args == null ? 0 : args.length;

    if (m.getDeclaringClass() == Object.class)
      return StubValues.objectMethod(proxy, m, args, "ResultSet");
    // Close does nothing here and the rows stay readable, whereas a JDBC result set throws
    // SQLException when used after close.
    if (name.equals("close") && n == 0)
      return null;
    if (name.equals("next") && n == 0)
    {
      if (current < rows.size())
        current++;
      return Boolean.valueOf(current < rows.size());
    }
    if ((name.equals("getString") || name.equals("getInt") || name.equals("getDouble")) && n == 1)
      return StubValues.convert(rows.get(current)[(Integer) args[0] - 1], m.getReturnType(),
                                conn.typeMap);
    throw new SQLFeatureNotSupportedException("ResultSet." + name);
  }
}
