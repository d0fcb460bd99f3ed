/*
 * Stand-in for the database driver's oracle.jdbc.driver.OracleDriver (see README, stubs/): every
 * jdbc:oracle:thin: and jdbc:oracle:oci8: URL reaches the one in-process database of this JVM
 * (stubdb); any password is accepted and the user, upper-cased, is the connected schema.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver
{
  private static final String THIN = "jdbc:oracle:thin:";
  private static final String OCI8 = "jdbc:oracle:oci8:";

  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  public OracleDriver()
  {
  }

  public boolean acceptsURL(String url)
  {
    return url != null && (url.startsWith(THIN) || url.startsWith(OCI8));
  }

  /**
   * The user comes from the "user" property, or else from the URL form
   * jdbc:oracle:thin:user/password@database.
   */
  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    String protocol = url.startsWith(THIN) ? "thin" : "oci8";
    String user = info == null ? null : info.getProperty("user");
    if (user == null || user.equals(""))
    {
      String rest = url.substring(protocol.equals("thin") ? THIN.length() : OCI8.length());
      int at = rest.indexOf('@');
      // The database named after '@' is never used here, unlike the real driver, which connects to
      // it; without an '@' no user is taken from the URL.
      if (at > 0)
      {
        String logon = rest.substring(0, at);
        int slash = logon.indexOf('/');
        user = slash >= 0 ? logon.substring(0, slash) : logon;
      }
    }
    if (user == null || user.equals(""))
      throw new SQLException("no user", "28000", 1017);
    return StubConnection.open(protocol, user);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 8;
  }

  public int getMinorVersion()
  {
    return 1;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException("getParentLogger");
  }
}
