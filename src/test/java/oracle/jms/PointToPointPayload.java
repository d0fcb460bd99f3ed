package oracle.jms;

import java.sql.SQLException;

import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

/**
 * The test's own object type P2P6.P2P_PAYLOAD(name VARCHAR, amount INTEGER) for an ADT queue,
 * mapped as AQjmsBytesMessage_C maps its type.
 */
public class PointToPointPayload implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_NAME = "P2P6.P2P_PAYLOAD";

  static int[] _sqlType = { 12, 4 };
  static CustomDatumFactory[] _factory = new CustomDatumFactory[2];

  MutableStruct _struct;

  public PointToPointPayload()
  {
    _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }

  public PointToPointPayload(String name, int amount) throws SQLException
  {
    this();
    _struct.setAttribute(0, name);
    _struct.setAttribute(1, Integer.valueOf(amount));
  }

  public Datum toDatum(OracleConnection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public CustomDatum create(Datum d, int sqlType) throws SQLException
  {
    if (d == null)
      return null;
    PointToPointPayload o = new PointToPointPayload();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  public String getName() throws SQLException
  {
    return (String) _struct.getAttribute(0);
  }

  public Integer getAmount() throws SQLException
  {
    return (Integer) _struct.getAttribute(1);
  }
}
