/*
 * Wraps a CustomDatum payload for queues of an object type; toCustomDatum hands the payload over
 * without any header object, and getPayloadTypeName leaves the type to the queue table.
 */
package oracle.jms;

import javax.jms.JMSException;

import oracle.sql.CustomDatum;

/**
 * A message whose payload is a database object type. The payload is enqueued as it is, so only
 * the header fields AQ keeps itself travel with it; JMSType, JMSReplyTo and the properties do not.
 */
public class AQjmsAdtMessage extends AQjmsMessage implements AdtMessage
{
  CustomDatum m_payload;

  public AQjmsAdtMessage(CustomDatum payload) throws JMSException
  {
    m_payload = payload;
  }

  public CustomDatum getAdtPayload() throws JMSException
  {
    return m_payload;
  }

  public void setAdtPayload(CustomDatum payload) throws JMSException
  {
    // The constructor sets the payload without this check, so only later changes are refused on a
    // read-only message, and clearBody lifts the read-only mode again.
    checkWritable();
    m_payload = payload;
  }

  public void clearBody() throws JMSException
  {
    m_payload = null;
    m_bodyReadOnly = false;
  }

  /* the payload's type is the queue table's object type, which the message does not know */
  String getPayloadTypeName()
  {
    return null;
  }

  CustomDatum toCustomDatum() throws JMSException
  {
    return m_payload;
  }
}
