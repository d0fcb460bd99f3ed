/*
 * Keeps a text message body as a single String. The dequeue constructor reads it from the lob or
 * the varchar attribute of the payload struct, and toCustomDatum writes it back the other way,
 * choosing the slot by text length. A null text leaves the length, varchar and lob attributes all
 * empty, which is how the constructor tells a null text apart from an empty one.
 */
package oracle.jms;

import java.sql.SQLException;

import javax.jms.JMSException;
import javax.jms.TextMessage;

import oracle.sql.CLOB;
import oracle.sql.CustomDatum;

/**
 * A JMS text message, SYS.AQ$_JMS_TEXT_MESSAGE in the database: texts up to MAX_VARCHAR_SIZE
 * characters go in text_vc, longer ones in text_lob; text_len holds the length (null for a null
 * text).
 */
public class AQjmsTextMessage extends AQjmsMessage implements TextMessage
{
  String m_text;

  public AQjmsTextMessage() throws JMSException
  {
  }

  /* a dequeued message */
  AQjmsTextMessage(AQjmsTextMessage_C payload) throws SQLException
  {
    Integer len = payload.getTextLen();
    CLOB lob = payload.getTextLob();

    // A lob takes precedence. Otherwise a length with a null varchar means an empty text, since
    // the database stores an empty varchar as NULL; with no length at all, the text stays null.
    if (lob != null)
      m_text = lob.getSubString(1, (int) lob.length());
    else if (len != null)
      m_text = (payload.getTextVc() == null) ? "" : payload.getTextVc();
  }

  public void setText(String text) throws JMSException
  {
    checkWritable();
    m_text = text;
  }

  public String getText() throws JMSException
  {
    return m_text;
  }

  public void clearBody() throws JMSException
  {
    m_text = null;
    m_bodyReadOnly = false;
  }

  String getPayloadTypeName()
  {
    return AQjmsTextMessage_C._SQL_NAME;
  }

  CustomDatum toCustomDatum() throws JMSException
  {
    AQjmsTextMessage_C payload = new AQjmsTextMessage_C();

    try
    {
      payload.setHeader(getHeaderExt());
      if (m_text != null)
      {
        payload.setTextLen(Integer.valueOf(m_text.length()));
        // A 10-character text goes in text_vc. A text one character longer than MAX_VARCHAR_SIZE
        // goes in text_lob, with text_len set in both cases.
        if (m_text.length() <= AQjmsConstants.MAX_VARCHAR_SIZE)
          payload.setTextVc(m_text);
        else
          payload.setTextLob(new CLOB(m_text));
      }
    }
    catch (SQLException sql_ex)
    {
      throw new AQjmsException(sql_ex);
    }
    return payload;
  }
}
