/*
 * Stand-in for the database driver's prepared statement type (see README, stubs/).
 */
package oracle.jdbc.driver;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.sql.CustomDatum;

public interface OraclePreparedStatement extends PreparedStatement
{
  void setCustomDatum(int index, CustomDatum x) throws SQLException;
}
