/*
 * Stand-in for the database driver (see README, stubs/): serves an OracleConnection proxy over
 * one session of the in-process database (stubdb). Methods the library does not call throw
 * SQLFeatureNotSupportedException.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import stubdb.Database;
import stubdb.DbSession;

final class StubConnection implements InvocationHandler
{
  /* source of the numeric OCI handle values of oci8 connections */
  private static final AtomicLong handles = new AtomicLong(4096);

  final Database db;
  final DbSession session;
  final String protocol;           // "thin" or "oci8"
  final String user;               // upper case
  final Hashtable typeMap = new Hashtable();
  private final Properties accessProperties = new Properties();
  volatile boolean autoCommit = true;
  private volatile boolean closed = false;
  OracleConnection proxy;

  private StubConnection(String protocol, String user)
  {
    this.db = Database.get();
    this.protocol = protocol;
    this.user = user.toUpperCase();
    this.session = db.open(this.user);
    if (protocol.equals("oci8"))
    {
      // These handles are plain counters, not native OCI handles as the real oci8 driver reports:
      // the first oci8 connection gets 4097, 4098 and 4099, the next one starts at 4113.
      long base = handles.getAndAdd(16);
      accessProperties.setProperty("OCIEnvHandle", String.valueOf(base + 1));
      accessProperties.setProperty("OCIErrHandle", String.valueOf(base + 2));
      accessProperties.setProperty("OCISvcCtxHandle", String.valueOf(base + 3));
    }
  }

  static OracleConnection open(String protocol, String user)
  {
    StubConnection c = new StubConnection(protocol, user);
    c.proxy = (OracleConnection) Proxy.newProxyInstance(StubConnection.class.getClassLoader(),
                                                        new Class<?>[] { OracleConnection.class },
                                                        c);
    return c.proxy;
  }

  void checkOpen() throws SQLException
  {
    if (closed)
      throw new SQLException("Closed Connection", "08003", 17008);
  }

  /* end of a statement: with auto-commit on its work is committed, or rolled back on failure */
  void endStatement(boolean ok)
  {
    if (autoCommit)
    {
      if (ok)
        db.commit(session);
      else
        db.rollback(session);
    }
  }

  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
  {
    String name = m.getName();
    int n = args == null ? 0 : args.length;

    if (m.getDeclaringClass() == Object.class)
      return StubValues.objectMethod(proxy, m, args, "OracleConnection");

    if (name.equals("close") && n == 0)
    {
      if (!closed)
      {
        closed = true;
        db.close(session);
      }
      return null;
    }
    if (name.equals("isClosed") && n == 0)
      return Boolean.valueOf(closed);
    if (name.equals("getProtocolType") && n == 0)
      return protocol;

    checkOpen();
    if (name.equals("setAutoCommit") && n == 1)
    {
      // Turning auto-commit back on commits nothing here, unlike JDBC's setAutoCommit, which
      // commits the open transaction when the mode changes.
      autoCommit = ((Boolean) args[0]).booleanValue();
      return null;
    }
    if (name.equals("commit") && n == 0)
    {
      db.commit(session);
      return null;
    }
    if (name.equals("rollback") && n == 0)
    {
      db.rollback(session);
      return null;
    }
    if (name.equals("getTypeMap") && n == 0)
      return typeMap;
    if (name.equals("createStatement") && n == 0)
      return StubStatement.open(this, null);
    if ((name.equals("prepareCall") || name.equals("prepareStatement")) && n == 1)
      return StubStatement.open(this, StubSql.parse((String) args[0]));
    if (name.equals("getUserName") && n == 0)
      return user;
    if (name.equals("getUsingXAFlag") && n == 0)
      return Boolean.FALSE;
    if (name.equals("getDBAccessProperties") && n == 0)
      return accessProperties;
    throw new SQLFeatureNotSupportedException("OracleConnection." + name);
  }
}
