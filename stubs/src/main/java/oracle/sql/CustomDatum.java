/*
 * Stand-in for the database driver's oracle.sql.CustomDatum (see README, stubs/): a Java object
 * that turns itself into a database value.
 */
package oracle.sql;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;

public interface CustomDatum
{
  Datum toDatum(OracleConnection c) throws SQLException;
}
