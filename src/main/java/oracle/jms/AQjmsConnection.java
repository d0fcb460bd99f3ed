package oracle.jms;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

/**
 *   This class implements the JMS interfaces QueueConnection and TopicConnection
 *   on top of a JDBC connection to an Oracle database.
 *
 *   Support:
 *
 *   - Only one session can be open on a connection at a time.
 *   - Exception listeners and connection consumers are not supported.
 *----------------------------------------------------------------------------------------*/
public class AQjmsConnection implements QueueConnection,
                                        TopicConnection
{
/*---------------------------------------------------------------------------
  Connection data members
  ---------------------------------------------------------------------------*/
  String hostname;
  String oracle_sid;
  int    portno;
  String user;
  Connection db_conn;
  String driver;
  String client_id;
  int    conn_type;  /* QUEUE or TOPIC */
  boolean started;
  AQjmsConnectionMetaData metadata;
  String connect_str;

  /**
   * At most one session per connection; setJmsSession enforces this.
   */
  Session  jms_sess_open; /* open session on this connection */
  /**
   * True only when this class opened the JDBC connection itself; close() closes db_conn only in
   * that case.
   */
  boolean opened_new_conn;
  /**
   * Volatile because close() sets it without holding the lock, and isConnectionClosed must see it
   * from other threads at once.
   */
  volatile boolean close_in_progress;

/*---------------------------------------------------------------------------
                          METHODS
  ---------------------------------------------------------------------------*/

  /**
   * Construct an AQjmsConnection object.  If a JDBC ocidriver connection is
   * used the following parameters are needed:
   * @param hostname:   node name where oracle server executes.
   * @param oracle_sid: sid of oracle server.
   * @param portno:     portno where oracle server is listening.
   * @param username:   username to connect to a oracle server.
   * @param password:   password.
   * @param jdbc_driver: "oci8" for ocidriver on server side clients or "thin" JDBC diver.
   * @param type:   QUEUE or TOPIC.
   * @exception: thrown if connect fails.
   */
  AQjmsConnection(String hostname, String oracle_sid, int portno,
                  String username, String password,
                  String jdbc_driver, int type) throws javax.jms.JMSException
  {
    this.hostname = hostname;
    this.oracle_sid = oracle_sid;
    this.portno = portno;
    this.driver = jdbc_driver;
    this.user = username;

    // Only QUEUE or TOPIC is accepted; any other value is reported as error 127.
    if (type == AQjmsConstants.QUEUE || type == AQjmsConstants.TOPIC)
      conn_type = type;
    else
    {
      AQjmsError.throwEx(127);
    }

    try
    {
      this.db_conn = connect(hostname, oracle_sid, portno,
                             driver, username, password);
      // Auto-commit is off because work is committed through the session, and only transacted
      // sessions can be created.
      this.db_conn.setAutoCommit(false);
    }
    catch (SQLException sql_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsConnection constructor", sql_ex);
      throw new AQjmsException(sql_ex);
    }
    catch (ClassNotFoundException cl_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsConnection: constructor - ClassNotFound", cl_ex);
      AQjmsError.throwEx(109, cl_ex);
    }

    started = false;
    metadata = new AQjmsConnectionMetaData();
    opened_new_conn = true;
    jms_sess_open   = null;
    close_in_progress = false;

    // Replaces the caller's driver string with the protocol the live connection reports.
    this.driver =  ((oracle.jdbc.driver.OracleConnection)db_conn).getProtocolType();

  }

  /**
   * Construct an AQjmsConnection object.  If a JDBC connection is used,
   * the following parameters are needed:
   * @param url:                    database to connect to.
   * @param info:                   connection properties, may be null.
   * @param type: QUEUE or TOPIC.
   * @exception: thrown if connect fails.
   */
  AQjmsConnection(String url, Properties info, int type) throws javax.jms.JMSException
  {
    if (type == AQjmsConstants.QUEUE || type == AQjmsConstants.TOPIC)
      conn_type = type;
    else
    {
      AQjmsError.throwEx(127);
    }

    try
    {
      // Loads the Oracle driver class so DriverManager can resolve the URL.
      Class.forName("oracle.jdbc.driver.OracleDriver");

        // The properties are optional; without them the URL alone must carry the credentials.
        if (info != null)
          this.db_conn = DriverManager.getConnection(url, info);
        else
          this.db_conn = DriverManager.getConnection(url);

      this.db_conn.setAutoCommit(false);

    }
    catch (SQLException sql_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsConnection: constructor url", sql_ex);
      throw new AQjmsException(sql_ex);
    }
    catch (ClassNotFoundException cl_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsConnection: constructor url CNF", cl_ex);
      AQjmsError.throwEx(109, cl_ex);
    }

    started = false;
    metadata = new AQjmsConnectionMetaData();
    opened_new_conn = true;
    jms_sess_open   = null;
    close_in_progress = false;

    /* get the connection information */
    driver =  ((oracle.jdbc.driver.OracleConnection)db_conn).getProtocolType();

    try
    {
      // The URL forms pass no separate user name, so it is read back from the connection;
      // getClientID returns it.
      if (db_conn != null)
        user =  ((oracle.jdbc.driver.OracleConnection)db_conn).getUserName();
    }
    catch (SQLException sql_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsConnection constructor url no_user", sql_ex);
      throw new AQjmsException(sql_ex);
    }

  }

  /**
   * Construct an AQjmsConnection object.  If a JDBC connection is used,
   * the following parameters are needed:
   * @param url:                    database to connect to.
   * @param username:               username to connect to a oracle server.
   * @param password:               password.
   * @param type: QUEUE or TOPIC.
   * @exception: thrown if connect fails.
   */
  AQjmsConnection(String url, String username, String password, int type) throws javax.jms.JMSException
  {
    if (type == AQjmsConstants.QUEUE || type == AQjmsConstants.TOPIC)
      conn_type = type;
    else
    {
      AQjmsError.throwEx(127);
     }

    try
    {
      Class.forName("oracle.jdbc.driver.OracleDriver");
      this.db_conn = DriverManager.getConnection(url, username, password);
      this.db_conn.setAutoCommit(false);

    }
    catch (SQLException sql_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsConnection: constructor url un/ps", sql_ex);
      throw new AQjmsException(sql_ex);
    }
    catch (ClassNotFoundException cl_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsConnection: constructor url un/ps CNF", cl_ex);
      AQjmsError.throwEx(109, cl_ex);
    }

    started = false;
    metadata = new AQjmsConnectionMetaData();
    opened_new_conn = true;
    jms_sess_open   = null;
    close_in_progress = false;

    /* get the connection information */
    driver =  ((oracle.jdbc.driver.OracleConnection)db_conn).getProtocolType();

    try
    {
      if (db_conn != null)
        user =  ((oracle.jdbc.driver.OracleConnection)db_conn).getUserName();
    }
    catch (SQLException sql_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsConnection constructor url no_user", sql_ex);
      throw new AQjmsException(sql_ex);
    }

  }

  /**
   * Construct an AQjmsConnection object.  If a JDBC connection object is
   * passed, then the following parameters are required:
   * @param db_connection: connection object, allocated using JDBC drivers.
   * @param type: QUEUE or TOPIC.
   * @exception: thrown if connect fails.
   */
  AQjmsConnection(Connection db_connection, int type) throws javax.jms.JMSException
  {
    if (type == AQjmsConstants.QUEUE || type == AQjmsConstants.TOPIC)
      conn_type = type;
    else
    {
      AQjmsError.throwEx(127);
   }

    Class cl = null;
    try {
     // The Oracle class is looked up by name so that foreign JDBC connections can be rejected
     // below.
     cl = Class.forName("oracle.jdbc.driver.OracleConnection");
    }catch(Exception e){ AQjmsError.throwEx(109); }

    try
    {
      if (db_connection == null)
         AQjmsError.throwEx(111);

      else
      {
        /* check if it is instance of an Oracle connection */
        if (cl.isInstance(db_connection))
          this.db_conn = db_connection;
        else
        {
          AQjmsError.throwEx(112);
        }
      }

      // Auto-commit is only changed when the connection is not flagged for XA use.
      if(!(((oracle.jdbc.driver.OracleConnection)db_conn).getUsingXAFlag()))
        this.db_conn.setAutoCommit(false);

      user =  ((oracle.jdbc.driver.OracleConnection)db_conn).getUserName();

    }
    catch (SQLException sql_ex)
    {
      AQjmsOracleDebug.traceEx(3, "AQjmsConnection: constructor db_conn", sql_ex);
      throw new AQjmsException(sql_ex);
    }

    started = false;
    metadata = new AQjmsConnectionMetaData();
    // The caller owns this connection, so close() leaves it open and only drops the reference.
    opened_new_conn = false;
    jms_sess_open   = null;
    close_in_progress = false;

     driver =  ((oracle.jdbc.driver.OracleConnection)db_conn).getProtocolType();

  }


  /* JMS Methods start here ----------------------------------------------------*/
  /**
   * Designated as "Administratively configured" (according to JMS).
   * @exception: throws exception if the close function is already called.
   */
  public String getClientID() throws JMSException
  {
   // The client ID is the database user name, which is why setClientID is refused.
   if (this.isConnectionClosed())
   {
     AQjmsError.throwEx(114);
   }
   return this.user;
  }

/**
 * JMSException is thrown, as when created the Connection object, the clientID has already
 * been set (by username). This operation is not supported.
 * @exception JMSException: ALWAYS gets one.
 */
  public void setClientID(String clientID) throws JMSException
  {
   AQjmsError.throwEx(102);
  }

  public ConnectionMetaData getMetaData() throws JMSException
  {
   if (this.isConnectionClosed())
     AQjmsError.throwEx(114);
   return metadata;
  }

  public void setExceptionListener(ExceptionListener listener) throws JMSException
  {
   AQjmsError.throwEx(102);
  }

  public ExceptionListener getExceptionListener() throws JMSException
  {
   AQjmsError.throwEx(102);
   return null;
  }

  /** If the connection is already started and start is called again, it is ignored.
   * Same is true if it is already stopped and stop() is called.
   */
  public synchronized void start()  throws javax.jms.JMSException
  {
    if (this.isConnectionClosed())
    {
      AQjmsError.throwEx(114);
    }

   /* ignore multiple start calls */
   if (started)
     return;

    // The flag is set first: a notification handled while the listener starts is delivered. The
    // listener exists only if createEventListener was called.
    started = true;
    if (eventListener != null)
    {
      eventListener.startAQjmsEventListener();
    }
  }

/*
* Stops the connection
*/
  public synchronized void stop()  throws javax.jms.JMSException
  {
    if (this.isConnectionClosed())
    {
      AQjmsError.throwEx(114);
    }

    /* ignore multiple stop calls */
    if (!started)
      return;
    if (eventListener != null)
    {
      eventListener.stopAQjmsEventListener();
    }

    started = false;

  }

  /**
   * The flag is set before taking the lock in closeConnectionResources, so other threads treat the
   * connection as closed while teardown waits.
   */
  public void close()  throws javax.jms.JMSException
  {
    AQjmsOracleDebug.trace(5,"AQjmsConnectionn.close","closing connection");
    close_in_progress = true;

    closeConnectionResources();
    AQjmsOracleDebug.trace(5,"AQjmsConnection.close","connection closed");
  }

  /**
   * Listener and session are each closed in their own try, so a failure in one does not stop the
   * rest. db_conn is nulled even when not owned, so later isConnectionClosed calls report closed.
   */
  synchronized void closeConnectionResources()
  {
    try
    {
      try
      {
        if (eventListener != null)
        {
          AQjmsOracleDebug.trace(3,"AQjmsConnection.closeConnectionResources", "calling stop event listener");
          eventListener.stopAQjmsEventListener();
          eventListener = null;
        }
      }
      catch(Exception ex)
      {
        AQjmsOracleDebug.traceEx(3,"AQjmsConnection.closeConnectionResources-ex", ex);
        eventListener = null;
      }

      try
      {
        if (jms_sess_open != null)
        {
          jms_sess_open.close();
          jms_sess_open = null;
        }
      }
      catch(Exception ex)
      {
        AQjmsOracleDebug.traceEx(3,"AQjmsConnection.closeConnectionResources-ex", ex);
        jms_sess_open = null;
      }


      if (this.opened_new_conn && this.db_conn!= null)
      {
        this.db_conn.close();
      }
      AQjmsOracleDebug.trace(5,"AQjmsConnection.closeConnectionResources", 
                             "Connection closed");
      this.db_conn= null;
    }
    catch (SQLException sql_ex)
    {
      AQjmsOracleDebug.traceEx(3,"AQjmsConnection.closeConnectionResources-sqlex",
                        sql_ex);
    }
  }

  public QueueSession createQueueSession(boolean transacted, int ack_mode) throws JMSException
  {
    QueueSession aq_sess = null;

    if (this.isConnectionClosed())
      AQjmsError.throwEx(114);

    // Each connection carries one session; a second create is refused with error 106 until the
    // first is cleared.
    if (this.getJmsSession() != null)
      AQjmsError.throwEx(106);

    // Non-transacted sessions are refused, which matches auto-commit being off.
    if (!transacted)
    {
      AQjmsError.throwEx(102);
    }

    // The session is registered only after it is built, so a failed construction leaves the slot
    // free.
    aq_sess = new AQjmsSession(this, ack_mode,transacted, AQjmsConstants.QUEUE);
    this.setJmsSession(aq_sess);
    return aq_sess;
  }

/*-----------------------------------------------------------------------------
    - createConnectionConsumer(Queue, MessageSelector, ServerSessionPool, int):
      Not supported.
  ----------------------------------------------------------------------------*/
  public ConnectionConsumer createConnectionConsumer(Queue queue,
                                                     String messageSelector,
                                                     ServerSessionPool sessionPool,
                                                     int maxMessages)
                                throws JMSException
  {
    AQjmsError.throwEx(102);
    return null;
  }

/*-----------------------------------------------------------------------------
    - createSession(boolean, int), createConnectionConsumer(Destination, ...):
      JMS 1.1 forms; not supported.
  ----------------------------------------------------------------------------*/
  public Session createSession(boolean transacted, int ack_mode) throws JMSException
  {
    AQjmsError.throwEx(102);
    return null;
  }

  public ConnectionConsumer createConnectionConsumer(Destination destination,
                                                     String messageSelector,
                                                     ServerSessionPool sessionPool,
                                                     int maxMessages)
                                throws JMSException
  {
    AQjmsError.throwEx(102);
    return null;
  }

  public TopicSession createTopicSession(boolean transacted, int ack_mode) throws JMSException
  {
    TopicSession aq_sess = null;

    if (this.isConnectionClosed())
      AQjmsError.throwEx(114);

    if (this.getJmsSession() != null)
      AQjmsError.throwEx(106);

    if (!transacted)
    {
      AQjmsError.throwEx(102);
    }

    aq_sess = new AQjmsSession(this, ack_mode, transacted, AQjmsConstants.TOPIC);
    this.setJmsSession(aq_sess);
    return aq_sess;
  }

/*-----------------------------------------------------------------------------
    - createConnectionConsumer(Topic, MessageSelector, ServerSessionPool, int):
      Not supported.
  ----------------------------------------------------------------------------*/
  public ConnectionConsumer createConnectionConsumer(Topic topic, String messageSelector,
                                                   ServerSessionPool sessionPool,
                                                   int maxMessages) throws JMSException
  {
    AQjmsError.throwEx(102);
    return null;
  }

/*-----------------------------------------------------------------------------
    - createDurableConnectionConsumer(Topic, SubscriptionName, MessageSelector,
      ServerSessionPool, int):
      Not supported.
  ----------------------------------------------------------------------------*/
  public ConnectionConsumer createDurableConnectionConsumer(Topic topic,
                                                            String subscriptionName,
                                                            String messageSelector,
                                                            ServerSessionPool sessionPool,
                                                            int maxMessages) throws JMSException
  {
      AQjmsError.throwEx(102);
      return null;
  }
  /****************** INTERNAL FUNCTIONS ****************************************/

  public Session getCurrentJmsSession()
  {
    return jms_sess_open;
  }

  /* event listener of this connection, created on demand */

  AQjmsEventListener eventListener;

  AQjmsEventListener getEventListener()
  {
    return eventListener;
  }

  synchronized AQjmsEventListener createEventListener() throws JMSException
  {
    /* create the listener if none exists yet */
    AQjmsOracleDebug.trace(3,"AQjmsSession.startEventListener", "enter");

    // Created at most once; later calls return the same listener until close() drops it.
    if (eventListener == null)
    {
      eventListener = new AQjmsEventListener("oracle.jms.AQjmsHttpRcv",
                                             AQjmsConstants.MAX_NOTIFIER_CONN);
    }

    AQjmsOracleDebug.trace(3,"AQjmsSession.createEventListener", "start");

    AQjmsOracleDebug.trace(3,"AQjmsSession.createEventListener", "exit");

    return eventListener;
  }

  /**
   * Closed if close has begun, db_conn is null, the driver reports it closed, or the isClosed
   * check itself throws.
   */
  boolean isConnectionClosed()
  {
    boolean closed = false;

    if (close_in_progress == true)
      return true;

    if (db_conn != null)
    {
      try
      {
        closed = db_conn.isClosed()?true:false;
      }
      catch (Exception e)
      {
        closed = true;
      }
    }
    else
      closed = true;

    return closed;
  }

  /**
   * True while the connection is started and not closed.
   */
  boolean isConnectionStarted() throws JMSException
  {
    if (this.isConnectionClosed())
      return false;
    else
      return started;
  }
  /**
   * The synchronized check-and-set is the binding one; the earlier check in the create methods is
   * not done under this lock.
   */
  synchronized void setJmsSession(Session curr_session)
    throws JMSException
  {
    /* only one session may be open on this connection at a time */

    if (jms_sess_open != null)
    {
      AQjmsError.throwEx(106);
    }
    else
    {
      jms_sess_open = curr_session;
    }
  }

  Session getJmsSession()
  {
    return jms_sess_open;
  }

  synchronized void clearJmsSession()
  {
    jms_sess_open = null;
  }

    private static Connection connect(String h, String s, int p, String d, String u, String pas)
    throws SQLException, ClassNotFoundException, JMSException
    {
      Connection conn = null;
      Class.forName("oracle.jdbc.driver.OracleDriver");
      String url;

      if (d.equals("oci8"))
      {
        url = new String("jdbc:oracle:oci8:");
        url = url.concat("@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcp)(PORT=" + p);
        url = url.concat(")(HOST=" + h + "))(CONNECT_DATA=(SID=" + s + ")))");

      }
      else if (d.equals("thin"))
      {
        url = new String("jdbc:oracle:thin:");
        url = url.concat("@" + h + ":" + p + ":" + s);
      }
      else
      {
        AQjmsError.throwEx(135);
        // Guarantees url is never used unassigned, even if throwEx returns.
        throw new AQjmsException("unsupported driver", 0);
      }

      AQjmsOracleDebug.trace(5,"AQjmsConnection.connect", 
         "Connect as : " + u);
      conn = DriverManager.getConnection(url, u, pas);
 
      return conn;
    }

    Connection getDBConnection()
    {
      return this.db_conn;
    }

    String getDriver()
    {
      return driver;
    }

    /**
     * Exceptions are swallowed during finalization. A connection passed in by the caller is still
     * left open.
     */
    protected void finalize()
    {
      try
      {
        close();
      }
      catch(Exception e){}

    }
}
