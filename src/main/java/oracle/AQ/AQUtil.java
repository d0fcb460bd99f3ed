/*
 * Turns a numeric code into the text "JMS-<code>: <text>" from a resource bundle, filling in up to
 * two arguments. The throwAQEx variants wrap that text, the code and an optional cause in an
 * AQException, which must be unchecked because they declare no throws.
 */
package oracle.AQ;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Builds and throws AQException for a message number of the oracle.jms.AQjmsMessages bundle,
 * in the language of the default locale.
 */
public class AQUtil
{
  public static String getMessage(int code, String arg)
  {
    return getMessage(code, arg, null);
  }

  public static String getMessage(int code, String arg, String arg2)
  {
    // The bundle is looked up on every call and keyed by the code's decimal digits, so code 160
    // reads key "160"; a missing key makes ResourceBundle throw MissingResourceException.
    String text = ResourceBundle.getBundle("oracle.jms.AQjmsMessages").getString(Integer.toString(code));

    // Unused argument slots print empty rather than as {0}; a text with no slot stands as written.
    if (text.indexOf('{') >= 0)
      text = MessageFormat.format(text, new Object[] { (arg == null) ? "" : arg,
                                                       (arg2 == null) ? "" : arg2 });
    return "JMS-" + code + ": " + text;
  }

  public static void throwAQEx(int code)
  {
    throw new AQException(getMessage(code, null), code, null);
  }

  public static void throwAQEx(int code, String arg)
  {
    throw new AQException(getMessage(code, arg), code, null);
  }

  public static void throwAQEx(int code, Exception cause)
  {
    throw new AQException(getMessage(code, null), code, cause);
  }
}
