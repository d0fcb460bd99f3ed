/*
 * Keeps a SYS.AQ$_AGENT value in a MutableStruct of three attributes addressed by index: 0 name, 1
 * address, 2 protocol. A shared instance serves as the factory that turns fetched STRUCT values
 * into agents, and toDatum turns an agent back into a database value on a given connection.
 */
package oracle.jms;

import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.driver.OracleConnection;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.STRUCT;

/**
 * Maps the database object type SYS.AQ$_AGENT (name, address, protocol). Used by JMS callers to
 * name subscribers and as the replyto attribute of the JMS header. Attribute index order must
 * match _sqlType and _factory.
 */
public class AQjmsAgent implements CustomDatum, CustomDatumFactory
{
  public static final String _SQL_NAME = "SYS.AQ$_AGENT";

  MutableStruct _struct;

  /**
   * Attribute types in index order: name, address, protocol.
   */
  static int[] _sqlType =  { Types.VARCHAR, Types.VARCHAR, Types.INTEGER };
  /**
   * All three entries stay null because no attribute is itself an object type, as the VARCHAR and
   * INTEGER entries of _sqlType show.
   */
  static CustomDatumFactory[] _factory = new CustomDatumFactory[3];
  /**
   * getFactory hands out this one instance, and create builds a fresh agent on each call, so the
   * shared instance's own struct is never filled by it.
   */
  static final AQjmsAgent _AQjmsAgentFactory = new AQjmsAgent();

  public static CustomDatumFactory getFactory()
  {
    return _AQjmsAgentFactory;
  }

  /* constructor */
  public AQjmsAgent()
  {
    _struct = new MutableStruct(new Object[3], _sqlType, _factory);
  }

  /* CustomDatum interface */
  public Datum toDatum(OracleConnection c) throws SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  /* CustomDatumFactory interface */
  public CustomDatum create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields a null agent, not an empty one.
    if (d == null)
    {
      return null;
    }
    AQjmsAgent o = new AQjmsAgent();
    // The cast means the datum must be a STRUCT; any other Datum subtype fails with
    // ClassCastException.
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }

  /* accessor methods */
  public String getName() throws SQLException
  {
    return (String) _struct.getAttribute(0);
  }

  public void setName(String name) throws SQLException
  {
    _struct.setAttribute(0, name);
  }

  public String getAddress() throws SQLException
  {
    return (String) _struct.getAttribute(1);
  }

  public void setAddress(String address) throws SQLException
  {
    _struct.setAttribute(1, address);
  }

  /**
   * An agent whose protocol was never set has protocol 0.
   */
  public int getProtocol() throws SQLException
  {
    Integer prot = (Integer) _struct.getAttribute(2);

    return (prot == null) ? 0 : prot.intValue();
  }

  public void setProtocol(int protocol) throws SQLException
  {
    // The attribute is typed INTEGER in _sqlType, so the value is stored boxed to match.
    _struct.setAttribute(2, Integer.valueOf(protocol));
  }
}
