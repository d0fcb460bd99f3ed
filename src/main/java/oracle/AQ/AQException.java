/*
 * An unchecked exception that keeps an int error code beside the message and the cause. Callers
 * need not declare it but can branch on the code.
 */
package oracle.AQ;

/**
 * Error raised by the AQ classes. The error code is the number of the message in the
 * oracle.jms.AQjmsMessages bundle, or the database error code of a wrapped SQLException.
 */
public class AQException extends RuntimeException
{
  private int error_code;

  public AQException(String message, int error_code, Exception cause)
  {
    super(message, cause);
    this.error_code = error_code;
  }

  public int getErrorCode()
  {
    return error_code;
  }
}
