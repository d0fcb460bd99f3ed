/*
 * Stand-in for the database driver's oracle.sql.ArrayDescriptor (see README, stubs/): names a
 * collection type and the object type of its elements.
 */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class ArrayDescriptor
{
  private final String name;

  ArrayDescriptor(String name)
  {
    this.name = name.toUpperCase();
  }

  public static ArrayDescriptor createDescriptor(String sqlTypeName, Connection c) throws SQLException
  {
    // Ignores the connection and any name passes; the driver looks it up.
    return new ArrayDescriptor(sqlTypeName);
  }

  public String getName()
  {
    return name;
  }

  /* the element type of the collections the library uses */
  public String getBaseName()
  {
    if (name.equals("SYS.AQ$_JMS_USERPROPARRAY"))
      return "SYS.AQ$_JMS_USERPROPERTY";
    return "SYS.AQ$_AGENT";
  }
}
