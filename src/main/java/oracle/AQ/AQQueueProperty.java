/*
 * Holds the settings used when a queue is created. The three numeric settings are boxed fields
 * that stay null until their setter runs. The getters report null as 0, while code in the package
 * reads the fields directly to tell unset from zero. The queue type is checked against its two
 * constants, and auto-commit defaults to true.
 */
package oracle.AQ;

/**
 * The properties of a queue: queue type, maximum retries, retry interval, retention time and
 * comment. A value that was never set stays null; createQueue and alterQueue bind it as NULL, so
 * the database keeps its default or the current value.
 */
public class AQQueueProperty
{
  // queue types
  public static final int NORMAL_QUEUE    = 0;
  public static final int EXCEPTION_QUEUE = 1;

  private int     queue_type;
  /**
   * Package-private so createQueue can bind NULL when the value is unset. setMaxRetries(0) and
   * never setting the value both read 0 through getMaxRetries, but they bind differently.
   */
  Integer         max_retries;
  Double          retry_interval;   // seconds
  Double          retention_time;   // seconds, -1 for ever
  private String  comment;
  private boolean auto_commit;

  public AQQueueProperty()
  {
    queue_type = NORMAL_QUEUE;
    max_retries = null;
    retry_interval = null;
    retention_time = null;
    comment = null;
    auto_commit = true;
  }

  public int getQueueType()
  {
    return queue_type;
  }

  /**
   * @param q_type NORMAL_QUEUE or EXCEPTION_QUEUE; any other value is rejected (180)
   */
  public void setQueueType(int q_type)
  {
    // Only 0 and 1 are accepted; 2, for example, is refused with error 180.
    if (q_type != NORMAL_QUEUE && q_type != EXCEPTION_QUEUE)
      AQUtil.throwAQEx(180);
    queue_type = q_type;
  }

  /**
   * @return int
   *         The maximum number of retries, 0 when not set.
   */
  public int getMaxRetries()
  {
    if (max_retries == null)
      return 0;
    return max_retries.intValue();
  }

  public void setMaxRetries(int retries)
  {
    max_retries = Integer.valueOf(retries);
  }

  /**
   * @return double
   *         The retry interval in seconds, 0 when not set.
   */
  public double getRetryInterval()
  {
    if (retry_interval == null)
      return 0;
    return retry_interval.doubleValue();
  }

  public void setRetryInterval(double interval)
  {
    retry_interval = Double.valueOf(interval);
  }

  /**
   * @return double
   *         The retention time in seconds (-1 for ever), 0 when not set.
   */
  public double getRetentionTime()
  {
    if (retention_time == null)
      return 0;
    return retention_time.doubleValue();
  }

  public void setRetentionTime(double time)
  {
    retention_time = Double.valueOf(time);
  }

  public String getComment()
  {
    return comment;
  }

  public void setComment(String comment)
  {
    this.comment = comment;
  }

  /**
   * alterQueue commits its change when this is true (the default).
   */
  public boolean isAutoCommitEnabled()
  {
    return auto_commit;
  }

  public void setAutoCommit(boolean enable)
  {
    auto_commit = enable;
  }

  /**
   * The boxed fields are printed as they are, so an unset value shows as "max retries : null"
   * while a set one shows 5. Auto-commit is not included.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();

    buf.append("[AQQueueProperty]");
    // Any type other than EXCEPTION_QUEUE is printed as NORMAL_QUEUE.
    if (queue_type == EXCEPTION_QUEUE)
      buf.append("\n  queue type       : EXCEPTION_QUEUE");
    else
      buf.append("\n  queue type       : NORMAL_QUEUE");
    buf.append("\n  max retries      : " + max_retries);
    buf.append("\n  retry interval   : " + retry_interval);
    buf.append("\n  retention time   : " + retention_time);
    buf.append("\n  comment          : " + comment);

    return buf.toString();
  }
}
