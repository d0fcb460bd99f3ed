/*
 * Holds a map message body as an insertion-ordered map of names to values. The dequeue constructor
 * decodes the byte body into that map. toCustomDatum encodes the map in the same order for enqueue
 * and stores the bytes in the raw or the LOB slot of the mapping object, chosen by size. Getters
 * convert through the shared to* helpers of AQjmsMessage, and setters all go through put, which
 * checks write mode and name. Byte arrays are cloned on the way in and on the way out, so a caller
 * never holds the stored array.
 */
package oracle.jms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.MapMessage;

import oracle.sql.BLOB;
import oracle.sql.CustomDatum;

/**
 * A JMS map message, SYS.AQ$_JMS_MAP_MESSAGE in the database: the body is the sequence of
 * entries, each the name (writeUTF) followed by the value tagged with its AQjmsConstants type code
 * (AQjmsMessage.writeTagged).
 */
public class AQjmsMapMessage extends AQjmsMessage implements MapMessage
{
  /* name -> objectified primitive, String or byte[] (null allowed) */
  LinkedHashMap m_map = new LinkedHashMap();

  public AQjmsMapMessage() throws JMSException
  {
  }

  /* a dequeued message */
  AQjmsMapMessage(byte[] bytes) throws JMSException
  {
    // A null body leaves the map empty; readBytes gives null when the payload has neither raw
    // bytes nor a LOB.
    if (bytes == null)
      return;
    try
    {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));

      // The stream is fully in memory, so available() is the count of unread bytes. A truncated
      // entry raises EOFException, which is reported as error 157.
      while (in.available() > 0)
      {
        String name = in.readUTF();
        // A name that occurs twice keeps its last value.
        m_map.put(name, readTagged(in));
      }
    }
    catch (IOException io_ex)
    {
      AQjmsError.throwEx(157, io_ex.toString(), io_ex);
    }
  }

  public void clearBody() throws JMSException
  {
    // Builds a fresh map and makes the body writable again. Properties keep their own read-only
    // state.
    m_map = new LinkedHashMap();
    m_bodyReadOnly = false;
  }

  String getPayloadTypeName()
  {
    return AQjmsMapMessage_C._SQL_NAME;
  }

  CustomDatum toCustomDatum() throws JMSException
  {
    AQjmsMapMessage_C payload = new AQjmsMapMessage_C();
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bout);
    Iterator it = m_map.entrySet().iterator();
    byte[] bytes = null;

    try
    {
      // Names come out in the order they were first set, because re-putting an existing key does
      // not move it in a LinkedHashMap.
      while (it.hasNext())
      {
        Map.Entry e = (Map.Entry) it.next();
        out.writeUTF((String) e.getKey());
        writeTagged(out, e.getValue());
      }
      out.flush();
      bytes = bout.toByteArray();

      payload.setHeader(getHeaderExt());
      // The length is the encoded byte count and is stored whichever slot holds the bytes.
      payload.setBytesLen(Integer.valueOf(bytes.length));
      // Bodies up to MAX_RAW_SIZE go in the raw attribute, larger ones in a BLOB. Only one slot is
      // set, and readBytes prefers the LOB when reading back.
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
      // SQLExceptions from setting attributes or building the BLOB keep their database error code.
      throw new AQjmsException(sql_ex);
    }
    return payload;
  }

  /*------------------------------------------------------------------------------
    Reading: a missing name reads as null
    ----------------------------------------------------------------------------*/

  public boolean getBoolean(String name) throws JMSException
  {
    // A missing name reads as false here, since Boolean.valueOf(null) is false. The numeric
    // getters throw NumberFormatException for a missing name instead, and getChar throws
    // NullPointerException.
    return toBoolean(m_map.get(name));
  }

  public byte getByte(String name) throws JMSException
  {
    return toByte(m_map.get(name));
  }

  public short getShort(String name) throws JMSException
  {
    return toShort(m_map.get(name));
  }

  public char getChar(String name) throws JMSException
  {
    return toChar(m_map.get(name));
  }

  public int getInt(String name) throws JMSException
  {
    return toInt(m_map.get(name));
  }

  public long getLong(String name) throws JMSException
  {
    return toLong(m_map.get(name));
  }

  public float getFloat(String name) throws JMSException
  {
    return toFloat(m_map.get(name));
  }

  public double getDouble(String name) throws JMSException
  {
    return toDouble(m_map.get(name));
  }

  public String getString(String name) throws JMSException
  {
    return toStr(m_map.get(name));
  }

  public byte[] getBytes(String name) throws JMSException
  {
    byte[] b = toBytes(m_map.get(name));

    return (b == null) ? null : b.clone();
  }

  public Object getObject(String name) throws JMSException
  {
    Object v = m_map.get(name);

    if (v instanceof byte[])
      return ((byte[]) v).clone();
    return v;
  }

  public Enumeration getMapNames() throws JMSException
  {
    // The names are copied into a new Vector, so later puts do not change an enumeration already
    // handed out.
    return new Vector(m_map.keySet()).elements();
  }

  public boolean itemExists(String name) throws JMSException
  {
    // True also for a name set to null, where getObject returns null as well.
    return m_map.containsKey(name);
  }

  /*------------------------------------------------------------------------------
    Writing
    ----------------------------------------------------------------------------*/

  void put(String name, Object value) throws JMSException
  {
    // The write-mode check runs first, so a read-only message fails with 163 even when the name is
    // empty.
    checkWritable();
    // A null or empty name is an IllegalArgumentException, not a JMSException.
    if ((name == null) || name.equals(""))
      throw new IllegalArgumentException("name must be specified");
    m_map.put(name, value);
  }

  public void setBoolean(String name, boolean value) throws JMSException
  {
    put(name, Boolean.valueOf(value));
  }

  public void setByte(String name, byte value) throws JMSException
  {
    put(name, Byte.valueOf(value));
  }

  public void setShort(String name, short value) throws JMSException
  {
    put(name, Short.valueOf(value));
  }

  public void setChar(String name, char value) throws JMSException
  {
    put(name, Character.valueOf(value));
  }

  public void setInt(String name, int value) throws JMSException
  {
    put(name, Integer.valueOf(value));
  }

  public void setLong(String name, long value) throws JMSException
  {
    put(name, Long.valueOf(value));
  }

  public void setFloat(String name, float value) throws JMSException
  {
    put(name, Float.valueOf(value));
  }

  public void setDouble(String name, double value) throws JMSException
  {
    put(name, Double.valueOf(value));
  }

  public void setString(String name, String value) throws JMSException
  {
    put(name, value);
  }

  public void setBytes(String name, byte[] value) throws JMSException
  {
    put(name, (value == null) ? null : value.clone());
  }

  public void setBytes(String name, byte[] value, int offset, int length) throws JMSException
  {
    // A negative length fails here with NegativeArraySizeException. A bad offset or range fails in
    // arraycopy with IndexOutOfBoundsException, and a null array with NullPointerException, all
    // before put runs.
    byte[] b = new byte[length];

    System.arraycopy(value, offset, b, 0, length);
    put(name, b);
  }

  public void setObject(String name, Object value) throws JMSException
  {
    // checkValue limits values to the types writeTagged can encode. The clone that follows keeps
    // the stored array private.
    checkValue(value);
    if (value instanceof byte[])
      value = ((byte[]) value).clone();
    put(name, value);
  }
}
