/*
 * Carries the settings an enqueue call reads: when the message becomes visible and where it is
 * placed relative to other messages. Visibility is checked against its two constants. The sequence
 * deviation is stored as given and stays null until it is set, and the relative message id is kept
 * by reference.
 */
package oracle.AQ;

/**
 * The options of an enqueue: visibility, and the sequence deviation with its relative message
 * id.
 */
public class AQEnqueueOption
{
  // visibility
  public static final int IMMEDIATE = 1;
  public static final int ON_COMMIT = 2;

  // sequence deviation
  public static final int DEVIATION_BEFORE = 2;
  public static final int DEVIATION_TOP    = 3;

  private int    visibility;
  private byte[] rel_msgid;

  /**
   * Null means no sequence deviation; enqueue binds it as NULL.
   */
  Integer seq_deviation;

  public AQEnqueueOption()
  {
    visibility = ON_COMMIT;
    rel_msgid = null;
    seq_deviation = null;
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

  public byte[] getRelMessageId()
  {
    return rel_msgid;
  }

  /**
   * The message before which this message is enqueued, with DEVIATION_BEFORE.
   */
  public void setRelMessageId(byte[] msgid)
  {
    rel_msgid = msgid;
  }

  /**
   * @param deviation DEVIATION_BEFORE or DEVIATION_TOP
   */
  public void setSequenceDeviation(int deviation)
  {
    // Boxing the value moves the field off null, which is how a set deviation is told apart from
    // no deviation.
    seq_deviation = Integer.valueOf(deviation);
  }
}
