/*
 * Keeps the JMS header fields, the JMSX values and the user properties of a message in plain
 * fields, and converts them to and from the database header object. Subclasses call getHeaderExt
 * from toCustomDatum for enqueue. createMessage calls setHeaderExt when it rebuilds a dequeued
 * payload, then makes the message read-only. Two flags guard property writes and body writes
 * separately: createMessage sets both, while clearProperties and a subclass's clearBody each reset
 * one. The static helpers at the end hold the JMS type-conversion rules and the tagged binary
 * format shared by map and stream bodies.
 */
package oracle.jms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.MessageNotWriteableException;

import oracle.AQ.AQUtil;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.BLOB;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Base class of the JMS message classes: the JMS header fields, the properties and the
 * read-only state. The header travels in the database as SYS.AQ$_JMS_HEADER (replyto, type and
 * the JMSX values) with the user properties as a SYS.AQ$_JMS_USERPROPARRAY; the fields that AQ
 * keeps itself (message id, priority, correlation, ...) are set by the producer and the consumer
 * through the public setters.
 */
public abstract class AQjmsMessage implements Message
{
  /**
   * The JMSX properties the header layout carries, each with the AQjmsConstants code of its
   * type. The keys are what AQjmsConnectionMetaData.getJMSXPropertyNames returns.
   */
  static Hashtable m_systemProperties;

  static final String USERPROPARRAY_NAME = "SYS.AQ$_JMS_USERPROPARRAY";
  static final String USERPROPERTY_NAME = "SYS.AQ$_JMS_USERPROPERTY";

  static
  {
    m_systemProperties = new Hashtable();
    m_systemProperties.put("JMSXUserID", Integer.valueOf(AQjmsConstants.STRING));
    m_systemProperties.put("JMSXAppID", Integer.valueOf(AQjmsConstants.STRING));
    m_systemProperties.put("JMSXGroupID", Integer.valueOf(AQjmsConstants.STRING));
    m_systemProperties.put("JMSXGroupSeq", Integer.valueOf(AQjmsConstants.INT));
  }

  /* JMS header fields */
  String      m_messageID;
  long        m_timestamp;
  String      m_correlationID;
  Destination m_replyTo;
  Destination m_destination;
  /**
   * Persistent delivery and the default priority apply until the producer sets other values.
   */
  int         m_deliveryMode = AQjmsConstants.PERSISTENT;
  boolean     m_redelivered;
  String      m_type;
  long        m_expiration;
  int         m_priority = AQjmsConstants.DEFAULT_PRIORITY;

  /* JMSX properties carried in the header */
  String  m_userID;
  String  m_appID;
  String  m_groupID;
  Integer m_groupSeq;

  /* user properties: name -> Boolean, Byte, Short, Integer, Long, Float, Double or String */
  LinkedHashMap m_properties = new LinkedHashMap();

  /**
   * Checked only by setProperty. The JMSMessageID and other header setters ignore both flags.
   */
  boolean m_propReadOnly = false;
  /**
   * Read and written by subclasses through checkReadable, checkWritable and their clearBody.
   */
  boolean m_bodyReadOnly = false;

  /*------------------------------------------------------------------------------
    Internal API (producer, consumer)
    ----------------------------------------------------------------------------*/

  /**
   * The payload object to enqueue: the mapping object with header and body.
   */
  abstract CustomDatum toCustomDatum() throws JMSException;

  /**
   * The SQL type name the message maps to; null for an ADT message.
   */
  abstract String getPayloadTypeName();

  /**
   * Makes body and properties read-only, as after receipt.
   */
  void setReadOnly()
  {
    m_propReadOnly = true;
    m_bodyReadOnly = true;
  }

  /**
   * Builds the message of the class matching a dequeued payload; any other CustomDatum becomes an
   * AQjmsAdtMessage. The message comes back read-only.
   */
  static AQjmsMessage createMessage(CustomDatum payload) throws JMSException
  {
    AQjmsMessage msg = null;

    try
    {
      // Each mapping class gets its own message class. Anything else, including a null payload,
      // takes the AQjmsAdtMessage branch at the end.
      if (payload instanceof AQjmsTextMessage_C)
      {
        AQjmsTextMessage_C p = (AQjmsTextMessage_C) payload;
        // A text message is built from the mapping object itself; the other kinds get only the
        // body bytes, through readBytes.
        msg = new AQjmsTextMessage(p);
        // The header is applied after construction; a null header leaves the defaults in place.
        msg.setHeaderExt(p.getHeader());
      }
      else if (payload instanceof AQjmsBytesMessage_C)
      {
        AQjmsBytesMessage_C p = (AQjmsBytesMessage_C) payload;
        msg = new AQjmsBytesMessage(readBytes(p.getBytesRaw(), p.getBytesLob()));
        msg.setHeaderExt(p.getHeader());
      }
      else if (payload instanceof AQjmsMapMessage_C)
      {
        AQjmsMapMessage_C p = (AQjmsMapMessage_C) payload;
        msg = new AQjmsMapMessage(readBytes(p.getBytesRaw(), p.getBytesLob()));
        msg.setHeaderExt(p.getHeader());
      }
      else if (payload instanceof AQjmsStreamMessage_C)
      {
        AQjmsStreamMessage_C p = (AQjmsStreamMessage_C) payload;
        msg = new AQjmsStreamMessage(readBytes(p.getBytesRaw(), p.getBytesLob()));
        msg.setHeaderExt(p.getHeader());
      }
      else if (payload instanceof AQjmsObjectMessage_C)
      {
        AQjmsObjectMessage_C p = (AQjmsObjectMessage_C) payload;
        msg = new AQjmsObjectMessage(readBytes(p.getBytesRaw(), p.getBytesLob()));
        msg.setHeaderExt(p.getHeader());
      }
      else
        msg = new AQjmsAdtMessage(payload);
    }
    catch (SQLException sql_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsMessage.createMessage", sql_ex);
      // The SQLException is wrapped so its database error code becomes the error number.
      throw new AQjmsException(sql_ex);
    }

    // setHeaderExt writes the fields directly, so marking the message read-only only at the end
    // does not block it.
    msg.setReadOnly();
    AQjmsOracleDebug.trace(5, "AQjmsMessage.createMessage", "created " + msg.getClass().getName());
    return msg;
  }

  /**
   * The mapping class factory for one of the five JMS SQL type names (any case), null otherwise.
   */
  static CustomDatumFactory getJmsFactory(String sqlTypeName)
  {
    if (sqlTypeName == null)
      return null;
    // equalsIgnoreCase lets a lower-case name such as sys.aq$_jms_map_message match.
    if (sqlTypeName.equalsIgnoreCase(AQjmsTextMessage_C._SQL_NAME))
      return AQjmsTextMessage_C.getFactory();
    if (sqlTypeName.equalsIgnoreCase(AQjmsBytesMessage_C._SQL_NAME))
      return AQjmsBytesMessage_C.getFactory();
    if (sqlTypeName.equalsIgnoreCase(AQjmsMapMessage_C._SQL_NAME))
      return AQjmsMapMessage_C.getFactory();
    if (sqlTypeName.equalsIgnoreCase(AQjmsStreamMessage_C._SQL_NAME))
      return AQjmsStreamMessage_C.getFactory();
    if (sqlTypeName.equalsIgnoreCase(AQjmsObjectMessage_C._SQL_NAME))
      return AQjmsObjectMessage_C.getFactory();
    return null;
  }

  /*------------------------------------------------------------------------------
    JMS header fields
    ----------------------------------------------------------------------------*/

  public String getJMSMessageID() throws JMSException
  {
    return m_messageID;
  }

  public void setJMSMessageID(String id) throws JMSException
  {
    m_messageID = id;
  }

  public long getJMSTimestamp() throws JMSException
  {
    return m_timestamp;
  }

  public void setJMSTimestamp(long timestamp) throws JMSException
  {
    m_timestamp = timestamp;
  }

  /** Not supported: the AQ correlation is a string. */
  public byte[] getJMSCorrelationIDAsBytes() throws JMSException
  {
    // throwEx always throws, so the return only satisfies the compiler.
    AQjmsError.throwEx(102, " - use getJMSCorrelationID");
    return null;
  }

  /** Not supported: the AQ correlation is a string. */
  public void setJMSCorrelationIDAsBytes(byte[] correlationID) throws JMSException
  {
    AQjmsError.throwEx(102, " - use setJMSCorrelationID");
  }

  public void setJMSCorrelationID(String correlationID) throws JMSException
  {
    m_correlationID = correlationID;
  }

  public String getJMSCorrelationID() throws JMSException
  {
    return m_correlationID;
  }

  public Destination getJMSReplyTo() throws JMSException
  {
    return m_replyTo;
  }

  /**
   * The reply-to destination travels as the header's replyto agent, so it must be an
   * AQjmsDestination (147 otherwise).
   */
  public void setJMSReplyTo(Destination replyTo) throws JMSException
  {
    if ((replyTo != null) && !(replyTo instanceof AQjmsDestination))
      AQjmsError.throwEx(147);
    m_replyTo = replyTo;
  }

  public Destination getJMSDestination() throws JMSException
  {
    return m_destination;
  }

  public void setJMSDestination(Destination destination) throws JMSException
  {
    m_destination = destination;
  }

  public int getJMSDeliveryMode() throws JMSException
  {
    return m_deliveryMode;
  }

  public void setJMSDeliveryMode(int deliveryMode) throws JMSException
  {
    // Stored as given, with no range check; the same holds for the priority and expiration
    // setters.
    m_deliveryMode = deliveryMode;
  }

  public boolean getJMSRedelivered() throws JMSException
  {
    return m_redelivered;
  }

  public void setJMSRedelivered(boolean redelivered) throws JMSException
  {
    m_redelivered = redelivered;
  }

  public String getJMSType() throws JMSException
  {
    return m_type;
  }

  public void setJMSType(String type) throws JMSException
  {
    m_type = type;
  }

  public long getJMSExpiration() throws JMSException
  {
    return m_expiration;
  }

  public void setJMSExpiration(long expiration) throws JMSException
  {
    m_expiration = expiration;
  }

  public int getJMSPriority() throws JMSException
  {
    return m_priority;
  }

  public void setJMSPriority(int priority) throws JMSException
  {
    m_priority = priority;
  }

  /**
   * Does nothing: a received message is acknowledged by the session (its commit), and the
   * message keeps no link to it.
   */
  public void acknowledge() throws JMSException
  {
  }

  /*------------------------------------------------------------------------------
    Properties
    ----------------------------------------------------------------------------*/

  public void clearProperties() throws JMSException
  {
    // Clears user and JMSX properties alike and makes properties writable again. Header fields and
    // body are kept.
    m_properties.clear();
    m_userID = null;
    m_appID = null;
    m_groupID = null;
    m_groupSeq = null;
    m_propReadOnly = false;
  }

  public boolean propertyExists(String name) throws JMSException
  {
    // A JMSX name exists only while it has a value, so setting it to null makes it absent. A user
    // property set to null still exists.
    if (isSystemProperty(name))
      return getSystemProperty(name) != null;
    return m_properties.containsKey(name);
  }

  public Enumeration getPropertyNames() throws JMSException
  {
    // User properties come first in insertion order, then the JMSX names in Hashtable order.
    Vector names = new Vector(m_properties.keySet());
    Enumeration sys = m_systemProperties.keys();

    // The JMSX properties count only when they have a value.
    while (sys.hasMoreElements())
    {
      String name = (String) sys.nextElement();
      if (getSystemProperty(name) != null)
        names.addElement(name);
    }
    return names.elements();
  }

  public boolean getBooleanProperty(String name) throws JMSException
  {
    // getObjectProperty sends JMSX names to their fields, so for example
    // getIntProperty("JMSXGroupSeq") reads m_groupSeq. A missing property reaches the converter as
    // null.
    return toBoolean(getObjectProperty(name));
  }

  public byte getByteProperty(String name) throws JMSException
  {
    return toByte(getObjectProperty(name));
  }

  public short getShortProperty(String name) throws JMSException
  {
    return toShort(getObjectProperty(name));
  }

  public int getIntProperty(String name) throws JMSException
  {
    return toInt(getObjectProperty(name));
  }

  public long getLongProperty(String name) throws JMSException
  {
    return toLong(getObjectProperty(name));
  }

  public float getFloatProperty(String name) throws JMSException
  {
    return toFloat(getObjectProperty(name));
  }

  public double getDoubleProperty(String name) throws JMSException
  {
    return toDouble(getObjectProperty(name));
  }

  public String getStringProperty(String name) throws JMSException
  {
    return toStr(getObjectProperty(name));
  }

  public Object getObjectProperty(String name) throws JMSException
  {
    if (isSystemProperty(name))
      return getSystemProperty(name);
    return m_properties.get(name);
  }

  public void setBooleanProperty(String name, boolean value) throws JMSException
  {
    setProperty(name, Boolean.valueOf(value));
  }

  public void setByteProperty(String name, byte value) throws JMSException
  {
    setProperty(name, Byte.valueOf(value));
  }

  public void setShortProperty(String name, short value) throws JMSException
  {
    setProperty(name, Short.valueOf(value));
  }

  public void setIntProperty(String name, int value) throws JMSException
  {
    setProperty(name, Integer.valueOf(value));
  }

  public void setLongProperty(String name, long value) throws JMSException
  {
    setProperty(name, Long.valueOf(value));
  }

  public void setFloatProperty(String name, float value) throws JMSException
  {
    setProperty(name, Float.valueOf(value));
  }

  public void setDoubleProperty(String name, double value) throws JMSException
  {
    setProperty(name, Double.valueOf(value));
  }

  public void setStringProperty(String name, String value) throws JMSException
  {
    setProperty(name, value);
  }

  /**
   * Only the objectified primitive types and String are property values.
   */
  public void setObjectProperty(String name, Object value) throws JMSException
  {
    // Character and byte[] are refused here, although map values accept them.
    if ((value != null) && !(value instanceof Boolean) && !(value instanceof Byte)
        && !(value instanceof Short) && !(value instanceof Integer) && !(value instanceof Long)
        && !(value instanceof Float) && !(value instanceof Double) && !(value instanceof String))
      throwFormatEx();
    setProperty(name, value);
  }

  /**
   * Stores a property after the checks: writable (110), name given (139) and not too long (148),
   * string value not too long (165), at most MAX_PROPERTIES user properties (132). A JMSX name
   * goes into the header field of the same name; a value of the wrong type there is 153.
   */
  void setProperty(String name, Object value) throws JMSException
  {
    // The read-only check comes first, so a read-only message reports 110 even for a null name.
    // The name is the argument inserted into the message text.
    if (m_propReadOnly)
      throw new MessageNotWriteableException(AQUtil.getMessage(110, name), "110");
    if ((name == null) || name.equals(""))
      AQjmsError.throwEx(139);
    if (name.length() > AQjmsConstants.MAX_PROP_NAME_SIZE)
      AQjmsError.throwEx(148);
    // Only String values are length-checked. The check runs before the JMSX branch, so it covers
    // JMSX strings too.
    if ((value instanceof String) && (((String) value).length() > AQjmsConstants.MAX_PROP_STR_VAL))
      AQjmsError.throwEx(165);

    // JMSX names never enter m_properties and do not count toward MAX_PROPERTIES.
    if (isSystemProperty(name))
    {
      setSystemProperty(name, value);
      return;
    }

    // Only a new name counts against the limit. With MAX_PROPERTIES at n and n properties set,
    // setting one of them again succeeds, while setting a new name fails with 132.
    if (!m_properties.containsKey(name) && (m_properties.size() >= AQjmsConstants.MAX_PROPERTIES))
      AQjmsError.throwEx(132, "" + AQjmsConstants.MAX_PROPERTIES);
    m_properties.put(name, value);
  }

  static boolean isSystemProperty(String name)
  {
    // The null test makes propertyExists(null) and getObjectProperty(null) fall through to the
    // user map, which gives false and null.
    return (name != null) && m_systemProperties.containsKey(name);
  }

  Object getSystemProperty(String name)
  {
    // The caller must have checked isSystemProperty. Any other name lands in the last branch and
    // returns m_groupSeq.
    if (name.equals("JMSXUserID"))
      return m_userID;
    else if (name.equals("JMSXAppID"))
      return m_appID;
    else if (name.equals("JMSXGroupID"))
      return m_groupID;
    else
      return m_groupSeq;
  }

  void setSystemProperty(String name, Object value) throws JMSException
  {
    // The name must be a key of m_systemProperties, or the unboxing throws NullPointerException.
    int type = ((Integer) m_systemProperties.get(name)).intValue();

    // null is accepted for any JMSX name and clears it. JMSXGroupSeq takes only Integer, so
    // setIntProperty works on it but setLongProperty fails with 153.
    if ((value != null) &&
        (((type == AQjmsConstants.STRING) && !(value instanceof String)) ||
         ((type == AQjmsConstants.INT) && !(value instanceof Integer))))
      AQjmsError.throwEx(153);

    if (name.equals("JMSXUserID"))
      m_userID = (String) value;
    else if (name.equals("JMSXAppID"))
      m_appID = (String) value;
    else if (name.equals("JMSXGroupID"))
      m_groupID = (String) value;
    else
      m_groupSeq = (Integer) value;
  }

  /*------------------------------------------------------------------------------
    Header mapping
    ----------------------------------------------------------------------------*/

  /**
   * The header object to enqueue: replyto agent (address = complete name of the reply-to
   * destination), JMSType, the JMSX values and the user properties. Strings go in str_value
   * (type 100); numbers, and booleans as 1/0, in num_value (type 200); java_type keeps the Java
   * type.
   */
  AQjmsMessageHeaderExt getHeaderExt() throws SQLException
  {
    AQjmsMessageHeaderExt hdr = new AQjmsMessageHeaderExt();
    AQjmsAgent replyto = null;
    // Sized to the user properties only; JMSX values travel in their own header attributes.
    Object[] props = new Object[m_properties.size()];
    StructDescriptor sdesc = null;
    Iterator it = null;
    int i = 0;

    // The cast holds because setJMSReplyTo and setHeaderExt store only AQjmsDestination values. A
    // null reply-to sends a null agent.
    if (m_replyTo != null)
    {
      replyto = new AQjmsAgent();
      replyto.setAddress(((AQjmsDestination) m_replyTo).getCompleteName());
    }
    hdr.setReplyto(replyto);
    hdr.setType(m_type);
    hdr.setUserid(m_userID);
    hdr.setAppid(m_appID);
    hdr.setGroupid(m_groupID);
    hdr.setGroupseq(m_groupSeq);

    sdesc = StructDescriptor.createDescriptor(USERPROPERTY_NAME, null);
    it = m_properties.entrySet().iterator();
    while (it.hasNext())
    {
      Map.Entry e = (Map.Entry) it.next();
      Object v = e.getValue();
      // Every value starts as a number property; only strings and null switch it to a string
      // property.
      int ptype = AQjmsConstants.NUMBER_PROPERTY;
      String str_value = null;
      Object num_value = null;
      int java_type;

      // A null value is sent as a string property with a null str_value, so it reads back as a
      // null String whatever type it was meant to have.
      if ((v == null) || (v instanceof String))
      {
        ptype = AQjmsConstants.STRING_PROPERTY;
        str_value = (String) v;
        java_type = AQjmsConstants.STRING;
      }
      else if (v instanceof Boolean)
      {
        // true becomes 1 and false 0; java_type lets setHeaderExt turn the number back into a
        // Boolean.
        num_value = Integer.valueOf(((Boolean) v).booleanValue() ? 1 : 0);
        java_type = AQjmsConstants.BOOLEAN;
      }
      else if (v instanceof Byte)
      {
        // Byte and Short are widened to Integer for num_value; java_type remembers the narrow
        // type.
        num_value = Integer.valueOf(((Byte) v).intValue());
        java_type = AQjmsConstants.BYTE;
      }
      else if (v instanceof Short)
      {
        num_value = Integer.valueOf(((Short) v).intValue());
        java_type = AQjmsConstants.SHORT;
      }
      else if (v instanceof Integer)
      {
        num_value = v;
        java_type = AQjmsConstants.INT;
      }
      else if (v instanceof Long)
      {
        num_value = v;
        java_type = AQjmsConstants.LONG;
      }
      else if (v instanceof Float)
      {
        // A Float is widened to Double, for example 0.1f becomes 0.10000000149011612. setHeaderExt
        // narrows it with floatValue, which gives back exactly 0.1f.
        num_value = Double.valueOf(((Float) v).doubleValue());
        java_type = AQjmsConstants.FLOAT;
      }
      else
      {
        // Only a Double reaches this branch, since the property setters accept no other type.
        num_value = v;
        java_type = AQjmsConstants.DOUBLE;
      }

      // Attribute order is name, property kind, string value, number value, Java type;
      // setHeaderExt reads them back at the same indexes.
      props[i++] = new STRUCT(sdesc, null, new Object[] { e.getKey(), Integer.valueOf(ptype),
                                                         str_value, num_value,
                                                         Integer.valueOf(java_type) });
    }
    // With no user properties an empty array is still sent.
    hdr.setProperties(new ARRAY(ArrayDescriptor.createDescriptor(USERPROPARRAY_NAME, null),
                                null, props));
    return hdr;
  }

  /**
   * Fills JMSReplyTo, JMSType, the JMSX values and the user properties from a dequeued header.
   */
  void setHeaderExt(AQjmsMessageHeaderExt hdr) throws SQLException, JMSException
  {
    AQjmsAgent replyto = null;
    ARRAY props = null;

    // A null header leaves every field as it was.
    if (hdr == null)
      return;

    replyto = hdr.getReplyto();
    // An agent without an address leaves m_replyTo unchanged. Otherwise the reply-to is rebuilt
    // from the address alone, always with the QUEUE constant.
    if ((replyto != null) && (replyto.getAddress() != null))
    {
      // The address is the complete name "owner.name"; without a dot it is the name alone.
      String addr = replyto.getAddress();
      // Only the first dot splits: "OWNER.QNAME" gives owner "OWNER" and name "QNAME", and "A.B.C"
      // gives "A" and "B.C".
      int dot = addr.indexOf('.');

      if (dot < 0)
        m_replyTo = new AQjmsDestination(null, addr, AQjmsConstants.QUEUE, 1, null, null);
      else
        m_replyTo = new AQjmsDestination(addr.substring(0, dot), addr.substring(dot + 1),
                                         AQjmsConstants.QUEUE, 1, null, null);
    }
    // Assigned even when null, so these replace any values already set.
    m_type = hdr.getType();
    m_userID = hdr.getUserid();
    m_appID = hdr.getAppid();
    m_groupID = hdr.getGroupid();
    m_groupSeq = hdr.getGroupseq();

    props = hdr.getProperties();
    if (props == null)
      return;

    Object[] elems = props.getOracleArray();
    for (int i = 0; i < elems.length; i++)
    {
      Object[] attrs = ((STRUCT) elems[i]).getAttributes();
      String name = (String) attrs[0];
      Number ptype = (Number) attrs[1];
      String str_value = (String) attrs[2];
      Number num_value = (Number) attrs[3];
      Number java_type = (Number) attrs[4];
      Object value = null;
      // A missing java_type becomes 0. With 0, the property kind decides between a string and a
      // number, and a number then reads back as a Double.
      int jt = (java_type == null) ? 0 : java_type.intValue();

      // For example, a property written as Short 7 has java_type SHORT and num_value 7, and comes
      // back as Short 7. One with no java_type and the number kind comes back as Double 7.0.
      if ((jt == AQjmsConstants.STRING) ||
          ((jt == 0) && (ptype != null) && (ptype.intValue() == AQjmsConstants.STRING_PROPERTY)))
        value = str_value;
      else if (num_value == null)
        value = null;
      else if (jt == AQjmsConstants.BOOLEAN)
        value = Boolean.valueOf(num_value.intValue() != 0);
      else if (jt == AQjmsConstants.BYTE)
        value = Byte.valueOf(num_value.byteValue());
      else if (jt == AQjmsConstants.SHORT)
        value = Short.valueOf(num_value.shortValue());
      else if (jt == AQjmsConstants.INT)
        value = Integer.valueOf(num_value.intValue());
      else if (jt == AQjmsConstants.LONG)
        value = Long.valueOf(num_value.longValue());
      else if (jt == AQjmsConstants.FLOAT)
        value = Float.valueOf(num_value.floatValue());
      else
        // DOUBLE, or a number property written without a java_type
        value = Double.valueOf(num_value.doubleValue());
      // Put straight into the map, skipping setProperty's read-only, length and count checks. A
      // duplicate name keeps its last value.
      m_properties.put(name, value);
    }
  }

  /*------------------------------------------------------------------------------
    Helpers shared by the message classes
    ----------------------------------------------------------------------------*/

  /* The javax.jms exception subclasses that AQjmsError does not throw. */

  static void throwFormatEx() throws JMSException
  {
    throw new MessageFormatException(AQUtil.getMessage(117, null), "117");
  }

  /**
   * The body can be read only in read-only mode (162 otherwise).
   */
  void checkReadable() throws JMSException
  {
    if (!m_bodyReadOnly)
      throw new MessageNotReadableException(AQUtil.getMessage(162, null), "162");
  }

  /**
   * The body can be written only in write mode (163 otherwise).
   */
  void checkWritable() throws JMSException
  {
    if (m_bodyReadOnly)
      throw new MessageNotWriteableException(AQUtil.getMessage(163, null), "163");
  }

  /**
   * The body bytes of a dequeued bytes, map, stream or object payload: the LOB if there is one,
   * else the raw bytes (null if neither).
   */
  static byte[] readBytes(byte[] raw, BLOB lob) throws SQLException
  {
    // JDBC LOB positions start at 1, so this reads the whole LOB into memory, its length cast to
    // int.
    if (lob != null)
      return lob.getBytes(1, (int) lob.length());
    return raw;
  }

  /* The JMS conversion table: a value read as another type. */

  static boolean toBoolean(Object v) throws JMSException
  {
    // Strings go through Boolean.valueOf, so only "true" in any case gives true; "yes" and null
    // give false.
    if (v instanceof Boolean)
      return ((Boolean) v).booleanValue();
    if ((v == null) || (v instanceof String))
      return Boolean.valueOf((String) v).booleanValue();
    throwFormatEx();
    return false;
  }

  static byte toByte(Object v) throws JMSException
  {
    if (v instanceof Byte)
      return ((Byte) v).byteValue();
    // Parsing null or out-of-range text throws NumberFormatException; for example "300" does not
    // fit a byte.
    if ((v == null) || (v instanceof String))
      return Byte.parseByte((String) v);
    throwFormatEx();
    return 0;
  }

  static short toShort(Object v) throws JMSException
  {
    // Only widening conversions are allowed, so an Integer read as short is a
    // MessageFormatException, not a truncation.
    if ((v instanceof Byte) || (v instanceof Short))
      return ((Number) v).shortValue();
    if ((v == null) || (v instanceof String))
      return Short.parseShort((String) v);
    throwFormatEx();
    return 0;
  }

  static int toInt(Object v) throws JMSException
  {
    if ((v instanceof Byte) || (v instanceof Short) || (v instanceof Integer))
      return ((Number) v).intValue();
    // Integer.parseInt(null) throws NumberFormatException, so a missing int reads as that
    // exception.
    if ((v == null) || (v instanceof String))
      return Integer.parseInt((String) v);
    throwFormatEx();
    return 0;
  }

  static long toLong(Object v) throws JMSException
  {
    if ((v instanceof Byte) || (v instanceof Short) || (v instanceof Integer)
        || (v instanceof Long))
      return ((Number) v).longValue();
    if ((v == null) || (v instanceof String))
      return Long.parseLong((String) v);
    throwFormatEx();
    return 0;
  }

  static float toFloat(Object v) throws JMSException
  {
    // Only a Float converts, so a Double is refused as narrowing. null is rejected explicitly
    // because Float.parseFloat(null) would throw NullPointerException, not NumberFormatException.
    if (v instanceof Float)
      return ((Float) v).floatValue();
    if (v == null)
      throw new NumberFormatException("null");
    if (v instanceof String)
      return Float.parseFloat((String) v);
    throwFormatEx();
    return 0;
  }

  static double toDouble(Object v) throws JMSException
  {
    if ((v instanceof Float) || (v instanceof Double))
      return ((Number) v).doubleValue();
    // Same null handling as toFloat, since Double.parseDouble(null) also throws
    // NullPointerException.
    if (v == null)
      throw new NumberFormatException("null");
    if (v instanceof String)
      return Double.parseDouble((String) v);
    throwFormatEx();
    return 0;
  }

  static String toStr(Object v) throws JMSException
  {
    if (v == null)
      return null;
    if (v instanceof byte[])
      throwFormatEx();
    // Every other value converts by toString: Integer 42 gives "42", Boolean true gives "true" and
    // Character 'x' gives "x".
    return v.toString();
  }

  static char toChar(Object v) throws JMSException
  {
    // Only a Character reads as char; a one-character String is a format error.
    if (v instanceof Character)
      return ((Character) v).charValue();
    if (v == null)
      throw new NullPointerException("null value read as char");
    throwFormatEx();
    return 0;
  }

  static byte[] toBytes(Object v) throws JMSException
  {
    // Returns the stored array itself, so callers that hand it out clone it first.
    if ((v == null) || (v instanceof byte[]))
      return (byte[]) v;
    throwFormatEx();
    return null;
  }

  /**
   * A map or stream value: one of the objectified primitive types, String or byte[] (null
   * allowed); anything else is a MessageFormatException.
   */
  static void checkValue(Object v) throws JMSException
  {
    if ((v != null) && !(v instanceof Boolean) && !(v instanceof Byte) && !(v instanceof Short)
        && !(v instanceof Character) && !(v instanceof Integer) && !(v instanceof Long)
        && !(v instanceof Float) && !(v instanceof Double) && !(v instanceof String)
        && !(v instanceof byte[]))
      throwFormatEx();
  }

  /**
   * Writes one map or stream value: the AQjmsConstants type code as a byte, then the value.
   * Strings and byte arrays are a length (-1 for null, which is written as a STRING) and the
   * bytes (UTF-8 for strings).
   */
  static void writeTagged(DataOutputStream out, Object v) throws IOException
  {
    // After the one-byte tag, each value uses its DataOutputStream form: boolean and byte take 1
    // byte, short and char 2, int and float 4, long and double 8, all big-endian. For example,
    // Integer 5 takes five bytes: the INT code, then 00 00 00 05.
    if (v instanceof Boolean)
    {
      out.writeByte(AQjmsConstants.BOOLEAN);
      out.writeBoolean(((Boolean) v).booleanValue());
    }
    else if (v instanceof Byte)
    {
      out.writeByte(AQjmsConstants.BYTE);
      out.writeByte(((Byte) v).byteValue());
    }
    else if (v instanceof Short)
    {
      out.writeByte(AQjmsConstants.SHORT);
      out.writeShort(((Short) v).shortValue());
    }
    else if (v instanceof Integer)
    {
      out.writeByte(AQjmsConstants.INT);
      out.writeInt(((Integer) v).intValue());
    }
    else if (v instanceof Long)
    {
      out.writeByte(AQjmsConstants.LONG);
      out.writeLong(((Long) v).longValue());
    }
    else if (v instanceof Float)
    {
      out.writeByte(AQjmsConstants.FLOAT);
      out.writeFloat(((Float) v).floatValue());
    }
    else if (v instanceof Double)
    {
      out.writeByte(AQjmsConstants.DOUBLE);
      out.writeDouble(((Double) v).doubleValue());
    }
    else if (v instanceof Character)
    {
      out.writeByte(AQjmsConstants.CHAR);
      out.writeChar(((Character) v).charValue());
    }
    else if (v instanceof byte[])
    {
      // The length is a 4-byte int followed by the raw bytes. A null array never gets here; it
      // takes the STRING branch.
      out.writeByte(AQjmsConstants.BYTE_ARRAY);
      out.writeInt(((byte[]) v).length);
      out.write((byte[]) v);
    }
    else
    {
      // Callers pass only values accepted by checkValue, because any other object reaching this
      // branch fails the String cast.
      out.writeByte(AQjmsConstants.STRING);
      if (v == null)
        out.writeInt(-1);
      else
      {
        // Uses standard UTF-8 with a 4-byte length, unlike the writeUTF map names. For example "é"
        // is written as 00 00 00 02 then its 2 bytes.
        byte[] b = ((String) v).getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
      }
    }
  }

  /**
   * Reads one value written by writeTagged.
   */
  static Object readTagged(DataInputStream in) throws IOException
  {
    // readByte is signed, so tags compare as values from -128 to 127. An unknown tag is an
    // IOException, which AQjmsMapMessage reports as 157.
    int tag = in.readByte();
    int len = 0;
    byte[] b = null;

    switch (tag)
    {
      case AQjmsConstants.BOOLEAN:
        return Boolean.valueOf(in.readBoolean());
      case AQjmsConstants.BYTE:
        return Byte.valueOf(in.readByte());
      case AQjmsConstants.SHORT:
        return Short.valueOf(in.readShort());
      case AQjmsConstants.INT:
        return Integer.valueOf(in.readInt());
      case AQjmsConstants.LONG:
        return Long.valueOf(in.readLong());
      case AQjmsConstants.FLOAT:
        return Float.valueOf(in.readFloat());
      case AQjmsConstants.DOUBLE:
        return Double.valueOf(in.readDouble());
      case AQjmsConstants.CHAR:
        return Character.valueOf(in.readChar());
      case AQjmsConstants.BYTE_ARRAY:
      case AQjmsConstants.STRING:
        len = in.readInt();
        // A negative length is the null marker. For BYTE_ARRAY it also gives null, though
        // writeTagged never writes one that way.
        if (len < 0)
          return null;
        b = new byte[len];
        // readFully throws EOFException when fewer than len bytes remain.
        in.readFully(b);
        return (tag == AQjmsConstants.STRING) ? (Object) new String(b, StandardCharsets.UTF_8)
                                               : (Object) b;
      default:
        throw new IOException("invalid type code " + tag);
    }
  }
}
