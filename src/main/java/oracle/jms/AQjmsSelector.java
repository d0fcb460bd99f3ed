package oracle.jms;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.JMSException;

/**
 * A message selector as the provider uses it.
 * <br>
 * A plain <code>JMSCorrelationID = '..'</code> or <code>JMSMessageID = '..'</code> selector
 * becomes a correlation (SEL_CORRID) or message id (SEL_MSGID) filter of the dequeue. Any other
 * selector is a subscription rule the database evaluates: SUBS_RULE, or ADT_RULE for an object
 * payload; these are allowed on topics (20) only, on a queue (10) they raise 159.
 */
public class AQjmsSelector
{
   // A single identifier compared to a single-quoted literal; '' inside the literal is a quote.
   private static final Pattern SIMPLE_SEL = Pattern.compile(
        "\\s*(JMSCorrelationID|JMSMessageID)\\s*=\\s*'((?:[^']|'')*)'\\s*");

   private String   selector;
   private int      sel_type;
   // Value of a SEL_CORRID or SEL_MSGID selector, quotes removed.
   private String   sel_value;
   // SEL_MSGID only: the 16-byte id the value names.
   private byte[]   sel_msgid;

   /**
    * Classifies the selector.
    *
    * @param selector  the JMS message selector
    * @param destType  10 queue, 20 topic
    * @param adt       true when the destination holds an object (non-JMS) payload
    */
   public AQjmsSelector(String selector, int destType, boolean adt) throws JMSException
   {
      Matcher m = null;

      this.selector = selector;
      if (selector == null)
         AQjmsError.throwEx(159, "null");

      m = SIMPLE_SEL.matcher(selector);
      if (m.matches())
      {
         sel_value = m.group(2).replace("''", "'");
         if (m.group(1).equals("JMSCorrelationID"))
            sel_type = AQjmsConstants.SEL_CORRID;
         else
         {
            sel_type = AQjmsConstants.SEL_MSGID;
            sel_msgid = msgIdToBytes(sel_value);
            if (sel_msgid == null)
               AQjmsError.throwEx(159, selector);
         }
      }
      else if (destType == 20)
      {
         if (adt)
            sel_type = AQjmsConstants.ADT_RULE;
         else
            sel_type = AQjmsConstants.SUBS_RULE;
      }
      else
      {
         AQjmsOracleDebug.trace(3, "AQjmsSelector.constructor", "rule selector on a queue: "+selector);
         AQjmsError.throwEx(159, selector);
      }

      AQjmsOracleDebug.trace(5, "AQjmsSelector.constructor", "type "+sel_type+": "+selector);
   }

   /** SUBS_RULE, SEL_CORRID, SEL_MSGID or ADT_RULE (AQjmsConstants). */
   public int getSelectorType()
   {
      return sel_type;
   }

   /** The selector as given. */
   public String getSelector()
   {
      return selector;
   }

   /** The correlation of a SEL_CORRID selector, else null. */
   public String getCorrelation()
   {
      if (sel_type == AQjmsConstants.SEL_CORRID)
         return sel_value;
      return null;
   }

   /** The message id of a SEL_MSGID selector as 16 bytes, else null. */
   public byte[] getMessageId()
   {
      if (sel_type == AQjmsConstants.SEL_MSGID)
         return sel_msgid;
      return null;
   }

   /**
    * The rule for a JMS payload: the selector with the identifiers JMSPriority written as
    * priority and JMSCorrelationID as corrid. String literals and other identifiers are kept.
    */
   public String getRule()
   {
      StringBuffer rule = new StringBuffer();
      int len = selector.length();
      int i = 0;

      while (i < len)
      {
         char c = selector.charAt(i);

         if (c == '\'')
         {
            // copy the literal up to its closing quote; '' stays inside it
            int j = i + 1;
            while (j < len)
            {
               if (selector.charAt(j) == '\'')
               {
                  if (j + 1 < len && selector.charAt(j + 1) == '\'')
                     j += 2;
                  else
                     break;
               }
               else
                  j++;
            }
            j = Math.min(j + 1, len);
            rule.append(selector, i, j);
            i = j;
         }
         else if (Character.isJavaIdentifierStart(c))
         {
            int j = i + 1;
            while (j < len && Character.isJavaIdentifierPart(selector.charAt(j)))
               j++;
            String ident = selector.substring(i, j);
            if (ident.equals("JMSPriority"))
               rule.append("priority");
            else if (ident.equals("JMSCorrelationID"))
               rule.append("corrid");
            else
               rule.append(ident);
            i = j;
         }
         else
         {
            rule.append(c);
            i++;
         }
      }
      return rule.toString();
   }

   /** The rule for an object payload: the selector as given. */
   public String getAdtRule()
   {
      return selector;
   }

   public String toString()
   {
      return selector;
   }

   /**
    * "ID:" followed by the upper-case hex of the id bytes, the form of JMSMessageID.
    */
   static String msgIdToString(byte[] msgid)
   {
      StringBuffer buf = null;
      String hex = "0123456789ABCDEF";

      if (msgid == null)
         return null;
      buf = new StringBuffer("ID:");
      for (int i = 0; i < msgid.length; i++)
      {
         buf.append(hex.charAt((msgid[i] >> 4) & 0x0f));
         buf.append(hex.charAt(msgid[i] & 0x0f));
      }
      return buf.toString();
   }

   /**
    * The id bytes of a JMSMessageID ("ID:" prefix optional); null if it is not hex.
    */
   static byte[] msgIdToBytes(String id)
   {
      String hex = id;
      byte[] ret = null;

      if (hex == null)
         return null;
      if (hex.startsWith("ID:"))
         hex = hex.substring(3);
      if (hex.length() == 0 || hex.length() % 2 != 0)
         return null;

      ret = new byte[hex.length() / 2];
      for (int i = 0; i < ret.length; i++)
      {
         int hi = Character.digit(hex.charAt(2*i), 16);
         int lo = Character.digit(hex.charAt(2*i + 1), 16);
         if (hi < 0 || lo < 0)
            return null;
         ret[i] = (byte)((hi << 4) | lo);
      }
      return ret;
   }
}
