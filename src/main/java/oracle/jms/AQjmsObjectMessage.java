/*
 * Holds a JMS object message as serialized bytes, converting on each setObject and getObject
 * rather than keeping the object. toCustomDatum copies the header and bytes into an
 * AQjmsObjectMessage_C struct for enqueue. A null object is kept as null bytes and sent as a
 * zero-length body.
 */
package oracle.jms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;

import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.ObjectMessage;

import oracle.AQ.AQUtil;
import oracle.sql.BLOB;
import oracle.sql.CustomDatum;

/**
 * A JMS object message, SYS.AQ$_JMS_OBJECT_MESSAGE in the database: the body is the Java
 * serialization of the object. The object is serialized when it is set, so later changes to it
 * do not show in the message, and each getObject returns a new copy.
 */
public class AQjmsObjectMessage extends AQjmsMessage implements ObjectMessage
{
  /* the serialized object; null for a null object */
  byte[] m_bytes;

  public AQjmsObjectMessage() throws JMSException
  {
  }

  /* a dequeued message */
  AQjmsObjectMessage(byte[] bytes)
  {
    // An empty array counts as a null object, so getObject returns null instead of failing to read
    // a stream header from zero bytes.
    m_bytes = ((bytes == null) || (bytes.length == 0)) ? null : bytes;
  }

  public void setObject(Serializable object) throws JMSException
  {
    checkWritable();

    if (object == null)
    {
      m_bytes = null;
      return;
    }
    try
    {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bout);

      out.writeObject(object);
      // Closing flushes the object stream's buffered data into bout, so the bytes must be taken
      // only after this call.
      out.close();
      m_bytes = bout.toByteArray();
    }
    catch (IOException io_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsObjectMessage.setObject", io_ex);
      throw new MessageFormatException(AQUtil.getMessage(161, io_ex.toString()), "161");
    }
  }

  public Serializable getObject() throws JMSException
  {
    if (m_bytes == null)
      return null;
    try
    {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(m_bytes));

      return (Serializable) in.readObject();
    }
    catch (ClassNotFoundException cnf_ex)
    {
      AQjmsError.throwEx(109, cnf_ex.getMessage(), cnf_ex);
    }
    catch (IOException io_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsObjectMessage.getObject", io_ex);
      throw new MessageFormatException(AQUtil.getMessage(161, io_ex.toString()), "161");
    }
    // Reached only if AQjmsError.throwEx returns instead of throwing.
    return null;
  }

  public void clearBody() throws JMSException
  {
    m_bytes = null;
    // Clearing the body also makes it writable again, which setObject needs because it begins with
    // checkWritable.
    m_bodyReadOnly = false;
  }

  String getPayloadTypeName()
  {
    return AQjmsObjectMessage_C._SQL_NAME;
  }

  CustomDatum toCustomDatum() throws JMSException
  {
    AQjmsObjectMessage_C payload = new AQjmsObjectMessage_C();
    // A null object goes out as a length of 0 with an empty RAW, which the byte[] constructor
    // above turns back into null.
    byte[] bytes = (m_bytes == null) ? new byte[0] : m_bytes;

    try
    {
      payload.setHeader(getHeaderExt());
      payload.setBytesLen(Integer.valueOf(bytes.length));
      // Bodies up to AQjmsConstants.MAX_RAW_SIZE bytes go in the RAW slot and larger ones in the
      // BLOB slot; only one of the two is set, and the length slot is set in both cases.
      if (bytes.length <= AQjmsConstants.MAX_RAW_SIZE)
        payload.setBytesRaw(bytes);
      else
        payload.setBytesLob(new BLOB(bytes));
    }
    catch (SQLException sql_ex)
    {
      throw new AQjmsException(sql_ex);
    }
    return payload;
  }
}
