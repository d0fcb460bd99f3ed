/*
 * Keeps a stream message body as an ordered list of values with a read cursor m_pos, plus a byte
 * cursor m_bytesPos for a byte[] value that readBytes is partway through. The dequeue constructor
 * decodes tagged values until the bytes run out, and toCustomDatum encodes them in the same order
 * into raw or lob storage depending on size. Every read goes through peek, which checks the mode
 * and position without moving; the value is converted, and only then does the cursor advance, so a
 * failed conversion leaves the position unchanged. Byte arrays are copied on the way in and on the
 * way out, so a caller's array and the body do not share changes.
 */
package oracle.jms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.StreamMessage;

import oracle.AQ.AQUtil;
import oracle.sql.BLOB;
import oracle.sql.CustomDatum;

/**
 * A JMS stream message, SYS.AQ$_JMS_STREAM_MESSAGE in the database: the body is the sequence of
 * values, each tagged with its AQjmsConstants type code (AQjmsMessage.writeTagged). The values are
 * kept as a list; a read that fails to convert leaves the position where it was, as JMS requires.
 * A new message is write-only; reset() (and receipt) switch it to read-only mode.
 */
public class AQjmsStreamMessage extends AQjmsMessage implements StreamMessage
{
  /**
   * Values in stream order, as boxed primitives, String, byte[] or null, exactly as written or
   * decoded.
   */
  Vector m_values = new Vector();

  /* index of the next value to read */
  int m_pos;

  /* bytes of the current byte[] value already read by readBytes; -1 if none is in progress */
  int m_bytesPos = -1;

  public AQjmsStreamMessage() throws JMSException
  {
  }

  /* a dequeued message */
  AQjmsStreamMessage(byte[] bytes) throws JMSException
  {
    if (bytes == null)
      return;
    try
    {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));

      // available() on a ByteArrayInputStream is the count of bytes left, so the loop decodes
      // values until every byte is consumed; an IOException while decoding is raised as error 157.
      while (in.available() > 0)
        m_values.addElement(readTagged(in));
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void reset() throws JMSException
  {
    // The values are kept; only the cursors rewind and the mode becomes read-only, so the stream
    // can be read again from the start.
    m_bodyReadOnly = true;
    m_pos = 0;
    m_bytesPos = -1;
  }

  public void clearBody() throws JMSException
  {
    m_values = new Vector();
    m_pos = 0;
    m_bytesPos = -1;
    m_bodyReadOnly = false;
  }

  String getPayloadTypeName()
  {
    return AQjmsStreamMessage_C._SQL_NAME;
  }

  CustomDatum toCustomDatum() throws JMSException
  {
    AQjmsStreamMessage_C payload = new AQjmsStreamMessage_C();
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bout);
    byte[] bytes = null;

    try
    {
      // Encoding in list order lets the dequeue constructor rebuild the same list in the same
      // order.
      for (int i = 0; i < m_values.size(); i++)
        writeTagged(out, m_values.elementAt(i));
      out.flush();
      bytes = bout.toByteArray();

      payload.setHeader(getHeaderExt());
      // The length is stored in both cases, and the size decides the slot: a body of at most
      // MAX_RAW_SIZE bytes goes in the raw attribute, a larger one in a BLOB.
      payload.setBytesLen(Integer.valueOf(bytes.length));
      if (bytes.length <= AQjmsConstants.MAX_RAW_SIZE)
        payload.setBytesRaw(bytes);
      else
        payload.setBytesLob(new BLOB(bytes));
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
    catch (SQLException sql_ex)
    {
      throw new AQjmsException(sql_ex);
    }
    return payload;
  }

  /*------------------------------------------------------------------------------
    Reading
    ----------------------------------------------------------------------------*/

  /**
   * The next value, not yet consumed: 162 in write mode, EOF past the end, a format error while
   * a byte[] value is partly read.
   */
  Object peek() throws JMSException
  {
    checkReadable();
    // A readBytes in progress blocks every other read until that byte[] value has been read to its
    // end.
    if (m_bytesPos >= 0)
      throwFormatEx();
    if (m_pos >= m_values.size())
      throw new MessageEOFException(AQUtil.getMessage(160, "end of stream"), "160");
    return m_values.elementAt(m_pos);
  }

  public boolean readBoolean() throws JMSException
  {
    boolean v = toBoolean(peek());
    // The cursor moves only after the conversion has returned, so a conversion error leaves this
    // value to be read again with another type.
    m_pos++;
    return v;
  }

  public byte readByte() throws JMSException
  {
    byte v = toByte(peek());
    m_pos++;
    return v;
  }

  public short readShort() throws JMSException
  {
    short v = toShort(peek());
    m_pos++;
    return v;
  }

  public char readChar() throws JMSException
  {
    char v = toChar(peek());
    m_pos++;
    return v;
  }

  public int readInt() throws JMSException
  {
    int v = toInt(peek());
    m_pos++;
    return v;
  }

  public long readLong() throws JMSException
  {
    long v = toLong(peek());
    m_pos++;
    return v;
  }

  public float readFloat() throws JMSException
  {
    float v = toFloat(peek());
    m_pos++;
    return v;
  }

  public double readDouble() throws JMSException
  {
    double v = toDouble(peek());
    m_pos++;
    return v;
  }

  public String readString() throws JMSException
  {
    String v = toStr(peek());
    m_pos++;
    return v;
  }

  /**
   * Reads a byte[] value into value, in pieces if it is longer: returns the count read, -1 for a
   * null value or once the value is completely read.
   */
  public int readBytes(byte[] value) throws JMSException
  {
    byte[] b = null;
    int n = 0;

    // m_bytesPos below zero means no byte[] value is in progress, so the next value is taken
    // through peek; a null value is consumed in this single call and reported as -1.
    if (m_bytesPos < 0)
    {
      b = toBytes(peek());
      if (b == null)
      {
        m_pos++;
        return -1;
      }
      m_bytesPos = 0;
    }
    else
    {
      // The value in progress is still the one at m_pos. peek is skipped here, because it would
      // raise the in-progress format error.
      b = (byte[]) m_values.elementAt(m_pos);
      // A value that exactly filled the buffer on the last call is finished only here. With 8
      // bytes and a 4-byte buffer, the calls return 4, then 4, then -1, and the cursor moves on.
      if (m_bytesPos >= b.length)
      {
        m_bytesPos = -1;
        m_pos++;
        return -1;
      }
    }

    // With 10 bytes and a 4-byte buffer, the calls return 4, 4 and 2. The short third copy ends
    // the value at once, so the next call starts on the following value. A zero-length buffer
    // returns 0 and leaves the value in progress.
    n = Math.min(value.length, b.length - m_bytesPos);
    System.arraycopy(b, m_bytesPos, value, 0, n);
    m_bytesPos += n;
    if (n < value.length)
    {
      m_bytesPos = -1;
      m_pos++;
    }
    return n;
  }

  public Object readObject() throws JMSException
  {
    Object v = peek();

    m_pos++;
    // The stored array is cloned, so a caller that changes the returned array does not change the
    // message.
    if (v instanceof byte[])
      return ((byte[]) v).clone();
    return v;
  }

  /*------------------------------------------------------------------------------
    Writing
    ----------------------------------------------------------------------------*/

  void write(Object value) throws JMSException
  {
    // checkWritable rejects the write once reset or receipt has made the body read-only; otherwise
    // the value is appended at the end of the stream.
    checkWritable();
    m_values.addElement(value);
  }

  public void writeBoolean(boolean value) throws JMSException
  {
    write(Boolean.valueOf(value));
  }

  public void writeByte(byte value) throws JMSException
  {
    write(Byte.valueOf(value));
  }

  public void writeShort(short value) throws JMSException
  {
    write(Short.valueOf(value));
  }

  public void writeChar(char value) throws JMSException
  {
    write(Character.valueOf(value));
  }

  public void writeInt(int value) throws JMSException
  {
    write(Integer.valueOf(value));
  }

  public void writeLong(long value) throws JMSException
  {
    write(Long.valueOf(value));
  }

  public void writeFloat(float value) throws JMSException
  {
    write(Float.valueOf(value));
  }

  public void writeDouble(double value) throws JMSException
  {
    write(Double.valueOf(value));
  }

  public void writeString(String value) throws JMSException
  {
    write(value);
  }

  public void writeBytes(byte[] value) throws JMSException
  {
    // A null array is stored as a null value, which readBytes later reports as -1.
    write((value == null) ? null : value.clone());
  }

  public void writeBytes(byte[] value, int offset, int length) throws JMSException
  {
    // Copies only the slice from offset for length bytes, so later changes to the caller's array
    // do not reach the message.
    byte[] b = new byte[length];

    System.arraycopy(value, offset, b, 0, length);
    write(b);
  }

  public void writeObject(Object value) throws JMSException
  {
    // The type check runs first. A byte[] is then copied, as in writeBytes, before it is appended.
    checkValue(value);
    if (value instanceof byte[])
      value = ((byte[]) value).clone();
    write(value);
  }
}
