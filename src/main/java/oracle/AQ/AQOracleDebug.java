/*
 * Writes trace lines to standard output and filters each one by comparing its level with a single
 * static trace level. The level and the DEBUG flag are shared by every caller in the process.
 */
package oracle.AQ;

/**
 * Tracing for the AQ and JMS classes. A line is printed when its level is at most the trace
 * level, which is 0 (off) until a caller sets it.
 */
public class AQOracleDebug
{
  /**
   * True while tracing is on, for callers that build a trace text only when it will be printed.
   */
  public static boolean DEBUG = false;

  private static int trace_level = 0;

  public static int getTraceLevel()
  {
    return trace_level;
  }

  public static void setTraceLevel(int level)
  {
    trace_level = level;
    // Keeps DEBUG in step with the level: any positive level turns it on, and 0 or a negative
    // level turns it off.
    DEBUG = (level > 0);
  }

  public static void trace(int level, String where, String msg)
  {
    if (level <= trace_level)
      System.out.println(where + ": " + msg);
  }

  public static void traceEx(int level, String where, Exception ex)
  {
    if (level <= trace_level)
      System.out.println(where + ": " + ex);
  }

  public static void traceErr(int level, String where, Error err)
  {
    if (level <= trace_level)
      System.out.println(where + ": " + err);
  }

  public static void println(String msg)
  {
    // Prints whenever any positive level is set, with no level of its own to compare.
    if (trace_level > 0)
      System.out.println(msg);
  }
}
