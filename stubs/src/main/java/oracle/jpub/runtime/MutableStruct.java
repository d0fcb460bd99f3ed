/*
 * Stand-in for the database driver's oracle.jpub.runtime.MutableStruct (see README, stubs/): the
 * attribute store of a mapping class. An attribute read from a STRUCT that has a factory (a
 * nested object) is turned into its Java object.
 */
package oracle.jpub.runtime;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

public class MutableStruct
{
  private final Object[] attributes;

  public MutableStruct(Object[] attributes, int[] sqlTypes, CustomDatumFactory[] factories)
  {
    this.attributes = attributes;
  }

  public MutableStruct(STRUCT s, int[] sqlTypes, CustomDatumFactory[] factories) throws SQLException
  {
    this.attributes = s.getAttributes().clone();
    for (int i = 0; i < attributes.length; i++)
      if (attributes[i] != null && factories[i] != null)
        attributes[i] = factories[i].create((Datum) attributes[i], sqlTypes[i]);
  }

  public Object getAttribute(int i) throws SQLException
  {
    return attributes[i];
  }

  public void setAttribute(int i, Object value) throws SQLException
  {
    attributes[i] = value;
  }

  public Datum toDatum(OracleConnection c, String sqlName) throws SQLException
  {
    Object[] values = new Object[attributes.length];
    for (int i = 0; i < attributes.length; i++)
    {
      Object v = getAttribute(i);
      values[i] = (v instanceof CustomDatum) ? ((CustomDatum) v).toDatum(c) : v;
    }
    return new STRUCT(sqlName, values);
  }
}
