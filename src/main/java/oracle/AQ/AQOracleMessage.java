/*
 * Pairs one payload with a property object and a message id. Each constructor stores its payload
 * and nulls the other one, so at most one payload getter returns non-null. The property object is
 * kept by reference, so changes made through getMessageProperty reach this message.
 */
package oracle.AQ;

/**
 * A message for an Oracle AQ queue. It holds either a raw payload (payload type 2) or an object
 * payload (payload type 1); the other payload is null. The constructors' payload_type follows
 * from the payload class, so it is not kept. AQOracleQueue.createMessage builds an empty one, and
 * enqueue and dequeue set the message id.
 */
public class AQOracleMessage implements AQMessage
{
  private AQOracleRawPayload    raw_pload;
  private AQOracleObjectPayload obj_pload;
  private AQMessageProperty     property;
  private byte[]                msg_id;

  public AQOracleMessage(int payload_type, AQOracleRawPayload payload,
                         AQMessageProperty msg_prop)
  {
    raw_pload = payload;
    obj_pload = null;
    property = msg_prop;
    msg_id = null;
  }

  public AQOracleMessage(int payload_type, AQOracleObjectPayload payload,
                         AQMessageProperty msg_prop)
  {
    raw_pload = null;
    obj_pload = payload;
    property = msg_prop;
    msg_id = null;
  }

  public AQMessageProperty getMessageProperty()
  {
    return property;
  }

  public AQOracleRawPayload getRawPayload()
  {
    return raw_pload;
  }

  public AQOracleObjectPayload getObjectPayload()
  {
    return obj_pload;
  }

  public byte[] getMessageId()
  {
    return msg_id;
  }

  /**
   * The id is stored as given, so a later call replaces it and null clears it.
   */
  public void setMessageId(byte[] id)
  {
    msg_id = id;
  }
}
