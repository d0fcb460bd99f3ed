/*
 * Part of the stand-in for the database (see README, stubs/): the in-process database, one per
 * JVM and shared by every connection. It keeps queue tables and queues in memory and runs the
 * DBMS_AQADM, DBMS_AQIN and DBMS_AQJMS calls the library makes, with per-session transactions.
 * Every call holds this object's monitor; a waiting dequeue releases it through wait().
 */
package stubdb;

import java.security.SecureRandom;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public final class Database
{
  private static final Database DB = new Database();

  private final Map<String, AqQueue.Table> tables = new LinkedHashMap<String, AqQueue.Table>();
  private final Map<String, AqQueue> queues = new LinkedHashMap<String, AqQueue>();
  /* object type (OWNER.NAME, or as given when qualified) -> attribute names */
  private final Map<String, List<String>> types = new HashMap<String, List<String>>();
  /* grantee -> ENQUEUE_ANY / DEQUEUE_ANY / MANAGE_ANY */
  private final Map<String, Set<String>> sysPrivs = new HashMap<String, Set<String>>();
  private final Notifier notifier = new Notifier();
  private final SecureRandom random = new SecureRandom();
  private long seq;

  private Database()
  {
  }

  /* the one database of this JVM */
  public static Database get()
  {
    return DB;
  }

  public DbSession open(String user)
  {
    return new DbSession(user.toUpperCase(Locale.ROOT));
  }

  public synchronized void createType(DbSession s, String typeName, List<String> attributeNames)
  {
    List<String> names = new ArrayList<String>();
    for (String n : attributeNames)
      names.add(norm(n));
    types.put(qualify(typeName, s.user), names);
  }

  /* the rows of ALL_QUEUE_TABLES or ALL_QUEUES; no rows for any other name */
  public synchronized List<Map<String, Object>> rows(DbSession s, String view)
  {
    List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
    String v = norm(view);
    if (v.equals("ALL_QUEUE_TABLES"))
    {
      // Lists every queue table whatever the session's privileges, where the database's ALL_ views
      // show only objects the user may access; queues below are listed the same way.
      for (AqQueue.Table t : tables.values())
      {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("OWNER", t.owner);
        r.put("QUEUE_TABLE", t.name);
        r.put("TYPE", t.objectType == null ? "RAW" : "OBJECT");
        r.put("OBJECT_TYPE", t.objectType);
        r.put("RECIPIENTS", t.multi ? "MULTIPLE" : "SINGLE");
        r.put("USER_COMMENT", t.comment);
        res.add(r);
      }
    }
    else if (v.equals("ALL_QUEUES"))
    {
      for (AqQueue q : queues.values())
      {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("OWNER", q.owner);
        r.put("NAME", q.name);
        r.put("QUEUE_TABLE", q.table.name);
        r.put("QUEUE_TYPE", q.type == 1 ? "EXCEPTION_QUEUE" : "NORMAL_QUEUE");
        r.put("MAX_RETRIES", Integer.valueOf(q.maxRetries));
        r.put("RETRY_DELAY", q.retryDelay);
        r.put("RETENTION", q.retention == -1 ? "FOREVER" : text(q.retention));
        r.put("ENQUEUE_ENABLED", q.enqEnabled ? "YES" : "NO");
        r.put("DEQUEUE_ENABLED", q.deqEnabled ? "YES" : "NO");
        r.put("USER_COMMENT", q.comment);
        res.add(r);
      }
    }
    return res;
  }

  public synchronized void commit(DbSession s)
  {
    for (AqQueue.Share sh : s.locked)
    {
      if (sh.lockedBy != s)
        continue;
      if (sh.removing)
        sh.msg.queue.consume(sh);
      sh.lockedBy = null;
      sh.removing = false;
    }
    s.locked.clear();
    List<AqQueue.Msg> done = new ArrayList<AqQueue.Msg>(s.enqueued);
    s.enqueued.clear();
    for (AqQueue.Msg m : done)
      m.enqueuer = null;
    for (AqQueue.Msg m : done)
      if (m.queue.msgs.contains(m))
        publish(m);
    notifyAll();
  }

  public synchronized void rollback(DbSession s)
  {
    for (AqQueue.Share sh : s.locked)
    {
      if (sh.lockedBy != s)
        continue;
      // Counts the failed attempt but never moves the message to the exception queue after
      // max_retries or holds it back for retry_delay, as the database does.
      if (sh.removing)
        sh.msg.attempts++;
      sh.lockedBy = null;
      sh.removing = false;
    }
    s.locked.clear();
    for (AqQueue.Msg m : s.enqueued)
      m.queue.msgs.remove(m);
    s.enqueued.clear();
    notifyAll();
  }

  public synchronized void close(DbSession s)
  {
    rollback(s);
    s.cursors.clear();
  }

  public synchronized void call(DbSession s, String procedure, CallArgs a) throws SQLException
  {
    String p = procedure.toUpperCase(Locale.ROOT);
    switch (p)
    {
      case "DBMS_AQADM.CREATE_QUEUE_TABLE":        createQueueTable(s, a); return;
      case "DBMS_AQADM.CREATE_QUEUE":              createQueue(s, a); return;
      // Drops the queue even while it is started, where the database refuses to drop a queue that
      // has not been stopped.
      case "DBMS_AQADM.DROP_QUEUE":                queues.remove(queue(s, str(a, "queue_name")).fullName()); return;
      case "DBMS_AQADM.START_QUEUE":               startStop(s, a, true); return;
      case "DBMS_AQADM.STOP_QUEUE":                startStop(s, a, false); return;
      case "DBMS_AQADM.ALTER_QUEUE":               alterQueue(s, a); return;
      case "DBMS_AQADM.ADD_SUBSCRIBER":            subscriber(s, a, "queue_name", "subscriber", "rule", 0); return;
      case "DBMS_AQADM.ALTER_SUBSCRIBER":          subscriber(s, a, "queue_name", "subscriber", "rule", 1); return;
      case "DBMS_AQADM.REMOVE_SUBSCRIBER":         subscriber(s, a, "queue_name", "subscriber", null, 2); return;
      case "DBMS_AQJMS.AQ$_ADD_SUBSCRIBER":        subscriber(s, a, "1", "2", "3", 0); return;
      case "DBMS_AQJMS.AQ$_ALTER_SUBSCRIBER":      subscriber(s, a, "1", "2", "3", 1); return;
      case "DBMS_AQJMS.AQ$_REMOVE_SUBSCRIBER":     subscriber(s, a, "queue", "subscriber", null, 2); return;
      case "DBMS_AQADM.SCHEDULE_PROPAGATION":      schedule(s, a, 0); return;
      case "DBMS_AQADM.UNSCHEDULE_PROPAGATION":    schedule(s, a, 1); return;
      case "DBMS_AQADM.ALTER_PROPAGATION_SCHEDULE": schedule(s, a, 2); return;
      case "DBMS_AQADM.ENABLE_PROPAGATION_SCHEDULE": schedule(s, a, 3); return;
      case "DBMS_AQADM.DISABLE_PROPAGATION_SCHEDULE": schedule(s, a, 4); return;
      case "DBMS_AQADM.GRANT_QUEUE_PRIVILEGE":     queuePrivilege(s, a, true); return;
      case "DBMS_AQADM.REVOKE_QUEUE_PRIVILEGE":    queuePrivilege(s, a, false); return;
      case "DBMS_AQADM.GRANT_SYSTEM_PRIVILEGE":    systemPrivilege(a, true); return;
      case "DBMS_AQADM.REVOKE_SYSTEM_PRIVILEGE":   systemPrivilege(a, false); return;
      case "DBMS_AQIN.AQ$_DEQUEUE_RAW":
      case "DBMS_AQIN.AQ$_DEQUEUE_IN":             dequeue(s, a); return;
      case "DBMS_AQIN.AQ$_QUEUE_SUBSCRIBERS":      subscribers(s, a); return;
      case "DBMS_AQJMS.AQ$_REGISTER":
      case "DBMS_AQJMS.AQ$_UNREGISTER":            register(a, p.equals("DBMS_AQJMS.AQ$_REGISTER")); return;
      default:
        if (p.startsWith("DBMS_AQIN.AQ$_ENQUEUE_") || p.startsWith("DBMS_AQIN.AQ$_JMS_ENQUEUE_"))
        {
          enqueue(s, a, p.startsWith("DBMS_AQIN.AQ$_ENQUEUE_RAW"));
          return;
        }
        throw err(6550, "PLS-00201: identifier '" + procedure + "' must be declared");
    }
  }

  // ---------------------------------------------------------------- administration

  private void createQueueTable(DbSession s, CallArgs a) throws SQLException
  {
    // Only name, payload type, consumer mode and comment are read; the sort order and other
    // arguments are ignored, so messages are always found in enqueue order, where the database can
    // sort by priority.
    String k = qualify(str(a, "queue_table"), s.user);
    if (tables.containsKey(k))
      throw err(24001, "cannot create QUEUE_TABLE, " + k + " already exists");
    AqQueue.Table t = new AqQueue.Table();
    t.owner = k.substring(0, k.indexOf('.'));
    t.name = k.substring(k.indexOf('.') + 1);
    String type = norm(str(a, "queue_payload_type"));
    // Any type name is accepted, where the database rejects a queue table whose payload object
    // type does not exist.
    t.objectType = type == null || type.equals("RAW") ? null : type;
    t.multi = bool(a, "multiple_consumers", false);
    t.comment = str(a, "comment");
    tables.put(k, t);
  }

  private void createQueue(DbSession s, CallArgs a) throws SQLException
  {
    String k = qualify(str(a, "queue_name"), s.user);
    String owner = k.substring(0, k.indexOf('.'));
    AqQueue.Table t = tables.get(qualify(str(a, "queue_table"), owner));
    if (t == null)
      throw err(24002, "QUEUE_TABLE " + str(a, "queue_table") + " does not exist");
    if (queues.containsKey(k))
      throw err(24006, "cannot create QUEUE, " + k + " already exists");
    AqQueue q = new AqQueue();
    q.owner = owner;
    q.name = k.substring(k.indexOf('.') + 1);
    q.table = t;
    q.type = intArg(a, "queue_type", 0);
    Double d = dbl(a, "max_retries");
    q.maxRetries = d == null ? 5 : d.intValue();
    d = dbl(a, "retry_delay");
    q.retryDelay = number(d == null ? 0 : d.doubleValue());
    d = dbl(a, "retention_time");
    q.retention = d == null ? 0 : d.doubleValue();
    q.comment = str(a, "comment");
    queues.put(k, q);
  }

  private void startStop(DbSession s, CallArgs a, boolean start) throws SQLException
  {
    // The wait argument is never read, so STOP_QUEUE does not wait for open transactions on the
    // queue, as the database does by default.
    AqQueue q = queue(s, str(a, "queue_name"));
    // An exception queue is enabled for enqueue as well, where the database only enables dequeue
    // on it.
    if (bool(a, "enqueue", true))
      q.enqEnabled = start;
    if (bool(a, "dequeue", true))
      q.deqEnabled = start;
    if (start)
    {
      // Propagation runs here, inside the call, over every queue, where the database propagates in
      // background jobs on each schedule's timing.
      for (AqQueue src : new ArrayList<AqQueue>(queues.values()))
        propagate(src);
      notifyAll();
    }
  }

  private void alterQueue(DbSession s, CallArgs a) throws SQLException
  {
    AqQueue q = queue(s, str(a, "queue_name"));
    Double d = dbl(a, "max_retries");
    if (d != null)
      q.maxRetries = d.intValue();
    d = dbl(a, "retry_delay");
    if (d != null)
      q.retryDelay = number(d.doubleValue());
    d = dbl(a, "retention_time");
    if (d != null)
      q.retention = d.doubleValue();
    if (str(a, "comment") != null)
      q.comment = str(a, "comment");
  }

  /* op 0 add, 1 alter, 2 remove */
  private void subscriber(DbSession s, CallArgs a, String qArg, String agentArg, String ruleArg, int op)
    throws SQLException
  {
    AqQueue q = queue(s, str(a, qArg));
    if (!q.table.multi)
      throw err(24039, "Queue " + q.fullName() + " not created for multiple consumers");
    AqQueue.Sub agent = agent(arg(a, agentArg));
    AqQueue.Sub sub = q.findSub(agent.name, agent.address);
    String rule = ruleArg == null ? null : str(a, ruleArg);
    Rule parsed = rule == null || rule.trim().length() == 0 ? null : Rule.parse(rule);
    if (op == 0)
    {
      if (sub != null)
        throw err(24034, "application " + agent.name + " is already a subscriber for queue " + q.fullName());
      agent.rule = rule;
      agent.parsed = parsed;
      q.subs.add(agent);
      return;
    }
    if (sub == null)
      throw err(24035, "AQ agent " + agent.name + " is not a subscriber for queue " + q.fullName());
    if (op == 1)
    {
      sub.rule = rule;
      sub.parsed = parsed;
      return;
    }
    q.subs.remove(sub);
    for (AqQueue.Msg m : new ArrayList<AqQueue.Msg>(q.msgs))
      for (AqQueue.Share sh : new ArrayList<AqQueue.Share>(m.shares))
        if (sub.same(sh.name, sh.address))
          q.consume(sh);
  }

  /* op 0 schedule, 1 unschedule, 2 alter, 3 enable, 4 disable */
  private void schedule(DbSession s, CallArgs a, int op) throws SQLException
  {
    // Only the destination is read; start time, duration, next time and latency are ignored, so an
    // enabled schedule forwards at once.
    AqQueue q = queue(s, str(a, "queue_name"));
    String dest = norm(str(a, "destination"));
    dest = dest == null ? "" : dest;
    boolean exists = q.schedules.containsKey(dest);
    if (op == 0 && exists)
      throw err(24041, "propagation schedule exists for QUEUE " + q.fullName() + " and DESTINATION " + dest);
    if (op != 0 && !exists)
      throw err(24042, "no propagation schedule exists for QUEUE " + q.fullName() + " and DESTINATION " + dest);
    if (op == 1)
      q.schedules.remove(dest);
    else if (op == 0 || op == 3)
      q.schedules.put(dest, Boolean.TRUE);
    else if (op == 4)
      q.schedules.put(dest, Boolean.FALSE);
    if (op == 0 || op == 3)
    {
      propagate(q);
      notifyAll();
    }
  }

  private static Set<String> privileges(String p, boolean system) throws SQLException
  {
    Set<String> res = new HashSet<String>();
    p = norm(p);
    if (!system && ("ENQUEUE".equals(p) || "ALL".equals(p)))
      res.add("ENQUEUE");
    if (!system && ("DEQUEUE".equals(p) || "ALL".equals(p)))
      res.add("DEQUEUE");
    if (system && ("ENQUEUE_ANY".equals(p) || "DEQUEUE_ANY".equals(p) || "MANAGE_ANY".equals(p)))
      res.add(p);
    if (res.isEmpty())
      throw err(990, "missing or invalid privilege: " + p);
    return res;
  }

  private static void grant(Map<String, Set<String>> grants, String grantee, Set<String> privs,
                            boolean grant) throws SQLException
  {
    Set<String> held = grants.get(grantee);
    if (grant)
    {
      if (held == null)
        grants.put(grantee, held = new HashSet<String>());
      held.addAll(privs);
    }
    else if (held == null || !held.removeAll(privs))
      throw err(1927, "cannot REVOKE privileges you did not grant");
  }

  private void queuePrivilege(DbSession s, CallArgs a, boolean grant) throws SQLException
  {
    AqQueue q = queue(s, str(a, "queue_name"));
    grant(q.grants, norm(str(a, "grantee")), privileges(str(a, "privilege"), false), grant);
  }

  private void systemPrivilege(CallArgs a, boolean grant) throws SQLException
  {
    grant(sysPrivs, norm(str(a, "grantee")), privileges(str(a, "privilege"), true), grant);
  }

  private void subscribers(DbSession s, CallArgs a) throws SQLException
  {
    AqQueue q = queue(s, str(a, "1"));
    a.setOut("2", agents("SYS.AQ$_SUBSCRIBERS", q.subs));
  }

  private void register(CallArgs a, boolean register) throws SQLException
  {
    String owner = norm(str(a, "1"));
    String sub = norm(str(a, "2"));
    int colon = sub.indexOf(':');
    if ((colon < 0 ? sub : sub.substring(0, colon)).indexOf('.') < 0)
      sub = owner + "." + sub;
    Double port = dbl(a, "5");
    if (register)
      notifier.register(sub, port.intValue());
    else
      notifier.unregister(sub, port.intValue());
  }

  // ---------------------------------------------------------------- enqueue and dequeue

  private static final String[] OBJECT_ARGS = { "object_user_data", "text_message", "bytes_message",
    "map_message", "stream_message", "object_message" };

  private void enqueue(DbSession s, CallArgs a, boolean raw) throws SQLException
  {
    AqQueue q = queue(s, str(a, "queue_name"));
    checkAccess(s, q, "ENQUEUE");
    if (!q.enqEnabled)
      throw err(25207, "enqueue failed, queue " + q.fullName() + " is disabled from enqueueing");
    Object payload = null;
    if (raw)
    {
      payload = arg(a, "raw_user_data");
      if (q.table.objectType != null)
        throw err(25215, "user_data type and queue type do not match");
    }
    else
    {
      for (String n : OBJECT_ARGS)
        if (payload == null)
          payload = arg(a, n);
      if (q.table.objectType == null
          || (payload != null && !sameType(((STRUCT) payload).getSQLTypeName(), q.table.objectType, q.owner)))
        throw err(25215, "user_data type and queue type do not match");
    }
    // Sequence deviation and relative message id are not read, so a new message always goes after
    // all others.
    long now = System.currentTimeMillis();
    AqQueue.Msg m = new AqQueue.Msg();
    m.queue = q;
    m.payload = payload;
    m.enqTime = new Timestamp(now);
    m.priority = intArg(a, "priority", 1);
    m.delay = Math.max(0, intArg(a, "delay", 0));
    m.expiration = intArg(a, "expiration", -1);
    m.readyAt = now + m.delay * 1000L;
    m.correlation = str(a, "correlation");
    m.exceptionQueue = str(a, "exception_queue");
    m.senderName = str(a, "sender_name");
    m.senderAddr = str(a, "sender_addr");
    m.senderProtocol = (Integer) arg(a, "sender_protocol");
    m.origId = (byte[]) arg(a, "original_msgid");

    Object rcpts = arg(a, "recipients");
    Object[] list = rcpts instanceof ARRAY ? ((ARRAY) rcpts).getOracleArray() : null;
    if (list != null && list.length > 0 && !q.table.multi)
      throw err(24039, "Queue " + q.fullName() + " not created for multiple consumers");
    if (!q.table.multi)
      addShare(m, null, null, null);
    else
    {
      m.recipients = new ArrayList<AqQueue.Sub>();
      if (list != null && list.length > 0)
      {
        for (Object o : list)
          m.recipients.add(agent(o));
      }
      else
      {
        Rule.Ctx ctx = new Rule.Ctx(m, t -> typeAttrs(t, q.owner));
        for (AqQueue.Sub sub : q.subs)
          if (sub.parsed == null || sub.parsed.matches(ctx))
            m.recipients.add(sub);
      }
      if (m.recipients.isEmpty())
        throw err(24033, "no recipients for message");
      for (AqQueue.Sub r : m.recipients)
      {
        boolean dup = false;
        for (AqQueue.Share sh : m.shares)
          dup |= r.same(sh.name, sh.address);
        if (!dup)
          addShare(m, r.name, r.address, r.protocol);
      }
    }

    m.id = newId();
    m.seq = ++seq;
    q.msgs.add(m);
    if (intArg(a, "visibility", 2) == 1)
      publish(m);
    else
    {
      m.enqueuer = s;
      s.enqueued.add(m);
    }
    notifyAll();
    a.setOut("msgid", m.id);
  }

  private void dequeue(DbSession s, CallArgs a) throws SQLException
  {
    AqQueue q = queue(s, str(a, "1"));
    checkAccess(s, q, "DEQUEUE");
    if (!q.deqEnabled)
      throw err(25226, "dequeue failed, queue " + q.fullName() + " is not enabled for dequeue");
    String consumer = norm(str(a, "2"));
    if (consumer != null && consumer.length() == 0)
      consumer = null;
    if (q.table.multi != (consumer != null))
      throw err(24039, "Queue " + q.fullName() + (q.table.multi ? " needs a consumer name"
                                                                 : " not created for multiple consumers"));
    byte[] msgid = (byte[]) arg(a, "3");
    String corr = str(a, "4");
    int mode = intArg(a, "5", 3);
    int nav = intArg(a, "6", 3);
    int visibility = intArg(a, "7", 2);
    int wait = intArg(a, "8", -1);
    String cursor = q.fullName() + ":" + (consumer == null ? "" : consumer);
    long now = System.currentTimeMillis();
    long deadline = wait < 0 ? Long.MAX_VALUE : now + wait * 1000L;
    AqQueue.Share sh;
    while (true)
    {
      if (queues.get(q.fullName()) != q)
        throw err(24010, "QUEUE " + q.fullName() + " does not exist");
      Long pos = s.cursors.get(cursor);
      long after = nav == 1 || mode == 3 || pos == null ? -1 : pos.longValue();
      sh = q.find(s, consumer, msgid, corr, after, mode == 1, now);
      if (sh != null)
        break;
      if (now >= deadline)
        throw err(25228, "timeout or end-of-fetch during message dequeue from " + q.fullName());
      try
      {
        wait(Math.max(1, Math.min(deadline - now, 200)));
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
        throw err(1013, "user requested cancel of current operation");
      }
      now = System.currentTimeMillis();
    }

    AqQueue.Msg m = sh.msg;
    s.cursors.put(cursor, Long.valueOf(m.seq));
    a.setOut("9", new Timestamp(m.enqTime.getTime() / 1000 * 1000));   // a DATE: whole seconds
    a.setOut("10", Integer.valueOf(m.state(now)));
    a.setOut("11", m.id);
    a.setOut("12", m.correlation);
    a.setOut("13", Integer.valueOf(m.priority));
    a.setOut("14", Integer.valueOf(m.delay));
    a.setOut("15", Integer.valueOf(m.expiration));
    a.setOut("16", Integer.valueOf(m.attempts));
    a.setOut("17", m.exceptionQueue);
    a.setOut("18", m.recipients == null ? null : agents("SYS.AQ$_RECIPIENTS", m.recipients));
    a.setOut("19", m.senderName);
    a.setOut("20", m.senderAddr);
    a.setOut("21", m.senderProtocol);
    a.setOut("22", m.origId);
    a.setOut("24", m.payload instanceof byte[] ? m.payload : null);
    if (a.has("25"))
      a.setOut("25", m.payload instanceof STRUCT ? m.payload : null);

    if (mode == 3 && visibility == 1)
    {
      s.locked.remove(sh);
      sh.lockedBy = null;
      q.consume(sh);
    }
    else if (mode != 1 && visibility != 1)
    {
      if (sh.lockedBy != s)
        s.locked.add(sh);
      sh.lockedBy = s;
      sh.removing |= mode == 3;
    }
  }

  private static void addShare(AqQueue.Msg m, String name, String address, Integer protocol)
  {
    AqQueue.Share sh = new AqQueue.Share();
    sh.msg = m;
    sh.name = name;
    sh.address = address;
    sh.protocol = protocol;
    m.shares.add(sh);
  }

  private void checkAccess(DbSession s, AqQueue q, String priv) throws SQLException
  {
    if (s.user.equals(q.owner) || q.granted(s.user, priv))
      return;
    for (String g : new String[] { s.user, "PUBLIC" })
      if (sysPrivs.containsKey(g) && sysPrivs.get(g).contains(priv + "_ANY"))
        return;
    throw err(1031, "insufficient privileges");
  }

  private byte[] newId()
  {
    byte[] id = new byte[16];
    random.nextBytes(id);
    return id;
  }

  // ---------------------------------------------------------------- committed messages

  /* a message became visible to all: notify its subscriptions and forward remote shares */
  private void publish(AqQueue.Msg m)
  {
    List<String> consumers = new ArrayList<String>();
    if (!m.queue.table.multi)
      consumers.add(null);
    else
      for (AqQueue.Share sh : m.shares)
        if (sh.address == null)
          consumers.add(sh.name);
    notifier.messageAvailable(m, consumers);
    forward(m);
  }

  private void propagate(AqQueue q)
  {
    for (AqQueue.Msg m : new ArrayList<AqQueue.Msg>(q.msgs))
      if (m.enqueuer == null)
        forward(m);
  }

  /*
   * Copies the message into the queue of each remote recipient (address owner.queue[@link]) for
   * which the source queue has an enabled schedule; the forwarding consumes that share.
   */
  private void forward(AqQueue.Msg m)
  {
    AqQueue q = m.queue;
    for (AqQueue.Share sh : new ArrayList<AqQueue.Share>(m.shares))
    {
      if (sh.address == null || sh.lockedBy != null)
        continue;
      String addr = sh.address, link = "";
      int at = addr.indexOf('@');
      if (at >= 0)
      {
        link = addr.substring(at + 1);
        addr = addr.substring(0, at);
      }
      if (!Boolean.TRUE.equals(q.schedules.get(link)))
        continue;
      // The part after @ only picks the schedule; the destination is always looked up in this
      // database, where the database sends the copy over that link.
      AqQueue dest = queues.get(qualify(addr, q.owner));
      if (dest == null || !dest.enqEnabled || !Objects.equals(dest.table.objectType, q.table.objectType))
        continue;
      long now = System.currentTimeMillis();
      AqQueue.Msg c = new AqQueue.Msg();
      c.queue = dest;
      c.id = newId();
      c.seq = ++seq;
      c.enqTime = new Timestamp(now);
      c.priority = m.priority;
      c.delay = m.delay;
      c.readyAt = Math.max(now, m.readyAt);
      c.expiration = m.expiration;
      c.correlation = m.correlation;
      c.exceptionQueue = m.exceptionQueue;
      c.senderName = m.senderName;
      c.senderAddr = m.senderAddr;
      c.senderProtocol = m.senderProtocol;
      c.origId = m.id.clone();
      c.payload = m.payload;
      if (dest.table.multi)
      {
        AqQueue.Sub r = new AqQueue.Sub();
        r.name = sh.name;
        r.protocol = sh.protocol;
        c.recipients = new ArrayList<AqQueue.Sub>();
        c.recipients.add(r);
        addShare(c, sh.name, null, sh.protocol);
      }
      else
        addShare(c, null, null, null);
      dest.msgs.add(c);
      q.consume(sh);
      publish(c);
    }
  }

  // ---------------------------------------------------------------- values and names

  private static SQLException err(int code, String text)
  {
    return new SQLException(String.format("ORA-%05d: %s", code, text), null, code);
  }

  /* identifier as the database keeps it: upper-case, quotes dropped */
  private static String norm(String s)
  {
    // A quoted name is upper-cased too, where the database keeps the case of a quoted identifier.
    return s == null ? null : s.trim().replace("\"", "").toUpperCase(Locale.ROOT);
  }

  /* OWNER.NAME; a name without owner is in the given schema */
  private static String qualify(String name, String owner)
  {
    String n = norm(name);
    return n == null || n.indexOf('.') >= 0 ? n : owner + "." + n;
  }

  private AqQueue queue(DbSession s, String name) throws SQLException
  {
    AqQueue q = name == null ? null : queues.get(qualify(name, s.user));
    if (q == null)
      throw err(24010, "QUEUE " + name + " does not exist");
    return q;
  }

  private List<String> typeAttrs(String type, String owner)
  {
    List<String> res = types.get(norm(type));
    return res != null ? res : types.get(qualify(type, owner));
  }

  private static boolean sameType(String payloadType, String tableType, String owner)
  {
    String p = norm(payloadType);
    return p.equals(tableType) || (owner + "." + p).equals(tableType) || p.equals(owner + "." + tableType);
  }

  private static Object arg(CallArgs a, String name)
  {
    return a.has(name) ? a.get(name) : null;
  }

  private static String str(CallArgs a, String name)
  {
    Object v = arg(a, name);
    return v == null ? null : v.toString();
  }

  private static Double dbl(CallArgs a, String name)
  {
    Number v = (Number) arg(a, name);
    return v == null ? null : Double.valueOf(v.doubleValue());
  }

  private static int intArg(CallArgs a, String name, int def)
  {
    Double d = dbl(a, name);
    return d == null ? def : d.intValue();
  }

  private static boolean bool(CallArgs a, String name, boolean def)
  {
    Boolean v = (Boolean) arg(a, name);
    return v == null ? def : v.booleanValue();
  }

  private static Number number(double d)
  {
    return d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE ? (Number) Integer.valueOf((int) d)
                                                                : (Number) Double.valueOf(d);
  }

  private static String text(double d)
  {
    return number(d).toString();
  }

  /* an SYS.AQ$_AGENT STRUCT (name, address, protocol) as a subscriber record */
  private static AqQueue.Sub agent(Object v) throws SQLException
  {
    Object[] at = ((STRUCT) v).getAttributes();
    AqQueue.Sub r = new AqQueue.Sub();
    r.name = norm((String) at[0]);
    if (r.name == null || r.name.length() == 0)
      throw err(24047, "invalid agent name");
    String addr = norm((String) at[1]);
    r.address = addr == null || addr.length() == 0 ? null : addr;
    r.protocol = (Integer) at[2];
    return r;
  }

  private static ARRAY agents(String arrayType, List<AqQueue.Sub> list)
  {
    Object[] el = new Object[list.size()];
    for (int i = 0; i < el.length; i++)
    {
      AqQueue.Sub r = list.get(i);
      el[i] = new STRUCT("SYS.AQ$_AGENT", new Object[] { r.name, r.address, r.protocol });
    }
    return new ARRAY(arrayType, el);
  }
}
