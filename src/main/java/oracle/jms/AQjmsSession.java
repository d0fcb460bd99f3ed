package oracle.jms;

import java.io.Serializable;
import java.net.InetAddress;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import oracle.AQ.AQDequeueOption;
import oracle.AQ.AQException;
import oracle.AQ.AQOracleAdmin;
import oracle.AQ.AQOracleAgent;
import oracle.AQ.AQOracleQueue;
import oracle.AQ.AQOracleQueueTable;
import oracle.AQ.AQOracleSession;
import oracle.AQ.AQQueueProperty;
import oracle.AQ.AQQueueTable;
import oracle.AQ.AQQueueTableProperty;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;

/**
   AQjmsSession implements the JMS Session, TopicSession and QueueSession interfaces.
<br>
   A session is a single threaded context for producing and consuming messages. It is
   used to create MessageConsumers, MessageProducers and messages.
<br>
   JMS clients can also create message selectors which help narrow the scope of the 
   data that a client receives.
<br>
   AQjmsSession also provides handles for
     <br>- creating new Queue and Topic Destinations
     <br>- commiting and rolling back transactions within the session
     <br>- subscribing and unsubscribing to topics.
     <br>- browsing messages on a queue.
<br><br>
   Sessions support an asynchronous listener for receiving messages, set with
   setMessageListener.
*/
public class AQjmsSession implements QueueSession, TopicSession
{
   // Liveness Parameter
   int      cl_check_interval=AQjmsConstants.DEFAULT_CLOSE_CHK_INTERVAL;

   // Pointer to AQjmsConnection instance
   AQjmsConnection       jms_conn;

   // Session Acknowledge mode.
   int      ack_mode;

   /** Is Session transacted */
   boolean  transacted;

   /** 
     type of session: Queue or Topic.
   */
   int      sess_type;

   // Cached subscriber administration statements.
   private CallableStatement rems_stmt;
   /**
    * Prepared on the first addDurableSubscriber call and reused afterwards with clearParameters;
    * after a SQLException it is closed and set to null, so the next call prepares it again.
    */
   private CallableStatement adds_stmt;
   /**
    * Lazily prepared for alterDurableSubscriber on the same terms as adds_stmt: reused while it
    * works, closed and nulled after a SQL failure.
    */
   private CallableStatement alts_stmt;

   // List of all Producers and Consumers under the current session.
   private Hashtable  prod_list;
   /**
    * Each consumer is stored with itself as both key and value, so the table acts as a set;
    * putting the same consumer twice leaves a single entry.
    */
   private Hashtable  cons_list;
   /**
    * Keyed by the complete queue name rather than by the browser, which is what limits a session
    * to one browser per queue; closeQueueBrowser removes entries by that same name.
    */
   private Hashtable  qbrowser_list;//List of Queue Browsers
   /**
    * Volatile so that the flag set by the unsynchronized close() is seen at once by
    * isSessionClosed on other threads, even while closeSessionResources is still waiting for the
    * session lock.
    */
   private volatile boolean close_in_progress;

   private QueueBrowser queue_browser;

   // Listener for implementing asynchronous notifications.
   private MessageListener privileged_listener;

   // OCI Handles
   long          oci_env_handle;
   /**
    * The three OCI handles are read by getOCIHandles from the connection's access properties and
    * are set only when the driver is oci8; otherwise they keep the default 0, as does
    * oci_aq_cntxt.
    */
   long          oci_err_handle;
   long          oci_svc_handle;
   // OCI Context
   long          oci_aq_cntxt;
  

   /**
    * Cached callable statements, one per enqueue payload kind plus registration, unregistration
    * and dequeue. Each getter prepares its statement on db_conn the first time and only clears
    * parameters afterwards; destroyStmt closes a statement and nulls its field, so the next getter
    * call prepares a new one.
    */
   OracleCallableStatement  st_text=null;
   OracleCallableStatement  st_bytes=null;
   OracleCallableStatement  st_map=null;
   OracleCallableStatement  st_stream=null;
   OracleCallableStatement  st_object=null;
   OracleCallableStatement  st_adt=null;
   OracleCallableStatement  st_adt_rep=null;
   OracleCallableStatement  reg_stmt=null;
   OracleCallableStatement  unreg_stmt=null;
   OracleCallableStatement  deq_stmt=null;

   // JDBC Connection.   
   Connection db_conn=null;

   /**
    * Set false in the constructor and otherwise only stored and returned through
    * setDeqStmtCachingFlag and isDeqStmtCachingEnabled.
    */
   boolean cache_deq_stmt=false;

   /**
    * Static, so it is shared by every session in the class loader: the native library is loaded by
    * the first session that succeeds, and a failed load leaves it false so a later session tries
    * again.
    */
   static boolean loaded_library=false;

   /**
    * Obtained from the connection by setMessageListener; closeSessionResources detaches the
    * session from it and sets it back to null.
    */
   private AQjmsEventListener evtListener;


   /** Constructor. */
   AQjmsSession(AQjmsConnection jms_conn, int ack_mode, boolean transacted, int type) 
		throws  JMSException 
   {     
      // The mode and transaction flags are only stored here; nothing in this class reads ack_mode,
      // and transacted is only returned by getTransacted.
      this.jms_conn = jms_conn;
      this.ack_mode = ack_mode;
      this.transacted = transacted;
      // Captured once at construction: the get*Stmt methods prepare on this field directly,
      // whereas commit, rollback and the admin methods ask the connection again through
      // getDBConnection.
      this.db_conn = jms_conn.db_conn;
      rems_stmt = null;
      adds_stmt = null;
      alts_stmt = null;
      // Only QUEUE and TOPIC are accepted. Any other value raises 122 and the session is never
      // returned.
      if ( type == AQjmsConstants.QUEUE ||
           type == AQjmsConstants.TOPIC
         )
         this.sess_type = type;
      else
      {
         AQjmsOracleDebug.trace(1,"AQjmsSession.constructor1", "Invalid type - not a Queue or Topic");
         AQjmsError.throwEx(122, "invalid type");
      }

      // The registries are created only after the type check, so a session rejected with 122 never
      // gets as far as allocating them.
      this.prod_list = new Hashtable();
      this.cons_list = new Hashtable();
      this.qbrowser_list = new Hashtable();
      this.close_in_progress = false;
      this.queue_browser = null; //Initializing queue browser
      this.privileged_listener = null;
      this.cache_deq_stmt = false;
	
      // With the OCI driver, fetch the OCI handles.
      String drv = jms_conn.getDriver();
      // The driver name is compared case-insensitively and may be null. getOCIHandles runs before
      // the constructor returns, so an exception it raises (122 for missing properties or a failed
      // init) aborts session creation.
      if ((drv != null) && (drv.equalsIgnoreCase("oci8")))
      	this.getOCIHandles();  
   }

   /**
    * Native entry point that receives the env, error and service handles in that order plus the
    * current trace level, and returns the context stored in oci_aq_cntxt; any exception it throws
    * is rewrapped by getOCIHandles as error 122.
    */
   private native long ociinit(long servhndl[], int tracelvl)
                throws Exception;

   /** Constructs a BytesMessage object.*/
   public synchronized BytesMessage createBytesMessage() throws JMSException
   {
      // Each create*Message method follows the same pattern: checkSessionStarted raises 131 on a
      // closed session, then a fresh message object is built with no session argument and
      // returned.
      BytesMessage message = null;

      checkSessionStarted();

      message = new AQjmsBytesMessage();

      AQjmsOracleDebug.trace(5,"AQjmsSession.createBytesMesage", "returning bytes message");
      return message;
   }

   /** Constructs a MapMessage object.*/
   public synchronized MapMessage createMapMessage() throws JMSException
   {
      MapMessage message = null;

      checkSessionStarted();

      message = new AQjmsMapMessage();

      AQjmsOracleDebug.trace(5,"AQjmsSession.createMapMessage", "returning map message");

      return message;
   }

   /** Not supported; use the specific message types.*/
   public synchronized Message createMessage() throws JMSException
   {
      // A plain Message is refused with error 102 and a hint to use one of the typed create
      // methods instead.
      AQjmsError.throwEx(102," - use specific message types");
      return null;
   }

   /** Constructs a ObjectMessage object.*/
   public synchronized ObjectMessage createObjectMessage() throws JMSException
   {
      ObjectMessage message = null;

      checkSessionStarted();

      message = new AQjmsObjectMessage();

      AQjmsOracleDebug.trace(5,"AQjmsSession.createObjectMessage","return object message");
      return message;
   }

   /** Constructs a ObjectMessage object.*/
   public synchronized ObjectMessage createObjectMessage(Serializable object)
         throws JMSException
   {
      ObjectMessage message = null;

      checkSessionStarted();

      message = new AQjmsObjectMessage();
      // The payload is placed through the standard ObjectMessage setter, so any checks or storage
      // rules of AQjmsObjectMessage.setObject apply here too.
      message.setObject(object);

      AQjmsOracleDebug.trace(5,"AQjmsSession.createObjectMessage","return initialized object message");

      return message;
   }

   /** Constructs an AdtMessage object. */
   public synchronized AdtMessage createAdtMessage() throws JMSException
   {
      AdtMessage  message = null;

      // Delegates with a null payload; the AQjmsAdtMessage it gets back is returned as the
      // AdtMessage interface, and the closed check happens in the delegate.
      message = createAdtMessage(null);
      return message;
   }

   /**
    * The CustomDatum payload is handed straight to the message constructor; null is accepted here
    * and yields a message without a payload.
    */
   public synchronized AQjmsAdtMessage createAdtMessage(CustomDatum payload) throws JMSException
   {
      AQjmsAdtMessage  message = null;

      checkSessionStarted();

      message = new AQjmsAdtMessage(payload);

      AQjmsOracleDebug.trace(5,"AQjmsSession.createAdtMessage","return adt message");

      return message;
   }


   /** Constructs a StreamMessage object.*/
   public synchronized StreamMessage createStreamMessage() throws JMSException
   {
      StreamMessage message = null;

      checkSessionStarted();

      message = new AQjmsStreamMessage();

      AQjmsOracleDebug.trace(5,"AQjmsSession.createStreamMessage","return stream message");

      return message;
   }

   /** Constructs a TextMessage object.*/
   public synchronized TextMessage createTextMessage() throws JMSException
   {
      TextMessage message = null;

      checkSessionStarted();

      message = new AQjmsTextMessage();

      AQjmsOracleDebug.trace(5,"AQjmsSession.createTextMessage","return text message");

      return message;

   }

   /** Constructs a TextMessage object (and defines its payload).*/
   public synchronized TextMessage createTextMessage(StringBuffer stringBuffer )
       throws JMSException
   {
      TextMessage message = null;

      checkSessionStarted();

      message = new AQjmsTextMessage();
      // The buffer is converted to a String before setText, so a null stringBuffer fails with a
      // NullPointerException rather than a JMS error.
      message.setText(stringBuffer.toString());

      AQjmsOracleDebug.trace(5,"AQjmsSession.createTextMessage","return initialized text message");

      return message;
   }

   /** Constructs a TextMessage object (and defines its payload).*/
   public synchronized TextMessage createTextMessage(String text)
       throws JMSException
   {
      TextMessage message = null;

      checkSessionStarted();

      message = new AQjmsTextMessage();
      message.setText(text);

      AQjmsOracleDebug.trace(5,"AQjmsSession.createTextMessage","return initialized text message");

      return message;
   }

   /** Indicates whether the session is in transacted mode.*/
   public synchronized boolean getTransacted() throws JMSException
   {
      // Returns the flag given to the constructor after the closed check; commit and rollback
      // below do not consult it.
      if (isSessionClosed())
      {
         AQjmsError.throwEx(131);
      }
      return transacted ;
   }

   /** Commits all work done under the current session. All messages which have been produced
    *  and consumed are committed at this time.
    */
   public synchronized void commit() throws JMSException
   {
      Connection db_conn = null;

      // Going through getDBConnection means a closed session raises 131 before anything is
      // committed. The commit applies to the whole JDBC connection that the AQjmsConnection
      // returns, and a SQLException is wrapped into AQjmsException.
      db_conn = getDBConnection();

      try 
      {
         db_conn.commit();
      } 
      catch (SQLException  sql_ex) 
      {
         throw new AQjmsException (sql_ex);
      } 
   }

   /** Rolls back all work done under the current session.
   **/
   public synchronized void rollback() throws JMSException
   {
      Connection db_conn = null;

      // Mirrors commit: closed check through getDBConnection, then a rollback of the JDBC
      // connection with any SQLException wrapped.
      db_conn = getDBConnection();

      try 
      {
         db_conn.rollback();
      } 
      catch (SQLException  sql_ex) 
      {
	throw new AQjmsException (sql_ex);
      } 
   }
 
   /**
    * Not synchronized on purpose of ordering: the flag is raised first so isSessionClosed reports
    * closed to new callers immediately, and only then does closeSessionResources take the session
    * lock to release everything.
    */
   public void close() throws JMSException
   {
      AQjmsOracleDebug.trace(4,"AQjmsSession.closing","session closing ...");
      this.close_in_progress = true;
      closeSessionResources();
      AQjmsOracleDebug.trace(4,"AQjmsSession.close","session closed.");
   }
 
   /** Close the current session.
    */
   synchronized void closeSessionResources() 
   {
      // Release order is subscriber statements, cached enqueue/dequeue statements, browsers,
      // producers, event-listener registrations and finally consumers; each step swallows its own
      // exceptions so one failure does not stop the rest.
      AQjmsConnection     curr_jms_conn = null;
      Session     jms_conn_sess = null;

      Enumeration producers = null;
      Enumeration consumers = null;
      AQjmsProducer  curr_prod = null;
      AQjmsConsumer  curr_cons = null;

      Enumeration browsers = null;
      AQjmsQueueBrowser curr_browser = null;

      // Reset and save the jms_connection object pointer.
      if (jms_conn == null) return;

      // A null jms_conn means the resources were already released, so a second close returns at
      // once. It is also null when isSessionClosed cleared it after the connection closed, in
      // which case this method returns here as well. The pointer is nulled before anything else
      // and kept in curr_jms_conn for the later steps.
      curr_jms_conn = jms_conn;
      jms_conn = null;
     
      try 
      { 
        // Each subscriber statement is closed in its own try block so that a failure closing one
        // still lets the next ones close.
        if (rems_stmt != null) 
           rems_stmt.close(); 
      } 
      catch (Exception ex) 
      { 
      }

      try 
      { 
        if (adds_stmt != null) 
          adds_stmt.close(); 
      } 
      catch (Exception ex) 
      { 
      }

      try 
      { 
        if (alts_stmt != null) 
          alts_stmt.close(); 
      } 
      catch (Exception ex) 
      { 
      }

      // destroyStmt skips null fields, closes each prepared statement and clears its field so no
      // later getter reuses a closed statement.
      destroyStmt(st_text);
      destroyStmt(st_bytes);
      destroyStmt(st_map);
      destroyStmt(st_object);
      destroyStmt(st_stream);
      destroyStmt(st_adt);
      destroyStmt(st_adt_rep);
      destroyStmt(reg_stmt);
      destroyStmt(unreg_stmt);
      destroyStmt(deq_stmt);
      
      // Browsers are closed first, each in its own try so a failing close does not stop the loop.
      browsers = this.qbrowser_list.elements();
      while (browsers.hasMoreElements())
      {
         curr_browser = (AQjmsQueueBrowser)browsers.nextElement(); 
         try {curr_browser.close();} catch (Exception e) {}
      }

      // Every producer created by createSender or createPublisher is closed here; exceptions are
      // ignored.
      producers = this.prod_list.elements();
      while (producers.hasMoreElements())
      {
         curr_prod = (AQjmsProducer)producers.nextElement(); 
         try {curr_prod.close();} catch (Exception e) {}
      }

      // Consumers were registered with the event listener's port only when a session listener was
      // set, so only then are they unregistered; the saved connection is passed because jms_conn
      // is already null. Any exception in this block, including from evtListener, is swallowed.
      try {
        if (privileged_listener != null) {
          Enumeration e = this.cons_list.elements();
          while (e.hasMoreElements()) {
            AQjmsConsumer currCons = (AQjmsConsumer)e.nextElement();
            currCons.unregister(evtListener.getPort(), curr_jms_conn);
          }
          privileged_listener = null;//unsetting the privileged listener
        }

        // Detaches this session from the shared event listener so it no longer routes
        // notifications here.
        if (evtListener != null) {
	  evtListener.removeSession(this);
	  evtListener = null;      
	} 
      }  catch (Exception e) {}

      AQjmsOracleDebug.trace(5,"AQjmsSession.close","listener removed");

      // Consumers are closed last, after their notification registrations are gone, through
      // closeFromSession with the saved connection because jms_conn is now null.
      consumers = this.cons_list.elements();
      while (consumers.hasMoreElements())
      {
         curr_cons = (AQjmsConsumer)consumers.nextElement(); 
         try {curr_cons.closeFromSession(curr_jms_conn);} catch (Exception e) {}
      }

      // reset the connection's session pointer.
      if (curr_jms_conn != null) {
	// The connection's session pointer is cleared only when it refers to this session; if the
	// connection records a different session, that pointer is left alone.
	jms_conn_sess = curr_jms_conn.getJmsSession();
        if ((jms_conn_sess != null) &&
            (jms_conn_sess.equals(this))
           )
           curr_jms_conn.clearJmsSession();
      }

      return;
   }
 
   /** Not supported.
   */
   public void recover() throws JMSException
   {
      // Refused with error 102.
      AQjmsError.throwEx(102);
   }
 
   /** Returns the session's distinguished message listener.
   */
   public MessageListener getMessageListener() throws JMSException
   {
      // Not synchronized and has no closed check; returns null until setMessageListener has been
      // called and again after close.
      return this.privileged_listener;
   }
 
   /** Sets the session's distinguished message listener and registers
    * all consumers of the session with the event listener.
    */
   public synchronized void setMessageListener(MessageListener listener) throws JMSException
   {

      // Each call replaces the listener and asks the connection for an event listener, then
      // registers every consumer already in cons_list on that listener's port.
      this.privileged_listener = listener;
      this.evtListener = jms_conn.createEventListener();

      // register all consumers with the event listener's port
      Enumeration e = this.cons_list.elements();
      while (e.hasMoreElements()) {
	AQjmsConsumer currCons = (AQjmsConsumer)e.nextElement();
	currCons.register(this.evtListener.getPort());
      }
      
      // The listener receives the live cons_list table, and is started here only if the connection
      // is already started.
      this.evtListener.addSession(this, this.cons_list);
      if (this.jms_conn.isConnectionStarted())
        this.evtListener.startAQjmsEventListener();
   }
	
   /* Polls the queue of the given consumer for new messages.
   */
   synchronized boolean pollMessage(AQjmsConsumer cons) throws JMSException
   {
      AQjmsOracleDebug.trace(3,"AQjmsSession.pollMessage","enter-exit");
      // The session listener, possibly null, is passed so the consumer can deliver to it in place
      // of its own listener.
      return cons.pollMessage(this.privileged_listener);
   }

   /* A notification has arrived. With a session listener all consumers are
    * notified, otherwise only those in consWListener.
   */
   synchronized void notifySession(Hashtable mProp, Hashtable consWListener) throws JMSException
   {
      AQjmsOracleDebug.trace(3,"AQjmsSession.notifySession","enter");
      
      // When the connection is not started the notification is dropped here without touching any
      // consumer.
      if (!this.jms_conn.isConnectionStarted() ) return;
 
     Hashtable consToNotify;	
     
     // With a session listener every consumer is notified; otherwise only those in consWListener.
     // For example, with three consumers in cons_list and one in consWListener, a session listener
     // means all three are called, each receiving that listener; without it only the one is
     // called, receiving null.
     if (this.privileged_listener != null)
	consToNotify = this.cons_list;
     else
	consToNotify = consWListener;
	

     Enumeration e = consToNotify.elements();
 
     while (e.hasMoreElements())
     {
       AQjmsConsumer currCons = (AQjmsConsumer)e.nextElement(); 
       //Fetch message and call onMessage of consumer
       currCons.notifyConsumer(mProp, this.privileged_listener);
     }
 
     return;
   }

   /** JMS 1.1 consumer creation; not supported, use the queue or topic methods.
   */
   public MessageConsumer createConsumer(Destination destination, String messageSelector,
                                         boolean noLocal) throws JMSException
   {
      // The generic JMS 1.1 consumer and producer factories are refused with error 102.
      AQjmsError.throwEx(102);
      return null;
   }

   public MessageConsumer createConsumer(Destination destination, String messageSelector)
         throws JMSException
   {
      AQjmsError.throwEx(102);
      return null;
   }

   public MessageConsumer createConsumer(Destination destination) throws JMSException
   {
      AQjmsError.throwEx(102);
      return null;
   }

   /** JMS 1.1 producer creation; not supported, use createSender or createPublisher.
   */
   public MessageProducer createProducer(Destination destination) throws JMSException
   {
      AQjmsError.throwEx(102);
      return null;
   }

   /** Not supported.
   */
   public int getAcknowledgeMode() throws JMSException
   {
      // Refused with error 102; the mode given to the constructor is kept only in ack_mode.
      AQjmsError.throwEx(102);
      return 0;
   }

   /** Creates a Queue based on a Queue name; not supported.
    */
   public Queue createQueue(String queueName) throws JMSException
   {
      // Queues are created by name only through the overload taking a queue table and destination
      // properties.
      AQjmsError.throwEx(102,"- use AQjmsSession.createQueue instead");
      return null;
   }

   /** Create a QueueReceiver.
   */
   public synchronized QueueReceiver createReceiver(Queue queue)
         throws JMSException
   {
      // Checks run in order: closed session gives 131, null queue 143, and a destination that is
      // not an AQjmsDestination or not a queue 125. The consumer uses REMOVE dequeue mode with no
      // consumer name, factory or selector.
      QueueReceiver receiver = null;

      if (this.isSessionClosed())
      {
         AQjmsError.throwEx(131);
      }
      if (queue == null) AQjmsError.throwEx(143);
      if (!(queue instanceof AQjmsDestination) || !((AQjmsDestination)queue).isQueue())
         AQjmsError.throwInvalidDestEx(125);

      receiver = new AQjmsConsumer(this, queue, AQjmsConstants.QUEUE, 
				   AQDequeueOption.REMOVE, null, null);
      /* Store the receiver pointer in the consumer list */
      cons_list.put(receiver, receiver);


      return receiver;
   }

   /** Create a QueueReceiver.
   */
   public synchronized QueueReceiver createReceiver(Queue queue, 
                  CustomDatumFactory payload_factory)
         throws JMSException
   {
      // Same checks as the single-argument form; the payload factory is passed to the consumer for
      // building payload objects.
      QueueReceiver receiver = null;

      if (this.isSessionClosed())
      {
         AQjmsError.throwEx(131);
      }
      if (queue == null) AQjmsError.throwEx(143);
      if (!(queue instanceof AQjmsDestination) || !((AQjmsDestination)queue).isQueue())
         AQjmsError.throwInvalidDestEx(125);

      receiver = new AQjmsConsumer(this, queue, AQjmsConstants.QUEUE, 
				   AQDequeueOption.REMOVE, null, payload_factory);
      /* Store the receiver pointer in the consumer list */
      cons_list.put(receiver, receiver);

      return receiver;
   }

   /** Create a QueueReceiver.
   */
   public QueueReceiver createReceiver(Queue queue, String messageSelector)
         throws JMSException
   {
	// Not synchronized itself; the three-argument overload it calls is.
	return createReceiver(queue, messageSelector, null);	
   }

   /** Create a QueueReceiver.
   */
   public synchronized QueueReceiver createReceiver(Queue queue, 
		  String messageSelector, CustomDatumFactory payload_factory)
         throws JMSException
   {
      // Same validation as the other receivers; a null or empty selector string means no selector,
      // otherwise it is parsed in QUEUE mode as a non-ADT selector.
      QueueReceiver receiver = null;
      AQjmsSelector  jms_sel = null;

      if (this.isSessionClosed())
      {
         AQjmsError.throwEx(131);
      }
      if (queue == null) AQjmsError.throwEx(143);
      if (!(queue instanceof AQjmsDestination) || !((AQjmsDestination)queue).isQueue())
         AQjmsError.throwInvalidDestEx(125);

      //Create selector as a AQjmsSelector instance
      if ((messageSelector != null) && !messageSelector.equals(""))
        jms_sel = new AQjmsSelector(messageSelector, AQjmsConstants.QUEUE, false);
      
      AQjmsOracleDebug.trace(5,"AQjmsSession.createReceiver",
			     "Selector: "+jms_sel);
      // Registration in cons_list means a later setMessageListener registers this receiver for
      // notifications and close() closes it.
      receiver = new AQjmsConsumer(this, queue, AQjmsConstants.QUEUE, 
				   AQDequeueOption.REMOVE, null, payload_factory, jms_sel);
      /* Store the receiver pointer in the consumer list */
      cons_list.put(receiver, receiver);

      return receiver;

   }

   /** Create a QueueSender.
   */
   public synchronized QueueSender createSender (Queue queue)
         throws JMSException
   {
      // A null queue is allowed and yields a producer with no fixed destination; only a non-null
      // queue is checked and may raise 125.
      QueueSender sender = null;

      if (this.isSessionClosed())
      {
         AQjmsError.throwEx(131);
      }
      if (queue != null)
      {
         // check validity of queue.
         if (!(queue instanceof AQjmsDestination) || !((AQjmsDestination)queue).isQueue())
            AQjmsError.throwInvalidDestEx(125);
      }

      // Casting null to AQjmsDestination is legal, so the null-queue case reaches the producer
      // constructor.
      sender = new AQjmsProducer(this, (AQjmsDestination)queue, AQjmsConstants.QUEUE);

      prod_list.put(sender, sender);
      return sender;
   }
  
   /** Creates a QueueBrowser for looking at message on a Queue.
    * 
    * *Exclusive Browser*: Only one browser per Session per Queue is allowed.
   */
   public QueueBrowser createBrowser(Queue queue) throws JMSException
   {
      // The shorter overloads fill in null selector, null payload factory and locked=false, then
      // delegate to the four-argument form.
      return createBrowser(queue, null, null, false);
   }

   public QueueBrowser createBrowser(Queue queue, CustomDatumFactory payload_factory)
         throws JMSException
   {
      return createBrowser(queue, null, payload_factory, false);
   }

   public QueueBrowser createBrowser(Queue queue, String messageSelector)
         throws JMSException
   {
      return createBrowser(queue, messageSelector, null, false);
   }

   public QueueBrowser createBrowser(Queue queue, String messageSelector, boolean locked)
         throws JMSException
   {
      return createBrowser(queue, messageSelector, null, locked);
   }

   public QueueBrowser createBrowser(Queue queue, String messageSelector, CustomDatumFactory payload_factory)
         throws JMSException
   {
      return createBrowser(queue, messageSelector, payload_factory, false);
   }

   public QueueBrowser createBrowser(Queue queue, String messageSelector, 
                          CustomDatumFactory payload_factory, boolean locked) 
                          throws JMSException
   {
      // Not synchronized. Checks are: closed 131, null queue 143, not a queue 125, and an existing
      // browser for the same complete queue name 196.
      QueueBrowser browser=null;
      int deq_mode = AQDequeueOption.BROWSE;
      AQjmsSelector  jms_sel = null;
      String qname = null;

      // check the session is OK, need to have a proper destination.
      if (this.isSessionClosed()) {
         AQjmsError.throwEx(131);
      }
      if (queue == null) {
        AQjmsError.throwEx(143);
      }
      if (!(queue instanceof AQjmsDestination) || !((AQjmsDestination)queue).isQueue())
         AQjmsError.throwInvalidDestEx(125);
    
      // The complete name is both the duplicate-check key and the registration key, so a second
      // browser on the same queue fails until the first is removed via closeQueueBrowser.
      qname = (((AQjmsDestination)queue).getCompleteName());
      // check that there is not already a browser on this queue before opening one!
      if (qbrowser_list.get(qname) != null) {
        AQjmsError.throwEx(196);
      }
      
      //Create the Queue Browser. 
      if (locked) {
         // locked=true switches from BROWSE to LOCKED dequeue mode; otherwise browsing uses
         // BROWSE.
         deq_mode = AQDequeueOption.LOCKED;
      }

      if (queue == null) {
        AQjmsError.throwEx(143);
      }
      if (!(queue instanceof AQjmsDestination) || !((AQjmsDestination)queue).isQueue())
         AQjmsError.throwInvalidDestEx(125);

      //Create selector as a AQjmsSelector instance
      if ((messageSelector != null) && !messageSelector.equals(""))
      {
        jms_sel = new AQjmsSelector(messageSelector, AQjmsConstants.QUEUE, false);
      }

      // Selector handling matches createReceiver: null or empty means none, otherwise a QUEUE-mode
      // non-ADT selector.
      browser = new AQjmsQueueBrowser(this, queue, AQjmsConstants.QUEUE, deq_mode, null, jms_sel, payload_factory);
      //Track it for clean up
      this.qbrowser_list.put(qname, browser);

      return browser;
   }

   // QueueBrowser removes itself from the qbrowser_list by the complete name of its queue.
   void closeQueueBrowser(String qname)
   {
      // Removing an unknown name has no effect; any exception, such as a null name rejected by
      // Hashtable, is ignored.
      try { this.qbrowser_list.remove(qname); } catch(Exception ex) {
      }
   }

   /** Creates a temporary queue; not supported.
   */
   public TemporaryQueue createTemporaryQueue() throws JMSException
   {
      // Temporary destinations, name-only topics and non-durable subscribers are refused with
      // error 102.
      AQjmsError.throwEx(102, "");
      return null;
   }


   /** Create a Topic based on a name; not supported.
    * Use AQjmsSession.createTopic with other arguments.
   */
   public Topic createTopic(String topicName) throws JMSException
   {
      AQjmsError.throwEx(102,"use AQjmsSession.createTopic instead");
      return null;
   }

   /** Create a TopicSubscriber for a Topic; not supported.
    */
   public TopicSubscriber createSubscriber(Topic topic) throws JMSException
   {
      AQjmsError.throwEx(102, "");
      return null;
   }

   public TopicSubscriber createSubscriber(Topic topic,String messageSelector,
                                           boolean noLocal) throws JMSException
   {
      AQjmsError.throwEx(102, "");
      return null;
   }

   /* Create a durable subscriber with no message selector.
   */
   public TopicSubscriber createDurableSubscriber(Topic topic, String subs_name)
         throws JMSException
   {
      // No selector and No local
      return createDurableSubscriber(topic, subs_name, null, false, null);
   }

   /* Create a durable subscriber with no message selector.
   */
   public TopicSubscriber createDurableSubscriber(Topic topic, String subs_name, 
			   CustomDatumFactory payload_factory)
         throws JMSException
   {
      // Delegates with no selector and noLocal=false, so only subscriber name, topic and factory
      // are validated.
      return createDurableSubscriber(topic, subs_name, null, false, payload_factory);
   }

   /* Create a durable subscriber with a message selector. noLocal is not supported.
   */
   public TopicSubscriber createDurableSubscriber(Topic topic, String subs_name,
                                                  String messageSelector, boolean noLocal)
                       throws JMSException
   {
      // noLocal=true is rejected here with 102; the five-argument overload does not check the flag
      // itself, so calling it directly with true passes.
      if (noLocal) AQjmsError.throwEx(102,"NoLocal=true");
      return createDurableSubscriber(topic, subs_name, messageSelector, noLocal, null);
   }

   /* Create a durable subscriber; an existing subscription of the same name is altered.
   */
   public synchronized TopicSubscriber createDurableSubscriber(Topic topic,
         String subs_name, String messageSelector, boolean noLocal,
		 CustomDatumFactory payload_factory)
         throws JMSException
   {
      // Validation order: closed session 131 via getDBConnection, null name 116, null topic 166,
      // and a destination that is not an AQjmsDestination or not a topic 126.
      AQjmsAgent      agent=null;
      TopicSubscriber subscriber=null;
      AQjmsSelector  jms_sel = null;
      Connection db_conn = null;

      String ptype = null;

      db_conn = getDBConnection();

      if (subs_name == null)
        AQjmsError.throwEx(116);

      if (topic == null)
        AQjmsError.throwEx(166);
      if (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic())
         AQjmsError.throwInvalidDestEx(126);

      try
      {
         // Only the name is set, so the subscription is created with the agent's default address
         // and protocol.
         agent = new AQjmsAgent();
         agent.setName(subs_name); // not setting address and protocol.
      }
      catch(SQLException sql_ex)
      {
           AQjmsOracleDebug.traceEx(3,"AQjmsSession.createDurableSubscriber - error createing agent", sql_ex);
           throw new AQjmsException(sql_ex);
      }

      //Create selector as a AQjmsSelector instance
      if ((messageSelector != null) && !messageSelector.equals(""))
      {
        // Use an ADT selector only if the payload type is not one of the
        // JMS message types; a payload factory is then required.
        ptype = ((AQjmsDestination)topic).getAdtType();	
        // The payload type is compared case-insensitively with the five JMS message types. For a
        // topic of SYS.AQ$_JMS_TEXT_MESSAGE, a selector gives a standard rule; for any other type
        // it becomes an ADT selector and a payload factory is required, else 137.
        if (!ptype.equalsIgnoreCase("SYS.AQ$_JMS_TEXT_MESSAGE")   &&
            !ptype.equalsIgnoreCase("SYS.AQ$_JMS_BYTES_MESSAGE")  &&
            !ptype.equalsIgnoreCase("SYS.AQ$_JMS_MAP_MESSAGE")    &&
            !ptype.equalsIgnoreCase("SYS.AQ$_JMS_OBJECT_MESSAGE") &&
            !ptype.equalsIgnoreCase("SYS.AQ$_JMS_STREAM_MESSAGE")
           )
        {
          if (payload_factory == null)
          {
            AQjmsError.throwEx(137);
          }
          jms_sel = new AQjmsSelector(messageSelector, AQjmsConstants.TOPIC, true);
        }
	else
          jms_sel = new AQjmsSelector(messageSelector, AQjmsConstants.TOPIC, false);
      }

      // add the subscriber, or alter it if it already exists
      try
      {
        // Local add: the subscription is stored and a consumer named after the subscriber is
        // built. Any AQjmsException with another error number is rethrown unchanged.
        subscriber = addDurableSubscriber(topic, agent, jms_sel, noLocal, payload_factory, false);
      }
      catch (AQjmsException aq_ex)
      {
        // On 24034 the existing subscription is altered to the new selector instead, and a
        // consumer is still returned.
        if (aq_ex.getErrorNumber() == 24034) // subscriber already exists
           subscriber = alterDurableSubscriber(topic, agent, jms_sel, payload_factory, false);
        else
          throw aq_ex;
      }

      // put subscriber in consumer list.
      cons_list.put(subscriber, subscriber);

      // addDurableSubscriber and alterDurableSubscriber already put the consumer into cons_list;
      // the second put here keeps a single entry.
      return subscriber;
   }

   /* Add a remote subscriber to an existing topic. We need the protocol, name and address of
    * the remote subscriber to be added.
   */
   public synchronized void createRemoteSubscriber(Topic topic, AQjmsAgent remote_subscriber, String messageSelector)
         throws JMSException
   {
      // Delegates with a null payload factory, so a selector on a non-JMS payload type will raise
      // 137 in the four-argument form.
      createRemoteSubscriber(topic, remote_subscriber, messageSelector, null);
   }

   /* Add a remote subscriber to an existing topic. We need the protocol, name and address of
    * the remote subscriber to be added.
   */
   public synchronized void createRemoteSubscriber(Topic topic, AQjmsAgent remote_subscriber,
                          String messageSelector, CustomDatumFactory payload_factory)
         throws JMSException
   {
      // The remote agent must carry a non-empty address: null agent gives 105, an address that
      // cannot be read is wrapped, and a null or empty address gives 197; topic checks follow with
      // 166 and 126.
      AQjmsSelector  jms_sel = null;
      Connection db_conn = null;

      String ptype = null;
      String remote_dest=null;

      db_conn = getDBConnection();

      if (remote_subscriber == null)
        AQjmsError.throwEx(105);

      try
      {
        remote_dest = remote_subscriber.getAddress();
      }
      catch(java.sql.SQLException sql_ex)
      {
         AQjmsOracleDebug.traceEx(3,"AQjmsSession.createRemoteSubscriber1 - get address of remote subscriber", sql_ex);
         throw new AQjmsException(sql_ex);
      }

      if (( remote_dest == null) ||
          ( remote_dest.equals(""))
         )
      {
         AQjmsError.throwEx(197);
      }

      if (topic == null)
        AQjmsError.throwEx(166);
      if (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic())
         AQjmsError.throwInvalidDestEx(126);

      //Create selector as a AQjmsSelector instance
      if ((messageSelector != null) && !messageSelector.equals(""))
      {
        // Use an ADT selector only if the payload type is not one of the
        // JMS message types; a payload factory is then required.
        ptype = ((AQjmsDestination)topic).getAdtType();	
        // Same payload-type decision as createDurableSubscriber: only the five JMS message types
        // get a standard selector; anything else needs a payload factory and gets an ADT selector.
        if (!ptype.equalsIgnoreCase("SYS.AQ$_JMS_TEXT_MESSAGE")   &&
            !ptype.equalsIgnoreCase("SYS.AQ$_JMS_BYTES_MESSAGE")  &&
            !ptype.equalsIgnoreCase("SYS.AQ$_JMS_MAP_MESSAGE")    &&
            !ptype.equalsIgnoreCase("SYS.AQ$_JMS_OBJECT_MESSAGE") &&
            !ptype.equalsIgnoreCase("SYS.AQ$_JMS_STREAM_MESSAGE")
           )
        {
          if (payload_factory == null)
          {
            AQjmsError.throwEx(137);
          }
          jms_sel = new AQjmsSelector(messageSelector, AQjmsConstants.TOPIC, true);
        }
	else
          jms_sel = new AQjmsSelector(messageSelector, AQjmsConstants.TOPIC, false);
      }

      // add the subscriber, or alter it if it already exists
      try
      {
        // The remote flag makes the add and alter calls skip building a local consumer, so nothing
        // is added to cons_list; payload_factory only influenced the selector choice above.
        addDurableSubscriber(topic, remote_subscriber, jms_sel, false, null, true);
      }
      catch (AQjmsException aq_ex)
      {
        if (aq_ex.getErrorNumber() == 24034) // subscriber already exists
           alterDurableSubscriber(topic, remote_subscriber, jms_sel, null, true);
        else
          throw aq_ex;
      }
   }

   /* remove a remote subscriber from an existing topic. We need the protocol, name and address of
    * the remote subscriber to be removed.
   */
   synchronized void removeRemoteSubscriber(Topic topic, AQjmsAgent remote_subscriber)
         throws JMSException
   {
      // Applies the same agent, address and topic checks as createRemoteSubscriber, then removes
      // the subscription by topic and agent.
      String remote_dest = null;
      Connection db_conn = null;

      db_conn = getDBConnection();

      if (remote_subscriber == null)
      {
        AQjmsError.throwEx(105);
      }

      try
      {
        remote_dest = remote_subscriber.getAddress();
      }
      catch(java.sql.SQLException sql_ex)
      {
         AQjmsOracleDebug.traceEx(3, "AQjmsSession.removeRemoteSubscriber2 - get address of remote subscriber", sql_ex);
         throw new AQjmsException(sql_ex);
      }

      if (( remote_dest == null) ||
          ( remote_dest.equals(""))
         ) 
      {
         AQjmsError.throwEx(197);
      }

      if (topic == null)
        AQjmsError.throwEx(166);
      if (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic())
         AQjmsError.throwInvalidDestEx(126);

      // delete subscriber.
      removeSubscriber(topic, remote_subscriber); 
   }
   /* create a TopicReceiver with name and selector arguments. 
   */
   public synchronized AQjmsTopicReceiver createTopicReceiver(Topic topic, String receiver_name,
     String messageSelector) throws JMSException 
   {
     // Delegates with a null payload factory.
     return createTopicReceiver(topic, receiver_name, messageSelector, null);
   }

   /* create a TopicReceiver with name and selector arguments. 
   */
   public synchronized AQjmsTopicReceiver createTopicReceiver(Topic topic, String receiver_name, 
     String messageSelector, CustomDatumFactory payload_factory) throws JMSException 
   {
      // A closed session gives 131, a null topic 143 and a non-topic destination 126. No
      // subscription is added here; the consumer simply dequeues under receiver_name.
      AQjmsTopicReceiver receiver = null;
      AQjmsSelector  jms_sel = null;

      if (this.isSessionClosed())
      {
         AQjmsError.throwEx(131);
      }
      if (topic == null) AQjmsError.throwEx(143);
      if (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic())
         AQjmsError.throwInvalidDestEx(126);

      //Create selector as a AQjmsSelector instance
      if ((messageSelector != null) && !messageSelector.equals(""))
      {
        jms_sel = new AQjmsSelector(messageSelector, AQjmsConstants.QUEUE, false);
      }

      // The consumer is built in REMOVE mode under receiver_name and kept in cons_list so it is
      // registered for notifications and closed with the session.
      receiver = new AQjmsConsumer(this, topic, AQjmsConstants.TOPIC, 
				   AQDequeueOption.REMOVE, receiver_name, payload_factory, jms_sel);
      /* Store the receiver pointer in the consumer list */
      cons_list.put(receiver, receiver);

      return receiver;

   }


   /**
    * Shared by durable and remote subscription creation: after the closed, topic and agent checks
    * it binds the topic name, the agent as a STRUCT and an optional rule into
    * dbms_aqjms.aq$_add_subscriber; only when remote is false does it also build and register a
    * local consumer.
    */
   synchronized TopicSubscriber addDurableSubscriber(Topic topic, AQjmsAgent agent, AQjmsSelector jms_sel, 
                                                   boolean noLocal, CustomDatumFactory payload_factory, boolean remote)
                       throws JMSException 
   {
      String t_name = "";
      String subs_name = "";
      AQOracleAgent agt=null;
      Hashtable map=null;
      String subs_addr=null;
      int    subs_prot=0; 
      String rule = null;

      TopicSubscriber subscriber = null;
      Connection db_conn = null;

      db_conn = getDBConnection();

      if (topic == null)
        AQjmsError.throwInvalidDestEx(166);
      if (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic())
         AQjmsError.throwInvalidDestEx(126);

      if (agent == null)
        AQjmsError.throwEx(105);

      // Call AQ Stored Procedure dbms_aqjms to add subscriber.

      try 
      {
        // The agent's address and protocol may still hold their defaults (null and 0) for a local
        // durable subscriber.
        subs_name = agent.getName();
        subs_addr = agent.getAddress();  // default is null
        subs_prot = agent.getProtocol(); // default is 0.
 
        t_name = ((AQjmsDestination)topic).getCompleteName();

        // get type map.
        try
        {
           // The connection's type map is needed so the SYS.AQ$_AGENT SQL type can be mapped to
           // AQOracleAgent before the agent is bound as a STRUCT; failing to obtain it raises 112.
           map = (Hashtable)((OracleConnection)db_conn).getTypeMap();
        }
        catch(Exception e)
        {
           AQjmsError.throwEx(112);
        }

        // load AQ agt.
        try 
        { 
            // Loading the AQOracleAgent class by name can fail, which raises 146 with the cause
            // attached.
            map.put("SYS.AQ$_AGENT", Class.forName("oracle.AQ.AQOracleAgent"));
        } 
        catch(Exception ex) 
        { 
           AQjmsError.throwEx(146, ex);
        }

        agt  = new AQOracleAgent(subs_name, subs_addr, subs_prot);

        // form rule (referenced only if msg selection is set)
        if (jms_sel != null)
        {
          // A rule is formed only for SUBS_RULE and ADT_RULE. Any other kind, or no selector,
          // binds a null rule.
          if (jms_sel.getSelectorType() == AQjmsConstants.SUBS_RULE)
          {
            // A SUBS_RULE selector supplies its rule text; an ADT_RULE selector supplies its ADT
            // rule.
            rule = jms_sel.getRule();
            AQjmsOracleDebug.trace(5, "AQjmsSession.addDurableSubscriber", "Rule: "+rule);
          }
          else if (jms_sel.getSelectorType() == AQjmsConstants.ADT_RULE)
          {
            rule = jms_sel.getAdtRule();
          }
        } 

        // Reused statements only need cleared parameters; the call is prepared only when no cached
        // statement exists.
        if (adds_stmt != null)
          adds_stmt.clearParameters();
        else 
        {
          adds_stmt = db_conn.prepareCall(
            "begin "+
            "dbms_aqjms.aq$_add_subscriber(?, ?, ?); "+
            "end;");
        }
 
        // Parameter order is topic complete name, agent as STRUCT, then the rule string, which
        // stays null when there is no selector.
        adds_stmt.setString(1, t_name);
        adds_stmt.setObject(2, agt, Types.STRUCT);
        adds_stmt.setString(3, rule);
        
        adds_stmt.execute();
      }
      catch(SQLException sqlex)
      {
           // The cached statement is closed and dropped so the next call prepares a fresh one; if
           // prepareCall itself failed, adds_stmt is null and the resulting exception from close
           // is swallowed.
           try { adds_stmt.close(); } catch(Exception ex) {};
           adds_stmt = null;
           AQjmsOracleDebug.traceEx(3,"AQjmsSession.addDurableSubscriber",sqlex);
           // createDurableSubscriber and createRemoteSubscriber read the error number of this
           // exception to decide whether to retry with alterDurableSubscriber.
           throw new AQjmsException(sqlex);
      }

      // A remote subscription has no local consumer, so the method returns null and cons_list is
      // left unchanged.
      if (!remote)
      {
        // Now create a subscriber.
        subscriber = new AQjmsConsumer(this, topic, AQjmsConstants.TOPIC, 
				   AQDequeueOption.REMOVE, subs_name, payload_factory, jms_sel);
        /* Store the receiver pointer in the consumer list */
        cons_list.put(subscriber, subscriber);

	return subscriber;
      }
      else
	return null;
   }

   /* Alters an existing subscription with the same topic and subscriber,
      e.g. to apply a new selector.
   */
   synchronized TopicSubscriber alterDurableSubscriber(Topic topic, AQjmsAgent agent, 
                           AQjmsSelector jms_sel, CustomDatumFactory payload_factory, boolean remote)
                           throws JMSException 
   {
      // Mirror of addDurableSubscriber using dbms_aqjms.aq$_alter_subscriber: the same checks,
      // type-map setup and three bound parameters, applied to an existing subscription.
      String t_name = "";
      String subs_name = "";
      AQOracleAgent agt=null;
      Hashtable map=null;
      String subs_addr=null;
      int    subs_prot=0; 
      String rule = null;

      TopicSubscriber subscriber = null;
      Connection db_conn = null;

      db_conn = getDBConnection();

      if (topic == null)
        AQjmsError.throwInvalidDestEx(166);
      if (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic())
         AQjmsError.throwInvalidDestEx(126);

      if (agent == null)
        AQjmsError.throwEx(105);

      // Call AQ Stored Procedure dbms_aqjms to alter subscriber.

      try 
      {
        subs_name = agent.getName();
        subs_addr = agent.getAddress();
        subs_prot = agent.getProtocol();
 
        t_name = ((AQjmsDestination)topic).getCompleteName();

        // get type map.
        try
        {
           map = (Hashtable)((OracleConnection)db_conn).getTypeMap();
        }
        catch(Exception e)
        {
           AQjmsError.throwEx(112);
        }

        // load AQ agt.
        try 
        { 
            map.put("SYS.AQ$_AGENT", Class.forName("oracle.AQ.AQOracleAgent"));
        } 
        catch(Exception e) 
        { 
           AQjmsError.throwEx(146);
        }

        agt  = new AQOracleAgent(subs_name, subs_addr, subs_prot);

        // form rule (referenced only if msg selection is set)
        if (jms_sel != null)
        {
          // The rule chosen here replaces the rule of the existing subscription; a null rule is
          // bound when there is no selector or it is of another kind.
          if (jms_sel.getSelectorType() == AQjmsConstants.SUBS_RULE)
          {
            rule = jms_sel.getRule();
            AQjmsOracleDebug.trace(5, "AQjmsSession.alterDurableSubscriber", "Rule: "+rule);
          }
          else if (jms_sel.getSelectorType() == AQjmsConstants.ADT_RULE)
          {
            rule = jms_sel.getAdtRule();
            AQjmsOracleDebug.trace(5, "AQjmsSession.alterDurableSubscriber", "Alter Rule: "+rule);
          }
        } 

        // Same prepare-once, clear-and-reuse pattern as adds_stmt, with its own field.
        if (alts_stmt != null)
         alts_stmt.clearParameters();
        else 
        {
          alts_stmt = db_conn.prepareCall(
            "begin "+
            "dbms_aqjms.aq$_alter_subscriber(?, ?, ?); "+
            "end;");
        }
 
        alts_stmt.setString(1, t_name);
        alts_stmt.setObject(2, agt, Types.STRUCT);
        alts_stmt.setString(3, rule);
        
        alts_stmt.execute();
        AQjmsOracleDebug.trace(5, "AQjmsSession.alterDurableSubscriber", "Alter Subscriber");

      }
      catch(SQLException sqlex)
      {
           // After a SQL failure the alter statement is closed and discarded so the next alter
           // prepares a new one.
           try { alts_stmt.close(); } catch(Exception ex) {};
           alts_stmt = null;
           AQjmsOracleDebug.traceEx(3, "AQjmsSession.alterDurableSubscriber", sqlex);
           throw new AQjmsException(sqlex);
      }

      // Local alter builds a new consumer for the subscriber name; remote alter returns null.
      if (!remote)
      {
        // Now create a subscriber.
        subscriber = new AQjmsConsumer(this, topic, AQjmsConstants.TOPIC, 
				   AQDequeueOption.REMOVE, subs_name, payload_factory, jms_sel);
        /* Store the receiver pointer in the consumer list */
        cons_list.put(subscriber, subscriber);

	return subscriber;
      }
      else
	return null;
   }

   /** Creates a TopicPublisher for a topic.
   */
   public synchronized  TopicPublisher createPublisher (Topic topic)
         throws JMSException
   {
      // A null topic is allowed and gives a publisher without a fixed destination; only a non-null
      // topic is checked, raising 126 if it is not a topic.
      TopicPublisher publisher=null;

      if (this.isSessionClosed())
      {
         AQjmsError.throwEx(131);
      }
      if (topic != null)
      {
         // check validity of topic.
         if (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic())
            AQjmsError.throwInvalidDestEx(126);
      }

      publisher = new AQjmsProducer(this, (AQjmsDestination)topic, AQjmsConstants.TOPIC);

      prod_list.put(publisher, publisher);
      return publisher;
   }

   /** Create a TemporaryTopic; not supported.
   */
   public synchronized TemporaryTopic createTemporaryTopic() throws JMSException
   {
      AQjmsError.throwEx(102,"");
      return null;
   }

   /** Unsubscribe a durable subscription that has been created by a client.
    * Not supported. Use AQjmsSession.unsubscribe(Topic, subs_name) instead.
   */
   public synchronized void unsubscribe(String subs_name) throws JMSException
   {
      // Refused with error 102, because removal also needs the topic.
      AQjmsError.throwEx(102,"use AQjmsSession.unsubscribe(Topic, subs_name) instead");
   }

   public synchronized void unsubscribe(Topic topic, String subs_name) throws JMSException
   {
      // Validation is closed 131, null name 116, null topic 166, non-topic 126; the agent carries
      // only the name, so address and protocol are left at their defaults.
      AQjmsAgent agent=null;
      Connection db_conn = null;

      db_conn = getDBConnection();
      if (subs_name == null)
        AQjmsError.throwEx(116);

      if (topic == null)
        AQjmsError.throwEx(166);
      if (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic())
         AQjmsError.throwInvalidDestEx(126);

      try
      {
         agent = new AQjmsAgent();
         agent.setName(subs_name);
         removeSubscriber(topic, agent);
      }
      catch (SQLException sql_ex)
      {
         throw new AQjmsException(sql_ex);
      }
   }

   public synchronized void unsubscribe(Topic topic, AQjmsAgent remote_subscriber) throws JMSException
   {
      // Requires an agent with a non-empty address, as enforced by removeRemoteSubscriber.
      removeRemoteSubscriber(topic, remote_subscriber);
   }
   
   /**
    * Removes a subscription through dbms_aqjms.aq$_remove_subscriber, binding parameters by name;
    * it follows the same type-map and agent-building steps as addDurableSubscriber.
    */
   synchronized void removeSubscriber(Topic topic, AQjmsAgent subscriber)
         throws JMSException
   {
      String t_name = "";
      String subs_name = "";
      AQOracleAgent agt=null;
      Hashtable map=null;
      String subs_addr=null;
      int    subs_prot=0; 

      Connection db_conn = null;
      db_conn = getDBConnection();

      if (topic == null)
        AQjmsError.throwInvalidDestEx(166);
      if (!(topic instanceof AQjmsDestination) || !((AQjmsDestination)topic).isTopic())
         AQjmsError.throwInvalidDestEx(126);

      if (subscriber == null)
      {
         AQjmsError.throwEx(105);
      }


      // Call AQ Stored Procedure dbms_aqjms to remove subscriber.

      try 
      {
        t_name = ((AQjmsDestination)topic).getCompleteName();
        subs_name = subscriber.getName();
        subs_addr = subscriber.getAddress();
        subs_prot = subscriber.getProtocol();

        // get type map.
        try
        {
           map = (Hashtable)((OracleConnection)db_conn).getTypeMap();
        }
        catch(Exception e)
        {
           AQjmsError.throwEx(112);
        }

        // load AQ agt.
        try 
        { 
            map.put("SYS.AQ$_AGENT", Class.forName("oracle.AQ.AQOracleAgent"));
        } 
        catch(Exception e) 
        { 
           AQjmsError.throwEx(146);
        }

        agt  = new AQOracleAgent(subs_name, subs_addr, subs_prot);

        // rems_stmt follows the prepare-once, clear-and-reuse pattern of the other subscriber
        // statements.
        if (rems_stmt != null)
          rems_stmt.clearParameters();
        else 
        {
          rems_stmt = db_conn.prepareCall(
            "begin "+
            "dbms_aqjms.aq$_remove_subscriber(queue => ?, subscriber => ?); " +
            "end;");
        }
 
        rems_stmt.setString(1, t_name);
        rems_stmt.setObject(2, agt, Types.STRUCT);
        rems_stmt.execute();
      }
      catch(SQLException sqlex)
      {
           // On failure the statement is closed and nulled inside one try, so if close throws, the
           // field keeps the statement.
           try { rems_stmt.close();rems_stmt=null;} catch(Exception ex){}
           AQjmsOracleDebug.traceEx(3, "AQjmsSession.removeSubscriber", sqlex);
           throw new AQjmsException(sqlex);
      }
      return;
   }

   public void run() 
   {
   }

   /**
    * After the closed check it asks the connection each time rather than using the db_conn field,
    * so commit and the admin calls see whatever connection the AQjmsConnection currently returns.
    */
   public synchronized Connection getDBConnection() throws JMSException
   {
      if (!isSessionClosed())
        return jms_conn.getDBConnection();
      else
      {
         AQjmsError.throwEx(131);
         return null;
      }
   }

   /**
    * Only a closed-session check despite the name: raises 131 when isSessionClosed reports true.
    */
   private void checkSessionStarted() throws JMSException
   {
      if (isSessionClosed())
         AQjmsError.throwEx(131);
   }
   
   /**
    * Not synchronized; returns the connection pointer only while the session is open, otherwise
    * 131.
    */
   public AQjmsConnection getJmsConnection()	   
   	throws JMSException {
	   
	   if (!isSessionClosed()) {
	   return this.jms_conn;
	   }
	   else {
		   AQjmsError.throwEx(131);
		   return null;
	   }
   }
   

   /**
    * Creates a fresh AQOracleSession over the JDBC connection for each call and delegates;
    * AQException is wrapped into AQjmsException.
    */
   public synchronized AQQueueTable createQueueTable(String owner, String name, 
               AQQueueTableProperty property)
         throws JMSException
   {
      AQOracleSession sess=null;
      AQQueueTable q_table=null;
      Connection db_conn = null;

      db_conn = getDBConnection();

      try
      {
        sess = new AQOracleSession(db_conn); 
        q_table = sess.createQueueTable(owner, name, property);
      }
      catch(AQException aq_ex)
      {
        AQjmsOracleDebug.traceEx(3, "AQjmsSession.createQueueTable", aq_ex);
        throw new AQjmsException(aq_ex);
      }


      return q_table;
   }

   /**
    * Same pattern as createQueueTable; getQueue and getTopic call this nested while already
    * holding the session lock.
    */
   public synchronized AQQueueTable getQueueTable(String owner, String name)
         throws JMSException
   {
      AQOracleSession sess=null;
      AQQueueTable q_table=null;
      Connection db_conn = null;

      db_conn = getDBConnection();

      try
      {
        sess = new AQOracleSession(db_conn); 
        q_table = sess.getQueueTable(owner, name);
      }
      catch(AQException aq_ex)
      {
	AQjmsOracleDebug.traceEx(3, "AQjmsSession.getQueueTable", aq_ex);
        throw new AQjmsException(aq_ex);
      }

      return q_table;
   }

   /**
    * Validation order is closed 131, null properties 121, null table 187, then a multiconsumer
    * table 144, so a queue can only be created in a single-consumer table. The cast assumes
    * q_table is an AQOracleQueueTable.
    */
   public synchronized Queue createQueue(AQQueueTable q_table, String queue_name,
                AQjmsDestinationProperty dest_property)
         throws JMSException
   {
      AQOracleSession sess=null;
      AQOracleQueue aq_queue=null;
      Queue jms_queue=null;
      Connection db_conn = null;
      AQjmsDestinationProperty curr_dest_property=null;


      db_conn = getDBConnection();

      if (dest_property == null)
          AQjmsError.throwEx(121);

      if (q_table == null)
          AQjmsError.throwEx(187);
      if (((AQOracleQueueTable)q_table).isMulticonsumerEnabled()) 
          AQjmsError.throwEx(144);

      try
      {
        sess = new AQOracleSession(db_conn); 
        aq_queue = (AQOracleQueue) sess.createQueue(q_table, queue_name, dest_property);
        // The returned destination is built from the created queue's own properties, owner, name,
        // payload types and table name rather than from dest_property.
        curr_dest_property = new AQjmsDestinationProperty(aq_queue.getProperty());
        jms_queue = new AQjmsDestination(aq_queue.getOwner(), aq_queue.getName(), 
			     AQjmsConstants.QUEUE, aq_queue.getPayloadType(), 
			     aq_queue.getObjectPayloadType(), curr_dest_property,
			     aq_queue.getQueueTableName());
      }
      catch(AQException aq_ex)
      {
	AQjmsOracleDebug.traceEx(3, "AQjmsSession.createQueue", aq_ex);
        throw new AQjmsException(aq_ex);
      }

      return jms_queue;
   }

   /**
    * Topics need a multiconsumer table and cannot be exception queues: null table 187, null
    * properties 121, exception queue type 151, single-consumer table 142.
    */
   public synchronized Topic createTopic(AQQueueTable q_table, String topic_name, 
				AQjmsDestinationProperty dest_property)
         throws JMSException
   {
      AQOracleSession sess=null;
      AQOracleQueue aq_queue=null;
      Topic jms_topic=null;
      Connection db_conn = null;
      AQjmsDestinationProperty curr_dest_property=null;

      db_conn = getDBConnection();

      if (q_table == null)
	 AQjmsError.throwEx(187);

      if (dest_property == null)
          AQjmsError.throwEx(121);

      // An exception queue is rejected with 151, and the table must be multiconsumer (142).
      if (dest_property.getQueueType() == AQQueueProperty.EXCEPTION_QUEUE)
	 AQjmsError.throwEx(151);

      if (!((AQOracleQueueTable)q_table).isMulticonsumerEnabled())
         AQjmsError.throwEx(142);

      try
      {
        sess = new AQOracleSession(db_conn); 
        // A topic is created as an ordinary AQ queue in the multiconsumer table and then wrapped
        // as a TOPIC destination.
        aq_queue = (AQOracleQueue) sess.createQueue(q_table, topic_name, dest_property);

	AQjmsOracleDebug.trace(5, "AQjmsSession.createTopic", "Queue table: "+aq_queue.getQueueTableName());

        curr_dest_property = new AQjmsDestinationProperty(aq_queue.getProperty());
        jms_topic = new AQjmsDestination(aq_queue.getOwner(), aq_queue.getName(),
                            AQjmsConstants.TOPIC, aq_queue.getPayloadType(), aq_queue.getObjectPayloadType(),
                            curr_dest_property, 
			    aq_queue.getQueueTableName());
      }
      catch(AQException aq_ex)
      {
	AQjmsOracleDebug.traceEx(5,"AQjmsSession.createTopic", aq_ex);
        throw new AQjmsException(aq_ex);
      }

      return jms_topic;
   }
   
   public synchronized Queue getQueue(String owner, String name)
         throws JMSException
   {
      AQOracleSession sess=null;
      AQOracleQueue aq_queue=null;
      Queue jms_queue=null;
      AQjmsDestinationProperty dest_property=null;
      Connection db_conn = null;
      AQOracleQueueTable q_table=null;

      db_conn = getDBConnection();

      try
      {
        sess = new AQOracleSession(db_conn); 
        // The queue is looked up and wrapped before its table is checked, so a rejected queue
        // still costs both lookups.
        aq_queue = (AQOracleQueue) sess.getQueue(owner, name);
        dest_property = new AQjmsDestinationProperty(aq_queue.getProperty());
        jms_queue = new AQjmsDestination(aq_queue.getOwner(), aq_queue.getName(), 
			       AQjmsConstants.QUEUE, aq_queue.getPayloadType(), 
			       aq_queue.getObjectPayloadType(), dest_property,
			       aq_queue.getQueueTableName());
        //Check type of queue table
        q_table = (AQOracleQueueTable)getQueueTable(aq_queue.getOwner(), aq_queue.getQueueTableName());

        // Accepted when the table is single-consumer, or when it is multiconsumer and the queue
        // is an exception queue; otherwise 130. getQueueTable is synchronized on this same
        // session, which is re-entrant, so the nested call does not block.
        if (q_table.isMulticonsumerEnabled() && dest_property.getQueueType() != AQQueueProperty.EXCEPTION_QUEUE)
          AQjmsError.throwEx(130);
      }
      catch(AQException aq_ex)
      {
        AQjmsOracleDebug.traceEx(5,"AQjmsSession.getQueue", aq_ex);
        throw new AQjmsException(aq_ex);
      }

      return jms_queue;
   }

   /**
    * Like getQueue but requires a multiconsumer table, raising 142 otherwise; the queue type is
    * not checked here.
    */
   public synchronized Topic getTopic(String owner, String name)
         throws JMSException
   {
      AQOracleSession sess=null;
      AQOracleQueue aq_queue=null;
      Topic jms_topic=null;
      AQjmsDestinationProperty dest_property=null;
      Connection db_conn = null;
      AQOracleQueueTable q_table=null;

      db_conn = getDBConnection();

      try
      {
        sess = new AQOracleSession(db_conn); 
        aq_queue = (AQOracleQueue) sess.getQueue(owner, name);
        dest_property = new AQjmsDestinationProperty(aq_queue.getProperty());
        jms_topic = new AQjmsDestination(aq_queue.getOwner(), aq_queue.getName(), 
			       AQjmsConstants.TOPIC, aq_queue.getPayloadType(), 
			       aq_queue.getObjectPayloadType(), dest_property,
			       aq_queue.getQueueTableName());
        //Check type of queue table
	q_table = (AQOracleQueueTable)getQueueTable(aq_queue.getOwner(), aq_queue.getQueueTableName());
        if (!q_table.isMulticonsumerEnabled())
          AQjmsError.throwEx(142);
      }
      catch(AQException aq_ex)
      {
        AQjmsOracleDebug.traceEx(5,"AQjmsSession.getTopic", aq_ex);
        throw new AQjmsException(aq_ex);
      }

      return jms_topic;
   }
   
   /* check whether the session or its connection is closed.*/
   boolean isSessionClosed() throws JMSException
   {
      // Closed when a close is in progress, when jms_conn is already null, or when the connection
      // reports itself closed; in the last case jms_conn is also nulled, so later calls answer
      // from the null check. With the flag false and an open connection the result is false.
      boolean closed = false;

      if (close_in_progress)
	 return true;

      if (jms_conn == null)
      	closed = true;
      else 
      if (jms_conn.isConnectionClosed())
      {
      	// reset the connections session pointer.
        jms_conn = null;
        closed = true;
      } 	
      else
      {	
      	closed = false;
      }
      return closed;
   }

   /* return closing check interval.*/
   int getCloseCheckInterval()
   {
      // Returns the interval, which starts at DEFAULT_CLOSE_CHK_INTERVAL.
      return this.cl_check_interval;
   }

   /* set closing check interval. */
   public synchronized void setCloseCheckInterval(int interval)
         throws JMSException
   {
      // The minimum is inclusive: an interval equal to MIN_CLOSE_CHK_INTERVAL is stored, one below
      // it raises 123 with the minimum as the message text.
      if (interval >= AQjmsConstants.MIN_CLOSE_CHK_INTERVAL)
         cl_check_interval = interval;
      else
         AQjmsError.throwEx(123, Integer.toString(AQjmsConstants.MIN_CLOSE_CHK_INTERVAL));
   }

   /**
    * Not synchronized; builds an AQOracleSession over the current JDBC connection and delegates to
    * the static admin call, wrapping AQException.
    */
   public void grantSystemPrivilege( String privilege, String grantee, boolean admin_option ) throws JMSException
   {
      AQOracleSession sess=null;
      Connection db_conn = null;

      db_conn = getDBConnection();

      try
      {
        sess = new AQOracleSession(db_conn); 
        AQOracleAdmin.grantSystemPrivilege(sess, privilege, grantee, admin_option);
      }
      catch(AQException aq_ex)
      {
	AQjmsOracleDebug.traceEx(3, "AQjmsSession.grantSystemPrivilege", aq_ex);
        throw new AQjmsException(aq_ex);
      }
   }

   /**
    * Same pattern as grantSystemPrivilege for revoking.
    */
   public void revokeSystemPrivilege( String privilege, String grantee ) throws JMSException
   {
      AQOracleSession sess=null;
      Connection db_conn = null;

      db_conn = getDBConnection();

      try
      {
        sess = new AQOracleSession(db_conn); 
        AQOracleAdmin.revokeSystemPrivilege(sess, privilege, grantee);
      }
      catch(AQException aq_ex)
      {
	AQjmsOracleDebug.traceEx(3, "AQjmsSession.revokeSystemPrivilege", aq_ex);
        throw new AQjmsException(aq_ex);
      }
   }

   public boolean isDeqStmtCachingEnabled()
   {
     return cache_deq_stmt;
   }

   public void setDeqStmtCachingFlag(boolean value)
   {
     this.cache_deq_stmt = value;
   }

   /**
    * Prepared on db_conn directly, with no closed check. The call has 17 positional placeholders
    * with raw_user_data fixed to null, so the text payload is parameter 15, recipients 16 and
    * msgid 17; the map, stream, bytes and object statements below share that layout.
    */
   OracleCallableStatement getTextStmt() throws SQLException
   {
     if (this.st_text == null)
     {
        this.st_text = 
        (OracleCallableStatement)db_conn.prepareCall(
           "begin dbms_aqin.aq$_jms_enqueue_text_message( "+
           "queue_name => ?, "+
           "sender_name => ?, "+
           "sender_addr => ?, "+
           "sender_protocol => ?, "+
           "original_msgid => ?, "+
           "correlation => ?, "+
           "visibility => ?, "+
           "priority => ?, "+
           "delay => ?, "+
           "expiration=> ?, "+
           "relative_msgid => ?, "+
           "sequence_deviation => ?, "+
           "exception_queue => ?, "+
           "payload_type => ?, "+
           "raw_user_data => null, "+
           "text_message => ?, "+
           "recipients => ?, "+
           "msgid => ? "+
           "); end; ");
     }
     else
        this.st_text.clearParameters();

     return this.st_text;
   }

   /**
    * Same 17-placeholder layout as the text statement, with the map payload at position 15.
    */
   OracleCallableStatement getMapStmt() throws SQLException
   {
     if (this.st_map == null)
     {
        this.st_map = 
        (OracleCallableStatement)db_conn.prepareCall(
           "begin dbms_aqin.aq$_jms_enqueue_map_message( "+
           "queue_name => ?, "+
           "sender_name => ?, "+
           "sender_addr =>?, "+
           "sender_protocol => ?, "+
           "original_msgid => ?, "+
           "correlation => ?, "+
           "visibility => ?, "+
           "priority => ?, "+
           "delay => ?, "+
           "expiration=> ?, "+
           "relative_msgid => ?, "+
           "sequence_deviation => ?, "+
           "exception_queue => ?, "+
           "payload_type => ?, "+
           "raw_user_data => null, "+
           "map_message => ?, "+
           "recipients => ?, "+
           "msgid => ? "+
           "); end; ");
     }
     else
        this.st_map.clearParameters();

     return this.st_map;
   }

   /**
    * Same layout again, with the stream payload at position 15.
    */
   OracleCallableStatement getStreamStmt() throws SQLException
   {
     if (this.st_stream == null)
     {
        this.st_stream = 
        (OracleCallableStatement)db_conn.prepareCall(
           "begin dbms_aqin.aq$_jms_enqueue_stream_message( "+
           "queue_name => ?, "+
           "sender_name => ?, "+
           "sender_addr=> ?, "+
           "sender_protocol => ?, "+
           "original_msgid => ?, "+
           "correlation => ?, "+
           "visibility => ?, "+
           "priority => ?, "+
           "delay => ?, "+
           "expiration=> ?, "+
           "relative_msgid => ?, "+
           "sequence_deviation => ?, "+
           "exception_queue => ?, "+
           "payload_type => ?, "+
           "raw_user_data => null, "+
           "stream_message => ?, "+
           "recipients => ?, "+
           "msgid => ? "+
           "); end; ");
     }
     else
        this.st_stream.clearParameters();

     return this.st_stream;
   }

   /**
    * Same layout, with the bytes payload at position 15.
    */
   OracleCallableStatement getBytesStmt() throws SQLException
   {
     if (this.st_bytes == null)
     {
        this.st_bytes = 
        (OracleCallableStatement)db_conn.prepareCall(
           "begin dbms_aqin.aq$_jms_enqueue_bytes_message( "+
           "queue_name => ?, "+
           "sender_name => ?, "+
           "sender_addr => ?, "+
           "sender_protocol => ?, "+
           "original_msgid => ?, "+
           "correlation => ?, "+
           "visibility => ?, "+
           "priority => ?, "+
           "delay => ?, "+
           "expiration=> ?, "+
           "relative_msgid => ?, "+
           "sequence_deviation => ?, "+
           "exception_queue => ?, "+
           "payload_type => ?, "+
           "raw_user_data => null, "+
           "bytes_message => ?, "+
           "recipients => ?, "+
           "msgid => ? "+
           "); end; ");
     }
     else
        this.st_bytes.clearParameters();

     return this.st_bytes;
   }

   /**
    * Same layout, with the object payload at position 15.
    */
   OracleCallableStatement getObjectStmt() throws SQLException
   {
     if (this.st_object == null)
     {
        this.st_object = 
        (OracleCallableStatement)db_conn.prepareCall(
           "begin dbms_aqin.aq$_jms_enqueue_object_message( "+
           "queue_name => ?, "+
           "sender_name => ?, "+
           "sender_addr=> ?, "+
           "sender_protocol => ?, "+
           "original_msgid => ?, "+
           "correlation => ?, "+
           "visibility => ?, "+
           "priority => ?, "+
           "delay => ?, "+
           "expiration=> ?, "+
           "relative_msgid => ?, "+
           "sequence_deviation => ?, "+
           "exception_queue => ?, "+
           "payload_type => ?, "+
           "raw_user_data => null, "+
           "object_message => ?, "+
           "recipients => ?, "+
           "msgid => ? "+
           "); end; ");
     }
     else
        this.st_object.clearParameters();

     return this.st_object;
   }

   /**
    * Also 17 placeholders, but the last two are swapped compared with the JMS statements:
    * object_user_data is 15, msgid 16 and recipients 17.
    */
   OracleCallableStatement getAdtStmt() throws SQLException
   {
     if (this.st_adt == null)
     {
        this.st_adt = 
        (OracleCallableStatement)db_conn.prepareCall(
           "begin dbms_aqin.aq$_enqueue_obj( "+
           "queue_name => ?, "+
           "sender_name => ?, "+
           "sender_addr => ?, "+
           "sender_protocol => ?, "+
           "original_msgid => ?, "+
           "correlation => ?, "+
           "visibility => ?, "+
           "priority=> ?, "+
           "delay => ?, "+
           "expiration=> ?, "+
           "relative_msgid => ?, "+
           "sequence_deviation => ?,"+
           "exception_queue => ?, "+
           "payload_type => ?, "+
           "raw_user_data => null, "+
           "object_user_data => ?, "+
           "msgid => ?, "+
           "recipients => ? "+
           "); end; ");
     }
     else
        this.st_adt.clearParameters();

     return this.st_adt;
   }

   /**
    * Variant without a recipients argument: 16 placeholders, with object_user_data at 15 and msgid
    * at 16.
    */
   OracleCallableStatement getAdtNoRecplStmt() throws SQLException
   {
     if (this.st_adt_rep == null)
     {
        this.st_adt_rep = 
        (OracleCallableStatement)db_conn.prepareCall(
           "begin dbms_aqin.aq$_enqueue_obj_no_recpl( "+
           "queue_name => ?, "+
           "sender_name => ?, "+
           "sender_addr =>?, "+
           "sender_protocol => ?, "+
           "original_msgid => ?, "+
           "correlation => ?, "+
           "visibility => ?,"+
           "priority => ?, "+
           "delay => ?, "+
           "expiration=> ?, "+
           "relative_msgid => ?, "+
           "sequence_deviation => ?, "+
           "exception_queue => ?, "+
           "payload_type => ?, "+
           "raw_user_data => null, "+
           "object_user_data => ?, "+
           "msgid => ? "+
           "); end; ");
     }
     else
        this.st_adt_rep.clearParameters();

     return this.st_adt_rep;
   }

   /**
    * Seven positional parameters, filled by register() in the order owner, subscription name,
    * protocol, host, port, presentation and version.
    */
   OracleCallableStatement getRegisterStmt() throws SQLException
   {
     if (this.reg_stmt == null)
     {
        this.reg_stmt = (OracleCallableStatement)db_conn.prepareCall(
        "begin dbms_aqjms.aq$_register(?, ?, ?, ?, ?, ?, ?); end;"); 
     }
     else
        this.reg_stmt.clearParameters();

     return this.reg_stmt;
   }

   /**
    * Five positional parameters, prepared once and then reused with cleared parameters like the
    * other cached statements.
    */
   OracleCallableStatement getUnregisterStmt() throws SQLException
   {
     if (this.unreg_stmt == null)
     {
        this.unreg_stmt = (OracleCallableStatement)db_conn.prepareCall(
        "begin dbms_aqjms.aq$_unregister(?, ?, ?, ?, ?); end;"); 
     }
     else
        this.unreg_stmt.clearParameters();

     return this.unreg_stmt;
   }

   /**
    * Positional placeholders only, prepared once on db_conn and reused with cleared parameters.
    */
   OracleCallableStatement getDequeueStmt() throws SQLException
   {
     if (this.deq_stmt == null)
     {
        this.deq_stmt = 
        (OracleCallableStatement)db_conn.prepareCall(
	  "begin dbms_aqin.aq$_dequeue_in( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); "+
          "end; "); 
     }
     else
        this.deq_stmt.clearParameters();

     return this.deq_stmt;
   }


   /**
    * Matches by identity against each cached field, so only a statement currently held in one of
    * them is closed and its field nulled; any other statement, including one already removed, is
    * left untouched. Close failures are ignored.
    */
   void destroyStmt(OracleCallableStatement stmt)
   {
     if (stmt == null) return;
     boolean del=false;

     if (stmt == st_text)
     {
       st_text = null;
       del = true;
     }
     else if (stmt == st_map)
     {
       st_map = null;
       del = true;
     }
     else if (stmt == st_bytes)
     {
       st_bytes = null;
       del = true;
     }
     else if (stmt == st_stream)
     {
       st_stream = null;
       del = true;
     }
     else if (stmt == st_object)
     {
       st_object = null;
       del = true;
     }
     else if (stmt == st_adt)
     {
       st_adt = null;
       del = true;
     }
     else if (stmt == st_adt_rep)
     {
       st_adt_rep = null;
       del = true;
     }
     else if (stmt == reg_stmt)
     {
       this.reg_stmt = null;
       del = true;
     }
     else if (stmt == unreg_stmt)
     {
       this.unreg_stmt = null;
       del = true;
     }
     else if (stmt == deq_stmt)
     {
       this.deq_stmt = null;
       del = true;
     }

     if (del)
     try {stmt.close();} catch (Exception e){}

     return;
   }

   /**
    * Loads the native library once, reads the three OCI handles from the connection's access
    * properties, and passes them to ociinit to obtain the AQ context. Called only from the
    * constructor when the driver is oci8.
    */
   void getOCIHandles() throws JMSException
   {
     Properties prop = new Properties();
     Connection db_conn = this.getDBConnection();

     try
     {
        // Both exceptions and Errors from loading the library are only traced, so a failed load
        // does not stop the session here; the failure will show up when ociinit is called.
        if (!loaded_library)
        {
          System.loadLibrary("oraclient8");
          loaded_library = true;
        }
     }
     catch (Exception ex)
     {
       AQjmsOracleDebug.traceEx(3,"AQjmsSession.loadLibrary excp:", ex);
     }
     catch (Error err)
     {
       AQjmsOracleDebug.traceErr(3,"AQjmsSession.loadLibrary error:", err);
     }

     try
     {
       // A failure to read the properties raises 122 with the cause.
       prop = ((OracleConnection)db_conn).getDBAccessProperties();
     } catch (Exception e) {AQjmsError.throwEx(122, "Properties Not Found", e); }

     //obtain the oci handles
     this.oci_env_handle = Long.parseLong(prop.getProperty("OCIEnvHandle"));
     // Long.parseLong fails with an unchecked NumberFormatException if a property is missing or
     // not numeric, which is not converted to a JMS error.
     this.oci_err_handle = Long.parseLong(prop.getProperty("OCIErrHandle"));
     this.oci_svc_handle = Long.parseLong(prop.getProperty("OCISvcCtxHandle"));

     // The array order env, error, service is what ociinit receives.
     long [] handles = new long[3];
     handles[0] = oci_env_handle;
     handles[1] = oci_err_handle;
     handles[2] = oci_svc_handle;

     //initialize oci (initializes aq_oci)
     try
     {
       // The current trace level is passed along with the handles; any exception from the native
       // call becomes error 122.
       this.oci_aq_cntxt = ociinit(handles, AQjmsOracleDebug.getTraceLevel());
     }catch(Exception e){AQjmsError.throwEx(122, "OCI Init failed!", e);}

   }

   /** Register the consumer for notifications on the given port of this host.
   */
   synchronized void register(int port, AQjmsConsumer consumer) throws JMSException
   {
     // The local reg_stmt shadows the field of the same name but refers to the cached statement,
     // so destroyStmt below recognises and discards it.
     OracleCallableStatement reg_stmt = null;
     ResultSet reg_rset = null;

     
     AQjmsOracleDebug.trace(4,"AQjmsConsumer.register","enter");

     try
     {
       reg_stmt = this.getRegisterStmt();
       // queue owner
       reg_stmt.setString(1, 
               consumer.cons_dest.getQueueOwner().toUpperCase());
          
       // subscription name: queue, and for topics the consumer name
       String subname = null;
       // Topic registrations append the consumer name to the destination's complete name; queue
       // registrations use the name alone. For example a topic named q1 and consumer sub1 give
       // Q1:SUB1 once uppercased below.
       if (consumer.dest_type == AQjmsConstants.TOPIC) {
         subname = consumer.cons_dest.getCompleteName()+":"+consumer.cons_name;
       }
       else {
         subname = consumer.cons_dest.getCompleteName();
       }

       AQjmsOracleDebug.trace(5,"AQjmsConsumer.register","Subname "+subname);
       
       reg_stmt.setString(2, subname.toUpperCase());
       // protocol
       AQjmsOracleDebug.println("protocol http:");
       reg_stmt.setString(3, "http://");
       // host name
       String address = InetAddress.getLocalHost().getHostName();
       AQjmsOracleDebug.trace(5,"AQjmsConsumer.register","address "+address);
       reg_stmt.setString(4, address);
       
       // Port, presentation and version are bound as INTEGER objects at positions 5 to 7.
       Integer iport = new Integer(port);

       reg_stmt.setObject(5, iport, Types.INTEGER);

       Integer ipresent = new Integer(AQjmsConstants.PRESENTATION_RAW);
       reg_stmt.setObject(6, ipresent, Types.INTEGER);

       Integer iversion = new Integer(AQjmsConstants.VERSION_8_1_6_0_0);
       reg_stmt.setObject(7, iversion, Types.INTEGER);

       reg_rset = reg_stmt.executeQuery();
     }
     catch(Exception ex1)
     {
       // Any failure, including host-name lookup or a null destination owner, discards the cached
       // statement so a new one is prepared next time, then raises 199 with the cause.
       this.destroyStmt(reg_stmt);
       AQjmsOracleDebug.traceEx(3,"AQjmsConsumer.register-ex1", ex1);
       AQjmsError.throwEx(199, ex1);
     }
    
     AQjmsOracleDebug.trace(4,"AQjmsConsumer.register","exit");
   }

}
