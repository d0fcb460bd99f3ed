/*
 * Checks enqueue and dequeue through AQOracleQueue against a live database. The tests cover RAW
 * and object payloads, message properties, dequeue modes, navigation, filters and wait times,
 * transaction visibility, multi-consumer delivery, stopped queues, privileges and propagation.
 * Each test makes its queues with create on its own connections. Where two sessions must see
 * different transaction states, one connection has auto-commit off and the other opens the same
 * queue by name. Helpers build RAW messages from strings and dequeue options, and turn expected
 * failures into AQException error codes.
 */
package oracle.AQ;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.time.Duration;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import oracle.sql.CustomDatumFactory;

/**
 * Messaging through the queue API (AQOracleSession / AQOracleQueue) on the stand-in database,
 * as user ADT4 (ADT4B for another user's privileges).
 */
class EnqueueDequeueTest
{
  /**
   * Object type used by both object payload classes; PointData hard-codes the same name.
   */
  private static final String POINT = "ADT4.POINT";

  private static Connection conn(String user, boolean autoCommit) throws Exception
  {
    Class.forName("oracle.jdbc.driver.OracleDriver");
    Connection c = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:orcl", user, "pw");
    // With auto-commit off, a test can keep an enqueue or dequeue in an open transaction that
    // another connection cannot yet see.
    c.setAutoCommit(autoCommit);
    return c;
  }

  private static AQOracleQueue create(Connection c, String name, String payload, boolean multi)
  {
    AQOracleSession s = new AQOracleSession(c);
    AQQueueTableProperty tp = new AQQueueTableProperty(payload);
    tp.setMultiConsumer(multi);
    AQQueueTable t = s.createQueueTable("ADT4", name + "_T", tp);
    AQOracleQueue q = (AQOracleQueue) s.createQueue(t, name, new AQQueueProperty());
    // Every queue is started here, so tests can enqueue and dequeue at once.
    q.start();
    return q;
  }

  private static AQOracleQueue open(Connection c, String name)
  {
    // Opens an existing queue by name on another connection, giving a second session on the same
    // queue.
    return (AQOracleQueue) new AQOracleSession(c).getQueue("ADT4", name);
  }

  private static AQMessage raw(AQOracleQueue q, String text)
  {
    AQMessage m = q.createMessage();
    // The length passed is text.length(), which equals the byte count only for single-byte text
    // like the tests use.
    m.getRawPayload().setStream(text.getBytes(), text.length());
    return m;
  }

  private static byte[] put(AQOracleQueue q, String text)
  {
    return q.enqueue(new AQEnqueueOption(), raw(q, text));
  }

  private static AQDequeueOption opt(String consumer, int mode, int wait)
  {
    AQDequeueOption o = new AQDequeueOption();
    o.setConsumerName(consumer);
    o.setDequeueMode(mode);
    // The wait is in seconds: 0 returns at once, and 1 took between 900 and 3000 ms in
    // dequeueWaitTimes.
    o.setWaitTime(wait);
    return o;
  }

  private static String text(AQMessage m)
  {
    return new String(m.getRawPayload().getBytes());
  }

  private static String take(AQOracleQueue q, String consumer)
  {
    // Removes without waiting, so an empty queue gives code 25228 rather than a null message.
    return text(q.dequeue(opt(consumer, AQDequeueOption.REMOVE, 0)));
  }

  private static int code(Executable e)
  {
    return assertThrows(AQException.class, e).getErrorCode();
  }

  private static Vector agents(String... names)
  {
    Vector v = new Vector();
    for (String n : names)
      v.addElement(new AQAgent(n, null, 0));
    return v;
  }

  @Test
  void rawMessageComesBackWithBytesIdPropertiesAndInOrder() throws Exception
  {
    AQOracleQueue q = create(conn("ADT4", true), "RAW_Q", "RAW", false);
    AQMessage m = raw(q, "hello");
    AQMessageProperty p = m.getMessageProperty();
    p.setPriority(7);
    p.setCorrelation("corr1");
    // A delay of 1 second keeps the message hidden, so the dequeue below with a 5-second wait
    // returns only after about a second.
    p.setDelay(1);
    p.setExpiration(60);
    p.setSender(new AQAgent("SENDER", "ADT4.ELSEWHERE", 0));
    p.setExceptionQueue("ADT4.RAW_EXC");
    byte[] orig = new byte[16];
    orig[3] = 42;
    p.setOrigMessageId(orig);
    long before = System.currentTimeMillis();
    byte[] id = q.enqueue(new AQEnqueueOption(), m);
    long after = System.currentTimeMillis();
    assertEquals(16, id.length);

    AQMessage r = q.dequeue(opt(null, AQDequeueOption.REMOVE, 5));
    assertTrue(System.currentTimeMillis() - before >= 900, "delay honoured");
    assertEquals("hello", text(r));
    assertArrayEquals(id, r.getMessageId());
    AQMessageProperty rp = r.getMessageProperty();
    assertEquals(7, rp.getPriority());
    assertEquals("corr1", rp.getCorrelation());
    assertEquals(1, rp.getDelay());
    assertEquals(60, rp.getExpiration());
    assertEquals("SENDER", rp.getSender().getName());
    assertEquals("ADT4.ELSEWHERE", rp.getSender().getAddress());
    assertEquals("ADT4.RAW_EXC", rp.getExceptionQueue());
    assertArrayEquals(orig, rp.getOrigMessageId());
    long et = rp.getEnqueueTime().getTime();
    // The enqueue time has whole-second precision, so the lower bound drops the milliseconds of
    // before: 12345 ms becomes 12000.
    assertTrue(et >= before / 1000 * 1000 && et <= after, "enqueue time " + et);
    assertEquals(0, rp.getAttempts());
    assertEquals(0, rp.getState());

    // Three messages of equal priority come out in enqueue order.
    put(q, "a");
    put(q, "b");
    put(q, "c");
    assertEquals("a", take(q, null));
    assertEquals("b", take(q, null));
    assertEquals("c", take(q, null));
  }

  @Test
  void objectPayloadsGoThroughCustomDatumAndSqlData() throws Exception
  {
    Connection c = conn("ADT4", true);
    AQOracleQueue q = create(c, "OBJ_Q", POINT, false);
    AQMessage m = q.createMessage();
    m.getObjectPayload().setCustomDatum(new PointCustom(POINT, 3, "three"));
    byte[] id = q.enqueue(new AQEnqueueOption(), m);
    // A PointCustom made with the type name alone serves as the factory for the dequeued object.
    AQMessage r = q.dequeue(opt(null, AQDequeueOption.REMOVE, 0), new PointCustom(POINT));
    PointCustom pc = (PointCustom) r.getObjectPayload().getCustomDatum();
    // The number attribute comes back as BigDecimal through CustomDatum but as int through
    // PointData.
    assertEquals(new BigDecimal(3), pc.getX());
    assertEquals("three", pc.getLabel());
    assertArrayEquals(id, r.getMessageId());

    m = q.createMessage();
    m.getObjectPayload().setSqlData(new PointData(5, "five"));
    q.enqueue(new AQEnqueueOption(), m);
    // the connection's type map names the SQLData class for the object type
    assertEquals(PointData.class.getName(), ((Map) c.getTypeMap()).get(POINT));
    // Dequeueing with the class instead of a factory returns a PointData filled through readSQL.
    r = q.dequeue(opt(null, AQDequeueOption.REMOVE, 0), PointData.class);
    PointData pd = (PointData) r.getObjectPayload().getSqlData();
    assertEquals(5, pd.x);
    assertEquals("five", pd.label);
  }

  @Test
  void wrongCallsAreAnsweredByTheQueueChecks() throws Exception
  {
    Connection c = conn("ADT4", true);
    AQOracleQueue oq = create(c, "OBJ_WRONG_Q", POINT, false);
    AQOracleQueue rq = create(c, "RAW_WRONG_Q", "RAW", false);
    AQDequeueOption o = opt(null, AQDequeueOption.REMOVE, 0);
    // An object queue needs a factory or a class. Without one the code is 174, with a null factory
    // 137 and with a null class 169. A class that is not a SQLData implementation gives 191, and
    // so does the interface itself.
    assertEquals(174, code(() -> oq.dequeue(o)));
    // A RAW queue refuses both object forms with 177.
    assertEquals(177, code(() -> rq.dequeue(o, new PointCustom(POINT))));
    assertEquals(177, code(() -> rq.dequeue(o, PointData.class)));
    assertEquals(137, code(() -> oq.dequeue(o, (CustomDatumFactory) null)));
    assertEquals(169, code(() -> oq.dequeue(o, (Class) null)));
    assertEquals(191, code(() -> oq.dequeue(o, String.class)));
    assertEquals(191, code(() -> oq.dequeue(o, oracle.jdbc2.SQLData.class)));
    // Enqueueing a message made by the RAW queue into the object queue gives 171, and one with no
    // payload set gives 104.
    assertEquals(171, code(() -> oq.enqueue(new AQEnqueueOption(), raw(rq, "x"))));
    assertEquals(104, code(() -> oq.enqueue(new AQEnqueueOption(), oq.createMessage())));
  }

  @Test
  void dequeueModesNavigationAndFilters() throws Exception
  {
    Connection a = conn("ADT4", false);
    AQOracleQueue qa = create(a, "OPT_Q", "RAW", false);
    // qa runs in a's open transaction while qb auto-commits, so the locks and visibility below
    // depend on which one dequeues.
    AQOracleQueue qb = open(conn("ADT4", true), "OPT_Q");
    byte[][] ids = new byte[3][];
    for (int i = 0; i < 3; i++)
    {
      AQMessage m = raw(qb, "m" + i);
      m.getMessageProperty().setCorrelation("c" + i);
      ids[i] = qb.enqueue(new AQEnqueueOption(), m);
    }

    AQDequeueOption browse = opt(null, AQDequeueOption.BROWSE, 0);
    browse.setNavigationMode(AQDequeueOption.FIRST_MESSAGE);
    // Browsing leaves messages in place: FIRST_MESSAGE starts at m0, NEXT_MESSAGE moves on, and
    // past m2 the call gives 25228.
    assertEquals("m0", text(qa.dequeue(browse)));
    browse.setNavigationMode(AQDequeueOption.NEXT_MESSAGE);
    assertEquals("m1", text(qa.dequeue(browse)));
    assertEquals("m2", text(qa.dequeue(browse)));
    assertEquals(25228, code(() -> qa.dequeue(browse)));
    // Going back to FIRST_MESSAGE restarts the scan, so the message id, and then the correlation,
    // can select a message already passed.
    browse.setNavigationMode(AQDequeueOption.FIRST_MESSAGE);
    browse.setMessageId(ids[1]);
    assertEquals("m1", text(qa.dequeue(browse)));
    browse.setMessageId(null);
    browse.setCorrelation("c2");
    assertEquals("m2", text(qa.dequeue(browse)));

    AQDequeueOption locked = opt(null, AQDequeueOption.LOCKED, 0);
    locked.setNavigationMode(AQDequeueOption.FIRST_MESSAGE);
    // LOCKED reads m0 and locks it inside a's uncommitted transaction without removing it.
    assertEquals("m0", text(qa.dequeue(locked)));
    AQDequeueOption byId = opt(null, AQDequeueOption.REMOVE, 0);
    byId.setMessageId(ids[0]);
    // While a holds the lock, qb cannot take m0 by id, and a plain take skips it and returns m1.
    assertEquals(25228, code(() -> qb.dequeue(byId)));
    assertEquals("m1", take(qb, null));
    a.commit();
    // Once a commits, the lock is gone and m0, never removed, can be taken by id; a second try
    // finds nothing.
    assertEquals("m0", text(qb.dequeue(byId)));
    assertEquals(25228, code(() -> qb.dequeue(byId)));
    assertEquals("m2", take(qb, null));
  }

  @Test
  void dequeueWaitTimes() throws Exception
  {
    Connection a = conn("ADT4", false);
    AQOracleQueue qa = create(a, "WAIT_Q", "RAW", false);
    AQOracleQueue qb = open(conn("ADT4", true), "WAIT_Q");
    long t0 = System.currentTimeMillis();
    // An empty queue with wait 0 answers in under 800 ms.
    assertEquals(25228, code(() -> qb.dequeue(opt(null, AQDequeueOption.REMOVE, 0))));
    assertTrue(System.currentTimeMillis() - t0 < 800);
    long t1 = System.currentTimeMillis();
    assertEquals(25228, code(() -> qb.dequeue(opt(null, AQDequeueOption.REMOVE, 1))));
    long waited = System.currentTimeMillis() - t1;
    assertTrue(waited >= 900 && waited < 3000, "waited " + waited);

    // The message is enqueued in a's open transaction and the thread commits after 300 ms. The
    // 5-second dequeue must return it as soon as it becomes visible, within the 4-second limit.
    put(qa, "late");
    Thread committer = new Thread(() -> {
      try { Thread.sleep(300); a.commit(); } catch (Exception e) { }
    });
    committer.start();
    String got = assertTimeoutPreemptively(Duration.ofSeconds(4),
                   () -> text(qb.dequeue(opt(null, AQDequeueOption.REMOVE, 5))));
    assertEquals("late", got);
    committer.join();
  }

  @Test
  void transactionsDecideVisibility() throws Exception
  {
    Connection a = conn("ADT4", false);
    AQOracleQueue qa = create(a, "TX_Q", "RAW", false);
    AQOracleQueue qb = open(conn("ADT4", true), "TX_Q");

    put(qa, "committed");
    // Uncommitted enqueues on a stay invisible to qb until a.commit.
    assertEquals(25228, code(() -> take(qb, null)));
    a.commit();
    assertEquals("committed", take(qb, null));

    put(qa, "dropped");
    a.rollback();
    assertEquals(25228, code(() -> take(qb, null)));

    put(qb, "retried");
    // a takes the message inside its transaction; the rollback returns it to the queue with
    // attempts raised to 1.
    assertEquals("retried", take(qa, null));
    assertEquals(25228, code(() -> take(qb, null)));
    a.rollback();
    AQMessage r = qb.dequeue(opt(null, AQDequeueOption.REMOVE, 0));
    assertEquals("retried", text(r));
    assertEquals(1, r.getMessageProperty().getAttempts());

    AQEnqueueOption now = new AQEnqueueOption();
    // IMMEDIATE visibility takes the operation out of a's transaction: qb sees the enqueue at
    // once, and the rollback does not undo the dequeue of gone.
    now.setVisibility(AQEnqueueOption.IMMEDIATE);
    qa.enqueue(now, raw(qa, "immediate"));
    AQDequeueOption deqNow = opt(null, AQDequeueOption.REMOVE, 0);
    deqNow.setVisibility(AQDequeueOption.IMMEDIATE);
    assertEquals("immediate", text(qb.dequeue(deqNow)));
    put(qb, "gone");
    assertEquals("gone", text(qa.dequeue(deqNow)));
    a.rollback();
    assertEquals(25228, code(() -> take(qb, null)));
  }

  @Test
  void multiConsumerQueueDeliversToSubscribersRecipientsAndRules() throws Exception
  {
    Connection c = conn("ADT4", true);
    AQOracleQueue q = create(c, "MULTI_Q", "RAW", true);
    q.addSubscriber(new AQAgent("S1", null, 0), null);
    // S1 has no rule and gets both messages; S2 with priority > 2 and S3 with corrid = 'x' get
    // only high, which has priority 5 and correlation x.
    q.addSubscriber(new AQAgent("S2", null, 0), "priority > 2");
    q.addSubscriber(new AQAgent("S3", null, 0), "corrid = 'x'");

    put(q, "low");
    AQMessage m = raw(q, "high");
    m.getMessageProperty().setPriority(5);
    m.getMessageProperty().setCorrelation("x");
    q.enqueue(new AQEnqueueOption(), m);
    assertEquals("low", take(q, "S1"));
    assertEquals("high", take(q, "S1"));
    assertEquals("high", take(q, "S2"));
    assertEquals("high", take(q, "S3"));
    for (String s : new String[] { "S1", "S2", "S3" })
      assertEquals(25228, code(() -> take(q, s)));
    // A multi-consumer queue refuses a dequeue with no consumer name with 24039.
    assertEquals(24039, code(() -> take(q, null)));

    m = raw(q, "listed");
    // A recipient list replaces the subscribers for that message, so S1 gets nothing and R1 gets
    // it.
    m.getMessageProperty().setRecipientList(agents("R1"));
    q.enqueue(new AQEnqueueOption(), m);
    assertEquals(25228, code(() -> take(q, "S1")));
    assertEquals("listed", take(q, "R1"));

    m = raw(q, "propagated");
    m.getMessageProperty().setRecipientList(agents("R2", "R3"));
    // propEnqueue and propDequeue keep the recipient list on the message, in its original order.
    q.propEnqueue(new AQEnqueueOption(), m);
    AQMessage r = q.propDequeue(opt("R2", AQDequeueOption.REMOVE, 0));
    assertEquals("propagated", text(r));
    Vector list = r.getMessageProperty().getRecipientList();
    assertEquals(2, list.size());
    assertEquals("R2", ((AQAgent) list.elementAt(0)).getName());
    assertEquals("R3", ((AQAgent) list.elementAt(1)).getName());

    AQOracleQueue none = create(c, "MULTI_NONE_Q", "RAW", true);
    // With no subscribers and no recipient list the enqueue is refused with 24033.
    assertEquals(24033, code(() -> put(none, "nobody")));
  }

  @Test
  void stoppedQueueAndPrivilegesRestrictAccess() throws Exception
  {
    Connection c = conn("ADT4", true);
    AQOracleQueue q = create(c, "PRIV_Q", "RAW", false);
    q.stopEnqueue(false);
    // A stopped enqueue gives 25207 and a stopped dequeue 25226; each side is restarted before
    // going on.
    assertEquals(25207, code(() -> put(q, "x")));
    q.startEnqueue();
    put(q, "x");
    q.stopDequeue(false);
    assertEquals(25226, code(() -> take(q, null)));
    q.startDequeue();

    AQOracleSession owner = new AQOracleSession(c);
    AQOracleQueue other = open(conn("ADT4B", true), "PRIV_Q");
    // ADT4B reaches the queue only through granted privileges, and each refusal is 1031.
    assertEquals(1031, code(() -> put(other, "y")));
    q.grantQueuePrivilege("ENQUEUE", "ADT4B");
    put(other, "y");
    assertEquals(1031, code(() -> take(other, null)));
    q.grantQueuePrivilege("DEQUEUE", "ADT4B");
    // x, enqueued first, is the first message ADT4B takes.
    assertEquals("x", take(other, null));
    q.revokeQueuePrivilege("ALL", "ADT4B");
    assertEquals(1031, code(() -> put(other, "z")));
    assertEquals(1031, code(() -> take(other, null)));

    // The ANY system privileges, granted through the owner's session, let ADT4B use the queue
    // again after its queue privileges were revoked.
    AQOracleAdmin.grantSystemPrivilege(owner, "ENQUEUE_ANY", "ADT4B", false);
    AQOracleAdmin.grantSystemPrivilege(owner, "DEQUEUE_ANY", "ADT4B", false);
    put(other, "z");
    assertEquals("y", take(other, null));
    AQOracleAdmin.revokeSystemPrivilege(owner, "ENQUEUE_ANY", "ADT4B");
    AQOracleAdmin.revokeSystemPrivilege(owner, "DEQUEUE_ANY", "ADT4B");
    assertEquals(1031, code(() -> put(other, "w")));
    assertEquals(1031, code(() -> take(other, null)));
  }

  @Test
  void remoteSubscriberGetsCopyOnlyWhileScheduleEnabled() throws Exception
  {
    Connection c = conn("ADT4", true);
    AQOracleQueue src = create(c, "PROP_SRC_Q", "RAW", true);
    AQOracleQueue dst = create(c, "PROP_DST_Q", "RAW", false);
    // The agent's address names the destination queue, so propagation copies messages there.
    src.addSubscriber(new AQAgent("REMOTE", "ADT4.PROP_DST_Q", 0), null);
    src.schedulePropagation(null, null, null, null, null);
    byte[] id = put(src, "p1");
    // The copy is expected at once, with its original message id set to the source id.
    AQMessage r = dst.dequeue(opt(null, AQDequeueOption.REMOVE, 0));
    assertEquals("p1", text(r));
    assertArrayEquals(id, r.getMessageProperty().getOrigMessageId());

    src.disablePropagationSchedule(null);
    put(src, "p2");
    // While the schedule is disabled p2 stays behind; enabling it delivers p2.
    assertEquals(25228, code(() -> take(dst, null)));
    src.enablePropagationSchedule(null);
    assertEquals("p2", take(dst, null));
  }
}
