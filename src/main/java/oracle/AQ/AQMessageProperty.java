/*
 * A plain holder of message properties, with a getter and a setter for each field and no checks:
 * any priority, delay or state is stored as given. Enqueue reads the values a caller set, while
 * dequeue fills a new instance, so enqueue time, state and attempts carry meaning only on a
 * dequeued message. The recipient list and the original message id are kept by reference, so later
 * changes to the caller's Vector or array show through.
 */
package oracle.AQ;

import java.util.Date;
import java.util.Vector;

/**
 * The properties of a message. A caller sets the enqueue values (sender, recipients, correlation,
 * priority, delay, expiration, exception queue, original message id) before enqueue; dequeue
 * returns a fresh property object with the values of the dequeued message, including the
 * enqueue time, state and number of attempts.
 */
public class AQMessageProperty
{
  private AQAgent sender;
  /**
   * A raw Vector: nothing here checks that its elements are AQAgent objects, and null means no
   * explicit recipients.
   */
  private Vector  recipient_list;   // AQAgent elements
  private byte[]  orig_msgid;
  private String  correlation;
  private int     priority;
  private int     delay;            // seconds
  private int     expiration;       // seconds, -1 for no expiration
  private String  exception_queue;
  private Date    enqueue_time;
  private int     state;            // 0 READY, 1 WAITING, 2 PROCESSED, 3 EXPIRED
  private int     attempts;

  /**
   * The defaults are no sender or recipients, priority 0, no delay, expiration -1 (never expires),
   * state 0 (READY) and zero attempts.
   */
  public AQMessageProperty()
  {
    sender = null;
    recipient_list = null;
    orig_msgid = null;
    correlation = null;
    priority = 0;
    delay = 0;
    expiration = -1;
    exception_queue = null;
    enqueue_time = null;
    state = 0;
    attempts = 0;
  }

  public AQAgent getSender()
  {
    return sender;
  }

  public void setSender(AQAgent sender)
  {
    this.sender = sender;
  }

  /**
   * @return Vector
   *         The recipients (AQAgent), or null when none were set.
   */
  public Vector getRecipientList()
  {
    return recipient_list;
  }

  public void setRecipientList(Vector recipients)
  {
    recipient_list = recipients;
  }

  public byte[] getOrigMessageId()
  {
    return orig_msgid;
  }

  public void setOrigMessageId(byte[] msgid)
  {
    orig_msgid = msgid;
  }

  public String getCorrelation()
  {
    return correlation;
  }

  public void setCorrelation(String correlation)
  {
    this.correlation = correlation;
  }

  public int getPriority()
  {
    return priority;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public int getDelay()
  {
    return delay;
  }

  public void setDelay(int delay)
  {
    this.delay = delay;
  }

  public int getExpiration()
  {
    return expiration;
  }

  public void setExpiration(int expiration)
  {
    this.expiration = expiration;
  }

  public String getExceptionQueue()
  {
    return exception_queue;
  }

  public void setExceptionQueue(String queue)
  {
    exception_queue = queue;
  }

  /**
   * @return Date
   *         The enqueue time of a dequeued message, null otherwise.
   */
  public Date getEnqueueTime()
  {
    return enqueue_time;
  }

  public void setEnqueueTime(Date time)
  {
    enqueue_time = time;
  }

  public int getState()
  {
    return state;
  }

  /**
   * Any int is accepted, even outside 0 to 3.
   */
  public void setState(int state)
  {
    this.state = state;
  }

  public int getAttempts()
  {
    return attempts;
  }

  public void setAttempts(int attempts)
  {
    this.attempts = attempts;
  }
}
