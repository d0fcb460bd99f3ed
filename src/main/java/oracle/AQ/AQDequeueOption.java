/*
 * Carries the settings a dequeue call reads: which consumer, which message id or correlation to
 * match, and how the message is taken, navigated to and made visible. The constructor fills in
 * defaults. Each mode setter accepts only its listed constants and raises an AQException through
 * AQUtil.throwAQEx for anything else. The consumer name and the filters are stored as given, null
 * included.
 */
package oracle.AQ;

/**
 * The options of a dequeue: consumer, message id and correlation filters, dequeue mode,
 * navigation, visibility and wait time.
 */
public class AQDequeueOption
{
  // dequeue mode
  public static final int BROWSE = 1;
  public static final int LOCKED = 2;
  public static final int REMOVE = 3;

  // navigation
  public static final int FIRST_MESSAGE    = 1;
  public static final int NEXT_TRANSACTION = 2;
  public static final int NEXT_MESSAGE     = 3;

  // visibility
  public static final int IMMEDIATE = 1;
  public static final int ON_COMMIT = 2;

  // wait time in seconds, or one of these
  public static final int WAIT_FOREVER = -1;
  public static final int WAIT_NONE    = 0;

  private String consumer_name;
  /**
   * Kept by reference: setMessageId and getMessageId share the caller's array without copying it.
   */
  private byte[] msg_id;
  private String correlation;
  private int    deq_mode;
  private int    navigation;
  private int    visibility;
  private int    wait_time;

  /**
   * By default the message is removed, the cursor moves to the next message, the removal is part
   * of the transaction and the wait has no limit; no consumer or filter is set.
   */
  public AQDequeueOption()
  {
    consumer_name = null;
    msg_id = null;
    correlation = null;
    deq_mode = REMOVE;
    navigation = NEXT_MESSAGE;
    visibility = ON_COMMIT;
    wait_time = WAIT_FOREVER;
  }

  public String getConsumerName()
  {
    return consumer_name;
  }

  public void setConsumerName(String name)
  {
    consumer_name = name;
  }

  public byte[] getMessageId()
  {
    return msg_id;
  }

  public void setMessageId(byte[] msgid)
  {
    msg_id = msgid;
  }

  public String getCorrelation()
  {
    return correlation;
  }

  public void setCorrelation(String correlation)
  {
    this.correlation = correlation;
  }

  public int getDequeueMode()
  {
    return deq_mode;
  }

  /**
   * @param mode BROWSE, LOCKED or REMOVE; any other value is rejected (124)
   */
  public void setDequeueMode(int mode)
  {
    if (mode != BROWSE && mode != LOCKED && mode != REMOVE)
      AQUtil.throwAQEx(124);
    deq_mode = mode;
  }

  public int getNavigationMode()
  {
    return navigation;
  }

  /**
   * @param mode FIRST_MESSAGE, NEXT_TRANSACTION or NEXT_MESSAGE; any other value is rejected (128)
   */
  public void setNavigationMode(int mode)
  {
    if (mode != FIRST_MESSAGE && mode != NEXT_TRANSACTION && mode != NEXT_MESSAGE)
      AQUtil.throwAQEx(128);
    navigation = mode;
  }

  public int getVisibility()
  {
    return visibility;
  }

  /**
   * @param visibility IMMEDIATE or ON_COMMIT; any other value is rejected (192)
   */
  public void setVisibility(int visibility)
  {
    if (visibility != IMMEDIATE && visibility != ON_COMMIT)
      AQUtil.throwAQEx(192);
    this.visibility = visibility;
  }

  public int getWaitTime()
  {
    return wait_time;
  }

  /**
   * @param wait WAIT_FOREVER, WAIT_NONE or a number of seconds; below -1 is rejected (181)
   */
  public void setWaitTime(int wait)
  {
    // Any value from -1 upward passes: -1 waits forever, 0 returns at once and 30 waits thirty
    // seconds, while -2 fails.
    if (wait < WAIT_FOREVER)
      AQUtil.throwAQEx(181);
    wait_time = wait;
  }
}
