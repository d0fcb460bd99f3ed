/*
 * Receives messages from an AQ queue or topic through statements the session prepares. Synchronous
 * receives go through receiveMessage, which calls the static dequeue in slices so that a close is
 * noticed. dequeue binds the consumer name, selector and mode, runs the session's dequeue
 * statement under the session's lock, and turns the result into a JMS message with its header set.
 * For asynchronous delivery, setMessageListener registers a notification port through the session
 * and hands the consumer to the connection's event listener, which later calls pollMessage or
 * notifyConsumer; close and unregister undo that registration.
 */
package oracle.jms;

import java.net.InetAddress;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

import oracle.AQ.AQDequeueOption;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;

/**
 * AQjmsConsumer implements QueueReceiver, TopicSubscriber and AQjmsTopicReceiver.
 * <br>
 * Messages are dequeued through the session's dequeue statement. A queue receiver dequeues
 * without a consumer name, a durable subscriber or topic receiver with its name. A correlation or
 * message id selector filters the dequeue; a rule selector was already given to the database
 * with the subscription.
 * <br>
 * Asynchronous receipt: setMessageListener registers the consumer for notifications on the
 * connection's event listener, which polls and is notified for it.
 */
public class AQjmsConsumer implements QueueReceiver, TopicSubscriber, AQjmsTopicReceiver
{
   AQjmsSession        cons_sess;
   AQjmsDestination    cons_dest;
   // 10 queue, 20 topic
   int                 dest_type;
   // dequeue mode: 1 BROWSE, 2 LOCKED, 3 REMOVE
   int                 cons_mode;
   // null for a queue receiver
   String              cons_name;
   /**
    * Used only when the destination's object type has no JMS message factory, that is, for
    * payloads of an object type the caller supplies.
    */
   CustomDatumFactory  payload_factory;
   /**
    * Null means no filter, in which case dequeue binds a null message id and a null correlation.
    */
   AQjmsSelector       cons_sel;

   /**
    * Takes precedence over the session's listener in pollMessage.
    */
   MessageListener     cons_listener;
   /**
    * Set at the first registration and kept after unregistering; it only matters while reg_port is
    * not -1.
    */
   AQjmsEventListener  evt_listener;
   // port this consumer registered on through its own setMessageListener, -1 if none
   int                 reg_port;

   /**
    * Volatile because close may run on another thread while receiveMessage loops, and the loop
    * reads it between dequeue slices.
    */
   volatile boolean    closed;

   /** Constructor. */
   AQjmsConsumer(AQjmsSession session, Destination dest, int destType, int mode, String name,
                 CustomDatumFactory payload_factory) throws JMSException
   {
      this(session, dest, destType, mode, name, payload_factory, null);
   }

   /** Constructor; selector may be null. */
   AQjmsConsumer(AQjmsSession session, Destination dest, int destType, int mode, String name,
                 CustomDatumFactory payload_factory, AQjmsSelector selector) throws JMSException
   {
      this.cons_sess = session;
      this.cons_dest = (AQjmsDestination)dest;
      this.dest_type = destType;
      this.cons_mode = mode;
      this.cons_name = name;
      this.payload_factory = payload_factory;
      this.cons_sel = selector;
      this.cons_listener = null;
      this.evt_listener = null;
      this.reg_port = -1;
      this.closed = false;
   }

   /*------------------------------------------------------------------------
     MessageConsumer
     ------------------------------------------------------------------------*/

   public String getMessageSelector() throws JMSException
   {
      checkClosed();
      if (cons_sel == null)
         return null;
      return cons_sel.getSelector();
   }

   public MessageListener getMessageListener() throws JMSException
   {
      checkClosed();
      return cons_listener;
   }

   /**
    * Sets the consumer's listener, registers the consumer for notifications and hands it to the
    * connection's event listener. Not allowed while the session has a listener (198).
    */
   public void setMessageListener(MessageListener listener) throws JMSException
   {
      AQjmsConnection conn = null;

      checkClosed();
      // A consumer listener cannot coexist with a session-wide listener (error 198), and this is
      // checked even when clearing the listener.
      if (cons_sess.getMessageListener() != null)
         AQjmsError.throwEx(198);

      if (listener == null)
      {
         // stop asynchronous receipt
         cons_listener = null;
         // Only a registration this consumer made is removed; clearing a listener that was never
         // registered just forgets it.
         if (reg_port >= 0)
         {
            unregister(reg_port, cons_sess.jms_conn);
            evt_listener.removeConsumer(this);
            reg_port = -1;
         }
         return;
      }

      // The listener is stored before registering, so if registering throws it stays set while
      // reg_port stays -1, and a later call retries the registration.
      cons_listener = listener;
      if (reg_port >= 0)
         return;                    // already registered: only the listener changes

      conn = cons_sess.getJmsConnection();
      evt_listener = conn.createEventListener();
      // The port is registered before reg_port records it, so a failed register leaves reg_port at
      // -1.
      register(evt_listener.getPort());
      reg_port = evt_listener.getPort();
      evt_listener.addConsumer(cons_sess, this);
      // Delivery starts at once only if the connection is already started; otherwise the event
      // listener is left unstarted here.
      if (conn.isConnectionStarted())
         evt_listener.startAQjmsEventListener();
   }

   public Message receive() throws JMSException
   {
      return receiveMessage(AQjmsConstants.WAIT_FOREVER);
   }

   /**
    * Waits up to timeout milliseconds, rounded up to whole seconds; 0 waits forever.
    */
   public Message receive(long timeout) throws JMSException
   {
      if (timeout <= 0)
         return receiveMessage(AQjmsConstants.WAIT_FOREVER);
      // For example, 1500 ms becomes 1 s plus 1 for the remainder, so 2 s, while 2000 ms gives
      // exactly 2 s; very large values are capped at Integer.MAX_VALUE seconds.
      return receiveMessage((int)Math.min(timeout / 1000 + (timeout % 1000 != 0 ? 1 : 0),
                                          Integer.MAX_VALUE));
   }

   public Message receiveNoWait() throws JMSException
   {
      return receiveMessage(AQjmsConstants.WAIT_NONE);
   }

   /**
    * Marks the consumer closed and ends its asynchronous receipt. The session keeps it in its
    * consumer list (closed consumers ignore polls and notifications).
    */
   public void close() throws JMSException
   {
      AQjmsOracleDebug.trace(4, "AQjmsConsumer.close", "closing consumer");
      // Closing twice has no further effect, because the second call returns at once.
      if (closed)
         return;
      // Set first, so that a receive looping in another thread stops after its current slice.
      closed = true;
      cons_listener = null;
      if (reg_port >= 0)
      {
         try
         {
            unregister(reg_port, cons_sess.jms_conn);
         }
         catch (Exception ex)
         {
            // A failed unregister is only traced, so close still completes and the consumer is
            // still removed from the event listener.
            AQjmsOracleDebug.traceEx(3, "AQjmsConsumer.close-unregister", ex);
         }
         evt_listener.removeConsumer(this);
         reg_port = -1;
      }
   }

   /*------------------------------------------------------------------------
     QueueReceiver, TopicSubscriber, AQjmsTopicReceiver
     ------------------------------------------------------------------------*/

   public Queue getQueue() throws JMSException
   {
      checkClosed();
      return cons_dest;
   }

   public Topic getTopic() throws JMSException
   {
      checkClosed();
      return cons_dest;
   }

   /** NoLocal is not supported: always false. */
   public boolean getNoLocal() throws JMSException
   {
      checkClosed();
      return false;
   }

   /*------------------------------------------------------------------------
     session and event listener support
     ------------------------------------------------------------------------*/

   /** Registers this consumer for notifications on the given port of this host. */
   void register(int port) throws JMSException
   {
      cons_sess.register(port, this);
   }

   /** Removes the registration register(port) made. */
   void unregister(int port, AQjmsConnection conn) throws JMSException
   {
      OracleCallableStatement unreg_stmt = null;
      String subname = null;

      AQjmsOracleDebug.trace(4, "AQjmsConsumer.unregister", "enter");
      // The session's statements are shared with dequeue and other callers, so binding and
      // executing run under the session's lock.
      synchronized (cons_sess)
      {
         try
         {
            unreg_stmt = cons_sess.getUnregisterStmt();
            unreg_stmt.setString(1,
                    cons_dest.getQueueOwner().toUpperCase());

            // the subscription name as register forms it
            if (dest_type == AQjmsConstants.TOPIC)
               subname = cons_dest.getCompleteName()+":"+cons_name;
            else
               subname = cons_dest.getCompleteName();
            // For a topic whose complete name is jobs with consumer a, the name bound is JOBS:A; a
            // queue binds only JOBS.
            unreg_stmt.setString(2, subname.toUpperCase());
            unreg_stmt.setString(3, "http://");
            // The host name comes from InetAddress.getLocalHost at call time, together with the
            // port passed in.
            unreg_stmt.setString(4,
                    InetAddress.getLocalHost().getHostName());
            unreg_stmt.setObject(5, new Integer(port), Types.INTEGER);

            unreg_stmt.execute();

            // A closed session has already released its statements; do not leave this one open.
            if (cons_sess.isSessionClosed())
               cons_sess.destroyStmt(unreg_stmt);
         }
         catch (Exception ex)
         {
            // On any failure the statement is destroyed before the error is rethrown as code 202
            // with the cause attached.
            cons_sess.destroyStmt(unreg_stmt);
            AQjmsOracleDebug.traceEx(3, "AQjmsConsumer.unregister-ex", ex);
            AQjmsError.throwEx(202, ex);
         }
      }
      AQjmsOracleDebug.trace(4, "AQjmsConsumer.unregister", "exit");
   }

   /** The session is closing: close, which also ends a registration this consumer made. */
   void closeFromSession(AQjmsConnection conn) throws JMSException
   {
      close();
   }

   /**
    * Dequeues one message without waiting and delivers it to this consumer's listener, or else
    * to the session's listener. Returns whether a message came; without a listener nothing is
    * dequeued.
    */
   boolean pollMessage(MessageListener sessListener) throws JMSException
   {
      // The consumer's own listener wins, and the session's listener is the fallback.
      MessageListener listener = (cons_listener != null) ? cons_listener : sessListener;
      Message message = null;

      // Without a listener nothing is dequeued, so a message is never taken only to be dropped.
      if (closed || listener == null)
         return false;
      message = receiveMessage(AQjmsConstants.WAIT_NONE);
      if (message == null)
         return false;
      // The listener runs on the caller's thread after dequeue has released the session's lock.
      listener.onMessage(message);
      return true;
   }

   /**
    * A notification arrived: if it is for this consumer's queue and name, dequeue without
    * waiting and deliver.
    */
   void notifyConsumer(Hashtable props, MessageListener sessListener) throws JMSException
   {
      // Both keys must be present, and matching against the complete queue name and the consumer
      // name ignores case.
      String p_queue = (String)props.get("QueueName");
      String p_cons = (String)props.get("Consumer");

      // a single-consumer queue is notified with an empty consumer name
      if (!p_queue.equalsIgnoreCase(cons_dest.getCompleteName()) ||
          !p_cons.equalsIgnoreCase((cons_name == null) ? "" : cons_name))
         return;

      AQjmsOracleDebug.trace(4, "AQjmsConsumer.notifyConsumer", "notified: "+p_queue+" "+p_cons);
      pollMessage(sessListener);
   }

   /*------------------------------------------------------------------------
     internal
     ------------------------------------------------------------------------*/

   private void checkClosed() throws JMSException
   {
      // Any use after close fails with error 115.
      if (closed)
         AQjmsError.throwEx(115);
   }

   // Each receive starts at the first message, so a message a rollback returned is seen again.
   // A wait longer than the session's close-check interval goes in steps of that interval, each
   // leaving the session's lock, and ends with null once the consumer or its session is closed.
   private Message receiveMessage(int wait_time) throws JMSException
   {
      Message message = null;
      int step = 0;

      checkClosed();
      step = cons_sess.getCloseCheckInterval();
      // With an interval of 10 and a wait_time of 25, two slices of 10 leave 5, and the final
      // dequeue waits 5 s, 25 s in all. A negative wait loops in slices until a message arrives or
      // a close is seen; 0, or any wait not above the interval, makes a single dequeue.
      while (wait_time < 0 || wait_time > step)
      {
         message = dequeue(cons_sess, cons_dest, cons_name, cons_sel, cons_mode,
                           1, step, payload_factory);
         if (message != null)
            return message;
         // The closed flags are checked only between slices, so a close is noticed within one
         // interval.
         if (closed || cons_sess.isSessionClosed())
            return null;
         // Waiting forever keeps wait_time negative, so the loop condition stays true.
         if (wait_time > 0)
            wait_time -= step;
      }
      return dequeue(cons_sess, cons_dest, cons_name, cons_sel, cons_mode,
                     1, wait_time, payload_factory);
   }

   /**
    * One dequeue through the session's dequeue statement; null when no message is there
    * (25228). Also used by AQjmsQueueBrowser.
    *
    * @param navigation 1 FIRST_MESSAGE, 3 NEXT_MESSAGE
    * @param wait_time  -1 forever, 0 none, else seconds
    * @param factory    payload factory for a non-JMS payload type
    */
   static AQjmsMessage dequeue(AQjmsSession sess, AQjmsDestination dest, String cons_name,
                               AQjmsSelector sel, int deq_mode, int navigation, int wait_time,
                               CustomDatumFactory factory) throws JMSException
   {
      OracleCallableStatement deq_stmt = null;
      CustomDatumFactory pl_factory = null;
      String adt_type = null;
      CustomDatum payload = null;
      AQjmsMessage message = null;
      Timestamp etime = null;
      byte[] msg_id = null;
      String corr = null;
      int prio = 0;
      int expiration = 0;
      int attempts = 0;

      synchronized (sess)
      {
         // Checked inside the lock, so a close that finished first is seen before the statement is
         // used.
         if (sess.isSessionClosed())
            AQjmsError.throwEx(131);

         adt_type = dest.getAdtType();
         // A JMS message type for the destination's object type comes first and the caller's
         // factory is the fallback; with neither, the dequeue fails with 137.
         pl_factory = AQjmsMessage.getJmsFactory(adt_type);
         if (pl_factory == null)
            pl_factory = factory;
         if (pl_factory == null)
            AQjmsError.throwEx(137);

         try
         {
            deq_stmt = sess.getDequeueStmt();

            deq_stmt.setString(1, dest.getCompleteName());
            deq_stmt.setString(2, cons_name);
            // Every in-parameter is bound on each call, including nulls, so a cached statement
            // does not keep a previous call's selector.
            if (sel != null && sel.getMessageId() != null)
               deq_stmt.setBytes(3, sel.getMessageId());
            else
               deq_stmt.setNull(3, Types.BINARY);
            deq_stmt.setString(4,
                    (sel != null) ? sel.getCorrelation() : null);
            deq_stmt.setObject(5, new Integer(deq_mode), Types.INTEGER);
            deq_stmt.setObject(6, new Integer(navigation), Types.INTEGER);
            // Visibility is always ON_COMMIT, so the dequeue is part of the session's transaction
            // and a rollback puts the message back.
            deq_stmt.setObject(7, new Integer(AQDequeueOption.ON_COMMIT), Types.INTEGER);
            // Callers pass seconds here, already converted by receive.
            deq_stmt.setObject(8, new Integer(wait_time), Types.INTEGER);

            // out: 9 enqueue time, 10 state, 11 msgid, 12 correlation, 13 priority, 14 delay,
            // 15 expiration, 16 attempts, 17 exception queue, 18 recipients, 19-21 sender,
            // 22 original msgid
            deq_stmt.registerOutParameter(9, Types.DATE);
            deq_stmt.registerOutParameter(10, Types.INTEGER);
            deq_stmt.registerOutParameter(11, Types.BINARY);
            deq_stmt.registerOutParameter(12, Types.VARCHAR);
            deq_stmt.registerOutParameter(13, Types.INTEGER);
            deq_stmt.registerOutParameter(14, Types.INTEGER);
            deq_stmt.registerOutParameter(15, Types.INTEGER);
            deq_stmt.registerOutParameter(16, Types.INTEGER);
            deq_stmt.registerOutParameter(17, Types.VARCHAR);
            deq_stmt.registerOutParameter(18, Types.ARRAY, "SYS.AQ$_RECIPIENTS");
            deq_stmt.registerOutParameter(19, Types.VARCHAR);
            deq_stmt.registerOutParameter(20, Types.VARCHAR);
            deq_stmt.registerOutParameter(21, Types.INTEGER);
            deq_stmt.registerOutParameter(22, Types.BINARY);
            // payload type OBJECT
            deq_stmt.setObject(23, new Integer(1), Types.INTEGER);
            deq_stmt.registerOutParameter(24, Types.BINARY);
            // The payload comes back as a STRUCT of the destination's object type and is built by
            // pl_factory.
            deq_stmt.registerOutParameter(25, Types.STRUCT, adt_type);

            deq_stmt.execute();

            etime = deq_stmt.getTimestamp(9);
            msg_id = deq_stmt.getBytes(11);
            corr = deq_stmt.getString(12);
            prio = deq_stmt.getInt(13);
            expiration = deq_stmt.getInt(15);
            attempts = deq_stmt.getInt(16);
            payload = (CustomDatum)deq_stmt.getCustomDatum(25, pl_factory);

            // With caching off the statement is destroyed after every call; with caching on it
            // stays for the next dequeue.
            if (!sess.isDeqStmtCachingEnabled())
               sess.destroyStmt(deq_stmt);
         }
         catch (SQLException sqlex)
         {
            // No message within the wait is not an error: the statement is handled as on success
            // and null is returned.
            if (sqlex.getErrorCode() == 25228)
            {
               // no message
               if (!sess.isDeqStmtCachingEnabled())
                  sess.destroyStmt(deq_stmt);
               return null;
            }
            AQjmsOracleDebug.traceEx(3, "AQjmsConsumer.dequeue", sqlex);
            // Any other SQL error destroys the statement even with caching on, then surfaces as
            // AQjmsException.
            sess.destroyStmt(deq_stmt);
            throw new AQjmsException(sqlex);
         }

         // Built after the try, so the header is set only once the statement has been handled.
         message = AQjmsMessage.createMessage(payload);
         message.setJMSMessageID(AQjmsSelector.msgIdToString(msg_id));
         if (etime != null)
            message.setJMSTimestamp(etime.getTime());
         message.setJMSPriority(prio);
         message.setJMSCorrelationID(corr);
         // Any earlier delivery attempt marks the message redelivered, such as one a rollback
         // returned.
         message.setJMSRedelivered(attempts > 0);
         // Expiration counts seconds from enqueue time: a message enqueued at t ms with expiration
         // 60 expires at t + 60000. Multiplying by 1000L keeps a large second count from
         // overflowing int, and zero or less, or no enqueue time, gives 0, meaning never.
         if (expiration > 0 && etime != null)
            message.setJMSExpiration(etime.getTime() + expiration * 1000L);
         else
            message.setJMSExpiration(0);
         message.setJMSDestination(dest);
         // Every received message reports PERSISTENT, since AQ keeps its messages in the database.
         message.setJMSDeliveryMode(DeliveryMode.PERSISTENT);

         AQjmsOracleDebug.trace(5, "AQjmsConsumer.dequeue", "dequeued "+
                                message.getJMSMessageID()+" from "+dest.getCompleteName());
      }
      return message;
   }
}
