/*
 * Stand-in for the database driver's oracle.sql.CustomDatumFactory (see README, stubs/): builds
 * a Java object from a database value.
 */
package oracle.sql;

import java.sql.SQLException;

public interface CustomDatumFactory
{
  CustomDatum create(Datum d, int sqlType) throws SQLException;
}
