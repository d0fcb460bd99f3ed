/*
 * Part of the stand-in for the database (see README, stubs/): a queue of the in-process database,
 * its messages, subscribers, grants and propagation schedules.
 */
package stubdb;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AqQueue
{
  /* a queue table: the catalog row of ALL_QUEUE_TABLES */
  static final class Table
  {
    String owner, name, objectType, comment;   // objectType null for RAW
    boolean multi;
  }

  /* a subscriber (or recipient): agent name and address upper-case, address null when local */
  static final class Sub
  {
    String name, address;
    Integer protocol;
    String rule;
    Rule parsed;

    boolean same(String n, String a)
    {
      return name.equals(n) && (address == null ? a == null : address.equals(a));
    }
  }

  /* one recipient's claim on a message; name null on a single-consumer queue */
  static final class Share
  {
    Msg msg;
    String name, address;
    Integer protocol;
    DbSession lockedBy;
    boolean removing;
  }

  static final class Msg
  {
    AqQueue queue;
    long seq;
    byte[] id;
    Timestamp enqTime;
    long readyAt;                         // millis when the delay has passed
    int priority, delay, expiration, attempts;
    String correlation, exceptionQueue;
    String senderName, senderAddr;
    Integer senderProtocol;
    byte[] origId;
    Object payload;                       // byte[] or STRUCT (plain data)
    List<Sub> recipients;                 // multi-consumer: the agents it was sent to
    DbSession enqueuer;                   // non-null until the enqueue commits
    final List<Share> shares = new ArrayList<Share>();

    /* 0 READY, 1 WAITING, 3 EXPIRED */
    int state(long now)
    {
      // Never gives the processed state, since consumed messages are removed rather than kept.
      if (now < readyAt)
        return 1;
      // An expired message stays in the list and find only skips it; the database moves expired
      // messages to an exception queue.
      if (expiration >= 0 && now >= readyAt + expiration * 1000L)
        return 3;
      return 0;
    }
  }

  String owner, name;
  Table table;
  int type;                               // 0 normal, 1 exception queue
  int maxRetries;
  Number retryDelay;
  double retention;
  boolean enqEnabled, deqEnabled;
  String comment;
  final List<Msg> msgs = new ArrayList<Msg>();
  final List<Sub> subs = new ArrayList<Sub>();
  /* grantee -> ENQUEUE / DEQUEUE */
  final Map<String, Set<String>> grants = new HashMap<String, Set<String>>();
  /* destination ('' for none) -> enabled */
  final Map<String, Boolean> schedules = new HashMap<String, Boolean>();

  String fullName()
  {
    return owner + "." + name;
  }

  Sub findSub(String n, String a)
  {
    for (Sub s : subs)
      if (s.same(n, a))
        return s;
    return null;
  }

  /*
   * The first message after position 'after' that session s may take for the consumer, with
   * the share it takes; null if none.
   */
  Share find(DbSession s, String consumer, byte[] msgid, String corr, long after,
             boolean browse, long now)
  {
    for (Msg m : msgs)
    {
      if (m.seq <= after || (m.enqueuer != null && m.enqueuer != s) || m.state(now) != 0)
        continue;
      if (msgid != null && !Arrays.equals(msgid, m.id))
        continue;
      if (corr != null && (m.correlation == null || !Rule.like(m.correlation, corr, null)))
        continue;
      for (Share sh : m.shares)
      {
        if (consumer == null ? sh.name != null : !consumer.equals(sh.name))
          continue;
        if (sh.lockedBy == s && sh.removing)
          continue;
        if (browse || sh.lockedBy == null || sh.lockedBy == s)
          return sh;
      }
    }
    return null;
  }

  /* takes the share out of its message, and the message out of the queue when none is left */
  void consume(Share sh)
  {
    // Removes a fully consumed message at once whatever the queue's retention, where the database
    // keeps processed messages for that time.
    sh.msg.shares.remove(sh);
    if (sh.msg.shares.isEmpty())
      msgs.remove(sh.msg);
  }

  boolean granted(String user, String priv)
  {
    for (String g : new String[] { user, "PUBLIC" })
    {
      Set<String> p = grants.get(g);
      if (p != null && p.contains(priv))
        return true;
    }
    return false;
  }
}
