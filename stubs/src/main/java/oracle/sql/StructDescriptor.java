/*
 * Stand-in for the database driver's oracle.sql.StructDescriptor (see README, stubs/): names an
 * object type.
 */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class StructDescriptor
{
  private final String name;

  StructDescriptor(String name)
  {
    this.name = name.toUpperCase();
  }

  public static StructDescriptor createDescriptor(String sqlTypeName, Connection c) throws SQLException
  {
    // Any name passes; the driver checks the database.
    return new StructDescriptor(sqlTypeName);
  }

  public String getName()
  {
    return name;
  }
}
