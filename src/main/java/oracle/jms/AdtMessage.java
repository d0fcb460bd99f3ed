package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Message;

import oracle.sql.CustomDatum;

/**
 * A message whose payload is a database object type (ADT), given as a CustomDatum.
 */
public interface AdtMessage extends Message
{
  /** Gets the ADT payload. */
  CustomDatum getAdtPayload() throws JMSException;

  /** Sets the ADT payload. */
  void setAdtPayload(CustomDatum payload) throws JMSException;
}
