/*
 * Keeps the two attributes in a MutableStruct. toDatum turns it into a database object under the
 * stored type name, and create wraps a fetched STRUCT in a new instance carrying the same name.
 */
package oracle.AQ;

import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

/**
 * Test payload: maps a test's own object type (x number, label varchar2), named by the caller,
 * as a CustomDatum; an instance made with the type name alone serves as its factory.
 */
public class PointCustom implements CustomDatum, CustomDatumFactory
{
  /**
   * Attribute type codes follow java.sql.Types: 2 is NUMERIC for x and 12 is VARCHAR for label, in
   * attribute order.
   */
  static int[] _sqlType = { 2, 12 };
  static CustomDatumFactory[] _factory = new CustomDatumFactory[2];

  String _sqlName;
  MutableStruct _struct;

  public PointCustom(String sqlName)
  {
    _sqlName = sqlName;
    _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }

  public PointCustom(String sqlName, int x, String label) throws SQLException
  {
    this(sqlName);
    // x is stored as BigDecimal, matching the NUMERIC code and the cast in getX.
    _struct.setAttribute(0, new BigDecimal(x));
    _struct.setAttribute(1, label);
  }

  public Datum toDatum(OracleConnection c) throws SQLException
  {
    return _struct.toDatum(c, _sqlName);
  }

  public CustomDatum create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields null instead of an empty instance.
    if (d == null)
      return null;
    PointCustom o = new PointCustom(_sqlName);
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public BigDecimal getX() throws SQLException
  {
    return (BigDecimal) _struct.getAttribute(0);
  }

  public String getLabel() throws SQLException
  {
    return (String) _struct.getAttribute(1);
  }
}
