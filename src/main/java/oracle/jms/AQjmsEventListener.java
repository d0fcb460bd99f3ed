package oracle.jms;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.JMSException;

/**
 * Event listener that accepts notification connections on a server socket
 * and hands them to a service, and runs poller threads that fetch messages
 * for the registered consumers.
 */
public class AQjmsEventListener implements Runnable {

  /**
   * The listener thread
   */
  private Thread myThread;
  
  /**
   * The service that handles accepted connections
   */
  Service theService;

  /**
   * Connection Manager
   */
  ConnectionManager theConManager;

  /**
   * Poller Manager
   */
  PollerManager thePollerManager;

  /**
   * if the Thread is stopped or started.
   */
  volatile boolean stopped;

  /**
   * A server socket.
   */
  ServerSocket theListenSock;

  /**
   * the port on which client connections will be made
   */
  int thePort;

  /**
   * the session
   */
  AQjmsSession theSession;

  /**
   * the consumers
   */
  Hashtable theConsumerList;


   /**
    * The connection manager class.
    */
   public class ConnectionManager {

     /**
      * The list of connections.
      */
     Hashtable m_connectionList;

     /**
      * maximum number of connections allowed
      */
     int maxCon;
     
    /**
     * The Connection Manager constructor.
     *
     * @param maxCon  the maximum number of connections.
     */
    public ConnectionManager(int maxCon) {
      this.maxCon = maxCon;
      m_connectionList = new Hashtable();
      
      AQjmsOracleDebug.trace(4, 
                              "ConnectionManager-constructor", 
                              "Created connection manager.  Max connnections: "
                              + maxCon);
    }

    /**
     * Check if there are few connections (less than MAX) then add this new
     * connection to the connection list and start the connection.
     *
     * @param aSock The connection.
     * @param aService the service that this connection will be linked to.
     ***/
    synchronized void addConnection(Socket aSock, 
                                    Service aService) {
      Connection aCon;
      
      // At or above maxCon the socket is closed and the client dropped, with no reply sent.
      // Existing connections are unaffected.
      if (m_connectionList.size() >= maxCon) {
        try {
          AQjmsOracleDebug.trace(3, 
                                  "ConectionManager.addConnection",
                                  "Connection refused; server has reached " +
                                  "maximum number of clients.");
          aSock.close();
          AQjmsOracleDebug.trace(3, 
                              "ConectionManager.addConnection",
                              "Connection refused to " + 
                              aSock.getInetAddress().getHostAddress() + ":" + 
                              aSock.getPort() + ": max conVec reached.");
        } catch (IOException e) {
          AQjmsOracleDebug.traceEx(3, 
                                    "ConectionManager.addConnection-ioex", e);
        }
      }
      else {
        aCon = new Connection(AQjmsEventListener.this, aSock, aService);
        // The connection is its own key, and Thread keeps Object's identity equality, so each
        // Connection is a distinct entry.
        m_connectionList.put(aCon, aCon);
        AQjmsOracleDebug.trace(3, 
                                "ConectionManager.addConnection",
                            "Connected to " + aSock.getInetAddress().
                              getHostAddress() + ":" + aSock.getPort() + 
                                " on port " + aSock.getLocalPort() + 
                                " for service " +  
                                aService.getClass().getName());
        
        // The connection is started only after it is listed, so its cleanup always finds an entry
        // to remove.
        aCon.start();
      }
    }

    /**
     * Remove a connection from the connection list.
     *
     * @param aCon The connection to remove.
     */
    public synchronized void removeConnection(Connection aCon) {
    
      if(m_connectionList.remove(aCon) != null)
      {
      AQjmsOracleDebug.trace(3, 
                              "ConectionManager.removeConnection",
                              "remove connection");
      }
    }

    /**
     * Set a new Max limit on the number of active connections.
     *
     * @param newMax The new Max limit.
     */
    public synchronized void setMaxConnections(int newMax) {
      // Lowering the limit closes nothing. It only makes later addConnection calls refuse while
      // the list is at or above the new value.
      maxCon = newMax;
    }

    /**
     * Print out  a list of connections.
     *
     * @param out The PrintWriter to print the list to.
     */
    synchronized void printConnections(PrintWriter out) {
      Enumeration enumeration = m_connectionList.elements();
      Connection aCon;
      
      while (enumeration.hasMoreElements()) {
        aCon = (Connection) enumeration.nextElement();
        out.println("CONNECTED TO " + 
                     aCon.theClient.
                    getInetAddress().getHostAddress() + 
                    ":" + 
                    aCon.theClient.getPort() + 
                    " ON PORT " + 
                    aCon.theClient.getLocalPort() + 
                    " FOR SERVICE " + 
                    aCon.theService.getClass().getName());
      }
    }

    /**
     * This method will stop all the connections.
     */
    public synchronized void closeConnectionManager() {
      Enumeration enumeration;
      Connection aCon;

      AQjmsOracleDebug.trace(3, 
                              "ConectionManager.closeConnectionManager", 
                              "stopping ConnManager");
      enumeration = m_connectionList.elements();
      while (enumeration.hasMoreElements()) {
        aCon = (Connection) enumeration.nextElement();
        // stopConnection calls cleanup, which calls removeConnection on this manager. That works
        // because the monitor is reentrant for the same thread.
        aCon.stopConnection();
      }
    }
   }

   /**
    * The PollerManager class.
    */
   public class PollerManager {

     /**
      * The list of Pollers
      */
     Hashtable m_pollerList;

     /**
      * maximum number of threads allowed
      */
     int maxThreads;
     
    /**
     * The Poller Manager constructor.
     *
     * @param myMaxThreads  the maximum number of poller threads.
     */
    public PollerManager(int myMaxThreads) {
      maxThreads = myMaxThreads;
      m_pollerList = new Hashtable();
      
      AQjmsOracleDebug.trace(4, 
                              "PollerManager-constructor", 
                              "Created poller manager.  Max threads: "
                              + maxThreads);
    }

    /**
     * Check if there are few threads (less than MAX) then add this new
     * thread to the threadlist and start it
     *
     * @param aPoller the Poller
     ***/
    public synchronized boolean addPoller(Poller aPoller) {
      AQjmsOracleDebug.trace(3, 
                             "PollerManager.addPoller", "enter");
      // When full, the poller is neither stored nor started and false is returned. Its consumer
      // stays in the consumer list with no thread polling it.
      if (m_pollerList.size() >= maxThreads) {
        return false;
      }
      else {
         m_pollerList.put(aPoller, aPoller);
	 // Stored before start, so the poller's own removePoller at exit always has an entry to
	 // remove.
	 aPoller.start();
      AQjmsOracleDebug.trace(3, 
                             "PollerManager.addPoller", "exit");
         return true;
      }
    }

    /**
     * Remove a poller from the list.
     *
     * @param aPoller The poller to remove.
     */
    synchronized boolean removePoller(Poller aPoller) {
      if(m_pollerList.remove(aPoller) != null)
      {
      	return true;
      }
      return false;
    }

   /**
    * This method will stop all the poller threads.
    */
    public synchronized void closePollerManager() {
      Enumeration enumeration;
      Poller aPoll;

      AQjmsOracleDebug.trace(3, 
                              "PollerManager.closePollerManager", 
                              "entry");
      enumeration = m_pollerList.elements();
      while (enumeration.hasMoreElements()) {
        aPoll = (Poller) enumeration.nextElement();
        // This only sets each poller's flag. A poller leaves the list itself on exit, and its
        // removePoller waits for this method to release the lock.
        aPoll.stopPoller();
      }
      AQjmsOracleDebug.trace(3, 
                              "PollerManager.closePollerManager", 
                              "entry");
    }
   }

  /**
   * The Poller thread.
   */
  public static class Poller extends Thread {

    /**
     * the session
     */
    AQjmsSession theSession;

     /**
      * the consumer
      */
    AQjmsConsumer theConsumer;
    
    /**
     * if the Thread is stopped or started.
     */
    volatile boolean stopped;

    private AQjmsEventListener listener;

    /**
     * The Poller.  
     *
     * @param listener The Server.
     * @param mySession  the session
     * @param myConsumer  the consumer
     */
    public Poller(AQjmsEventListener listener, AQjmsSession mySession, 
                    AQjmsConsumer myConsumer) {
      this.listener = listener;
      theSession = mySession;
      theConsumer = myConsumer;
      stopped = false;
    }

    /**
     * stop thread
     */
    public void stopPoller() 
    {
       // The flag is read only between polls, so a pollMessage call already in progress finishes
       // first.
       stopped = true;
    }
     
    /**
     * Poll the consumer until stopped or no message is found, then
     * deregister from the poller manager.
     */
    public void run() {
       AQjmsOracleDebug.trace(3, 
                             "PollerManager.run", "enter");
       	   
       try {
         // A false result from pollMessage ends this thread just as stopping does. A consumer with
         // an empty queue gets no further polling until a new poller is started.
         while (!stopped && theSession.pollMessage(theConsumer))
         {
      			AQjmsOracleDebug.trace(3, 
                             "PollerManager.run", "found a message");
         }
       } catch (AQjmsException e) {
         AQjmsOracleDebug.trace(3, 
                             "Polling:run", "exception");
       } catch (Exception e) {
        AQjmsOracleDebug.trace(3, 
                             "Polling:run", "exception2");
       } finally {
           // This runs on every exit path, including exceptions, so a finished poller always frees
           // its slot under maxThreads.
           listener.thePollerManager.removePoller(this);
         
           AQjmsOracleDebug.trace(3, 
                             "Polling:run", "exit");
       }
    }
  }

  /**
   * The Connection thread.
   */
  public static class Connection extends Thread {

    /**
     * The client.
     */
    Socket theClient;
    
    /**
     * The service.
     */
    Service theService;
    
    private AQjmsEventListener listener;

    /**
     * The Connection.  Its thread passes the client's streams to
     * theService.serve ().
     *
     * @param listener The Server.
     * @param aClient The client to associate with this connection.
     * @param aService The service to associate with this connection.
     */
    public Connection(AQjmsEventListener listener, Socket aClient, 
                      Service aService) {
      // The thread name carries the client address and port so connection threads can be told
      // apart in traces.
      super("Server.Connection:" + aClient.getInetAddress().
              getHostAddress() + ":" + aClient.getPort());
      this.listener = listener;
      theClient = aClient;
      theService = aService;
    }
    
    /**
     * Stop the service and close the connection.
     */
    public void stopConnection() 
    {
       AQjmsOracleDebug.trace(4, 
                              "AQjmsEventListener.stopConenction",
                              "stop");
       // The service is stopped first, then the socket is closed. Both this path and run's finally
       // call cleanup, and a second call is harmless.
       theService.stopService();
       cleanup();
    }
     
    /**
     * Call theService.serve ().  Close connection with listener upon exiting.
     */
    public void run() {
       InputStream in;
       OutputStream out;

       try {
         AQjmsOracleDebug.trace(4, 
                                "AQjmsEventListener.Connection.run",
                                "enter");
         
         in = theClient.getInputStream();
         out = theClient.getOutputStream();
         theService.serve (in, out);
       } catch (IOException e) {
         AQjmsOracleDebug.traceEx(3, 
                                  "AQjmsEventListener.Connection.run-ioex", e);
       } catch (JMSException e) {
         AQjmsOracleDebug.traceEx(3, 
                                  "AQjmsEventListener.Connection.run-jmsex", e);
       } catch (Exception ex) {
         AQjmsOracleDebug.traceEx(3, 
                                  "AQjmsEventListener.Connection.run-throwable", ex);
       } finally {
         // Runs however serve ends, so the connection is always delisted and its socket closed.
         cleanup ();
       }
       AQjmsOracleDebug.trace(4, 
                                "AQjmsEventListener.Connection.run",
                                "exit");
    }

    /**
     * Remove connection from listener and close client socket.
     */
    void cleanup() {
    // Throwable is swallowed here because cleanup can run twice, from run and from stopConnection.
    try {
           listener.theConManager.removeConnection(this);
           theClient.close ();
         } catch (Throwable e) { 
          
         }
    }
  }

  /**
   * Creates the listener: instantiates the named service, creates the
   * connection and poller managers and opens the server socket. The
   * listener thread is started by startAQjmsEventListener.
   *
   * @param myService the class name of the Service that handles accepted
   * connections.
   * @param maxConnections number of connections and poller threads that
   * the server can support.
   */
  public AQjmsEventListener(String myService, int maxConnections) 
                                   throws JMSException
  {
    Class servClassDefinition;
    Class[] servArgsClass = new Class[1];
    Object[] servArgs = new Object[1];
    Constructor servArgsConstructor = null;

    AQjmsOracleDebug.trace(4, 
                           "AQjmsEventListener-constructor",
                           "Starting event listener");
    
   /*
    * Create connection and poller manager
    */
    theConManager = new ConnectionManager(maxConnections);
    // One limit, maxConnections, caps both the accepted connections and the poller threads.
    thePollerManager = new PollerManager(maxConnections);
    theConsumerList = new Hashtable();
    
    /*
     * The service constructor takes this listener as its only argument
     */
    servArgsClass[0] = AQjmsEventListener.class;
      servArgs[0] = this;

    try {
      // The service class needs a public constructor whose only parameter is an
      // AQjmsEventListener. getConstructor finds public constructors only.
      servClassDefinition = Class.forName(myService);
      servArgsConstructor = servClassDefinition.getConstructor(servArgsClass);
    } catch (ClassNotFoundException e) {
      AQjmsError.throwEx(122, 
                         "service class not found");
    } catch (NoSuchMethodException e){
      AQjmsError.throwEx(122, 
                         "service class constructor not found");
    }
    
    try {
      theService = (Service)servArgsConstructor.newInstance(servArgs);
    } catch (InstantiationException e) {
      AQjmsError.throwEx(122, 
                         "couldn't instantiate service classs");
    } catch (IllegalAccessException e) {
      AQjmsError.throwEx(122, 
                         "illegal access exception on instantiating service");
    } catch (IllegalArgumentException e) {
      AQjmsError.throwEx(122, 
                         "illegal argument to service constructor");
    } catch (InvocationTargetException e) {
      AQjmsError.throwEx(122, 
                         "exception when instantiating service class");
    }

    
    /*
     * set stop flag to true.
     */
    stopped = true;
 
    
    
    try {
    	// Port 0 lets the system choose a free port. getPort reports the actual number.
    	theListenSock = new ServerSocket(0);
    } catch (IOException e) {
    	AQjmsError.throwEx(122, 
    	                    "Couldn't create listener's socket");
    }


    try {
      // After two minutes with no client, accept throws a SocketTimeoutException, and run
      // catches it and rechecks the stop flag.
      theListenSock.setSoTimeout(AQjmsConstants.AQ_SOCKET_ACCEPT_TIMEOUT); 
    } catch (SocketException e) {
	  	AQjmsError.throwEx(122, 
      	               "Couldn't set timeout on the socket");
    }

    thePort = theListenSock.getLocalPort();

  }

  /**
   * Add consumer
   *
   * @param sess - session
   * @param cons - consumer
   */
  public synchronized void addConsumer(AQjmsSession sess, 
                                       AQjmsConsumer cons)
  {
    AQjmsOracleDebug.trace(3, 
                                "AQjmsEventListener.addConsumer",
                                "enter");


    // Only the most recent session is kept, and every later poller and notification uses it.
    theSession = sess;
    theConsumerList.put(cons, cons);

    // While stopped, the consumer is only recorded. startAQjmsEventListener starts its poller
    // through pollMessages.
    if  (!this.isStopped()) {
    	Poller myPoller = new Poller(this, sess, cons);
    	thePollerManager.addPoller(myPoller);
    }

    AQjmsOracleDebug.trace(3, 
                                "AQjmsEventListener.addConsumer",
                                "exit");
  }

  /**
   * Add session
   *
   * @param sess - session
   * @param cons_list - consumers
   */
  public synchronized void addSession(AQjmsSession sess, 
                                       Hashtable cons_list)
  {
    Enumeration e;
    AQjmsConsumer cons;
    AQjmsOracleDebug.trace(3, 
                                "AQjmsEventListener.addSession",
                                "enter");
   
    theSession = sess;
    // The caller's Hashtable itself becomes the consumer list, so the caller's later changes to it
    // affect this listener.
    theConsumerList = cons_list;
   
    if  (!this.isStopped()) {
	    for (e=cons_list.elements(); e.hasMoreElements(); ) 
	    {
	       cons = (AQjmsConsumer) e.nextElement();
	    	
    		Poller myPoller = new Poller(this, sess, cons);
    		thePollerManager.addPoller(myPoller);
    	}
    }

    AQjmsOracleDebug.trace(3, 
                                "AQjmsEventListener.addSession",
                                "exit");
  }

  /**
   * Remove consumer
   *
   * @param cons - consumer
   */
  public synchronized void removeConsumer(AQjmsConsumer cons)
  {
    AQjmsOracleDebug.trace(3, 
                                "AQjmsEventListener.removeConsumer",
                                "enter");


    // Removal from the list does not stop a poller already running for this consumer.
    theConsumerList.remove(cons);

    AQjmsOracleDebug.trace(3, 
                                "AQjmsEventListener.removeConsumer",
                                "exit");
  }



  /**
   * remove session
   *
   * @param sess - session
   */
  public synchronized void removeSession(AQjmsSession sess)
  {
    AQjmsOracleDebug.trace(3, 
                                "AQjmsEventListener.removeSession",
                                "enter");


    // The sess argument is not checked. Afterwards theSession stays null until addSession or
    // addConsumer sets it again; the consumer list starts empty.
    theSession = null;
    theConsumerList = new Hashtable();

    AQjmsOracleDebug.trace(3, 
                                "AQjmsEventListener.removeConsumer",
                                "exit");
  }



  /**
   * returns true or false depending on the status of the thread.
   *
   * @return true - thread stopped.
   * @return false - thread running.
   */
  public boolean isStopped(){
    return stopped;
  }

  /**
   * This method will start the listener thread and the pollers
   */
  public synchronized void startAQjmsEventListener()  throws JMSException
  {
    AQjmsOracleDebug.trace(3, "startAQjmsEventListener",
                           "enter");

    // Repeated starts are ignored while running.
    if (!stopped)
    {
       AQjmsOracleDebug.trace(4, "AQjmsEventListener",
                                 "already started");
       return;
    }

    // A stop closed the socket: it is opened again on the port the consumers are registered on,
    // which is free once the old accept thread has ended.
    if (theListenSock.isClosed())
    {
      try {
        myThread.join();
        theListenSock = new ServerSocket(thePort);
        theListenSock.setSoTimeout(AQjmsConstants.AQ_SOCKET_ACCEPT_TIMEOUT);
      } catch (Exception e) {
        AQjmsError.throwEx(122, 
                           "Couldn't create listener's socket");
      }
    }

    // The flag is cleared before the thread starts. Otherwise run would see stopped and exit at
    // once.
    stopped = false;


    AQjmsOracleDebug.trace(4, 
                           "AQjmsEventListener.startAQjmsListener",
                           "entry");
    myThread = new Thread(this, "AQjmsEventListener");
    myThread.start();


    /*
     *  Start a poller for each consumer
     */
    pollMessages();

    AQjmsOracleDebug.trace(3, "startAQjmsEventListener",
                           "exit");
  }

  /*
   * notify the event listener
   */
  void notifyEventListener(Hashtable mProp) throws JMSException
  {
   	   AQjmsOracleDebug.trace(3, 
                           "AQjmsEventListener.notifyEventListener",
                           "enter");
	   // Not synchronized. It reads whatever session and consumer list are current at the time of
	   // the call.
	   theSession.notifySession(mProp, theConsumerList);
   	   AQjmsOracleDebug.trace(3, 
                           "AQjmsEventListener.notifyEventListener",
                           "exit");
  }


  /**
   * Stop this event listener.
   *
   */
  public synchronized void stopAQjmsEventListener() 
  {
    AQjmsOracleDebug.trace(4, "AQjmsEventListener",
                           "enter");

    if (stopped)
    {
       AQjmsOracleDebug.trace(4, "AQjmsEventListener",
                                 "already stopped");
       return;
    }
    
    // The flag is set first so the accept loop exits rather than looping again once the socket is
    // closed.
    stopped = true;
    AQjmsOracleDebug.trace(4, "AQjmsEventListener",
                           "set state to stop");

    /*
     * close ServerSocket
     */
    try {
    	// Closing the socket makes a blocked accept throw a SocketException, which run's outer
    	// catch handles to end the thread.
    	theListenSock.close ();
    } catch (Throwable e) { 
    	AQjmsOracleDebug.trace(4, "stopAQjmsEventListener",
             "ServerSocket.close ()");
    }
    
    /*
     * kill the connection manager
     */
    theConManager.closeConnectionManager();

    /*
     * kill the pollermanager
     */
    thePollerManager.closePollerManager();
    AQjmsOracleDebug.trace(4, "stopAQjmsEventListener",
         "exit");

    return;
  }


/**
 * Get the port number 
 */
public int getPort() {
  return thePort;
}


  /**
   * Start a poller for each registered consumer
   */
  synchronized void pollMessages() 
                              throws JMSException
  {
    Enumeration e;
    AQjmsConsumer cons;

    AQjmsOracleDebug.trace(3, "AQjmsEventListener.pollMessages",
              "enter");

   for (e=theConsumerList.elements(); e.hasMoreElements(); ) 
   {
    	cons = (AQjmsConsumer) e.nextElement();
    	AQjmsOracleDebug.println("Added poller for consumer ");
    	Poller myPoller = new Poller(this, theSession, cons);
    	thePollerManager.addPoller(myPoller);
   }
      

   AQjmsOracleDebug.trace(3, "AQjmsEventListener.pollMessages",
              "exit");
  }

   /**
    * Main server loop.  It accept()s a client and creates a Connection to
    * manage the communication.  All listening done by thread.
    */
   public void run() {
   	   Socket aClient;
   	   
   	   AQjmsOracleDebug.trace(3, "AQjmsEventListener.run", "enter");
   	   try {
         // stopped is volatile, so a stop from another thread is seen on the next loop pass.
         while (!stopped) { 
           	 try {
           	   AQjmsOracleDebug.trace(4, "AQjmsEventListener.run", "before Accept");
                   aClient = theListenSock.accept ();
	           theConManager.addConnection (aClient, theService);
           	   AQjmsOracleDebug.trace(4, "AQjmsEventListener.run", "After adding Connection");
           } catch (InterruptedIOException e) {
          	   AQjmsOracleDebug.traceEx(3, "AQjmsEventListener-int-ioex", e);
        	}
        }
   	   } catch (Exception e) {
   	   	AQjmsOracleDebug.traceEx(3, "AQjmsEventListener-ex", e);
        } finally {
          AQjmsOracleDebug.trace(4, "AQjmsEventListener.run", "finally");
        }
   	   AQjmsOracleDebug.trace(4, "AQjmsEventListener.run", "exit");
    
    }

}
