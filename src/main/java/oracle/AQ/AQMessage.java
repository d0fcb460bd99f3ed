package oracle.AQ;

/**
 * A message of the AQ API: message properties, a raw or an object payload, and the message id
 * once the message has been enqueued or dequeued.
 */
public interface AQMessage
{
  /**
   * @return AQMessageProperty
   *         The property object of this message; changes to it apply to the message.
   */
  AQMessageProperty getMessageProperty() throws AQException;

  /**
   * @return AQOracleRawPayload
   *         The raw payload, or null for a message with an object payload.
   */
  AQOracleRawPayload getRawPayload() throws AQException;

  /**
   * @return AQOracleObjectPayload
   *         The object payload, or null for a message with a raw payload.
   */
  AQOracleObjectPayload getObjectPayload() throws AQException;

  /**
   * @return byte[]
   *         The message id, null until the message is enqueued or dequeued.
   */
  byte[] getMessageId() throws AQException;
}
