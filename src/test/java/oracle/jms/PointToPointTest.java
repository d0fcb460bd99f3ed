/*
 * Exercises point-to-point AQ JMS as user P2P6: each message type with headers and properties, the
 * send forms, blocking and timed receives, a receive ended by close, transactional visibility,
 * selectors, browsers, ADT payloads and closed endpoints. Each test builds its queues through
 * Destinations.queue with a payload type name. The helper session() opens one thin connection per
 * call and records it, so the AfterEach hook closes them all. Expected failures go through code,
 * which requires an AQjmsException and returns its error number.
 */
package oracle.jms;

import static oracle.jms.Destinations.queue;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.jms.*;

import oracle.AQ.PointCustom;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** Point-to-point JMS on the stand-in, as user P2P6. */
class PointToPointTest
{
  private static final String TEXT = "SYS.AQ$_JMS_TEXT_MESSAGE";
  /**
   * JUnit Jupiter makes a new instance for each test method by default, so this list holds only
   * the connections of the running test.
   */
  private final List<QueueConnection> conns = new ArrayList<QueueConnection>();

  @AfterEach
  void closeConnections() throws Exception
  {
    for (QueueConnection c : conns)
      c.close();
  }

  /**
   * The session is transacted, so a sent message is not visible and a received one is not removed
   * until commit; JMS ignores the acknowledge mode for transacted sessions.
   */
  private AQjmsSession session() throws Exception
  {
    QueueConnection c = AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, "thin")
                                    .createQueueConnection("P2P6", "pw");
    conns.add(c);
    return (AQjmsSession) c.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
  }

  /**
   * assertThrows fails the test if nothing is thrown; the cast then throws ClassCastException if
   * the JMSException is not an AQjmsException.
   */
  private static int code(Executable e)
  {
    return ((AQjmsException) assertThrows(JMSException.class, e)).getErrorNumber();
  }

  private static String text(Message m) throws JMSException
  {
    // A null message, from a timed-out receive or an empty queue, gives null, so assertions can
    // compare it with null directly.
    return m == null ? null : ((TextMessage) m).getText();
  }

  private static List<String> texts(Enumeration e) throws JMSException
  {
    List<String> res = new ArrayList<String>();
    while (e.hasMoreElements())
      res.add(text((Message) e.nextElement()));
    return res;
  }

  private static TextMessage corr(AQjmsSession s, String text, String corr) throws JMSException
  {
    TextMessage m = s.createTextMessage(text);
    m.setJMSCorrelationID(corr);
    return m;
  }

  @Test
  void sendsAndReceivesEachTypeWithHeadersAndProperties() throws Exception
  {
    AQjmsSession s = session();
    Queue replyTo = queue(s, "P2P6", "p2p_reply", TEXT);
    BytesMessage b = s.createBytesMessage();
    b.writeInt(7);
    MapMessage m = s.createMapMessage();
    m.setString("k", "v");
    StreamMessage st = s.createStreamMessage();
    st.writeString("s");
    // Message i goes to its own queue p2p_type<i>, whose payload type name is built from types[i];
    // for example, index 1 uses SYS.AQ$_JMS_BYTES_MESSAGE.
    Message[] out = { s.createTextMessage("t"), b, m, st, s.createObjectMessage("o") };
    String[] types = { "TEXT", "BYTES", "MAP", "STREAM", "OBJECT" };
    Message[] in = new Message[out.length];
    for (int i = 0; i < out.length; i++)
    {
      Queue q = queue(s, "P2P6", "p2p_type" + i, "SYS.AQ$_JMS_" + types[i] + "_MESSAGE");
      out[i].setJMSCorrelationID("corr" + i);
      out[i].setJMSType("type" + i);
      out[i].setJMSReplyTo(replyTo);
      out[i].setStringProperty("color", "red");
      out[i].setIntProperty("n", i);
      out[i].setBooleanProperty("flag", true);
      s.createSender(q).send(out[i]);
      s.commit();
      // The commit after the send makes the message visible, and the commit after the receive
      // removes it from the queue.
      in[i] = s.createReceiver(q).receive(2000);
      s.commit();
      // The ID must be "ID:" followed by 32 uppercase hex digits; the second argument shows the
      // actual ID if the check fails.
      assertTrue(in[i].getJMSMessageID().matches("ID:[0-9A-F]{32}"), in[i].getJMSMessageID());
      assertEquals(out[i].getJMSMessageID(), in[i].getJMSMessageID());
      // The timestamp set at send and the one read back must differ by less than 2000 ms.
      assertTrue(Math.abs(in[i].getJMSTimestamp() - out[i].getJMSTimestamp()) < 2000);
      assertEquals(out[i].getJMSPriority(), in[i].getJMSPriority());
      assertEquals("corr" + i, in[i].getJMSCorrelationID());
      assertEquals(((AQjmsDestination) q).getCompleteName(),
                   ((AQjmsDestination) in[i].getJMSDestination()).getCompleteName());
      assertEquals(((AQjmsDestination) replyTo).getCompleteName(),
                   ((AQjmsDestination) in[i].getJMSReplyTo()).getCompleteName());
      assertEquals("type" + i, in[i].getJMSType());
      assertEquals("red", in[i].getStringProperty("color"));
      assertEquals(i, in[i].getIntProperty("n"));
      assertTrue(in[i].getBooleanProperty("flag"));
      Message r = in[i];
      // in[i] cannot be used in the lambda because i changes, so the effectively final copy r is
      // used; received messages are read-only.
      assertThrows(MessageNotWriteableException.class, () -> r.setStringProperty("x", "y"));
    }
    // The bodies are read after the loop; for example, readInt returns the 7 that writeInt stored.
    assertEquals("t", text(in[0]));
    assertEquals(7, ((BytesMessage) in[1]).readInt());
    assertEquals("v", ((MapMessage) in[2]).getString("k"));
    assertEquals("s", ((StreamMessage) in[3]).readString());
    assertEquals("o", ((ObjectMessage) in[4]).getObject());
    assertThrows(MessageNotWriteableException.class, () -> ((TextMessage) in[0]).setText("x"));
  }

  @Test
  void sendFormsAndTheirErrors() throws Exception
  {
    AQjmsSession s = session();
    Queue q = queue(s, "P2P6", "p2p_send", TEXT);
    Queue bytesQueue = queue(s, "P2P6", "p2p_send_b", "SYS.AQ$_JMS_BYTES_MESSAGE");
    // A text message sent to a queue whose payload type is the bytes type is expected to fail with
    // error number 108.
    assertEquals(108, code(() -> s.createSender(bytesQueue).send(s.createTextMessage("x"))));

    TextMessage a = s.createTextMessage("a");
    long before = System.currentTimeMillis();
    // The send writes the delivery mode, priority 8 and an expiration of at least the send time
    // plus the 60000 ms time to live back into the message headers.
    s.createSender(q).send(a, DeliveryMode.NON_PERSISTENT, 8, 60000);
    assertEquals(DeliveryMode.NON_PERSISTENT, a.getJMSDeliveryMode());
    assertEquals(8, a.getJMSPriority());
    assertTrue(a.getJMSExpiration() >= before + 60000);

    // A sender made with a null queue needs the queue on every send; a send without one is
    // expected to fail with 200.
    QueueSender anonymous = s.createSender(null);
    assertEquals(200, code(() -> anonymous.send(s.createTextMessage("c"))));
    anonymous.send(q, s.createTextMessage("b"));
    s.commit();

    QueueReceiver r = s.createReceiver(q);
    // "a" and "b" are committed together and are expected back in send order, after which the
    // queue is empty.
    Message ra = r.receiveNoWait();
    assertEquals("a", text(ra));
    assertEquals(8, ra.getJMSPriority());
    assertTrue(ra.getJMSExpiration() >= ra.getJMSTimestamp() + 60000);
    assertEquals("b", text(r.receiveNoWait()));
    assertNull(r.receiveNoWait());
  }

  @Test
  void receiveWaitsTimesOutAndKeepsSendOrder() throws Exception
  {
    AQjmsSession s = session();
    AQjmsSession other = session();
    Queue q = queue(s, "P2P6", "p2p_recv", TEXT);
    QueueReceiver r = s.createReceiver(q);
    // On an empty queue receiveNoWait returns null at once, and receive(1000) waits about a
    // second; the 900 ms bound leaves slack for timer granularity.
    assertNull(r.receiveNoWait());
    long t0 = System.currentTimeMillis();
    assertNull(r.receive(1000));
    assertTrue(System.currentTimeMillis() - t0 >= 900);

    // The other session sends after 300 ms, so the untimed receive below is already blocked; all
    // three sends are committed together.
    Thread later = new Thread(() -> {
      try
      {
        Thread.sleep(300);
        QueueSender snd = other.createSender(q);
        for (String t : new String[] { "1", "2", "3" })
          snd.send(other.createTextMessage(t));
        other.commit();
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    });
    later.start();
    // assertTimeoutPreemptively runs the receive on another thread and fails after 5 s instead of
    // hanging the test.
    assertEquals("1", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> text(r.receive())));
    later.join();
    // The remaining messages keep send order: "2" arrives within the second, and "3" is already
    // there for receiveNoWait.
    assertEquals("2", text(r.receive(1000)));
    assertEquals("3", text(r.receiveNoWait()));
    assertNull(r.receiveNoWait());
  }

  @Test
  void blockedReceiveEndsWhenItsSessionCloses() throws Exception
  {
    // not closed after the test: a receive that never ends would keep its close waiting too
    QueueConnection c = AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, "thin")
                                    .createQueueConnection("P2P6", "pw");
    // The close check interval is set to 30 before the receiver starts; the close must then end
    // the blocked receive within the 40 s limit.
    AQjmsSession s = (AQjmsSession) c.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    Queue q = queue(s, "P2P6", "p2p_block", TEXT);
    s.setCloseCheckInterval(30);
    QueueReceiver r = s.createReceiver(q);
    ExecutorService pool = Executors.newSingleThreadExecutor();
    // The untimed receive runs on a pool thread, and the 500 ms sleep gives it time to block
    // before the session is closed.
    Future<Message> blocked = pool.submit(() -> r.receive());
    Thread.sleep(500);
    assertTimeoutPreemptively(Duration.ofSeconds(40), () -> s.close());
    // A receive ended by its session's close is expected to return null rather than throw; get
    // waits up to 5 s for it.
    assertNull(blocked.get(5, TimeUnit.SECONDS));
    pool.shutdown();
    c.close();
  }

  @Test
  void transactionsDecideVisibilityAndRedelivery() throws Exception
  {
    AQjmsSession s = session();
    AQjmsSession other = session();
    Queue q = queue(s, "P2P6", "p2p_tx", TEXT);
    QueueSender snd = s.createSender(q);
    QueueReceiver r = other.createReceiver(q);
    // The rollback drops "dropped", and "kept" stays invisible to the other session until s
    // commits.
    snd.send(s.createTextMessage("dropped"));
    s.rollback();
    snd.send(s.createTextMessage("kept"));
    assertNull(r.receiveNoWait());
    s.commit();

    Message m = r.receiveNoWait();
    assertEquals("kept", text(m));
    assertFalse(m.getJMSRedelivered());
    // Rolling back the receiving session puts m back; the next receive returns the same ID with
    // JMSRedelivered set, and the commit then removes it.
    other.rollback();
    Message again = r.receiveNoWait();
    assertEquals(m.getJMSMessageID(), again.getJMSMessageID());
    assertTrue(again.getJMSRedelivered());
    other.commit();
    assertNull(r.receiveNoWait());
  }

  @Test
  void selectorsOnAReceiver() throws Exception
  {
    AQjmsSession s = session();
    Queue q = queue(s, "P2P6", "p2p_sel", TEXT);
    QueueSender snd = s.createSender(q);
    TextMessage c = corr(s, "c", "c");
    snd.send(corr(s, "a", "a"));
    snd.send(corr(s, "b", "x"));
    snd.send(c);
    s.commit();

    // The correlation selector takes "b" out of send order, which leaves "a" and "c"; "c" is then
    // taken by its message ID.
    QueueReceiver byCorr = s.createReceiver(q, "JMSCorrelationID = 'x'");
    assertEquals("b", text(byCorr.receiveNoWait()));
    assertNull(byCorr.receiveNoWait());
    assertEquals("c", text(s.createReceiver(q, "JMSMessageID = '" + c.getJMSMessageID() + "'")
                           .receiveNoWait()));
    // A selector on JMSPriority is expected to fail at createReceiver with error 159; after that
    // only "a" is left.
    assertEquals(159, code(() -> s.createReceiver(q, "JMSPriority > 2")));
    assertEquals("a", text(s.createReceiver(q).receiveNoWait()));
  }

  @Test
  void browsersWalkSelectAreExclusiveAndLock() throws Exception
  {
    AQjmsSession s = session();
    AQjmsSession other = session();
    Queue q = queue(s, "P2P6", "p2p_browse", TEXT);
    QueueSender snd = s.createSender(q);
    snd.send(corr(s, "1", "a"));
    TextMessage second = corr(s, "2", "b");
    snd.send(second);
    snd.send(corr(s, "3", "a"));
    s.commit();

    // Browsing removes nothing and shows all three in send order; a second browser on the queue
    // while this one is open is expected to fail with 196.
    QueueBrowser all = s.createBrowser(q);
    assertEquals(List.of("1", "2", "3"), texts(all.getEnumeration()));
    assertEquals(196, code(() -> s.createBrowser(q)));
    all.close();
    QueueBrowser selected = s.createBrowser(q, "JMSCorrelationID = 'a'");
    assertEquals(List.of("1", "3"), texts(selected.getEnumeration()));
    selected.close();
    QueueBrowser byId = s.createBrowser(q, "JMSMessageID = '" + second.getJMSMessageID() + "'");
    Enumeration found = byId.getEnumeration();
    assertEquals("2", text((Message) found.nextElement()));
    assertFalse(found.hasMoreElements());
    byId.close();

    // The third argument true makes a locking browse: until s commits, the other session's
    // receiver gets nothing, and after the commit it gets "1".
    QueueBrowser locked = s.createBrowser(q, null, true);
    assertEquals(List.of("1", "2", "3"), texts(locked.getEnumeration()));
    QueueReceiver r = other.createReceiver(q);
    assertNull(r.receiveNoWait());
    s.commit();
    assertEquals("1", text(r.receiveNoWait()));
  }

  @Test
  void adtQueueNeedsAPayloadFactory() throws Exception
  {
    AQjmsSession s = session();
    Queue q = queue(s, "P2P6", "p2p_adt", "P2P6.POINT");
    // The payload is a PointCustom of type P2P6.POINT with x 3 and label "pen".
    s.createSender(q).send(s.createAdtMessage(new PointCustom("P2P6.POINT", 3, "pen")));
    s.commit();
    // A receiver made without a payload factory is expected to fail with 137; the receiver below
    // passes a PointCustom as the factory, so the payload comes back as a PointCustom.
    assertEquals(137, code(() -> s.createReceiver(q).receiveNoWait()));

    Message in = s.createReceiver(q, new PointCustom("P2P6.POINT")).receive(2000);
    PointCustom p = (PointCustom) ((AdtMessage) in).getAdtPayload();
    assertEquals("pen", p.getLabel());
    assertEquals(3, p.getX().intValue());
  }

  @Test
  void closedProducersAndConsumersRefuse() throws Exception
  {
    AQjmsSession s = session();
    Queue q = queue(s, "P2P6", "p2p_close", TEXT);
    TextMessage m = s.createTextMessage("x");
    QueueSender snd = s.createSender(q);
    QueueReceiver r = s.createReceiver(q);
    // After the sender and receiver are closed, and again after the whole session is closed, a
    // send is expected to fail with 138 and a receive with 115.
    snd.close();
    r.close();
    assertEquals(138, code(() -> snd.send(m)));
    assertEquals(115, code(() -> r.receiveNoWait()));

    QueueSender snd2 = s.createSender(q);
    QueueReceiver r2 = s.createReceiver(q);
    s.close();
    assertEquals(138, code(() -> snd2.send(m)));
    assertEquals(115, code(() -> r2.receiveNoWait()));
  }

  @Test
  void exampleProgramPrintsTheReceivedText() throws Exception
  {
    // Runs Example.main by reflection with System.out redirected into buf; the finally block
    // restores the stream even if main throws, and trim ignores surrounding whitespace such as a
    // line end.
    PrintStream saved = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try
    {
      Class.forName("Example").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
    }
    finally
    {
      System.setOut(saved);
    }
    assertEquals("Hello from the queue", buf.toString().trim());
  }
}
