/*
 * Stand-in for the database driver's callable statement type (see README, stubs/).
 */
package oracle.jdbc.driver;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.CustomDatumFactory;

public interface OracleCallableStatement extends CallableStatement, OraclePreparedStatement
{
  ARRAY getARRAY(int index) throws SQLException;

  Object getCustomDatum(int index, CustomDatumFactory factory) throws SQLException;
}
