/*
 * Builds an AQjmsException whose text comes from AQUtil.getMessage for the given code and
 * argument, with the same code as its error number, and throws it. The cause variants attach the
 * cause both as linked exception and as Java cause. throwInvalidDestEx throws an
 * InvalidDestinationException instead.
 */
package oracle.jms;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;

import oracle.AQ.AQUtil;

/**
 * Throws the JMS errors of this provider: "JMS-n: text", the text taken from the
 * oracle.jms.AQjmsMessages bundle for the default locale.
 */
public class AQjmsError
{
  /**
   * Declared void but always throws, so a caller that must return a value puts an unreachable
   * return after the call.
   */
  public static void throwEx(int code) throws JMSException
  {
    throw new AQjmsException(AQUtil.getMessage(code, null), code);
  }

  public static void throwEx(int code, String arg) throws JMSException
  {
    throw new AQjmsException(AQUtil.getMessage(code, arg), code);
  }

  public static void throwEx(int code, Exception cause) throws JMSException
  {
    throwEx(code, null, cause);
  }

  public static void throwEx(int code, String arg, Exception cause) throws JMSException
  {
    AQjmsException ex = new AQjmsException(AQUtil.getMessage(code, arg), code);

    ex.setLinkedException(cause);
    ex.initCause(cause);
    throw ex;
  }

  public static void throwInvalidDestEx(int code) throws JMSException
  {
    throw new InvalidDestinationException(AQUtil.getMessage(code, null), Integer.toString(code));
  }
}
