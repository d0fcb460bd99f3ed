/*
 * Holds one static flag that switches statement caching on or off for every session in the class
 * loader. It starts off.
 */
package oracle.AQ;

/**
 * Driver-wide settings of the AQ classes.
 */
public class AQDriverManager
{
  // statement caching is off until a caller turns it on
  private static boolean stmt_caching = false;

  /**
   * When this returns true, AQOracleQueue keeps its enqueue and dequeue statements for the next
   * call. When false it closes them after every call.
   */
  public static boolean isStmtCachingEnabled()
  {
    return stmt_caching;
  }

  public static void setStmtCachingEnabled(boolean enable)
  {
    stmt_caching = enable;
  }
}
