/*
 * Checks queue administration against a live database through AQOracleSession: creating and
 * looking up queue tables and queues, starting, stopping, altering and dropping queues,
 * subscribers, propagation schedules and queue privileges. Each test opens its own connection and
 * session in open and builds its objects through queue. Results are read through getters on the
 * returned objects or straight from all_queues through row, and wrong calls are checked by the
 * AQException error code that code extracts.
 */
package oracle.AQ;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Queue tables, queues, subscribers, propagation schedules and queue privileges administered
 * through the queue API, as a caller does it from new AQOracleSession(jdbcConnection).
 */
class AdminTest
{
  private Connection conn;
  private AQOracleSession sess;

  /**
   * Runs before every test, so each test works on a fresh connection; close only closes it and
   * drops nothing, and the table and queue names differ from test to test.
   */
  @BeforeEach
  void open() throws Exception
  {
    Class.forName("oracle.jdbc.driver.OracleDriver");
    conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:orcl", "ADM3", "pw");
    sess = new AQOracleSession(conn);
  }

  @AfterEach
  void close() throws Exception
  {
    conn.close();
  }

  /**
   * Creates a RAW queue table named name + "_qt" in ADM3 and one queue in it; the queue is not
   * started, so both its enqueue and dequeue flags begin as NO.
   */
  private AQOracleQueue queue(String name, boolean multi, AQQueueProperty prop)
  {
    AQQueueTableProperty tp = new AQQueueTableProperty("RAW");
    tp.setMultiConsumer(multi);
    AQQueueTable t = sess.createQueueTable("ADM3", name + "_qt", tp);
    return (AQOracleQueue) sess.createQueue(t, name, prop);
  }

  /* enqueue_enabled, dequeue_enabled, retention of the queue in all_queues; null when absent */
  private String[] row(String name) throws Exception
  {
    PreparedStatement st = conn.prepareStatement(
      "select name, enqueue_enabled, dequeue_enabled, retention from all_queues where owner = ? and name = ?");
    st.setString(1, "ADM3");
    // The name is compared as stored, so callers pass the upper-case form such as "SS_Q", not the
    // mixed case used when creating.
    st.setString(2, name);
    ResultSet rs = st.executeQuery();
    // Column 1, the name, is skipped, so index 0 is enqueue_enabled, 1 is dequeue_enabled and 2 is
    // retention.
    String[] r = rs.next() ? new String[] { rs.getString(2), rs.getString(3), rs.getString(4) } : null;
    st.close();
    return r;
  }

  private static int code(Executable e)
  {
    // Fails the test unless the call throws AQException, and otherwise returns that exception's
    // error code for comparison.
    return assertThrows(AQException.class, e).getErrorCode();
  }

  private static byte[] enqueue(AQOracleQueue q, int priority)
  {
    // Sets a two-byte RAW payload and the given priority, so subscriber rules on priority decide
    // who receives it; returns the message id.
    AQMessage m = q.createMessage();
    ((AQOracleMessage) m).getRawPayload().setStream(new byte[] { 1, 2 }, 2);
    m.getMessageProperty().setPriority(priority);
    return q.enqueue(new AQEnqueueOption(), m);
  }

  @Test
  void queueTableCreatedAndFoundByOwnerAndName()
  {
    AQQueueTableProperty raw = new AQQueueTableProperty("RAW");
    raw.setComment("raw table");
    // Owners and names are given in lower case or as null and looked up in other cases below;
    // getOwner and getName return the upper-case forms, and a null owner means the connected
    // schema.
    sess.createQueueTable("adm3", "qt_raw", raw);
    AQQueueTableProperty obj = new AQQueueTableProperty("SYS.AQ$_JMS_TEXT_MESSAGE");
    obj.setMultiConsumer(true);
    sess.createQueueTable(null, "qt_obj", obj);

    AQOracleQueueTable t = (AQOracleQueueTable) sess.getQueueTable("ADM3", "qt_raw");
    assertEquals("ADM3.QT_RAW", t.getOwner() + "." + t.getName());
    assertEquals("RAW", t.getProperty().getPayloadType());
    assertFalse(t.isMulticonsumerEnabled());
    assertEquals("raw table", t.getProperty().getComment());
    t = (AQOracleQueueTable) sess.getQueueTable(null, "QT_OBJ");
    assertEquals("SYS.AQ$_JMS_TEXT_MESSAGE", t.getProperty().getPayloadType());
    assertTrue(t.isMulticonsumerEnabled());
    // A missing table is reported as code 173, not as a null result.
    assertEquals(173, code(() -> sess.getQueueTable("ADM3", "no_such_qt")));
  }

  @Test
  void queuesCreatedAndFoundByOwnerAndName() throws Exception
  {
    AQQueueProperty p = new AQQueueProperty();
    p.setMaxRetries(3);
    p.setRetryInterval(10);
    p.setRetentionTime(60);
    p.setComment("normal");
    AQOracleQueue q = queue("cq_norm", false, p);
    AQQueueProperty e = new AQQueueProperty();
    e.setQueueType(AQQueueProperty.EXCEPTION_QUEUE);
    sess.createQueue(sess.getQueueTable("ADM3", "cq_norm_qt"), "cq_exc", e);

    AQOracleQueue got = (AQOracleQueue) sess.getQueue("ADM3", "cq_norm");
    AQQueueProperty gp = got.getProperty();
    assertEquals(AQQueueProperty.NORMAL_QUEUE, gp.getQueueType());
    assertEquals(3, gp.getMaxRetries());
    // Retry interval and retention time come back as doubles, so 10 and 60 are compared as 10.0
    // and 60.0.
    assertEquals(10.0, gp.getRetryInterval());
    assertEquals(60.0, gp.getRetentionTime());
    assertEquals("normal", gp.getComment());
    assertEquals("CQ_NORM_QT", got.getQueueTableName());
    assertEquals(2, got.getPayloadType());
    // without owner the connected schema is meant, even when another schema has the same name
    AQOracleSession other = new AQOracleSession(
      DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:orcl", "ADM3B", "pw"));
    // ADM3B's cq_exc is made with p, a normal queue, so the exception type checked next shows that
    // ADM3's queue was the one found.
    other.createQueue(other.createQueueTable(null, "cq_qt", new AQQueueTableProperty("RAW")), "cq_exc", p);
    got = (AQOracleQueue) sess.getQueue(null, "cq_exc");
    assertEquals(AQQueueProperty.EXCEPTION_QUEUE, got.getProperty().getQueueType());
    other.getDBConnection().close();
    assertEquals(190, code(() -> sess.getQueue("ADM3", "no_such_q")));

    // toString is expected to carry owner, queue name, table name, payload type and comment.
    String s = q.toString();
    assertTrue(s.contains("ADM3") && s.contains("cq_norm") && s.contains("cq_norm_qt"), s);
    assertTrue(s.contains("RAW") && s.contains("normal"), s);
  }

  @Test
  void startAndStopShowInEnabledFlags() throws Exception
  {
    AQOracleQueue q = queue("ss_q", false, new AQQueueProperty());
    assertArrayEquals(new String[] { "NO", "NO" }, flags("SS_Q"));
    q.startEnqueue();
    assertArrayEquals(new String[] { "YES", "NO" }, flags("SS_Q"));
    q.startDequeue();
    assertArrayEquals(new String[] { "YES", "YES" }, flags("SS_Q"));
    // stopEnqueue and stopDequeue each clear only their own flag, while start and stop below set
    // and clear both.
    q.stopEnqueue(false);
    assertArrayEquals(new String[] { "NO", "YES" }, flags("SS_Q"));
    q.stopDequeue(true);
    assertArrayEquals(new String[] { "NO", "NO" }, flags("SS_Q"));
    q.start();
    assertArrayEquals(new String[] { "YES", "YES" }, flags("SS_Q"));
    q.stop(false);
    assertArrayEquals(new String[] { "NO", "NO" }, flags("SS_Q"));
  }

  private String[] flags(String name) throws Exception
  {
    String[] r = row(name);
    return new String[] { r[0], r[1] };
  }

  @Test
  void alterQueueThenGetPropertyReadsNewValues() throws Exception
  {
    AQQueueProperty p = new AQQueueProperty();
    p.setMaxRetries(3);
    p.setComment("before");
    AQOracleQueue q = queue("alt_q", false, p);
    AQQueueProperty a = new AQQueueProperty();
    a.setRetentionTime(-1);
    a.setRetryInterval(30);
    q.alterQueue(a);

    // A retention of -1 shows as FOREVER in all_queues but reads back as -1.0 through getProperty.
    assertEquals("FOREVER", row("ALT_Q")[2]);
    AQQueueProperty got = q.getProperty();
    assertEquals(-1.0, got.getRetentionTime());
    assertEquals(30.0, got.getRetryInterval());
    // values left unset in the alteration keep what the queue had
    assertEquals(3, got.getMaxRetries());
    assertEquals("before", got.getComment());
  }

  @Test
  void dropRemovesQueue() throws Exception
  {
    AQOracleQueue q = queue("drop_q", false, new AQQueueProperty());
    q.drop();
    assertNull(row("DROP_Q"));
    // The dropped queue's object still exists, but using it gives code 184, and a fresh lookup
    // gives 190.
    assertEquals(184, code(() -> q.start()));
    assertEquals(190, code(() -> sess.getQueue("ADM3", "drop_q")));
  }

  @Test
  void subscribersAddedAlteredAndRemoved()
  {
    AQOracleQueue q = queue("sub_q", true, new AQQueueProperty());
    q.start();
    // With no subscribers getSubscribers returns null rather than an empty array, here and after
    // the last removal below.
    assertNull(q.getSubscribers());
    AQAgent a = new AQAgent("SUB_A", null, 0);
    AQAgent b = new AQAgent("SUB_B", null, 0);
    q.addSubscriber(a, "priority > 5");
    q.addSubscriber(b, null);
    AQAgent[] subs = q.getSubscribers();
    assertEquals(2, subs.length);
    assertEquals("SUB_A", subs[0].getName());
    assertEquals("SUB_B", subs[1].getName());
    // Adding the same agent again is refused with 24034.
    assertEquals(24034, code(() -> q.addSubscriber(a, null)));

    q.removeSubscriber(b);
    assertEquals("SUB_A", q.getSubscribers()[0].getName());
    assertEquals(1, q.getSubscribers().length);
    // the rule of A refuses priority 1, so the message has no recipient until the rule is altered
    assertEquals(24033, code(() -> enqueue(q, 1)));
    q.alterSubscriber(a, "priority < 5");
    // Once the rule is priority < 5, the priority-1 message has A as recipient and gets a 16-byte
    // id.
    assertEquals(16, enqueue(q, 1).length);

    // Removing or altering b after it was already removed gives 24035.
    assertEquals(24035, code(() -> q.removeSubscriber(b)));
    assertEquals(24035, code(() -> q.alterSubscriber(b, "priority = 1")));
    q.removeSubscriber(a);
    assertNull(q.getSubscribers());
  }

  @Test
  void propagationSchedules()
  {
    // what an enabled or disabled schedule forwards is shown by EnqueueDequeueTest
    AQOracleQueue src = queue("prop_src", true, new AQQueueProperty());
    // All-null arguments schedule propagation for the null destination; a second schedule for it
    // is refused with 24041.
    src.schedulePropagation(null, null, null, null, null);
    assertEquals(24041, code(() -> src.schedulePropagation(null, new Date(), 60.0, null, 5.0)));
    src.alterPropagationSchedule(null, 120.0, null, 10.0);
    src.disablePropagationSchedule(null);
    src.enablePropagationSchedule(null);
    // After unscheduling, a second unschedule gives 24042, and so does an enable, which needs an
    // existing schedule.
    src.unschedulePropagation(null);
    assertEquals(24042, code(() -> src.unschedulePropagation(null)));
    assertEquals(24042, code(() -> src.enablePropagationSchedule(null)));

    // The schedule for LINK2 is separate from the null-destination one and is created and removed
    // on its own.
    src.schedulePropagation("LINK2", new Date(), 60.0, "SYSDATE + 1", 5.0);
    src.unschedulePropagation("LINK2");
  }

  @Test
  void queuePrivilegesGrantedAndRevoked()
  {
    AQOracleQueue q = queue("priv_q", false, new AQQueueProperty());
    // ALL is granted and then taken back one privilege at a time; the grantee matches in either
    // case, and revoking DEQUEUE a second time gives 1927.
    q.grantQueuePrivilege("ALL", "ADM3B", true);
    q.revokeQueuePrivilege("ENQUEUE", "ADM3B");
    q.revokeQueuePrivilege("DEQUEUE", "adm3b");
    assertEquals(1927, code(() -> q.revokeQueuePrivilege("DEQUEUE", "ADM3B")));
    q.grantQueuePrivilege("ENQUEUE", "ADM3B");
    q.revokeQueuePrivilege("ENQUEUE", "ADM3B");
  }

  @Test
  void wrongArgumentsAndDuplicatesRefused()
  {
    AQQueueTableProperty raw = new AQQueueTableProperty("RAW");
    // A dot in a table name gives 179, and a null table property gives 186.
    assertEquals(179, code(() -> sess.createQueueTable("ADM3", "x.qt", raw)));
    assertEquals(186, code(() -> sess.createQueueTable("ADM3", "arg_qt", null)));
    AQQueueTable t = sess.createQueueTable("ADM3", "arg_qt", raw);
    // The duplicate is found even with a null owner and an upper-case name, since both resolve to
    // ADM3.ARG_QT.
    assertEquals(24001, code(() -> sess.createQueueTable(null, "ARG_QT", raw)));
    AQQueueProperty p = new AQQueueProperty();
    assertEquals(187, code(() -> sess.createQueue(null, "arg_q", p)));
    // A dot in a queue name gives 178, both when creating and when looking up.
    assertEquals(178, code(() -> sess.createQueue(t, "x.arg_q", p)));
    assertEquals(185, code(() -> sess.createQueue(t, "arg_q", null)));
    AQOracleQueue q = (AQOracleQueue) sess.createQueue(t, "arg_q", p);
    assertEquals(24006, code(() -> sess.createQueue(t, "arg_q", p)));
    assertEquals(178, code(() -> sess.getQueue("ADM3", "x.arg_q")));
    assertEquals(149, code(() -> q.addSubscriber(null, null)));
    // A subscriber on this single-consumer queue is refused with 24039, after a null agent was
    // refused with 149.
    assertEquals(24039, code(() -> q.addSubscriber(new AQAgent("S", null, 0), null)));
  }
}
