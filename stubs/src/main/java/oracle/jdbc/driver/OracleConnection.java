/*
 * Stand-in for the database driver's connection type (see README, stubs/). The in-process
 * database serves it through a proxy; see OracleDriver.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public interface OracleConnection extends Connection
{
  /* "thin" or "oci8" */
  String getProtocolType();

  String getUserName() throws SQLException;

  boolean getUsingXAFlag() throws SQLException;

  /* OCIEnvHandle, OCIErrHandle, OCISvcCtxHandle of an oci8 connection */
  Properties getDBAccessProperties() throws SQLException;
}
