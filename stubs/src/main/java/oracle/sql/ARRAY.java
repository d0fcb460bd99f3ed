/*
 * Stand-in for the database driver's oracle.sql.ARRAY (see README, stubs/): a collection value,
 * its SQL type name and its elements.
 */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * 56: Always the same code whatever the elements, where the driver reports the code of the
 * descriptor's element type.
 */
public class ARRAY extends Datum
{
  private final ArrayDescriptor desc;
  private final Object[] elements;

  public ARRAY(ArrayDescriptor desc, Connection c, Object elements) throws SQLException
  {
    this.desc = desc;
    this.elements = (Object[]) elements;
  }

  public ARRAY(String sqlTypeName, Object[] elements)
  {
    this.desc = new ArrayDescriptor(sqlTypeName);
    this.elements = elements;
  }

  public int length() throws SQLException
  {
    return elements.length;
  }

  /* the elements as stored */
  public Object[] getOracleArray() throws SQLException
  {
    return elements;
  }

  /* the elements, object values built through the type map */
  public Object getArray(Map map) throws SQLException
  {
    Object[] res = new Object[elements.length];
    for (int i = 0; i < elements.length; i++)
      res[i] = oracle.jdbc.driver.StubTypeMap.toJava(elements[i], map);
    return res;
  }

  public String getSQLTypeName() throws SQLException
  {
    return desc.getName();
  }

  public int getBaseType() throws SQLException
  {
    return 2002;
  }

  public String getBaseTypeName() throws SQLException
  {
    return desc.getBaseName();
  }
}
