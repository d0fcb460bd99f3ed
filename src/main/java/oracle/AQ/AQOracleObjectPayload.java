/*
 * Holds an object payload in one of two forms, a CustomDatum or a SQLData. Each setter stores its
 * value and clears the other field, so at most one of them is non-null. The one-argument
 * constructors go through the setters to keep that rule, and the no-argument constructor leaves
 * both null.
 */
package oracle.AQ;

import oracle.jdbc2.SQLData;
import oracle.sql.CustomDatum;

/**
 * The payload of a message on an OBJECT queue: either a CustomDatum or a SQLData object of the
 * queue table's object type. Setting one clears the other.
 */
public class AQOracleObjectPayload
{
  private CustomDatum cust_data;
  private SQLData     sql_data;

  public AQOracleObjectPayload()
  {
    cust_data = null;
    sql_data = null;
  }

  public AQOracleObjectPayload(CustomDatum data)
  {
    setCustomDatum(data);
  }

  public AQOracleObjectPayload(SQLData data)
  {
    setSqlData(data);
  }

  public void setCustomDatum(CustomDatum data)
  {
    cust_data = data;
    sql_data = null;
  }

  public void setSqlData(SQLData data)
  {
    sql_data = data;
    cust_data = null;
  }

  /**
   * @return CustomDatum
   *         The payload object, or null when the payload is a SQLData object or not set.
   */
  public CustomDatum getCustomDatum()
  {
    return cust_data;
  }

  /**
   * @return SQLData
   *         The payload object, or null when the payload is a CustomDatum or not set.
   */
  public SQLData getSqlData()
  {
    return sql_data;
  }
}
