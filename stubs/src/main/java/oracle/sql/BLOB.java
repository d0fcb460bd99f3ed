/*
 * Stand-in for the database driver's oracle.sql.BLOB (see README, stubs/): a binary large
 * object held in memory.
 */
package oracle.sql;

import java.sql.SQLException;

public class BLOB extends Datum
{
  private final byte[] bytes;

  public BLOB(byte[] bytes)
  {
    this.bytes = bytes.clone();
  }

  public long length() throws SQLException
  {
    return bytes.length;
  }

  /* pos counts from 1, as in JDBC */
  public byte[] getBytes(long pos, int length) throws SQLException
  {
    // Zero-pads past the end; the driver returns fewer bytes.
    return java.util.Arrays.copyOfRange(bytes, (int) pos - 1, (int) pos - 1 + length);
  }
}
