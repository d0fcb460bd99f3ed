/*
 * Maps an agent to and from the SYS.AQ$_AGENT object type through the JDBC SQLData contract.
 * readSQL and writeSQL must handle the attributes in the type's order (name, address, protocol);
 * changing that order would swap or misread the fields.
 */
package oracle.AQ;

import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

import oracle.jdbc2.SQLData;

/**
 * The Java class of the database type SYS.AQ$_AGENT(name, address, protocol). The connection's
 * type map maps that type to this class, so agents are bound and read as instances of it.
 */
public class AQOracleAgent implements SQLData
{
  String name;
  String address;
  int    protocol;

  /**
   * Used by the type map to build an agent read from the database.
   */
  public AQOracleAgent()
  {
  }

  public AQOracleAgent(String name, String address, int protocol)
  {
    this.name = name;
    this.address = address;
    this.protocol = protocol;
  }

  public String getSQLTypeName() throws SQLException
  {
    return "SYS.AQ$_AGENT";
  }

  /**
   * type_name is ignored, and the stream is read in the same order that writeSQL writes it.
   */
  public void readSQL(SQLInput stream, String type_name) throws SQLException
  {
    name = stream.readString();
    address = stream.readString();
    protocol = stream.readInt();
  }

  public void writeSQL(SQLOutput stream) throws SQLException
  {
    stream.writeString(name);
    stream.writeString(address);
    stream.writeInt(protocol);
  }
}
