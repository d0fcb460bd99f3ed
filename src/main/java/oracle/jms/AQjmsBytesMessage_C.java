/*
 * Maps the database object type SYS.AQ$_JMS_BYTES_MESSAGE to a Java object by wrapping a
 * MutableStruct with four attributes: header, length, raw bytes and lob. The static block builds
 * one shared instance, and getFactory hands it out. create wraps a fetched STRUCT in a new
 * instance, and toDatum converts the struct back for a given connection. Each getter and setter
 * reaches its attribute by a fixed index, so the indexes must stay in step with _sqlType and
 * _factory.
 */
package oracle.jms;

import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.BLOB;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

public class AQjmsBytesMessage_C implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_NAME = "SYS.AQ$_JMS_BYTES_MESSAGE";
  public static final int _SQL_TYPECODE = Types.STRUCT;

  MutableStruct _struct;

  /**
   * Attribute types in index order: header, length, raw bytes, lob.
   */
  static int[] _sqlType =  { Types.STRUCT, Types.INTEGER, Types.BINARY, Types.BLOB };
  /**
   * Only slot 0 is filled, with the factory for the nested header type. The other three attributes
   * are plain values, so their entries stay null.
   */
  static CustomDatumFactory[] _factory = new CustomDatumFactory[4];
  static final AQjmsBytesMessage_C _AQjmsBytesMessage_CFactory;

  /**
   * The header factory is stored before the shared instance is built, because its constructor
   * passes _factory into its MutableStruct.
   */
  static
  {
    _factory[0] = AQjmsMessageHeaderExt.getFactory();
    _AQjmsBytesMessage_CFactory = new AQjmsBytesMessage_C();
  }

  public static CustomDatumFactory getFactory()
  {
    return _AQjmsBytesMessage_CFactory;
  }

  /* constructor */
  public AQjmsBytesMessage_C()
  {
    _struct = new MutableStruct(new Object[4], _sqlType, _factory);
  }

  /* CustomDatum interface */
  public Datum toDatum(OracleConnection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  /* CustomDatumFactory interface */
  public CustomDatum create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields a null object, not an instance with empty attributes.
    if (d == null)
    {
      return null;
    }
    AQjmsBytesMessage_C o = new AQjmsBytesMessage_C();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /* methods to retrieve system attributes */
  void shallowCopy(AQjmsBytesMessage_C d) throws SQLException
  {
    // The struct is shared, not copied, so a later setAttribute on either object is seen through
    // both.
    this._struct = d._struct;
  }

  public AQjmsMessageHeaderExt getHeader() throws SQLException
  {
    // The cast holds because _factory[0] turns the nested header STRUCT into an
    // AQjmsMessageHeaderExt.
    return (AQjmsMessageHeaderExt) _struct.getAttribute(0);
  }

  public void setHeader(AQjmsMessageHeaderExt header) throws SQLException
  {
    _struct.setAttribute(0, header);
  }

  public Integer getBytesLen() throws SQLException
  {
    return (Integer) _struct.getAttribute(1);
  }

  public void setBytesLen(Integer bytesLen) throws SQLException
  {
    _struct.setAttribute(1, bytesLen);
  }

  public byte[] getBytesRaw() throws SQLException
  {
    return (byte[]) _struct.getAttribute(2);
  }

  public void setBytesRaw(byte[] bytesRaw) throws SQLException
  {
    _struct.setAttribute(2, bytesRaw);
  }

  public BLOB getBytesLob() throws SQLException
  {
    return (BLOB) _struct.getAttribute(3);
  }

  public void setBytesLob(BLOB bytesLob) throws SQLException
  {
    _struct.setAttribute(3, bytesLob);
  }
}
