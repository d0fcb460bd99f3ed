/*
 * Tests publish and subscribe with AQ JMS as user PUB7: durable subscribers and their selectors,
 * subscriptions that are altered or dropped, topic receivers by subscription name, selectors on
 * ADT payload attributes, and remote subscribers fed through propagation. open gives each test a
 * fresh connection and transacted session and starts the connection so consumers receive, and
 * close ends the connection. A published message becomes visible only at sess.commit. drain reads
 * until receiveNoWait gives null and then commits, which removes what it read.
 */
package oracle.jms;

import static oracle.jms.Destinations.queue;
import static oracle.jms.Destinations.topic;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSubscriber;

import oracle.AQ.PointCustom;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** Publish and subscribe on the stand-in database, as user PUB7. */
class PubSubTest
{
  private static final String TEXT = "SYS.AQ$_JMS_TEXT_MESSAGE";
  /**
   * The delivery mode passed to every publish call that gives mode, priority and time to live
   * explicitly.
   */
  private static final int P = DeliveryMode.PERSISTENT;

  private TopicConnection conn;
  private AQjmsSession sess;

  @BeforeEach
  void open() throws Exception
  {
    conn = AQjmsFactory.getTopicConnectionFactory("localhost", "orcl", 1521, "thin")
                       .createTopicConnection("PUB7", "pw");
    // The session is transacted, so AUTO_ACKNOWLEDGE has no effect, and every receive is removed
    // only at a commit such as the one in drain.
    sess = (AQjmsSession) conn.createTopicSession(true, Session.AUTO_ACKNOWLEDGE);
    // JMS holds delivery to consumers until the connection is started.
    conn.start();
  }

  @AfterEach
  void close() throws Exception
  {
    conn.close();
  }

  /**
   * The color property is set only when color is not null, so a null color leaves it absent; corr
   * may be null.
   */
  private TextMessage text(String body, String color, String corr) throws Exception
  {
    TextMessage m = sess.createTextMessage(body);
    if (color != null)
      m.setStringProperty("color", color);
    m.setJMSCorrelationID(corr);
    return m;
  }

  /* the texts of all messages the consumer has now, taken in one transaction */
  private List<String> drain(MessageConsumer c) throws Exception
  {
    List<String> res = new ArrayList<String>();
    for (Message m = c.receiveNoWait(); m != null; m = c.receiveNoWait())
      res.add(((TextMessage) m).getText());
    sess.commit();
    return res;
  }

  private static int code(Executable e)
  {
    return ((AQjmsException) assertThrows(JMSException.class, e)).getErrorNumber();
  }

  @Test
  void publishReachesEveryDurableSubscriber() throws Exception
  {
    Topic t = topic(sess, "PUB7", "T_PUB", TEXT);
    TopicSubscriber a = sess.createDurableSubscriber(t, "SUB_A");
    TopicSubscriber b = sess.createDurableSubscriber(t, "SUB_B");
    TopicPublisher p = sess.createPublisher(t);
    p.publish(text("one", null, null));
    p.publish(text("two", null, null), P, 7, 0);
    // The publisher made with null names the topic on each publish; both durable subscribers,
    // created before any publish, get all three messages in publish order.
    sess.createPublisher(null).publish(t, text("three", null, null));
    sess.commit();

    assertEquals(List.of("one", "two", "three"), drain(a));
    assertEquals(List.of("one", "two", "three"), drain(b));
  }

  @Test
  void selectorOnPropertiesAndHeadersAndAlteredSubscription() throws Exception
  {
    Topic t = topic(sess, "PUB7", "T_SEL", TEXT);
    sess.createDurableSubscriber(t, "SEL_ALL");
    TopicSubscriber red = sess.createDurableSubscriber(t, "SEL_RED",
                                                       "color = 'red' AND JMSPriority > 3", false);
    TopicPublisher p = sess.createPublisher(t);
    p.publish(text("red5", "red", null), P, 5, 0);
    p.publish(text("blue5", "blue", null), P, 5, 0);
    p.publish(text("red2", "red", null), P, 2, 0);
    sess.commit();
    assertEquals(List.of("red5"), drain(red));

    // the same name again: the subscription is altered and the new selector applies
    red.close();
    TopicSubscriber blue = sess.createDurableSubscriber(t, "SEL_RED", "color = 'blue'", false);
    p.publish(text("red6", "red", null), P, 6, 0);
    p.publish(text("blue6", "blue", null), P, 6, 0);
    sess.commit();
    // "red6" is left out because only color = 'blue' applies now.
    assertEquals(List.of("blue6"), drain(blue));

    // again without a selector: the rule is removed and every message comes
    blue.close();
    TopicSubscriber any = sess.createDurableSubscriber(t, "SEL_RED");
    p.publish(text("red7", "red", null), P, 7, 0);
    p.publish(text("blue7", "blue", null), P, 7, 0);
    sess.commit();
    assertEquals(List.of("red7", "blue7"), drain(any));

    // noLocal set to true is expected to fail with 102, and a null subscription name with 116.
    assertEquals(102, code(() -> sess.createDurableSubscriber(t, "SEL_X", null, true)));
    assertEquals(116, code(() -> sess.createDurableSubscriber(t, null)));
  }

  @Test
  void subscriptionKeepsMessagesUntilUnsubscribed() throws Exception
  {
    Topic t = topic(sess, "PUB7", "T_KEEP", TEXT);
    // The subscriber is closed at once, but the subscription stays and collects messages published
    // while no subscriber is open.
    sess.createDurableSubscriber(t, "KEEP").close();
    sess.createDurableSubscriber(t, "KEEP_OTHER");
    TopicPublisher p = sess.createPublisher(t);
    p.publish(text("while away", null, null));
    p.publish(text("left over", null, null));
    sess.commit();

    // Reopening by name returns "while away"; after unsubscribe, a receiver named KEEP finds
    // nothing, neither "left over" nor "after".
    TopicSubscriber keep = sess.createDurableSubscriber(t, "KEEP");
    assertEquals("while away", ((TextMessage) keep.receive(1000)).getText());
    sess.commit();
    keep.close();

    sess.unsubscribe(t, "KEEP");
    p.publish(text("after", null, null));
    sess.commit();
    assertEquals(List.of(), drain(sess.createTopicReceiver(t, "KEEP", null)));
    // Unsubscribing KEEP_OTHER by name alone is expected to fail with 102.
    assertEquals(102, code(() -> sess.unsubscribe("KEEP_OTHER")));
  }

  @Test
  void topicReceiverGetsMessagesForItsNameWithCorrelationSelector() throws Exception
  {
    Topic t = topic(sess, "PUB7", "T_RCV", TEXT);
    sess.createDurableSubscriber(t, "RCV").close();
    TopicPublisher p = sess.createPublisher(t);
    p.publish(text("first", null, "c1"));
    p.publish(text("second", null, "c2"));
    sess.commit();

    // The topic receiver reads the RCV subscription's messages: the correlation selector takes
    // only "first", and a second receiver without a selector gets the remaining "second".
    assertEquals(List.of("first"), drain(sess.createTopicReceiver(t, "RCV", "JMSCorrelationID = 'c1'")));
    assertEquals(List.of("second"), drain(sess.createTopicReceiver(t, "RCV", null)));
  }

  @Test
  void adtTopicSubscriberSelectsOnPayloadAttribute() throws Exception
  {
    // The object type is created over plain JDBC before the topic that uses it as its payload.
    Class.forName("oracle.jdbc.driver.OracleDriver");
    try (Connection c = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:orcl", "PUB7", "pw");
         Statement st = c.createStatement())
    {
      st.execute("create type PUB7.POINT as object (x number, label varchar2(10))");
    }
    Topic t = topic(sess, "PUB7", "T_ADT", "PUB7.POINT");
    String sel = "tab.user_data.label = 'red'";
    // A selector on a payload attribute without a payload factory is expected to fail with 137.
    assertEquals(137, code(() -> sess.createDurableSubscriber(t, "ADT_X", sel, false)));

    PointCustom factory = new PointCustom("PUB7.POINT");
    sess.createDurableSubscriber(t, "ADT_ALL", factory);
    // With the factory, ADT_RED gets only the message whose label is red, the one with x 2; the
    // blue one is skipped, so the next receiveNoWait returns null.
    TopicSubscriber red = sess.createDurableSubscriber(t, "ADT_RED", sel, false, factory);
    TopicPublisher p = sess.createPublisher(t);
    p.publish(sess.createAdtMessage(new PointCustom("PUB7.POINT", 1, "blue")));
    p.publish(sess.createAdtMessage(new PointCustom("PUB7.POINT", 2, "red")));
    sess.commit();

    PointCustom item = (PointCustom) ((AdtMessage) red.receive(1000)).getAdtPayload();
    assertEquals("red", item.getLabel());
    assertEquals(2, item.getX().intValue());
    assertNull(red.receiveNoWait());
  }

  @Test
  void remoteSubscriberGetsMessagesThroughPropagation() throws Exception
  {
    Topic t = topic(sess, "PUB7", "T_REM", TEXT);
    Queue rq = queue(sess, "PUB7", "REMOTE_Q", TEXT);

    AQjmsAgent noAddress = new AQjmsAgent();
    noAddress.setName("NOADDR");
    // A remote agent without an address is expected to fail with 197.
    assertEquals(197, code(() -> sess.createRemoteSubscriber(t, noAddress, null)));

    AQjmsAgent agent = new AQjmsAgent();
    agent.setName("REMOTE1");
    agent.setAddress("PUB7.REMOTE_Q");
    // REMOTE1 has the address PUB7.REMOTE_Q; with the local subscriber REM_LOCAL added and
    // propagation scheduled with all-null arguments, a published message is expected to arrive in
    // rq.
    sess.createRemoteSubscriber(t, agent, null);
    sess.createDurableSubscriber(t, "REM_LOCAL");
    ((AQjmsDestination) t).schedulePropagation(sess, null, null, null, null, null);
    TopicPublisher p = sess.createPublisher(t);
    p.publish(text("forwarded", null, null));
    sess.commit();
    MessageConsumer rcv = sess.createReceiver(rq);
    assertEquals(List.of("forwarded"), drain(rcv));

    // After the agent is unsubscribed, new publications no longer reach rq, so the drain is empty.
    sess.unsubscribe(t, agent);
    p.publish(text("kept home", null, null));
    sess.commit();
    assertEquals(List.of(), drain(rcv));
  }
}
