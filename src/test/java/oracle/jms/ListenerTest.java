package oracle.jms;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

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

import oracle.AQ.AQQueueTable;
import oracle.AQ.AQQueueTableProperty;

import org.junit.jupiter.api.Test;

/**
 * Asynchronous delivery: message listeners, the event listener and notifications (issue 8).
 */
class ListenerTest
{
  private static final String USER = "LIS8";

  private interface Send
  {
    void send(String text) throws Exception;
  }

  private static QueueConnection qconn() throws JMSException
  {
    return AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, "thin")
      .createQueueConnection(USER, "pw");
  }

  private static QueueSession session(QueueConnection c) throws JMSException
  {
    return c.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
  }

  private static Queue queue(QueueSession s, String name) throws Exception
  {
    AQQueueTable t = ((AQjmsSession) s).createQueueTable(USER, name + "_qt",
                         new AQQueueTableProperty("SYS.AQ$_JMS_TEXT_MESSAGE"));
    Queue q = ((AQjmsSession) s).createQueue(t, name, new AQjmsDestinationProperty());
    ((AQjmsDestination) q).start(s, true, true);
    return q;
  }

  private static void send(QueueSession s, Queue q, String text) throws JMSException
  {
    s.createSender(q).send(s.createTextMessage(text));
    s.commit();
  }

  /* a listener that commits its session, then hands over the text */
  private static MessageListener into(BlockingQueue<String> got, Session s)
  {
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

  /* before start: polled; afterwards: notified; while stopped: held; after start: polled */
  private static void listenAndCheck(Connection c, Session s, MessageConsumer cons, Send other)
    throws Exception
  {
    BlockingQueue<String> got = new LinkedBlockingQueue<String>();
    other.send("before");
    cons.setMessageListener(into(got, s));
    c.start();
    assertEquals("before", got.poll(5, SECONDS));
    Thread.sleep(300);                  // the pollers found nothing more and ended
    other.send("after");
    assertEquals("after", got.poll(5, SECONDS));
    c.stop();
    other.send("while stopped");
    assertNull(got.poll(1, SECONDS));
    c.start();
    assertEquals("while stopped", got.poll(5, SECONDS));
    assertNull(got.poll(300, MILLISECONDS));
  }

  @Test
  void receiverListenerIsPolledNotifiedHeldAndResumed() throws Exception
  {
    QueueConnection c = qconn(), o = qconn();
    try
    {
      QueueSession s = session(c), os = session(o);
      Queue q = queue(s, "lis_q1");
      Queue oq = ((AQjmsSession) os).getQueue(USER, "lis_q1");
      listenAndCheck(c, s, s.createReceiver(q), text -> send(os, oq, text));
    }
    finally
    {
      c.close();
      o.close();
    }
  }

  @Test
  void durableSubscriberListenerIsPolledNotifiedHeldAndResumed() throws Exception
  {
    TopicConnection c = AQjmsFactory.getTopicConnectionFactory("localhost", "orcl", 1521, "thin")
                          .createTopicConnection(USER, "pw");
    TopicConnection o = AQjmsFactory.getTopicConnectionFactory("localhost", "orcl", 1521, "thin")
                          .createTopicConnection(USER, "pw");
    try
    {
      TopicSession s = c.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
      TopicSession os = o.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
      AQQueueTableProperty p = new AQQueueTableProperty("SYS.AQ$_JMS_TEXT_MESSAGE");
      p.setMultiConsumer(true);
      AQQueueTable t = ((AQjmsSession) s).createQueueTable(USER, "lis_t1_qt", p);
      Topic topic = ((AQjmsSession) s).createTopic(t, "lis_t1", new AQjmsDestinationProperty());
      ((AQjmsDestination) topic).start(s, true, true);
      MessageConsumer sub = s.createDurableSubscriber(topic, "LIS_SUB");
      Topic ot = ((AQjmsSession) os).getTopic(USER, "lis_t1");
      listenAndCheck(c, s, sub, text -> {
        os.createPublisher(ot).publish(os.createTextMessage(text));
        os.commit();
      });
    }
    finally
    {
      c.close();
      o.close();
    }
  }

  @Test
  void sessionListenerReceivesForEveryConsumer() throws Exception
  {
    QueueConnection c = qconn(), o = qconn();
    try
    {
      QueueSession s = session(c), os = session(o);
      Queue q1 = queue(s, "lis_s1"), q2 = queue(s, "lis_s2");
      QueueReceiver r1 = s.createReceiver(q1);
      s.createReceiver(q2);
      BlockingQueue<String> got = new LinkedBlockingQueue<String>();
      send(os, q1, "one");
      s.setMessageListener(into(got, s));
      JMSException e = assertThrows(JMSException.class, () -> r1.setMessageListener(m -> { }));
      assertEquals("198", e.getErrorCode());
      c.start();
      assertEquals("one", got.poll(5, SECONDS));
      Thread.sleep(300);
      send(os, q2, "two");
      assertEquals("two", got.poll(5, SECONDS));
    }
    finally
    {
      c.close();
      o.close();
    }
  }

  @Test
  void closingSessionOrConnectionStopsDelivery() throws Exception
  {
    QueueConnection c = qconn(), c2 = qconn(), o = qconn();
    try
    {
      QueueSession s = session(c), os = session(o);
      Queue q = queue(s, "lis_c1");
      BlockingQueue<String> got = new LinkedBlockingQueue<String>();
      s.createReceiver(q);
      s.setMessageListener(into(got, s));
      c.start();
      send(os, q, "first");
      assertEquals("first", got.poll(5, SECONDS));

      s.close();
      send(os, q, "after session close");
      assertNull(got.poll(1, SECONDS));
      assertEquals("after session close", ((TextMessage) os.createReceiver(q).receive(2000)).getText());
      os.commit();

      // the connection goes on with a new session
      c.stop();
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
      c2.close();
      send(os, q, "after connection close");
      assertNull(got.poll(1, SECONDS));
      assertEquals("after connection close", ((TextMessage) os.createReceiver(q).receive(2000)).getText());
      os.commit();
    }
    finally
    {
      c.close();
      c2.close();
      o.close();
    }
  }

  @Test
  void notificationForAnotherQueueIsIgnored() throws Exception
  {
    QueueConnection c = qconn(), o = qconn();
    try
    {
      QueueSession s = session(c), os = session(o);
      Queue q1 = queue(s, "lis_n1"), q2 = queue(s, "lis_n2");
      BlockingQueue<String> got1 = new LinkedBlockingQueue<String>();
      BlockingQueue<String> got2 = new LinkedBlockingQueue<String>();

      // the other connection holds a message of q2 while the pollers run, then gives it back:
      // it is in q2 with no notification of its own
      send(os, q2, "held");
      assertEquals("held", ((TextMessage) os.createReceiver(q2).receive(2000)).getText());
      s.createReceiver(q1).setMessageListener(into(got1, s));
      s.createReceiver(q2).setMessageListener(into(got2, s));
      c.start();
      Thread.sleep(500);
      os.rollback();

      send(os, q1, "for q1");
      assertEquals("for q1", got1.poll(5, SECONDS));
      assertNull(got2.poll(1, SECONDS));
    }
    finally
    {
      c.close();
      o.close();
    }
  }
}
