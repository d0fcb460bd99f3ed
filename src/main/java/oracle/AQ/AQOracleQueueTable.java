/*
 * Holds a queue table's owner, name and property exactly as they were passed to the
 * package-private constructor, which AQOracleSession calls. isMulticonsumerEnabled reads the
 * stored property, so a null property fails there.
 */
package oracle.AQ;

/**
 * A queue table in the Oracle database, as created or found by AQOracleSession.
 */
public class AQOracleQueueTable implements AQQueueTable
{
  private String               owner;
  private String               name;
  private AQQueueTableProperty property;

  AQOracleQueueTable(String qt_owner, String qt_name, AQQueueTableProperty qt_prop)
  {
    owner = qt_owner;
    name = qt_name;
    property = qt_prop;
  }

  /**
   * @return String
   *         The owner, null or empty for the connected schema.
   */
  public String getOwner()
  {
    return owner;
  }

  public String getName()
  {
    return name;
  }

  public AQQueueTableProperty getProperty()
  {
    return property;
  }

  public boolean isMulticonsumerEnabled()
  {
    return property.isMulticonsumerEnabled();
  }
}
