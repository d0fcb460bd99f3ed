/*
 * Keeps the error number as an int next to the JMSException error code, which holds the same
 * number in decimal. The SQLException and AQException constructors copy the message and code from
 * the wrapped exception and attach it both as linked exception and as cause.
 */
package oracle.jms;

import java.sql.SQLException;

import javax.jms.JMSException;

import oracle.AQ.AQException;

/**
 * JMSException of this provider. The error number is the JMS message number, or the error code of
 * the wrapped SQLException or AQException, which is also the linked exception.
 */
public class AQjmsException extends JMSException
{
  private int error_number;

  public AQjmsException(String message, int error_number)
  {
    super(message, Integer.toString(error_number));
    this.error_number = error_number;
  }

  public AQjmsException(SQLException sql_ex)
  {
    this(sql_ex.getMessage(), sql_ex.getErrorCode());
    setLinkedException(sql_ex);
    initCause(sql_ex);
  }

  public AQjmsException(AQException aq_ex)
  {
    this(aq_ex.getMessage(), aq_ex.getErrorCode());
    setLinkedException(aq_ex);
    initCause(aq_ex);
  }

  public int getErrorNumber()
  {
    return error_number;
  }
}
