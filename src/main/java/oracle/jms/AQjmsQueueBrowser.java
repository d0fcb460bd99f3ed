/*
 * Browses a queue without consuming it. getEnumeration builds a BrowserEnumeration that keeps one
 * message fetched ahead, passing the browser's session, queue, consumer name, selector, mode and
 * factory to AQjmsConsumer.dequeue on every fetch. The first fetch happens at once, so its errors
 * reach the caller. Later fetches happen lazily inside hasMoreElements, where an error ends the
 * walk instead. The closed flag is shared by the browser and all its enumerations: after close the
 * public methods raise 115 and each enumeration stops fetching.
 */
package oracle.jms;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueBrowser;

import oracle.sql.CustomDatumFactory;

/**
 * AQjmsQueueBrowser implements QueueBrowser.
 * <br>
 * An enumeration walks the queue with dequeue mode BROWSE (or LOCKED, which locks each message
 * seen until the session commits or rolls back): the first fetch with FIRST_MESSAGE, the others
 * with NEXT_MESSAGE, never waiting. A correlation or message id selector filters the walk.
 */
public class AQjmsQueueBrowser implements QueueBrowser
{
   AQjmsSession        brw_sess;
   AQjmsDestination    brw_queue;
   // 1 BROWSE, 2 LOCKED
   int                 deq_mode;
   String              cons_name;
   AQjmsSelector       brw_sel;
   CustomDatumFactory  payload_factory;

   /**
    * Set by close and read by every public method and by each enumeration fetch; volatile so that
    * a close made on one thread is seen by a thread walking an enumeration.
    */
   volatile boolean    closed;

   /** Constructor; selector and factory may be null. */
   AQjmsQueueBrowser(AQjmsSession session, Queue queue, int destType, int deqMode,
                     String consName, AQjmsSelector selector, CustomDatumFactory factory)
         throws JMSException
   {
      this.brw_sess = session;
      this.brw_queue = (AQjmsDestination)queue;
      this.deq_mode = deqMode;
      this.cons_name = consName;
      this.brw_sel = selector;
      this.payload_factory = factory;
      this.closed = false;
   }

   public Queue getQueue() throws JMSException
   {
      checkClosed();
      return brw_queue;
   }

   public String getMessageSelector() throws JMSException
   {
      checkClosed();
      if (brw_sel == null)
         return null;
      return brw_sel.getSelector();
   }

   /**
    * A new walk from the first message. The first message is fetched here, so an error in
    * dequeueing shows as an exception; a later error ends the enumeration.
    */
   public Enumeration getEnumeration() throws JMSException
   {
      BrowserEnumeration e = null;

      checkClosed();
      e = new BrowserEnumeration();
      e.fetch();
      return e;
   }

   /** Closes the browser; the session can then open another one on this queue. */
   public void close() throws JMSException
   {
      AQjmsOracleDebug.trace(4, "AQjmsQueueBrowser.close", "closing browser");
      closed = true;
      // The flag is set before the session releases the browser, so any enumeration reaching its
      // next fetch ends instead of dequeueing through a released browser.
      brw_sess.closeQueueBrowser(brw_queue.getCompleteName());
   }

   private void checkClosed() throws JMSException
   {
      if (closed)
         AQjmsError.throwEx(115);
   }

   /**
    * Fetches one message ahead.
    */
   class BrowserEnumeration implements Enumeration
   {
      // navigation of the next fetch: 1 FIRST_MESSAGE, then 3 NEXT_MESSAGE
      int      navigation = 1;
      /**
       * The look-ahead message; null means it has not been fetched yet or nextElement has already
       * handed it out.
       */
      Message  next = null;
      /**
       * Becomes true when dequeue returns no message, when a lazy fetch fails, or when the browser
       * is closed; after that hasMoreElements does not fetch again.
       */
      boolean  done = false;

      void fetch() throws JMSException
      {
         if (closed)
         {
            done = true;
            return;
         }
         next = AQjmsConsumer.dequeue(brw_sess, brw_queue, cons_name, brw_sel, deq_mode,
                                      navigation, AQjmsConstants.WAIT_NONE, payload_factory);
         // Reached only when dequeue returns, so every fetch after the first continues from the
         // cursor position instead of starting over from the first message.
         navigation = 3;
         if (next == null)
            done = true;
      }

      public boolean hasMoreElements()
      {
         // Fetches only when the look-ahead has been consumed and the walk has not ended, so
         // calling hasMoreElements several times in a row skips no messages.
         if (next == null && !done)
         {
            try
            {
               fetch();
            }
            catch (JMSException ex)
            {
               AQjmsOracleDebug.traceEx(3, "AQjmsQueueBrowser.hasMoreElements", ex);
               // Enumeration methods cannot throw JMSException, so the error is traced and the
               // walk ends, and the method reports no more elements.
               done = true;
            }
         }
         return (next != null);
      }

      public Object nextElement()
      {
         Message m = null;

         if (!hasMoreElements())
            throw new NoSuchElementException();
         m = next;
         // Clearing the look-ahead makes the next hasMoreElements call fetch the following
         // message.
         next = null;
         return m;
      }
   }
}
