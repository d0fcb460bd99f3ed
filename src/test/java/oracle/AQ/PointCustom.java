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
 * Test payload: maps the object type ADT4.POINT(x number, label varchar2) as a CustomDatum.
 */
public class PointCustom implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_NAME = "ADT4.POINT";
  static int[] _sqlType = { 2, 12 };
  static CustomDatumFactory[] _factory = new CustomDatumFactory[2];
  static final PointCustom _factoryInstance = new PointCustom();

  MutableStruct _struct;

  public static CustomDatumFactory getFactory()
  {
    return _factoryInstance;
  }

  public PointCustom()
  {
    _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }

  public PointCustom(int x, String label) throws SQLException
  {
    this();
    _struct.setAttribute(0, new BigDecimal(x));
    _struct.setAttribute(1, label);
  }

  public Datum toDatum(OracleConnection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public CustomDatum create(Datum d, int sqlType) throws SQLException
  {
    if (d == null)
      return null;
    PointCustom o = new PointCustom();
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
