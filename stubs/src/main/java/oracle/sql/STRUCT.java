/*
 * Stand-in for the database driver's oracle.sql.STRUCT (see README, stubs/): an object-type value,
 * its SQL type name and its attribute values in declaration order.
 */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class STRUCT extends Datum
{
  private final String sqlTypeName;
  private final Object[] attributes;

  public STRUCT(String sqlTypeName, Object[] attributes)
  {
    this.sqlTypeName = sqlTypeName.toUpperCase();
    this.attributes = attributes;
  }

  public STRUCT(StructDescriptor desc, Connection c, Object[] attributes) throws SQLException
  {
    // No attribute count or type check, unlike the driver.
    this(desc.getName(), attributes);
  }

  public String getSQLTypeName() throws SQLException
  {
    return sqlTypeName;
  }

  public Object[] getAttributes() throws SQLException
  {
    return attributes;
  }
}
