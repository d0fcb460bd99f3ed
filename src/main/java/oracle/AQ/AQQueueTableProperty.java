/*
 * Holds the settings that describe a queue table: a payload type fixed at construction, plus a
 * consumer mode and a comment that the setters may change afterward.
 */
package oracle.AQ;

/**
 * The properties of a queue table: payload type ("RAW" or the name of an object type),
 * single or multiple consumers, and comment.
 */
public class AQQueueTableProperty
{
  private String  payload_type;
  private boolean multi_consumer;
  private String  comment;

  /**
   * @param p_type "RAW" for a raw payload, otherwise the object type name of the payload
   */
  public AQQueueTableProperty(String p_type)
  {
    // A new property starts as single-consumer with no comment until setMultiConsumer or
    // setComment changes that.
    payload_type = p_type;
    multi_consumer = false;
    comment = null;
  }

  public String getPayloadType()
  {
    return payload_type;
  }

  public boolean isMulticonsumerEnabled()
  {
    return multi_consumer;
  }

  public void setMultiConsumer(boolean enable)
  {
    multi_consumer = enable;
  }

  public String getComment()
  {
    return comment;
  }

  public void setComment(String comment)
  {
    this.comment = comment;
  }
}
