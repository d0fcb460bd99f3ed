/*
 * Tests the six JMS message kinds an AQjmsSession builds (text, bytes, map, stream, object and
 * ADT), their headers and properties, and how each converts to and from its database object form.
 * open logs on as MSG5 and gives each test a fresh transacted session, which close shuts
 * afterwards. roundTrip converts a message to its mapping object and then to a database value, and
 * builds a received message from that through the factory for its payload type, so conversion is
 * tested without enqueueing. assertJmsError compares the error code as a string.
 */
package oracle.jms;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotWriteableException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

import oracle.sql.CustomDatum;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The six JMS message types, headers and properties, and their database layouts.
 */
public class MessageTest
{
  private javax.jms.QueueConnection conn;
  private AQjmsSession sess;

  @BeforeEach
  void open() throws Exception
  {
    conn = AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, "thin")
      .createQueueConnection("MSG5", "pw");
    sess = (AQjmsSession) conn.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
  }

  @AfterEach
  void close() throws Exception
  {
    conn.close();
  }

  /* producer side to mapping object, a database copy, consumer side back to a message */
  private static AQjmsMessage roundTrip(Message m) throws Exception
  {
    // The rebuilt message is in the form a consumer gets, and roundTripEveryType shows it is
    // read-only.
    AQjmsMessage msg = (AQjmsMessage) m;
    CustomDatum cd = msg.toCustomDatum();
    return AQjmsMessage.createMessage(
        AQjmsMessage.getJmsFactory(msg.getPayloadTypeName()).create(cd.toDatum(null), 2002));
  }

  private static void assertJmsError(String code, Executable ex)
  {
    assertEquals(code, assertThrows(JMSException.class, ex).getErrorCode());
  }

  @Test
  void textMessage() throws Exception
  {
    // A new text message has null text. A StringBuffer is accepted, and clearBody sets the text
    // back to null.
    assertNull(sess.createTextMessage().getText());
    assertEquals("sb", sess.createTextMessage(new StringBuffer("sb")).getText());
    TextMessage m = sess.createTextMessage("hello");
    assertEquals("hello", m.getText());
    m.setText("again");
    assertEquals("again", m.getText());
    m.clearBody();
    assertNull(m.getText());
  }

  @Test
  void bytesMessage() throws Exception
  {
    BytesMessage m = sess.createBytesMessage();
    // Values are read back in the order they were written. Before reset the body can only be
    // written, so reading gives 162; after reset it can only be read, so writing gives 163.
    m.writeBoolean(true); m.writeByte((byte) -3); m.writeShort((short) -300); m.writeChar('c');
    m.writeInt(70000); m.writeLong(1L << 40); m.writeFloat(1.5f); m.writeDouble(2.25);
    // The Integer passed to writeObject is read back by readInt as 9.
    m.writeUTF("utf"); m.writeBytes(new byte[] { 1, 2, 3 }); m.writeObject(Integer.valueOf(9));
    assertJmsError("162", () -> m.readInt());
    m.reset();
    assertJmsError("163", () -> m.writeInt(1));
    assertTrue(m.readBoolean()); assertEquals(-3, m.readByte()); assertEquals(-300, m.readShort());
    assertEquals('c', m.readChar()); assertEquals(70000, m.readInt());
    assertEquals(1L << 40, m.readLong()); assertEquals(1.5f, m.readFloat());
    assertEquals(2.25, m.readDouble()); assertEquals("utf", m.readUTF());
    byte[] b = new byte[3];
    assertEquals(3, m.readBytes(b));
    assertArrayEquals(new byte[] { 1, 2, 3 }, b);
    assertEquals(9, m.readInt());
    // At the end of the body readBytes returns -1, while readByte throws MessageEOFException.
    assertEquals(-1, m.readBytes(b));
    assertThrows(MessageEOFException.class, () -> m.readByte());
    // clearBody makes the body writable again, and reset is needed before reading the new byte.
    m.clearBody();
    m.writeByte((byte) 7);
    m.reset();
    assertEquals(7, m.readByte());
  }

  @Test
  void mapMessage() throws Exception
  {
    MapMessage m = sess.createMapMessage();
    // Values convert on read: an int reads as a long or as "3", the string "12" reads as 12, and a
    // float reads as a double. A boolean read as int and bytes read as a string are refused.
    m.setBoolean("bo", true); m.setByte("by", (byte) 1); m.setShort("sh", (short) 2);
    m.setChar("ch", 'x'); m.setInt("in", 3); m.setLong("lo", 4L); m.setFloat("fl", 5.5f);
    m.setDouble("do", 6.5); m.setString("st", "12"); m.setBytes("ba", new byte[] { 8 });
    assertTrue(m.getBoolean("bo")); assertEquals(1, m.getByte("by")); assertEquals(2, m.getShort("sh"));
    assertEquals('x', m.getChar("ch")); assertEquals(4L, m.getLong("lo"));
    assertEquals(5.5f, m.getFloat("fl")); assertEquals(6.5, m.getDouble("do"));
    assertArrayEquals(new byte[] { 8 }, m.getBytes("ba"));
    assertEquals(3L, m.getLong("in"));
    assertEquals("3", m.getString("in"));
    assertEquals(12, m.getInt("st"));
    assertEquals(5.5, m.getDouble("fl"));
    assertThrows(MessageFormatException.class, () -> m.getInt("bo"));
    assertThrows(MessageFormatException.class, () -> m.getString("ba"));
    List names = Collections.list(m.getMapNames());
    // Map names come back in the order they were set.
    assertEquals(List.of("bo", "by", "sh", "ch", "in", "lo", "fl", "do", "st", "ba"), names);
    assertTrue(m.itemExists("st") && !m.itemExists("none"));
  }

  @Test
  void streamMessage() throws Exception
  {
    StreamMessage m = sess.createStreamMessage();
    m.writeBoolean(true); m.writeInt(12); m.writeString("34"); m.writeFloat(1.5f);
    m.writeChar('z'); m.writeBytes(new byte[] { 1, 2, 3 }); m.writeLong(5L);
    assertJmsError("162", () -> m.readBoolean());
    m.reset();
    assertJmsError("163", () -> m.writeInt(1));
    // The failed readInt does not advance the position, so readBoolean still gets the first value.
    // After that, int 12 reads as a long, "34" as an int and the float as a double.
    assertThrows(MessageFormatException.class, () -> m.readInt());
    assertTrue(m.readBoolean());
    assertEquals(12L, m.readLong());
    assertEquals(34, m.readInt());
    assertEquals(1.5, m.readDouble());
    assertEquals('z', m.readChar());
    // With a two-byte buffer, the first readBytes gets bytes 1 and 2, the second returns 1 with 3
    // in b[0], and the next read moves on to the long, read as "5".
    byte[] b = new byte[2];
    assertEquals(2, m.readBytes(b));
    assertEquals(1, m.readBytes(b));
    assertEquals(3, b[0]);
    assertEquals("5", m.readString());
    assertThrows(MessageEOFException.class, () -> m.readObject());
  }

  @Test
  void objectMessage() throws Exception
  {
    assertNull(sess.createObjectMessage().getObject());
    // The list is Serializable and comes back equal to the original.
    ArrayList list = new ArrayList(List.of("a", 1));
    ObjectMessage m = sess.createObjectMessage(list);
    assertEquals(list, m.getObject());
  }

  @Test
  void adtMessage() throws Exception
  {
    AdtMessage m = sess.createAdtMessage();
    assertNull(m.getAdtPayload());
    AQjmsAgent agent = new AQjmsAgent();
    m.setAdtPayload(agent);
    // The ADT payload is kept as the same instance, both through the setter and through the
    // session factory method.
    assertSame(agent, m.getAdtPayload());
    assertSame(agent, sess.createAdtMessage(agent).getAdtPayload());
  }

  @Test
  void headersAndProperties() throws Exception
  {
    Message m = sess.createBytesMessage();
    Queue q = Destinations.queue(sess, "MSG5", "MSG5_HDR_Q", "SYS.AQ$_JMS_TEXT_MESSAGE");
    m.setJMSCorrelationID("corr"); m.setJMSType("type"); m.setJMSReplyTo(q);
    m.setJMSPriority(7); m.setJMSDeliveryMode(1); m.setJMSExpiration(99L);
    assertEquals("corr", m.getJMSCorrelationID()); assertEquals("type", m.getJMSType());
    assertSame(q, m.getJMSReplyTo()); assertEquals(7, m.getJMSPriority());
    assertEquals(1, m.getJMSDeliveryMode()); assertEquals(99L, m.getJMSExpiration());
    // A lambda Queue is not an AQjms destination, so setting it as the reply-to gives 147.
    Queue other = () -> "OTHER";
    assertJmsError("147", () -> m.setJMSReplyTo(other));

    // Properties convert on read: an int reads as a long or as "5", "2.5" reads as a double, and a
    // boolean reads as "true". A boolean read as int is refused.
    m.setIntProperty("i", 5); m.setStringProperty("s", "2.5"); m.setBooleanProperty("b", true);
    m.setFloatProperty("f", 1.5f);
    assertEquals(5L, m.getLongProperty("i")); assertEquals("5", m.getStringProperty("i"));
    assertEquals(2.5, m.getDoubleProperty("s")); assertEquals("true", m.getStringProperty("b"));
    assertEquals(1.5, m.getDoubleProperty("f"));
    assertThrows(MessageFormatException.class, () -> m.getIntProperty("b"));
    // JMSX properties can be set and are listed with the others. JMSXDeliveryCount is not present,
    // and clearProperties removes the JMSX properties too.
    m.setStringProperty("JMSXUserID", "u"); m.setStringProperty("JMSXAppID", "a");
    m.setStringProperty("JMSXGroupID", "g"); m.setIntProperty("JMSXGroupSeq", 3);
    assertEquals(3, m.getIntProperty("JMSXGroupSeq"));
    assertEquals(List.of("JMSXAppID", "JMSXGroupID", "JMSXGroupSeq", "JMSXUserID", "b", "f", "i", "s"),
        sorted(m));
    assertTrue(m.propertyExists("s"));
    assertFalse(m.propertyExists("JMSXDeliveryCount"));
    m.clearProperties();
    assertEquals(List.of(), sorted(m));
    assertFalse(m.propertyExists("JMSXUserID"));

    // A null or empty name gives 139. Names may have up to 100 characters; 101 gives 148.
    assertJmsError("139", () -> m.setIntProperty(null, 1));
    assertJmsError("139", () -> m.setStringProperty("", "v"));
    assertJmsError("148", () -> m.setIntProperty("n".repeat(101), 1));
    m.setIntProperty("n".repeat(100), 1);
  }

  private static List sorted(Message m) throws JMSException
  {
    // The order of property names is not fixed, so they are sorted before lists are compared.
    List names = Collections.list(m.getPropertyNames());
    Collections.sort(names);
    return names;
  }

  @Test
  void roundTripEveryType() throws Exception
  {
    Queue q = Destinations.queue(sess, "MSG5", "MSG5_RT_Q", "SYS.AQ$_JMS_TEXT_MESSAGE");
    // A 4001-character text goes into the text LOB, whereas the 4000-character text in
    // columnLimitsAndPropertyLimits leaves it null.
    TextMessage t = sess.createTextMessage("x".repeat(4001));
    t.setJMSType("T"); t.setJMSReplyTo(q);
    t.setStringProperty("JMSXUserID", "u"); t.setStringProperty("JMSXAppID", "a");
    t.setStringProperty("JMSXGroupID", "g"); t.setIntProperty("JMSXGroupSeq", 4);
    t.setBooleanProperty("bo", true); t.setByteProperty("by", (byte) -1);
    t.setShortProperty("sh", (short) 300); t.setIntProperty("in", 70000);
    t.setLongProperty("lo", 1L << 40); t.setFloatProperty("fl", 0.5f);
    t.setDoubleProperty("do", 0.1); t.setStringProperty("st", "s");
    assertNotNull(((AQjmsTextMessage_C) ((AQjmsMessage) t).toCustomDatum()).getTextLob());
    AQjmsMessage r = roundTrip(t);
    assertEquals("x".repeat(4001), ((TextMessage) r).getText());
    assertEquals("T", r.getJMSType());
    // The reply-to destination is rebuilt on the way back, so it is compared by complete name
    // rather than identity.
    assertEquals(((AQjmsDestination) q).getCompleteName(),
                 ((AQjmsDestination) r.getJMSReplyTo()).getCompleteName());
    assertEquals(sorted(t), sorted(r));
    for (Object n : sorted(t))
      assertEquals(t.getObjectProperty((String) n), r.getObjectProperty((String) n), (String) n);
    // The received message is read-only: setText gives 163, and setting a property throws
    // MessageNotWriteableException.
    assertJmsError("163", () -> ((TextMessage) r).setText("no"));
    assertThrows(MessageNotWriteableException.class, () -> r.setIntProperty("no", 1));

    byte[] big = new byte[2001];
    // The last byte is nonzero, so a copy that lost the final byte would differ. 2001 bytes go
    // into the bytes LOB.
    big[2000] = 5;
    BytesMessage b = sess.createBytesMessage();
    b.writeBytes(big);
    assertNotNull(((AQjmsBytesMessage_C) ((AQjmsMessage) b).toCustomDatum()).getBytesLob());
    BytesMessage rb = (BytesMessage) roundTrip(b);
    assertEquals(2001, rb.getBodyLength());
    byte[] got = new byte[2001];
    assertEquals(2001, rb.readBytes(got));
    assertArrayEquals(big, got);

    MapMessage mm = sess.createMapMessage();
    mm.setInt("i", 1); mm.setString("s", null); mm.setBytes("b", new byte[] { 2 }); mm.setChar("c", 'c');
    MapMessage rm = (MapMessage) roundTrip(mm);
    // The int comes back as Integer 1, and the null string survives as an item that exists with a
    // null value.
    assertEquals(1, rm.getObject("i")); assertNull(rm.getString("s")); assertTrue(rm.itemExists("s"));
    assertArrayEquals(new byte[] { 2 }, rm.getBytes("b")); assertEquals('c', rm.getChar("c"));

    StreamMessage sm = sess.createStreamMessage();
    sm.writeDouble(1.25); sm.writeString("x"); sm.writeShort((short) 3);
    StreamMessage rs = (StreamMessage) roundTrip(sm);
    assertEquals(1.25, rs.readDouble()); assertEquals("x", rs.readString()); assertEquals(3, rs.readShort());

    ObjectMessage om = sess.createObjectMessage(new ArrayList(List.of("o")));
    assertEquals(List.of("o"), ((ObjectMessage) roundTrip(om)).getObject());
    // An object message with no object round-trips to a null object.
    assertNull(((ObjectMessage) roundTrip(sess.createObjectMessage())).getObject());

    AQjmsAgent agent = new AQjmsAgent();
    agent.setName("N");
    AQjmsAdtMessage am = sess.createAdtMessage(agent);
    // The ADT message is rebuilt through AQjmsAgent's own factory, since its payload is an agent
    // and not a JMS payload type.
    CustomDatum back = ((AdtMessage) AQjmsMessage.createMessage(
        AQjmsAgent.getFactory().create(am.toCustomDatum().toDatum(null), 2002))).getAdtPayload();
    assertEquals("N", ((AQjmsAgent) back).getName());
  }

  @Test
  void columnLimitsAndPropertyLimits() throws Exception
  {
    TextMessage t = sess.createTextMessage("y".repeat(4000));
    // At 4000 characters the text stays out of the LOB and still round-trips whole.
    assertNull(((AQjmsTextMessage_C) ((AQjmsMessage) t).toCustomDatum()).getTextLob());
    assertEquals("y".repeat(4000), ((TextMessage) roundTrip(t)).getText());
    BytesMessage b = sess.createBytesMessage();
    b.writeBytes(new byte[2000]);
    AQjmsBytesMessage_C bc = (AQjmsBytesMessage_C) ((AQjmsMessage) b).toCustomDatum();
    // 2000 bytes are stored in the raw field with a recorded length of 2000.
    assertEquals(2000, bc.getBytesRaw().length);
    assertEquals(2000, bc.getBytesLen());

    Message m = sess.createTextMessage();
    // String property values may have up to 2000 characters; 2001 gives 165. A string value for
    // JMSXGroupSeq gives 153.
    m.setStringProperty("v", "v".repeat(2000));
    assertJmsError("165", () -> m.setStringProperty("w", "v".repeat(2001)));
    assertJmsError("153", () -> m.setStringProperty("JMSXGroupSeq", "1"));
    // Sets 99 properties, p1 to p99. Setting p1 again adds no new name, and a hundredth name gives
    // 132. After clearProperties, p100 is accepted.
    for (int i = 1; i < 100; i++)
      m.setIntProperty("p" + i, i);
    m.setIntProperty("p1", 0);
    assertJmsError("132", () -> m.setIntProperty("p100", 1));
    m.clearProperties();
    m.setIntProperty("p100", 1);
  }
}
