/*
 * Stand-in for the database driver's oracle.sql.CLOB (see README, stubs/): a character large
 * object held in memory.
 */
package oracle.sql;

import java.sql.SQLException;

public class CLOB extends Datum
{
  private final String text;

  public CLOB(String text)
  {
    this.text = text;
  }

  public long length() throws SQLException
  {
    return text.length();
  }

  /* pos counts from 1, as in JDBC */
  public String getSubString(long pos, int length) throws SQLException
  {
    // Past the end throws; the driver returns less.
    return text.substring((int) pos - 1, (int) pos - 1 + length);
  }
}
