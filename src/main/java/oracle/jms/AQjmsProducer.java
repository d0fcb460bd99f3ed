/*
 * Sends JMS messages to AQ queues and topics by running an enqueue statement taken from the owning
 * session. The send and publish overloads only pick the destination and delivery values and check
 * the kind of a passed destination. All of them end in sendMessage, which checks state and
 * arguments and matches the message's payload type against the destination's. It then sets the JMS
 * header fields and binds and executes the statement under the session's lock. Last, it stores the
 * returned message id on the message. The producer's settings are plain fields read on each send,
 * and the closed flag is checked by every accessor and by sendMessage.
 */
package oracle.jms;

import java.sql.SQLException;
import java.sql.Types;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

import oracle.AQ.AQEnqueueOption;
import oracle.AQ.AQUtil;
import oracle.jdbc.driver.OracleCallableStatement;

/**
 * AQjmsProducer implements QueueSender and TopicPublisher.
 * <br>
 * A message is enqueued through the session's enqueue statement for its JMS type (or the object
 * enqueue for an AdtMessage), with visibility ON_COMMIT: it becomes visible when the session
 * commits. A producer created without a destination needs one on each send.
 */
public class AQjmsProducer implements QueueSender, TopicPublisher
{
   AQjmsSession      prod_sess;
   AQjmsDestination  prod_dest;
   // 10 queue sender, 20 topic publisher
   int               dest_type;

   int               delivery_mode;
   int               priority;
   // milliseconds, 0 = never expires
   long              time_to_live;
   boolean           disable_msgid;
   boolean           disable_timestamp;

   /**
    * volatile so that a close on one thread is seen by checkClosed on another; close takes no lock
    * because it only sets this flag.
    */
   volatile boolean  closed;

   /** Constructor; dest may be null. */
   AQjmsProducer(AQjmsSession session, AQjmsDestination dest, int destType) throws JMSException
   {
      this.prod_sess = session;
      this.prod_dest = dest;
      this.dest_type = destType;
      // Defaults used by every send or publish overload that takes no explicit values: persistent
      // delivery, default priority and no expiry.
      this.delivery_mode = AQjmsConstants.PERSISTENT;
      this.priority = AQjmsConstants.DEFAULT_PRIORITY;
      this.time_to_live = 0;
      this.disable_msgid = false;
      this.disable_timestamp = false;
      this.closed = false;
   }

   /*------------------------------------------------------------------------
     MessageProducer
     ------------------------------------------------------------------------*/

   public void setDisableMessageID(boolean value) throws JMSException
   {
      checkClosed();
      // A hint only: every message gets its id from the database.
      disable_msgid = value;
   }

   public boolean getDisableMessageID() throws JMSException
   {
      checkClosed();
      return disable_msgid;
   }

   public void setDisableMessageTimestamp(boolean value) throws JMSException
   {
      checkClosed();
      // A hint only: the timestamp is always set.
      disable_timestamp = value;
   }

   public boolean getDisableMessageTimestamp() throws JMSException
   {
      checkClosed();
      return disable_timestamp;
   }

   public void setDeliveryMode(int deliveryMode) throws JMSException
   {
      checkClosed();
      // Only the two javax.jms.DeliveryMode values are accepted; any other int raises 101 with the
      // value as its argument.
      if (deliveryMode != DeliveryMode.PERSISTENT && deliveryMode != DeliveryMode.NON_PERSISTENT)
         AQjmsError.throwEx(101, Integer.toString(deliveryMode));
      delivery_mode = deliveryMode;
   }

   public int getDeliveryMode() throws JMSException
   {
      checkClosed();
      return delivery_mode;
   }

   public void setPriority(int defaultPriority) throws JMSException
   {
      checkClosed();
      priority = defaultPriority;
   }

   public int getPriority() throws JMSException
   {
      checkClosed();
      return priority;
   }

   public void setTimeToLive(long timeToLive) throws JMSException
   {
      checkClosed();
      // Milliseconds; sendMessage treats 0 or a negative value as never expires.
      time_to_live = timeToLive;
   }

   public long getTimeToLive() throws JMSException
   {
      checkClosed();
      return time_to_live;
   }

   public Destination getDestination() throws JMSException
   {
      checkClosed();
      return prod_dest;
   }

   /** Marks the producer closed; later sends raise 138. */
   public void close() throws JMSException
   {
      // Only the flag changes; the session and its statements are left open.
      AQjmsOracleDebug.trace(4, "AQjmsProducer.close", "closing producer");
      closed = true;
   }

   public void send(Message message) throws JMSException
   {
      // Uses the producer's own destination; the closed check happens in sendMessage, so a send on
      // a closed producer fails there with 138.
      sendMessage(prod_dest, message, delivery_mode, priority, time_to_live);
   }

   public void send(Message message, int deliveryMode, int priority, long timeToLive)
         throws JMSException
   {
      sendMessage(prod_dest, message, deliveryMode, priority, timeToLive);
   }

   public void send(Destination destination, Message message) throws JMSException
   {
      send(destination, message, delivery_mode, priority, time_to_live);
   }

   public void send(Destination destination, Message message, int deliveryMode,
                    int priority, long timeToLive) throws JMSException
   {
      // A null destination passes and is replaced by prod_dest in sendMessage; a Destination that
      // is not an AQjmsDestination is rejected with 126 on a topic publisher and 125 otherwise.
      if (destination != null && !(destination instanceof AQjmsDestination))
         AQjmsError.throwInvalidDestEx(dest_type == AQjmsConstants.TOPIC ? 126 : 125);
      sendMessage((AQjmsDestination)destination, message, deliveryMode, priority, timeToLive);
   }

   /*------------------------------------------------------------------------
     QueueSender
     ------------------------------------------------------------------------*/

   public Queue getQueue() throws JMSException
   {
      checkClosed();
      return prod_dest;
   }

   public void send(Queue queue, Message message) throws JMSException
   {
      send(queue, message, delivery_mode, priority, time_to_live);
   }

   public void send(Queue queue, Message message, int deliveryMode, int priority,
                    long timeToLive) throws JMSException
   {
      // Unlike the generic send, this also requires the destination to be a queue, so a topic
      // passed as a Queue is rejected with 125.
      if (queue != null &&
          (!(queue instanceof AQjmsDestination) || !((AQjmsDestination)queue).isQueue()))
         AQjmsError.throwInvalidDestEx(125);
      sendMessage((AQjmsDestination)queue, message, deliveryMode, priority, timeToLive);
   }

   /*------------------------------------------------------------------------
     TopicPublisher
     ------------------------------------------------------------------------*/

   public Topic getTopic() throws JMSException
   {
      checkClosed();
      return prod_dest;
   }

   public void publish(Message message) throws JMSException
   {
      sendMessage(prod_dest, message, delivery_mode, priority, time_to_live);
   }

   public void publish(Message message, int deliveryMode, int priority, long timeToLive)
         throws JMSException
   {
      sendMessage(prod_dest, message, deliveryMode, priority, timeToLive);
   }

   public void publish(Topic topic, Message message) throws JMSException
   {
      publish(topic, message, delivery_mode, priority, time_to_live);
   }

   public void publish(Topic topic, Message message, int deliveryMode, int priority,
                       long timeToLive) throws JMSException
   {
      // Requires an AQjmsDestination that is a topic; anything else is rejected with 126, while
      // null falls back to the producer's destination.
      if (topic != null &&
          (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic()))
         AQjmsError.throwInvalidDestEx(126);
      sendMessage((AQjmsDestination)topic, message, deliveryMode, priority, timeToLive);
   }

   /*------------------------------------------------------------------------
     internal
     ------------------------------------------------------------------------*/

   private void checkClosed() throws JMSException
   {
      if (closed)
         AQjmsError.throwEx(138);
   }

   /**
    * Enqueues the message on dest (the producer's own destination when the caller passed null)
    * and fills its JMS header fields.
    */
   private void sendMessage(AQjmsDestination dest, Message message, int deliveryMode,
                            int msg_priority, long timeToLive) throws JMSException
   {
      AQjmsMessage jms_msg = null;
      OracleCallableStatement enq_stmt = null;
      String adt_type = null;
      String msg_type = null;
      boolean adt_msg = false;
      // Index of the OUT parameter that returns the message id: 17 for the typed JMS statements,
      // whose parameter 16 is the recipient list, and 16 for the ADT statement, which has no
      // recipient slot.
      int msgid_idx = 17;
      // Seconds until expiry, bound as parameter 10; it stays -1 when timeToLive is 0 or less. For
      // example, 1500 ms gives 1500/1000 = 1, plus 1 for the remainder of 500, so 2 seconds, while
      // 2000 ms gives exactly 2. Very large values are capped at Integer.MAX_VALUE before the int
      // cast.
      int expiration = -1;
      long now = 0;
      byte[] msg_id = null;

      checkClosed();

      // The producer's destination is the fallback, so the send fails with 200 only when both are
      // null.
      if (dest == null)
         dest = prod_dest;
      if (dest == null)
         AQjmsError.throwEx(200);
      if (message == null)
         AQjmsError.throwEx(133);
      if (!(message instanceof AQjmsMessage))
         AQjmsError.throwEx(129);
      if (deliveryMode != DeliveryMode.PERSISTENT && deliveryMode != DeliveryMode.NON_PERSISTENT)
         AQjmsError.throwEx(101, Integer.toString(deliveryMode));

      jms_msg = (AQjmsMessage)message;
      adt_type = dest.getAdtType();
      // AdtMessages skip the payload-type match below and use the object enqueue statement instead
      // of a JMS-typed one.
      adt_msg = (jms_msg instanceof AQjmsAdtMessage);

      // A JMS message must match the destination's payload type.
      if (!adt_msg)
      {
         msg_type = jms_msg.getPayloadTypeName();
         // The match ignores case and counts a null on either side as a mismatch; for example, an
         // AQjmsObjectMessage names SYS.AQ$_JMS_OBJECT_MESSAGE, so it passes only when the
         // destination's ADT type is that name.
         if (msg_type == null || adt_type == null || !msg_type.equalsIgnoreCase(adt_type))
            throwTypeMismatch(msg_type, adt_type);
      }

      // time to live in whole seconds, rounded up; -1 = never expires
      if (timeToLive > 0)
         expiration = (int)Math.min(timeToLive / 1000 + (timeToLive % 1000 != 0 ? 1 : 0),
                                    Integer.MAX_VALUE);

      // Header updates, binding and execution all happen under the session's monitor, so producers
      // of one session that send at the same moment take turns on its statements; a session closed
      // by another thread is caught by the check just below.
      synchronized (prod_sess)
      {
         if (prod_sess.isSessionClosed())
            AQjmsError.throwEx(131);

         // One reading of the clock feeds both the timestamp and the expiration, so their
         // difference is exactly timeToLive. For example, now = 1000 with 1500 ms gives 2500, and
         // 0 means the message never expires.
         now = System.currentTimeMillis();
         // These header fields are set before the enqueue runs, so they are already on the message
         // if the statement then fails.
         message.setJMSDestination(dest);
         message.setJMSDeliveryMode(deliveryMode);
         message.setJMSPriority(msg_priority);
         message.setJMSTimestamp(now);
         message.setJMSExpiration(timeToLive > 0 ? now + timeToLive : 0);

         try
         {
            // On every branch after the first, msg_type is non-null, because the match above
            // throws for a null type on a non-ADT message.
            if (adt_msg)
            {
               // object_user_data 15, msgid 16; no recipients
               enq_stmt = prod_sess.getAdtNoRecplStmt();
               msgid_idx = 16;
            }
            else if (msg_type.equalsIgnoreCase("SYS.AQ$_JMS_TEXT_MESSAGE"))
               enq_stmt = prod_sess.getTextStmt();
            else if (msg_type.equalsIgnoreCase("SYS.AQ$_JMS_BYTES_MESSAGE"))
               enq_stmt = prod_sess.getBytesStmt();
            else if (msg_type.equalsIgnoreCase("SYS.AQ$_JMS_MAP_MESSAGE"))
               enq_stmt = prod_sess.getMapStmt();
            else if (msg_type.equalsIgnoreCase("SYS.AQ$_JMS_STREAM_MESSAGE"))
               enq_stmt = prod_sess.getStreamStmt();
            else if (msg_type.equalsIgnoreCase("SYS.AQ$_JMS_OBJECT_MESSAGE"))
               enq_stmt = prod_sess.getObjectStmt();
            else
               AQjmsError.throwEx(129);

            // The same indexes are bound whichever statement was chosen, so each of them must take
            // the queue name first and the payload at 15.
            enq_stmt.setString(1, dest.getCompleteName());
            // no sender
            enq_stmt.setString(2, null);
            enq_stmt.setString(3, null);
            enq_stmt.setInt(4, 0);
            // no original msgid
            enq_stmt.setNull(5, Types.BINARY);
            enq_stmt.setString(6, message.getJMSCorrelationID());
            enq_stmt.setObject(7, new Integer(AQEnqueueOption.ON_COMMIT), Types.INTEGER);
            enq_stmt.setObject(8, new Integer(msg_priority), Types.INTEGER);
            // delay
            enq_stmt.setObject(9, new Integer(0), Types.INTEGER);
            // Either -1 or the rounded-up seconds worked out before the lock.
            enq_stmt.setObject(10, new Integer(expiration), Types.INTEGER);
            // no relative msgid, sequence deviation, exception queue
            enq_stmt.setNull(11, Types.BINARY);
            enq_stmt.setNull(12, Types.NUMERIC);
            enq_stmt.setString(13, null);
            // payload type OBJECT
            enq_stmt.setObject(14, new Integer(1), Types.INTEGER);
            // For an AQjmsObjectMessage, this copies the header and places the body in the RAW or
            // BLOB slot; its SQLException is wrapped there as an AQjmsException.
            enq_stmt.setCustomDatum(15, jms_msg.toCustomDatum());
            // Only the typed JMS statements have a recipient-list parameter at 16, and it is bound
            // as a typed null of SYS.AQ$_RECIPIENTS.
            if (!adt_msg)
               enq_stmt.setNull(16, Types.ARRAY, "SYS.AQ$_RECIPIENTS");
            enq_stmt.registerOutParameter(msgid_idx, Types.BINARY);

            enq_stmt.execute();

            // The raw id bytes can only be read after execute, from the OUT parameter registered
            // at msgid_idx.
            msg_id = enq_stmt.getBytes(msgid_idx);
         }
         catch (SQLException sqlex)
         {
            AQjmsOracleDebug.traceEx(3, "AQjmsProducer.send", sqlex);
            // A failed statement is not reused.
            prod_sess.destroyStmt(enq_stmt);
            throw new AQjmsException(sqlex);
         }
      }

      // Set after the lock is released; the text form comes from AQjmsSelector.msgIdToString
      // applied to the raw bytes from the enqueue.
      message.setJMSMessageID(AQjmsSelector.msgIdToString(msg_id));
      AQjmsOracleDebug.trace(5, "AQjmsProducer.send", "sent "+message.getJMSMessageID()+
                             " to "+dest.getCompleteName());
   }

   // 108 names both types, which AQjmsError's one-argument form cannot carry.
   private static void throwTypeMismatch(String msg_type, String adt_type) throws JMSException
   {
      // Fills {0} with the message's payload type and {1} with the destination's, as in text 108
      // of AQjmsMessages.
      String text = AQUtil.getMessage(108, msg_type, adt_type);

      AQjmsOracleDebug.trace(3, "AQjmsProducer.send", text);
      // The error code is the same number as the text key, 108.
      throw new AQjmsException(text, 108);
   }
}
