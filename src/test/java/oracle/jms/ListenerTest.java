/*
 * Tests asynchronous delivery to message listeners as LIS8: a consumer's listener, a session-wide
 * listener, several durable subscribers of one topic, and what stop, start and closing do to
 * delivery. Each test opens a listening connection and a separate sending connection through qconn
 * or tconn, which record them in conns so closeConnections closes them afterwards. Listeners built
 * by into commit their session and then hand the text to a BlockingQueue. The test thread polls
 * that queue with timeouts, so a null poll result is how a test shows that nothing was delivered.
 */
package oracle.jms;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static oracle.jms.Destinations.queue;
import static oracle.jms.Destinations.topic;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Asynchronous delivery: message listeners, the event listener and notifications.
 */
class ListenerTest
{
  private static final String USER = "LIS8";
  private static final String TEXT = "SYS.AQ$_JMS_TEXT_MESSAGE";

  /**
   * Lets listenAndCheck send through either a queue sender or a topic publisher.
   */
  private interface Send
  {
    void send(String text) throws Exception;
  }

  /**
   * Holds every connection a test opens; closeConnections closes them in order after each test,
   * even a failed one.
   */
  private final List<Connection> conns = new ArrayList<Connection>();

  @AfterEach
  void closeConnections() throws Exception
  {
    for (Connection c : conns)
      c.close();
  }

  private QueueConnection qconn() throws JMSException
  {
    QueueConnection c = AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, "thin")
                                    .createQueueConnection(USER, "pw");
    conns.add(c);
    return c;
  }

  private TopicConnection tconn() throws JMSException
  {
    TopicConnection c = AQjmsFactory.getTopicConnectionFactory("localhost", "orcl", 1521, "thin")
                                    .createTopicConnection(USER, "pw");
    conns.add(c);
    return c;
  }

  private static QueueSession session(QueueConnection c) throws JMSException
  {
    // All sessions in these tests are transacted with client acknowledge.
    return c.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
  }

  private static void send(QueueSession s, Queue q, String text) throws JMSException
  {
    // Commits at once so the message is visible to the listening connection.
    s.createSender(q).send(s.createTextMessage(text));
    s.commit();
  }

  /* a listener that commits its session, then hands over the text */
  private static MessageListener into(BlockingQueue<String> got, Session s)
  {
    // The listener runs on the delivery thread. Committing before handing over makes the dequeue
    // final, so the message is not delivered again. A failure is added as text, so the test thread
    // gets a mismatched value instead of waiting out its timeout.
    return m -> {
      try
      {
        String text = ((TextMessage) m).getText();
        s.commit();
        got.add(text);
      }
      catch (JMSException e)
      {
        got.add("failed: " + e);
      }
    };
  }

  /* before start: polled; afterwards: notified; while stopped: held; after start: polled, then
   * notified again */
  private static void listenAndCheck(Connection c, Session s, MessageConsumer cons, Send other)
    throws Exception
  {
    BlockingQueue<String> got = new LinkedBlockingQueue<String>();
    // Sent before the listener is set and the connection started, so this message is already
    // waiting when delivery begins.
    other.send("before");
    cons.setMessageListener(into(got, s));
    c.start();
    assertEquals("before", got.poll(5, SECONDS));
    Thread.sleep(300);                  // the pollers found nothing more and ended
    // message ids hold byte values of every kind, and each notification is read whole
    for (int i = 0; i < 10; i++)
    {
      other.send("after " + i);
      // Each message must arrive within 5 s before the next is sent, so the ten sends are checked
      // one at a time.
      assertEquals("after " + i, got.poll(5, SECONDS));
    }
    // While stopped, nothing arrives within 1 s. After start, the held message comes, and nothing
    // more arrives in the next 300 ms, so it was delivered only once.
    c.stop();
    other.send("while stopped");
    assertNull(got.poll(1, SECONDS));
    c.start();
    assertEquals("while stopped", got.poll(5, SECONDS));
    assertNull(got.poll(300, MILLISECONDS));
    other.send("after restart");
    assertEquals("after restart", got.poll(5, SECONDS));
  }

  @Test
  void receiverListenerIsPolledNotifiedHeldAndResumed() throws Exception
  {
    QueueConnection c = qconn(), o = qconn();
    QueueSession s = session(c), os = session(o);
    Queue q = queue(s, USER, "lis_q1", TEXT);
    // The sending session gets its own Queue object for the same queue through getQueue.
    Queue oq = ((AQjmsSession) os).getQueue(USER, "lis_q1");
    listenAndCheck(c, s, s.createReceiver(q), text -> send(os, oq, text));
  }

  @Test
  void durableSubscriberListenerIsPolledNotifiedHeldAndResumed() throws Exception
  {
    TopicConnection c = tconn(), o = tconn();
    TopicSession s = c.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
    TopicSession os = o.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
    Topic topic = topic(s, USER, "lis_t1", TEXT);
    // The durable subscriber LIS_SUB is the consumer whose listener is checked.
    MessageConsumer sub = s.createDurableSubscriber(topic, "LIS_SUB");
    Topic ot = ((AQjmsSession) os).getTopic(USER, "lis_t1");
    listenAndCheck(c, s, sub, text -> {
      os.createPublisher(ot).publish(os.createTextMessage(text));
      os.commit();
    });
  }

  @Test
  void eachSubscriberOfOneMessageIsNotified() throws Exception
  {
    TopicConnection c = tconn(), o = tconn();
    TopicSession s = c.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
    TopicSession os = o.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
    Topic topic = topic(s, USER, "lis_t2", TEXT);
    BlockingQueue<String> gotA = new LinkedBlockingQueue<String>();
    BlockingQueue<String> gotB = new LinkedBlockingQueue<String>();
    s.createDurableSubscriber(topic, "LIS_A").setMessageListener(into(gotA, s));
    s.createDurableSubscriber(topic, "LIS_B").setMessageListener(into(gotB, s));
    c.start();
    Thread.sleep(300);                  // the pollers found nothing and ended
    // both notifications come on one connection, each with the message's two recipients
    os.createPublisher(((AQjmsSession) os).getTopic(USER, "lis_t2")).publish(os.createTextMessage("both"));
    os.commit();
    assertEquals("both", gotA.poll(5, SECONDS));
    assertEquals("both", gotB.poll(5, SECONDS));
  }

  @Test
  void sessionListenerReceivesForEveryConsumer() throws Exception
  {
    QueueConnection c = qconn(), o = qconn();
    QueueSession s = session(c), os = session(o);
    Queue q1 = queue(s, USER, "lis_s1", TEXT), q2 = queue(s, USER, "lis_s2", TEXT);
    QueueReceiver r1 = s.createReceiver(q1);
    s.createReceiver(q2);
    BlockingQueue<String> got = new LinkedBlockingQueue<String>();
    send(os, q1, "one");
    s.setMessageListener(into(got, s));
    // Once the session has a listener, setting one on a consumer fails with 198. Before start,
    // nothing is delivered to the session listener.
    JMSException e = assertThrows(JMSException.class, () -> r1.setMessageListener(m -> { }));
    assertEquals("198", e.getErrorCode());
    assertNull(got.poll(1, SECONDS));
    c.start();
    assertEquals("one", got.poll(5, SECONDS));
    Thread.sleep(300);
    send(os, q2, "two");
    assertEquals("two", got.poll(5, SECONDS));
  }

  @Test
  void closingSessionOrConnectionStopsDelivery() throws Exception
  {
    QueueConnection c = qconn(), c2 = qconn(), o = qconn();
    QueueSession s = session(c), os = session(o);
    Queue q = queue(s, USER, "lis_c1", TEXT);
    BlockingQueue<String> got = new LinkedBlockingQueue<String>();
    s.createReceiver(q);
    s.setMessageListener(into(got, s));
    c.start();
    send(os, q, "first");
    assertEquals("first", got.poll(5, SECONDS));

    // After the session is closed, the message stays in the queue and another receiver gets it.
    s.close();
    send(os, q, "after session close");
    assertNull(got.poll(1, SECONDS));
    assertEquals("after session close", ((TextMessage) os.createReceiver(q).receive(2000)).getText());
    os.commit();

    // the connection goes on with a new session
    c.stop();
    // After stop and start, the connection takes a new session whose listener gets a message that
    // was sent before the session existed.
    c.start();
    send(os, q, "new session");
    QueueSession s3 = session(c);
    s3.createReceiver(q).setMessageListener(into(got, s3));
    assertEquals("new session", got.poll(5, SECONDS));
    s3.close();

    // a consumer listener, then the connection closes
    QueueSession s2 = session(c2);
    s2.createReceiver(q).setMessageListener(into(got, s2));
    c2.start();
    send(os, q, "second");
    assertEquals("second", got.poll(5, SECONDS));
    // Closing c2 ends delivery to its listener, so the next message stays in the queue for os to
    // receive.
    c2.close();
    send(os, q, "after connection close");
    assertNull(got.poll(1, SECONDS));
    assertEquals("after connection close", ((TextMessage) os.createReceiver(q).receive(2000)).getText());
    os.commit();
  }

  @Test
  void notificationForAnotherQueueIsIgnored() throws Exception
  {
    QueueConnection c = qconn(), o = qconn();
    QueueSession s = session(c), os = session(o);
    Queue q1 = queue(s, USER, "lis_n1", TEXT), q2 = queue(s, USER, "lis_n2", TEXT);
    BlockingQueue<String> got1 = new LinkedBlockingQueue<String>();
    BlockingQueue<String> got2 = new LinkedBlockingQueue<String>();

    // the other connection holds a message of q2 while the pollers run, then gives it back:
    // it is in q2 with no notification of its own
    send(os, q2, "held");
    // os receives without committing, so the message is held in its transaction while the
    // listening connection starts, and its rollback puts it back.
    assertEquals("held", ((TextMessage) os.createReceiver(q2).receive(2000)).getText());
    s.createReceiver(q1).setMessageListener(into(got1, s));
    s.createReceiver(q2).setMessageListener(into(got2, s));
    c.start();
    Thread.sleep(500);
    os.rollback();

    send(os, q1, "for q1");
    assertEquals("for q1", got1.poll(5, SECONDS));
    // Only the q1 message was notified, and q2's listener gets nothing within 1 s even though the
    // rolled-back message is back in q2.
    assertNull(got2.poll(1, SECONDS));
  }
}
