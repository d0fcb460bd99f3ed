/*
 * Maps the SYS.AQ$_JMS_HEADER object type to and from Java through a MutableStruct of seven slots,
 * with one typed getter and setter per slot. The shared singleton from getFactory converts fetched
 * STRUCTs in create, and toDatum turns the struct back into a database value by type name. The
 * static block puts AQjmsAgent's factory in slot 0, so a nested replyto struct comes back as an
 * AQjmsAgent. The other slots hold plain values, or a raw ARRAY for the properties.
 */
package oracle.jms;

import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.ARRAY;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

/**
 * Maps the database object type SYS.AQ$_JMS_HEADER, attribute 0 of every JMS message type.
 * Attribute index order must match _sqlType and _factory.
 */
public class AQjmsMessageHeaderExt implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_NAME = "SYS.AQ$_JMS_HEADER";

  /**
   * Every accessor goes through this struct by a fixed index from 0 to 6, so each getter and
   * setter pair must use the same index as its type's position in _sqlType.
   */
  MutableStruct _struct;

  /**
   * Attribute types in index order: replyto agent, type, userid, appid, groupid, groupseq, user
   * properties.
   */
  static int[] _sqlType =  { Types.STRUCT, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
                             Types.VARCHAR, Types.INTEGER, Types.ARRAY };
  /**
   * One entry per attribute, in the same order as _sqlType; a null entry means MutableStruct
   * handles that slot without a mapping class.
   */
  static CustomDatumFactory[] _factory = new CustomDatumFactory[7];
  static final AQjmsMessageHeaderExt _AQjmsMessageHeaderExtFactory;

  static
  {
    // Only the replyto slot holds a nested object type with a mapping class. The properties
    // array stays an ARRAY of SYS.AQ$_JMS_USERPROPERTY structs, so its factory stays null.
    _factory[0] = AQjmsAgent.getFactory();
    _AQjmsMessageHeaderExtFactory = new AQjmsMessageHeaderExt();
  }

  public static CustomDatumFactory getFactory()
  {
    return _AQjmsMessageHeaderExtFactory;
  }

  /* constructor */
  public AQjmsMessageHeaderExt()
  {
    // A header built here starts with all seven slots null; the setters fill them before the
    // header is sent.
    _struct = new MutableStruct(new Object[7], _sqlType, _factory);
  }

  /* CustomDatum interface */
  public Datum toDatum(OracleConnection c) throws SQLException
  {
    // The STRUCT is built under _SQL_NAME on connection c, so the attribute values must fit that
    // database type in this index order.
    return _struct.toDatum(c, _SQL_NAME);
  }

  /* CustomDatumFactory interface */
  public CustomDatum create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields a null header, not an empty one.
    if (d == null)
    {
      return null;
    }
    AQjmsMessageHeaderExt o = new AQjmsMessageHeaderExt();
    // Wraps the fetched STRUCT with the same type and factory arrays, which is what lets
    // getReplyto return an AQjmsAgent instead of a raw struct.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /* accessor methods */
  public AQjmsAgent getReplyto() throws SQLException
  {
    return (AQjmsAgent) _struct.getAttribute(0);
  }

  public void setReplyto(AQjmsAgent replyto) throws SQLException
  {
    _struct.setAttribute(0, replyto);
  }

  public String getType() throws SQLException
  {
    return (String) _struct.getAttribute(1);
  }

  public void setType(String type) throws SQLException
  {
    _struct.setAttribute(1, type);
  }

  public String getUserid() throws SQLException
  {
    return (String) _struct.getAttribute(2);
  }

  public void setUserid(String userid) throws SQLException
  {
    _struct.setAttribute(2, userid);
  }

  public String getAppid() throws SQLException
  {
    return (String) _struct.getAttribute(3);
  }

  public void setAppid(String appid) throws SQLException
  {
    _struct.setAttribute(3, appid);
  }

  public String getGroupid() throws SQLException
  {
    return (String) _struct.getAttribute(4);
  }

  public void setGroupid(String groupid) throws SQLException
  {
    _struct.setAttribute(4, groupid);
  }

  public Integer getGroupseq() throws SQLException
  {
    return (Integer) _struct.getAttribute(5);
  }

  public void setGroupseq(Integer groupseq) throws SQLException
  {
    _struct.setAttribute(5, groupseq);
  }

  /**
   * An ARRAY of SYS.AQ$_JMS_USERPROPARRAY whose elements are SYS.AQ$_JMS_USERPROPERTY structs
   * (name, type, str_value, num_value, java_type), or null when there are no properties.
   */
  public ARRAY getProperties() throws SQLException
  {
    return (ARRAY) _struct.getAttribute(6);
  }

  public void setProperties(ARRAY properties) throws SQLException
  {
    _struct.setAttribute(6, properties);
  }
}
