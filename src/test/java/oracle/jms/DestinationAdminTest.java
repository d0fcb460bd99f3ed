/*
 * Administers queue tables, queues and topics through an AQjmsSession as ADM3, and checks the
 * results in the all_queues view over a separate JDBC connection. open gives each test a fresh JMS
 * connection, a transacted session cast to AQjmsSession, and the JDBC connection; close shuts both
 * afterwards. table creates a single- or multi-consumer queue table of a payload type. row and
 * flags read a queue's catalog values, and code turns the error code of the JMSException a call
 * throws into an int. Each test uses table and queue names of its own.
 */
package oracle.jms;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;

import oracle.AQ.AQOracleQueueTable;
import oracle.AQ.AQOracleSession;
import oracle.AQ.AQQueueProperty;
import oracle.AQ.AQQueueTable;
import oracle.AQ.AQQueueTableProperty;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Queue tables, queues and topics administered through JMS: AQjmsSession's create and get calls,
 * AQjmsDestination's administration calls and the system privileges.
 */
class DestinationAdminTest
{
  /**
   * The JMS text message object type, used as the payload of every queue table here except the RAW
   * one.
   */
  private static final String TEXT = "SYS.AQ$_JMS_TEXT_MESSAGE";
  private QueueConnection qc;
  private AQjmsSession s;
  /**
   * A plain JDBC connection under the same user, used only to query the catalog.
   */
  private Connection jdbc;

  @BeforeEach
  void open() throws Exception
  {
    qc = AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, "thin")
                     .createQueueConnection("ADM3", "pw");
    s = (AQjmsSession) qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    jdbc = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:orcl", "ADM3", "pw");
  }

  @AfterEach
  void close() throws Exception
  {
    qc.close();
    jdbc.close();
  }

  /**
   * Pass multi true for a table that can hold topics, or false for single-consumer queues.
   */
  private AQQueueTable table(String name, String type, boolean multi) throws JMSException
  {
    AQQueueTableProperty p = new AQQueueTableProperty(type);
    p.setMultiConsumer(multi);
    return s.createQueueTable("ADM3", name, p);
  }

  /* enqueue_enabled, dequeue_enabled, retention, max_retries of the queue; null when absent */
  private String[] row(String name) throws Exception
  {
    PreparedStatement st = jdbc.prepareStatement("select name, enqueue_enabled, dequeue_enabled, retention, "
                                                 + "max_retries from all_queues where owner = ? and name = ?");
    st.setString(1, "ADM3");
    st.setString(2, name);
    ResultSet rs = st.executeQuery();
    // Returns columns 2 to 5, so [0] is enqueue_enabled and [3] is max_retries. It returns null
    // when no row matches, which dropRemovesQueue relies on.
    String[] r = rs.next() ? new String[] { rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5) }
                           : null;
    st.close();
    return r;
  }

  private static int code(Executable e)
  {
    // getErrorCode returns a String, so it is parsed to an int for comparison with numeric codes.
    return Integer.parseInt(assertThrows(JMSException.class, e).getErrorCode());
  }

  @Test
  void queueCreatedAndFoundThroughJms() throws Exception
  {
    AQQueueTableProperty p = new AQQueueTableProperty(TEXT);
    p.setComment("jms queues");
    s.createQueueTable("ADM3", "JQ_QT", p);
    // Reads the table back from the database; the cast gives access to its properties, whose
    // payload type and comment must match what was created.
    AQOracleQueueTable t = (AQOracleQueueTable) s.getQueueTable("ADM3", "JQ_QT");
    assertEquals(TEXT, t.getProperty().getPayloadType());
    assertEquals("jms queues", t.getProperty().getComment());
    Queue created = s.createQueue(t, "JQ", new AQjmsDestinationProperty());
    assertEquals("ADM3.JQ", created.toString());

    AQjmsDestination q = (AQjmsDestination) s.getQueue("ADM3", "JQ");
    assertEquals("JQ", q.getQueueName());
    assertNull(q.getTopicName());
    assertEquals("ADM3", q.getQueueOwner());
    assertEquals("ADM3.JQ", q.getCompleteName());
    assertEquals("ADM3.JQ", q.toString());
    // Looking up a queue name that does not exist gives 190.
    assertEquals(190, code(() -> s.getQueue("ADM3", "NO_SUCH_JQ")));
  }

  @Test
  void topicCreatedAndFoundThroughJms() throws Exception
  {
    // A topic needs a multi-consumer queue table.
    Topic created = s.createTopic(table("JT_QT", TEXT, true), "JT", new AQjmsDestinationProperty());
    assertEquals("JT", created.getTopicName());

    AQjmsDestination t = (AQjmsDestination) s.getTopic("ADM3", "JT");
    assertEquals("JT", t.getTopicName());
    assertNull(t.getQueueName());
    assertEquals("ADM3", t.getTopicOwner());
    assertEquals("ADM3.JT", t.getCompleteName());
  }

  @Test
  void destinationKindRules() throws Exception
  {
    AQQueueTable single = table("KR_S_QT", TEXT, false);
    AQQueueTable multi = table("KR_M_QT", TEXT, true);
    AQjmsDestinationProperty p = new AQjmsDestinationProperty();
    // Each call breaks one rule and fails before anything is created. A normal queue in a
    // multi-consumer table gives 144, a null property gives 121, a null table gives 187, a topic
    // in a single-consumer table gives 142, and an exception queue as a topic gives 151. The same
    // names are then created for real.
    assertEquals(144, code(() -> s.createQueue(multi, "KR_Q", p)));
    assertEquals(121, code(() -> s.createQueue(single, "KR_Q", null)));
    assertEquals(187, code(() -> s.createQueue(null, "KR_Q", p)));
    assertEquals(142, code(() -> s.createTopic(single, "KR_T", p)));
    AQjmsDestinationProperty exc = new AQjmsDestinationProperty();
    exc.setQueueType(AQQueueProperty.EXCEPTION_QUEUE);
    assertEquals(151, code(() -> s.createTopic(multi, "KR_T", exc)));

    s.createQueue(single, "KR_Q", p);
    s.createTopic(multi, "KR_T", p);
    // Looking a topic up as a queue gives 130, and a queue up as a topic gives 142.
    assertEquals(130, code(() -> s.getQueue("ADM3", "KR_T")));
    assertEquals(142, code(() -> s.getTopic("ADM3", "KR_Q")));
    // an exception queue in a multi-consumer table is a queue
    new AQOracleSession(s.getDBConnection()).createQueue(multi, "KR_EXC", exc);
    // createTopic refuses an exception queue with 151, so it is made through AQOracleSession over
    // the session's database connection, and getQueue then finds it as a queue.
    assertEquals("KR_EXC", s.getQueue("ADM3", "KR_EXC").getQueueName());

    // a destination over a RAW table is refused by its administration calls
    Queue raw = s.createQueue(table("KR_RAW_QT", "RAW", false), "KR_RAW", p);
    // Creating a destination in a RAW table succeeds, but start on it fails with 193.
    assertEquals(193, code(() -> ((AQjmsDestination) raw).start(s, true, true)));
  }

  @Test
  void startAndStopShowInCatalog() throws Exception
  {
    AQjmsDestination q = (AQjmsDestination) s.createQueue(table("SS_QT", TEXT, false), "SS_JQ",
                                                          new AQjmsDestinationProperty());
    // A false argument to start leaves that side as it was: start(true, false) gives YES,NO, then
    // start(false, true) gives YES,YES.
    q.start(s, true, false);
    assertEquals("YES,NO", flags("SS_JQ"));
    q.start(s, false, true);
    assertEquals("YES,YES", flags("SS_JQ"));
    // With enqueue false and dequeue true only dequeue is turned off, giving YES,NO; the next call
    // turns both off.
    q.stop(s, false, true, false);
    assertEquals("YES,NO", flags("SS_JQ"));
    q.stop(s, true, true, true);
    assertEquals("NO,NO", flags("SS_JQ"));
  }

  /**
   * Formats the enqueue and dequeue flags as, for example, "YES,NO". The queue must exist, since
   * row returns null otherwise.
   */
  private String flags(String name) throws Exception
  {
    String[] r = row(name);
    return r[0] + "," + r[1];
  }

  @Test
  void alterShowsInCatalog() throws Exception
  {
    AQjmsDestination q = (AQjmsDestination) s.createQueue(table("ALT_QT", TEXT, false), "ALT_JQ",
                                                          new AQjmsDestinationProperty());
    AQjmsDestinationProperty p = new AQjmsDestinationProperty();
    // A retention of -1 reads back as FOREVER, and max retries 7 reads back as "7".
    p.setRetentionTime(-1);
    p.setMaxRetries(7);
    q.alter(s, p);
    assertEquals("FOREVER", row("ALT_JQ")[2]);
    assertEquals("7", row("ALT_JQ")[3]);
  }

  @Test
  void dropRemovesQueue() throws Exception
  {
    AQjmsDestination q = (AQjmsDestination) s.createQueue(table("DROP_QT", TEXT, false), "DROP_JQ",
                                                          new AQjmsDestinationProperty());
    // After drop the queue is gone from all_queues, and getQueue gives 190.
    q.drop(s);
    assertNull(row("DROP_JQ"));
    assertEquals(190, code(() -> s.getQueue("ADM3", "DROP_JQ")));
  }

  @Test
  void propagationScheduleThroughDestination() throws Exception
  {
    // The helper creates the topic and the target queue each in a table of its own, started for
    // enqueue and dequeue.
    AQjmsDestination t = (AQjmsDestination) Destinations.topic(s, "ADM3", "PR_T", TEXT);
    AQjmsDestination dest = (AQjmsDestination) Destinations.queue(s, "ADM3", "PR_DEST", TEXT);
    // The connection is started so that receive calls on the session can return messages.
    qc.start();
    AQjmsAgent remote = new AQjmsAgent();
    remote.setName("REMOTE");
    remote.setAddress("ADM3.PR_DEST");
    // The remote subscriber's address names the PR_DEST queue, so propagation forwards messages
    // published on the topic into that queue.
    s.createRemoteSubscriber(t, remote, null);

    // A schedule with all settings null succeeds; scheduling the same topic a second time fails
    // with 24041.
    t.schedulePropagation(s, null, null, null, null, null);
    assertEquals(24041, code(() -> t.schedulePropagation(s, null, new Date(), 60.0, null, 5.0)));
    t.alterPropagationSchedule(s, null, 120.0, null, 10.0);
    // While the schedule is disabled, a published and committed message does not reach the queue
    // within 300 ms. After enabling, it arrives within 3 s.
    t.disablePropagationSchedule(s, null);
    s.createPublisher(t).publish(s.createTextMessage("forwarded"));
    s.commit();
    assertNull(s.createReceiver(dest).receive(300));
    t.enablePropagationSchedule(s, null);
    TextMessage m = (TextMessage) s.createReceiver(dest).receive(3000);
    assertEquals("forwarded", m.getText());
    s.commit();
    t.unschedulePropagation(s, null);
    // Unscheduling a second time fails with 24042.
    assertEquals(24042, code(() -> t.unschedulePropagation(s, null)));
  }

  @Test
  void queueAndTopicPrivilegesGrantedAndRevoked() throws Exception
  {
    AQjmsDestination q = (AQjmsDestination) s.createQueue(table("PV_QT", TEXT, false), "PV_JQ",
                                                          new AQjmsDestinationProperty());
    AQjmsDestination t = (AQjmsDestination) s.createTopic(table("PV_M_QT", TEXT, true), "PV_T",
                                                          new AQjmsDestinationProperty());
    // After ALL is granted, revoking ENQUEUE and DEQUEUE one at a time leaves nothing, so revoking
    // ALL then fails with 1927. The grantee ADM3B must already exist.
    q.grantQueuePrivilege(s, "ALL", "ADM3B", false);
    q.revokeQueuePrivilege(s, "ENQUEUE", "ADM3B");
    q.revokeQueuePrivilege(s, "DEQUEUE", "ADM3B");
    assertEquals(1927, code(() -> q.revokeQueuePrivilege(s, "ALL", "ADM3B")));
    // Revoking the topic privilege twice gives the same 1927 as for the queue.
    t.grantTopicPrivilege(s, "DEQUEUE", "ADM3B", true);
    t.revokeTopicPrivilege(s, "DEQUEUE", "ADM3B");
    assertEquals(1927, code(() -> t.revokeTopicPrivilege(s, "DEQUEUE", "ADM3B")));
  }

  @Test
  void systemPrivilegesGrantedAndRevoked() throws Exception
  {
    // Each privilege is granted once and revoked once, so revoking ENQUEUE_ANY again fails with
    // 1927.
    s.grantSystemPrivilege("ENQUEUE_ANY", "ADM3B", false);
    s.grantSystemPrivilege("MANAGE_ANY", "ADM3B", true);
    s.revokeSystemPrivilege("ENQUEUE_ANY", "ADM3B");
    s.revokeSystemPrivilege("MANAGE_ANY", "ADM3B");
    assertEquals(1927, code(() -> s.revokeSystemPrivilege("ENQUEUE_ANY", "ADM3B")));
  }
}
