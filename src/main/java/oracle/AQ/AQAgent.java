/*
 * Holds an agent's name, address and protocol. The values are set once in the constructor and read
 * through getters, and nothing here checks them.
 */
package oracle.AQ;

/**
 * An agent (sender, recipient or subscriber): name, address and protocol.
 */
public class AQAgent
{
  private String name;
  private String address;
  private int    protocol;

  public AQAgent(String name, String address, int protocol)
  {
    this.name = name;
    this.address = address;
    this.protocol = protocol;
  }

  public String getName()
  {
    return name;
  }

  public String getAddress()
  {
    return address;
  }

  public int getProtocol()
  {
    return protocol;
  }
}
