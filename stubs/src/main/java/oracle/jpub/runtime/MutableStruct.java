/*
 * Stand-in for the database driver's oracle.jpub.runtime.MutableStruct (see README, stubs/): the
 * attribute store of a mapping class. Attributes read from a STRUCT are turned into Java values
 * on first access: a nested object or collection through its factory, numbers by their SQL type.
 */
package oracle.jpub.runtime;

import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

public class MutableStruct
{
  private final Object[] attributes;
  private final boolean[] converted;
  private final int[] sqlTypes;
  private final CustomDatumFactory[] factories;

  public MutableStruct(Object[] attributes, int[] sqlTypes, CustomDatumFactory[] factories)
  {
    this.attributes = attributes;
    this.converted = new boolean[attributes.length];
    java.util.Arrays.fill(converted, true);
    this.sqlTypes = sqlTypes;
    this.factories = factories;
  }

  public MutableStruct(STRUCT s, int[] sqlTypes, CustomDatumFactory[] factories) throws SQLException
  {
    this.attributes = s.getAttributes().clone();
    this.converted = new boolean[attributes.length];
    this.sqlTypes = sqlTypes;
    this.factories = factories;
  }

  public Object getAttribute(int i) throws SQLException
  {
    if (!converted[i])
    {
      Object v = attributes[i];
      if (v instanceof Datum && factories[i] != null)
        v = factories[i].create((Datum) v, sqlTypes[i]);
      else if (v instanceof Number)
      {
        if (sqlTypes[i] == 4)
          v = Integer.valueOf(((Number) v).intValue());
        else if (sqlTypes[i] == 2 || sqlTypes[i] == 3)
          v = new BigDecimal(v.toString());
        else if (sqlTypes[i] == 8)
          v = Double.valueOf(((Number) v).doubleValue());
      }
      attributes[i] = v;
      converted[i] = true;
    }
    return attributes[i];
  }

  public void setAttribute(int i, Object value) throws SQLException
  {
    attributes[i] = value;
    converted[i] = true;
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
