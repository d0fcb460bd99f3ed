/*
 * Holds a RAW payload as a private copy of the caller's bytes, so later changes to the caller's
 * array do not reach the payload.
 */
package oracle.AQ;

/**
 * The payload of a message on a RAW queue: an array of bytes.
 */
public class AQOracleRawPayload
{
  private byte[] data;        // null until set

  public AQOracleRawPayload()
  {
    data = null;
  }

  /**
   * The payload holds the first length bytes of the array.
   */
  public AQOracleRawPayload(byte[] bytes, int length)
  {
    setStream(bytes, length);
  }

  /**
   * This method sets the payload to the first length bytes of the array. A null array clears
   * the payload. A length beyond the end of the array is rejected (189).
   */
  public void setStream(byte[] bytes, int length)
  {
    if (bytes == null) {
      data = null;
      return;
    }
    // For a 10-byte array, lengths 0 to 10 pass and length 4 keeps bytes 0 to 3; a length of 11 or
    // -1 is rejected.
    if (length < 0 || length > bytes.length)
      AQUtil.throwAQEx(189);
    data = new byte[length];
    System.arraycopy(bytes, 0, data, 0, length);
  }

  /**
   * @return byte[]
   *         The payload bytes, null if none were set.
   */
  public byte[] getBytes()
  {
    return data;
  }
}
