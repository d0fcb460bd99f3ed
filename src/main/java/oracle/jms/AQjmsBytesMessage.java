/*
 * Builds and reads the body of a bytes message with the encodings of Java's DataOutputStream and
 * DataInputStream. Writes go to an in-memory buffer; startReading freezes that buffer into m_body
 * and opens a stream over it, and toCustomDatum packs whichever form is current, along with the
 * header, into the database payload object. Every reader calls checkReadable first and every
 * writer calls checkWritable, so the two modes never mix. readEx turns read failures into JMS
 * exceptions, and write failures become error 157.
 */
package oracle.jms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.sql.SQLException;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;

import oracle.AQ.AQUtil;
import oracle.sql.BLOB;
import oracle.sql.CustomDatum;

/**
 * A JMS bytes message, SYS.AQ$_JMS_BYTES_MESSAGE in the database: up to MAX_RAW_SIZE bytes go in
 * bytes_raw, more in bytes_lob. A new message is write-only; reset() (and receipt) switch it to
 * read-only mode, clearBody() back to an empty write-only body.
 */
public class AQjmsBytesMessage extends AQjmsMessage implements BytesMessage
{
  /* write mode */
  ByteArrayOutputStream m_bout;
  /**
   * Non-null only in write mode, wrapping m_bout; startReading and clearBody always switch both
   * fields together.
   */
  DataOutputStream      m_out;

  /* read mode */
  byte[]          m_body;
  /**
   * Set only by startReading, so it is null in write mode and, for a dequeued message, until
   * setReadOnly opens it.
   */
  DataInputStream m_in;

  public AQjmsBytesMessage() throws JMSException
  {
    clearBody();
  }

  /* a dequeued message; createMessage makes it read-only, which opens it for reading */
  AQjmsBytesMessage(byte[] bytes)
  {
    // A null body from the database is taken as an empty one, so getBodyLength gives 0 and the
    // first read hits the end of the body instead of failing on null.
    m_body = (bytes == null) ? new byte[0] : bytes;
  }

  void setReadOnly()
  {
    super.setReadOnly();
    // Overrides the base hook so that a message made read-only is also positioned for reading;
    // without this call m_in would stay null for a dequeued message.
    startReading();
  }

  /**
   * Read mode, positioned at the start of the body.
   */
  void startReading()
  {
    if (m_bout != null)
    {
      // Takes what was written so far as the body and drops the buffer, so later writes cannot
      // change it; for example, after writeInt(7) the body is the four bytes 0, 0, 0, 7.
      m_body = m_bout.toByteArray();
      m_bout = null;
      m_out = null;
    }
    m_bodyReadOnly = true;
    // A new stream is made each time, so calling reset again rewinds to byte 0 even when the
    // message is already being read.
    m_in = new DataInputStream(new ByteArrayInputStream(m_body));
  }

  public void reset() throws JMSException
  {
    // This is also how a sender's own message becomes readable, and a later reset rereads the same
    // bytes from the start.
    startReading();
  }

  public void clearBody() throws JMSException
  {
    m_body = null;
    m_in = null;
    m_bout = new ByteArrayOutputStream();
    m_out = new DataOutputStream(m_bout);
    m_bodyReadOnly = false;
  }

  String getPayloadTypeName()
  {
    return AQjmsBytesMessage_C._SQL_NAME;
  }

  CustomDatum toCustomDatum() throws JMSException
  {
    AQjmsBytesMessage_C payload = new AQjmsBytesMessage_C();
    // Exactly one of the two is current: the buffer while writing, or the frozen body after reset
    // or receipt.
    byte[] bytes = (m_bout != null) ? m_bout.toByteArray() : m_body;

    try
    {
      payload.setHeader(getHeaderExt());
      // The length is stored separately, so it is known whichever column holds the bytes.
      payload.setBytesLen(Integer.valueOf(bytes.length));
      // A body of exactly MAX_RAW_SIZE bytes still goes to bytes_raw; with one byte more, the
      // whole body goes to a BLOB instead.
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

  /*------------------------------------------------------------------------------
    Reading
    ----------------------------------------------------------------------------*/

  static JMSException readEx(IOException io_ex)
  {
    // Running past the end, such as readInt with only two bytes left, is reported as
    // MessageEOFException with code 160; other stream errors, such as malformed data in readUTF,
    // become MessageFormatException with code 161.
    if (io_ex instanceof EOFException)
      return new MessageEOFException(AQUtil.getMessage(160, io_ex.toString()), "160");
    return new MessageFormatException(AQUtil.getMessage(161, io_ex.toString()), "161");
  }

  public long getBodyLength() throws JMSException
  {
    checkReadable();
    // In read mode m_body is never null, because startReading or the dequeue constructor always
    // fills it.
    return m_body.length;
  }

  public boolean readBoolean() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readBoolean();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public byte readByte() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readByte();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public int readUnsignedByte() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readUnsignedByte();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public short readShort() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readShort();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public int readUnsignedShort() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readUnsignedShort();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public char readChar() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readChar();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public int readInt() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readInt();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public long readLong() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readLong();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public float readFloat() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readFloat();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public double readDouble() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readDouble();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public String readUTF() throws JMSException
  {
    checkReadable();
    try
    {
      return m_in.readUTF();
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  public int readBytes(byte[] value) throws JMSException
  {
    return readBytes(value, value.length);
  }

  /**
   * Reads up to length bytes; returns how many, or -1 at the end of the body.
   */
  public int readBytes(byte[] value, int length) throws JMSException
  {
    checkReadable();
    // The length must fit the array; 0 is allowed and reads nothing.
    if ((length < 0) || (length > value.length))
      throw new IndexOutOfBoundsException("length " + length);
    try
    {
      // Fills from index 0; DataInputStream.read may return fewer bytes than asked, for example 3
      // when only 3 remain, and returns -1 once nothing is left.
      return m_in.read(value, 0, length);
    }
    catch (IOException io_ex)
    {
      throw readEx(io_ex);
    }
  }

  /*------------------------------------------------------------------------------
    Writing
    ----------------------------------------------------------------------------*/

  public void writeBoolean(boolean value) throws JMSException
  {
    checkWritable();
    try
    {
      m_out.writeBoolean(value);
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void writeByte(byte value) throws JMSException
  {
    checkWritable();
    try
    {
      m_out.writeByte(value);
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void writeShort(short value) throws JMSException
  {
    checkWritable();
    try
    {
      m_out.writeShort(value);
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void writeChar(char value) throws JMSException
  {
    checkWritable();
    try
    {
      m_out.writeChar(value);
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void writeInt(int value) throws JMSException
  {
    checkWritable();
    try
    {
      m_out.writeInt(value);
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void writeLong(long value) throws JMSException
  {
    checkWritable();
    try
    {
      m_out.writeLong(value);
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void writeFloat(float value) throws JMSException
  {
    checkWritable();
    try
    {
      m_out.writeFloat(value);
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void writeDouble(double value) throws JMSException
  {
    checkWritable();
    try
    {
      m_out.writeDouble(value);
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void writeUTF(String value) throws JMSException
  {
    checkWritable();
    try
    {
      m_out.writeUTF(value);
    }
    catch (IOException io_ex)
    {
      // DataOutputStream.writeUTF throws UTFDataFormatException when the encoded string exceeds
      // 65535 bytes; that becomes error 157 with the cause attached.
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void writeBytes(byte[] value) throws JMSException
  {
    // Writes the whole array; a null array throws NullPointerException here, before the
    // writability check.
    writeBytes(value, 0, value.length);
  }

  public void writeBytes(byte[] value, int offset, int length) throws JMSException
  {
    checkWritable();
    try
    {
      // The stream checks offset and length, and a range outside the array throws
      // IndexOutOfBoundsException.
      m_out.write(value, offset, length);
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  /**
   * Writes an objectified primitive, a String (as writeUTF) or a byte[]; null is a
   * NullPointerException, any other object a MessageFormatException.
   */
  public void writeObject(Object value) throws JMSException
  {
    if (value == null)
      throw new NullPointerException("null value");
    // Each wrapper goes through its own typed writer, so a reader must use the matching read
    // methods in the same order. A String is written as UTF with a two-byte length prefix, while a
    // byte[] is written as raw bytes with no length, so whoever reads it must know its size.
    if (value instanceof Boolean)
      writeBoolean(((Boolean) value).booleanValue());
    else if (value instanceof Byte)
      writeByte(((Byte) value).byteValue());
    else if (value instanceof Short)
      writeShort(((Short) value).shortValue());
    else if (value instanceof Character)
      writeChar(((Character) value).charValue());
    else if (value instanceof Integer)
      writeInt(((Integer) value).intValue());
    else if (value instanceof Long)
      writeLong(((Long) value).longValue());
    else if (value instanceof Float)
      writeFloat(((Float) value).floatValue());
    else if (value instanceof Double)
      writeDouble(((Double) value).doubleValue());
    else if (value instanceof String)
      writeUTF((String) value);
    else if (value instanceof byte[])
      writeBytes((byte[]) value);
    else
      throwFormatEx();
  }
}
