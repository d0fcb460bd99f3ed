package oracle.jms;

import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

/**
 * Test payload: maps the object type PUB7.ITEM (color VARCHAR2, qty NUMBER) the way
 * AQjmsBytesMessage_C maps its type.
 */
public class PubItem implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_NAME = "PUB7.ITEM";

  static int[] _sqlType = { 12, 2 };
  static CustomDatumFactory[] _factory = new CustomDatumFactory[2];

  MutableStruct _struct;

  public PubItem()
  {
    _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }

  public PubItem(String color, int qty) throws SQLException
  {
    this();
    _struct.setAttribute(0, color);
    _struct.setAttribute(1, new BigDecimal(qty));
  }

  public Datum toDatum(OracleConnection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public CustomDatum create(Datum d, int sqlType) throws SQLException
  {
    if (d == null)
      return null;
    PubItem o = new PubItem();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public String getColor() throws SQLException
  {
    return (String) _struct.getAttribute(0);
  }

  public BigDecimal getQty() throws SQLException
  {
    return (BigDecimal) _struct.getAttribute(1);
  }
}
