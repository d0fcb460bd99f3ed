/*
 * Parses a JMS selector string once, in the constructor. A whole-string regex match recognizes a
 * single JMSCorrelationID or JMSMessageID equality, and the decoded correlation or id bytes are
 * stored for the dequeue filter. Every other selector becomes a rule type, which is accepted for
 * topics and rejected with 159 for queues. getRule later rewrites header names for the database
 * rule. The static helpers convert between id bytes and the "ID:" plus hex string form.
 */
package oracle.jms;

import java.util.HexFormat;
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
        "\\s*(JMSCorrelationID|JMSMessageID)\\s*=\\s*'([^']*(?:''[^']*)*)'\\s*");

   // A string literal, which getRule keeps as it is, or a header it renames.
   private static final Pattern RULE_WORD = Pattern.compile(
        "'[^']*(?:''[^']*)*'?|\\b(JMSPriority|JMSCorrelationID)\\b");

   private String   selector;
   /**
    * One of SUBS_RULE, SEL_CORRID, SEL_MSGID or ADT_RULE. It is set in every constructor path that
    * does not raise.
    */
   private int      sel_type;
   // SEL_CORRID only: the correlation, quotes removed.
   private String   sel_corr;
   // SEL_MSGID only: the 16-byte id the selector names.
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

      // matches() must cover the whole string and the names are case-sensitive, so
      // "JMSCorrelationID = 'a' AND JMSPriority > 3" falls through to the rule branches.
      m = SIMPLE_SEL.matcher(selector);
      if (m.matches())
      {
         if (m.group(1).equals("JMSCorrelationID"))
         {
            sel_type = AQjmsConstants.SEL_CORRID;
            // Undoubles quotes in the literal: the selector JMSCorrelationID = 'it''s' captures
            // it''s and stores it's.
            sel_corr = m.group(2).replace("''", "'");
         }
         else
         {
            sel_type = AQjmsConstants.SEL_MSGID;
            // "ID:0A1B" gives the bytes 0x0A 0x1B. The id length is not checked, so any even count
            // of hex digits is accepted; an odd count or a non-hex digit yields null and raises
            // 159.
            sel_msgid = msgIdToBytes(m.group(2).replace("''", "'"));
            if (sel_msgid == null)
               AQjmsError.throwEx(159, selector);
         }
      }
      else if (destType == AQjmsConstants.TOPIC)
      {
         // A topic with an object payload gets ADT_RULE, whose rule is the selector unchanged
         // (getAdtRule). A JMS payload gets SUBS_RULE, whose rule is rewritten by getRule.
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
      return sel_corr;
   }

   /** The message id of a SEL_MSGID selector as 16 bytes, else null. */
   public byte[] getMessageId()
   {
      return sel_msgid;
   }

   /**
    * The rule for a JMS payload: the selector with the identifiers JMSPriority written as
    * priority and JMSCorrelationID as corrid. String literals and other identifiers are kept.
    */
   public String getRule()
   {
      // The literal alternative is tried first, so a header name inside quotes is swallowed by the
      // literal match and left alone. For example, JMSPriority > 3 AND n = 'JMSPriority' becomes
      // priority > 3 AND n = 'JMSPriority'. The optional closing quote lets an unterminated
      // literal run to the end of the string.
      Matcher m = RULE_WORD.matcher(selector);
      StringBuffer rule = new StringBuffer();

      // a literal is not replaced: the next append copies it with the text before the next header
      while (m.find())
      {
         // For a literal match group 1 is null, so neither test succeeds and nothing is appended.
         if ("JMSPriority".equals(m.group(1)))
            m.appendReplacement(rule, "priority");
         else if ("JMSCorrelationID".equals(m.group(1)))
            m.appendReplacement(rule, "corrid");
      }
      m.appendTail(rule);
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
      if (msgid == null)
         return null;
      // The bytes 0x0A 0xFF become "ID:0AFF". This is the inverse of msgIdToBytes for ids in
      // upper- or lower-case hex.
      return "ID:" + HexFormat.of().withUpperCase().formatHex(msgid);
   }

   /**
    * The id bytes of a JMSMessageID ("ID:" prefix optional); null if it is not hex.
    */
   static byte[] msgIdToBytes(String id)
   {
      // The prefix test is case-sensitive; "id:" is left in place and then fails as non-hex.
      String hex = id.startsWith("ID:") ? id.substring(3) : id;

      // parseHex returns an empty array for an empty string, so this check is what turns an empty
      // id, or a bare "ID:", into null.
      if (hex.length() == 0)
         return null;
      try
      {
         return HexFormat.of().parseHex(hex);
      }
      catch (IllegalArgumentException ex)
      {
         // parseHex rejects an odd number of digits or a non-hex character; either case gives null
         // to the caller.
         return null;
      }
   }
}
