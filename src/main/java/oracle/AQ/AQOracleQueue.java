package oracle.AQ;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.jms.JMSException;

import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc2.SQLData;
import oracle.jms.AQjmsSession;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.STRUCT;

/*************************************************************************
 *
 * Description
 *     Implements the AQQueue interface for Oracle AQ.
 *
 *     Only operations on an existing queue are supported with this 
 *     class. The base queue table must be created.
 *     a. Operations - start, stop, enqueue, dequeue, addSubscriber,
 *                     removeSubscriber, createMessage
 *
 **************************************************************************/

public class AQOracleQueue implements AQQueue
{
// Private Members

  private String          owner;
  /**
   * The name is never qualified, since the constructors reject a dot. Operations build owner.name
   * from the two fields.
   */
  private String          name;
  private String          table;      // queue table name
  private int             pload_type; // payload type - RAW (2) or OBJECT (1)
  private String          p_data_type; // type of data payload for ADTs
  /**
   * This is the object passed to the constructor. getProperty and alterQueue update it in place.
   */
  AQQueueProperty  property;   // queue property record

  /**
   * drop() sets this to null. After that, every method fails when it fetches the connection.
   */
  private AQOracleSession aq_sess;

  // SQL statements 
  private CallableStatement           alterq_stmt;
  /**
   * Statements in these fields are reused across calls after clearParameters. When a SQL error
   * occurs, the method using one closes it and sets its field to null.
   */
  private CallableStatement           rems_stmt;
  private CallableStatement           adds_stmt;
  private CallableStatement           alts_stmt;
  private CallableStatement           allq_stmt;
  private CallableStatement           allqo_stmt;
  private CallableStatement           alprop_stmt;
  private CallableStatement           unscprop_stmt;
  private CallableStatement           enprop_stmt;
  private CallableStatement           disprop_stmt;
  /**
   * The four enqueue and two dequeue statements are released through destroyStmt, after every call
   * when AQDriverManager statement caching is off.
   */
  private OracleCallableStatement     enqr_norcp_stmt; // enqueue-raw-norecp
  private OracleCallableStatement     enqr_rcp_stmt;   // enqueue-raw-recp
  private OracleCallableStatement     enqo_norcp_stmt; // enqueue-obj-norecp
  private OracleCallableStatement     enqo_rcp_stmt;   // enqueue-obj-recp
  private OracleCallableStatement     deq_raw_stmt;    // dequeue-raw
  private OracleCallableStatement     deq_obj_stmt;    // dequeue-obj

  // Constructor for AQOracleQueue when it corresponds to an existing queue
  AQOracleQueue(
                AQOracleSession conn, 
                String q_owner, 
                String q_name, 
                String q_table, 
                AQQueueProperty q_prop,
                int payload_type,
                String payload_object_type)
  {
    owner = q_owner;
    table = q_table;
    aq_sess = conn;
    // the name must not be schema-qualified; the owner is kept separately
    if(q_name != null && q_name.indexOf(".")==-1)
      name = q_name;
    else
      AQUtil.throwAQEx(178, q_name);
    if (q_prop == null)
      AQUtil.throwAQEx(185);
    else
      property = q_prop;
    
    // Payload type 2 (RAW) takes no type name. Type 1 (OBJECT) needs a non-empty ADT name, which
    // is used for the dequeue out parameter and the type map. Any other value is rejected.
    if (payload_type == 2)
      p_data_type = null;
    else if (payload_type == 1) {
      if (payload_object_type == null || payload_object_type.equals(""))
        AQUtil.throwAQEx(122, 
              "payload object type must be specified");
      p_data_type = payload_object_type;
    }
    else {
      AQUtil.throwAQEx(129);
    }
    pload_type = payload_type;

    // Every statement starts null and is prepared on first use. A null field always means the
    // statement must be prepared before use.
    alterq_stmt = null;
    adds_stmt = null;
    alts_stmt = null;
    rems_stmt = null;
    allq_stmt = null;
    allqo_stmt = null;
    alprop_stmt = null;
    unscprop_stmt = null;
    enprop_stmt = null;
    disprop_stmt = null;
    enqr_norcp_stmt = null;
    enqr_rcp_stmt = null;
    enqo_norcp_stmt = null;
    enqo_rcp_stmt = null;
    deq_obj_stmt = null;
    deq_raw_stmt = null;
  }

  /*
   * This constructor is used when the queue is accessed through the
   * database connection of a JMS session. Only object payloads are
   * supported.
   */
  public AQOracleQueue(
                  AQjmsSession jms_session, 
                  String q_owner, 
                  String q_name, 
                  String q_table,
                  AQQueueProperty q_prop,
                  int payload_type,
                  String payload_object_type)
  throws JMSException, AQException
  {
    Connection db_conn = null;

    owner = q_owner;
    table = q_table;
    
    if(q_name != null && q_name.indexOf(".")==-1)
      name = q_name;
    else
      AQUtil.throwAQEx(178, q_name);

    // This queue uses the JMS session's database connection through a new AQOracleSession.
    db_conn = jms_session.getDBConnection();

    if (q_prop == null)
      AQUtil.throwAQEx(185);
    else
      property = q_prop;

    aq_sess = new AQOracleSession(db_conn);
    
    // Raw payloads are rejected here, and an object type name is required.
    if (payload_type == 2)
      AQUtil.throwAQEx(193); // raw payload not supported
    if (payload_object_type == null || payload_object_type.equals(""))
      AQUtil.throwAQEx(122, 
              "payload object type must be specified");
    p_data_type = payload_object_type;
    pload_type = payload_type;

    alterq_stmt = null;
    adds_stmt = null;
    alts_stmt = null;
    rems_stmt = null;
    allq_stmt = null;
    allqo_stmt = null;
    alprop_stmt = null;
    unscprop_stmt = null;
    enprop_stmt = null;
    disprop_stmt = null;
    enqr_norcp_stmt = null;
    enqr_rcp_stmt = null;
    enqo_norcp_stmt = null;
    enqo_rcp_stmt = null;
    deq_obj_stmt = null;
    deq_raw_stmt = null;
  }


  /**
   * This method returns the owner of this queue. 
   *
   * @return String 
   *         This is the owner of the queue.
   */
  public String getOwner()
    throws AQException
  {
    return owner;
  }

  void setOwner(String q_owner) throws AQException
  {
    owner = q_owner;
  }

  /**
   * This method returns the name of this queue. 
   *
   * @return String 
   *         This is the name of the queue.
   */
    public String getName()
    throws AQException
      {
        return name;
      }
    
    void setName(String q_name) throws AQException
    {
      name = q_name;
    }

  /**
   * This method returns the AQ session associated with this queue. 
   *
   * @return AQOracleSession 
   *         This is the AQ session associated with the queue.
   */

  public AQSession getAQSession()
  {
    return aq_sess;
  }

  private void setAQSession(AQOracleSession sess)
  {
    if(sess != null)
      aq_sess = sess;
    else
      AQUtil.throwAQEx(122, "Session cannot be null");
  }

  /**
   * This method returns the type of payload e.g raw payload or
   * object payload
   *
   * @return int 
   *            One of the values: 
   *            <ul>
   *            <li> 2 - raw payload 
   *            <li> 1 - object payload 
   *            </ul>
   */
  public int getPayloadType()
    throws AQException
  {
    return pload_type;
  }

  void setPayloadType(int payload_type) throws AQException
  {
    pload_type = payload_type;
  }

  /**
   * This method returns the type of custom payload e.g ADT name for a queue 
   * with object payload
   *
   * @return String 
   *           ADT name for a queue with object payload
   */
  public String getObjectPayloadType() 
    throws AQException
  {
   return p_data_type; 
  }

  /**
   * This method returns the name of the queue table that 
   * is associated with this queue
   *
   * @return String 
   *         This is the name of the queue table associated with the queue.
   */
  public String getQueueTableName()
    throws AQException
  {
    return table;
  }

  void setQueueTableName(String q_table) throws AQException
  {
    table = q_table;
  }

  /**
   * This method is used to retrieve the properties. 
   *
   * @return AQQueueProperty 
   *         This is the property object associated with the queue.  
   */

  public AQQueueProperty getProperty()
    throws AQException
  {
    // This reads the queue's row from ALL_QUEUES joined with ALL_QUEUE_TABLES. It writes the
    // values into the existing property object, so any holder of that object sees the refresh.
    Connection db_conn = null;
    ResultSet rset = null;
    String ret_time = "";

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

      try {
        // With an owner, both views are filtered on it. Without one, only the name filters, and
        // the two views are joined on their owner columns.
        if (owner != null && !owner.equals("")) 
        {
          if (allqo_stmt == null)
            allqo_stmt = 
              db_conn.prepareCall(
                "select " +
                  "t1.owner, t1.name, t1.queue_table, " +
                  "t1.queue_type, t1.max_retries, " +
                  "t1.retry_delay, t1.retention, " +
                  "t1.user_comment, t2.type " +
                "from all_queues t1, all_queue_tables t2 " +
                "where " +
                "t1.owner=? and t1.name=? " +
                "and t2.owner=? and t1.queue_table=t2.queue_table"); 
          else
            allqo_stmt.clearParameters();
          // The dictionary views hold unquoted identifiers in upper case, so names are upper-cased
          // before binding. The owner is bound twice, once for each view.
          allqo_stmt.setString(1, owner.toUpperCase()); 
          allqo_stmt.setString(2, name.toUpperCase()); 
          allqo_stmt.setString(3, owner.toUpperCase()); 
          rset = allqo_stmt.executeQuery();
        }
        else
        {
          if (allq_stmt == null)
            allq_stmt = 
              db_conn.prepareCall(
                "select " +
                  "t1.owner, t1.name, t1.queue_table, " +
                  "t1.queue_type, t1.max_retries, " +
                  "t1.retry_delay, t1.retention, " +
                  "t1.user_comment, t2.type " +
                "from all_queues t1, all_queue_tables t2 " +
                "where " +
                "t1.name=? and t1.queue_table=t2.queue_table and " +
                "t1.owner=t2.owner");
          else
            allq_stmt.clearParameters();
          allq_stmt.setString(1, name.toUpperCase()); 
          rset = allq_stmt.executeQuery();
        }
      }
      catch(SQLException sqlex) {
        // On a SQL error the cached statement that was in use is closed and cleared, so the next
        // call prepares it again. The outer catch then wraps the exception.
        AQOracleDebug.traceEx(3, "AQOracleQueue.getProperty-1", sqlex);

        if (owner != null && !owner.equals("")) {
          try { 
            allqo_stmt.close(); 
          }
          catch(Exception e) { } 
          allqo_stmt = null;
        }
        else {
          try { 
            allq_stmt.close(); 
          }
          catch(Exception e) { } 
          allq_stmt = null;
        }
        throw sqlex;
      }

      if (rset.next()) {
        String q_type = rset.getString(4);
        // Only an exception queue changes the queue type. Any other type leaves the value the
        // property already holds.
        if (q_type.equals("EXCEPTION_QUEUE"))
          property.setQueueType(1);

        property.setMaxRetries(rset.getInt(5));   
        property.setRetryInterval(rset.getInt(6)); 
        // Retention is read as text first because FOREVER is not numeric. FOREVER maps to -1.0;
        // any other value is read again from the same column as a number.
        ret_time = rset.getString(7).trim();
        if (ret_time.equals("FOREVER"))
          property.setRetentionTime(-1.0);
        else
          property.setRetentionTime(rset.getDouble(7));
        property.setComment(rset.getString(8)); 
      }
      else if(owner == null || owner.equals(""))
        AQUtil.throwAQEx(190, name);
      else
        AQUtil.throwAQEx(190, owner+"."+name);
      // A second row means the name matched more than once, for example the same queue name in two
      // schemas when no owner was given. This case is rejected.
      if (rset.next())
        AQUtil.throwAQEx(182);
      try { rset.close(); } catch(Exception e) { } 
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleQueue.getProperty-2", sqlex);
      throw new AQOracleSQLException(sqlex);
    } 
    return property;
  }                              

  void setProperty(AQQueueProperty q_property) throws AQException
  {
    property = q_property;
  }

  /**
   * This method starts this queue for enqueued and/or dequeued. 
   *
   * @param enqueue - start the queue for enqueueing
   * @param dequeue - start the queue for dequeueing
   *
   */
  public void start(boolean enqueue, boolean dequeue)
    throws AQException
  {
    // The statement is prepared and closed on every call rather than cached, because its text
    // changes with the flags.
    CallableStatement startq_stmt = null;
    Connection db_conn = null;
    String q_name = "";                  
    String eq_flag = "true";             // enable queue for enqueue
    String dq_flag = "true";             // enable queue for dequeue
    
    // An empty name is rejected before any database call.
    if (name == null || name.equals("")) {
      AQUtil.throwAQEx(122, 
        "name invalid");
    }

    // The owner qualifies the name only when it is non-empty. Otherwise the bare name is used, and
    // the database resolves it in the connected user's schema.
    if (owner != null && !owner.equals("")) {
       q_name = owner+ "." + name;  
    }
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

      if (!enqueue)
        eq_flag = "false";
      if (!dequeue)
        dq_flag = "false";

      // The boolean flags are written into the PL/SQL text as true or false, because PL/SQL
      // BOOLEAN parameters cannot be bound through JDBC. Only the queue name is bound. For
      // example, start(true, false) runs "enqueue => true, dequeue => false".
      startq_stmt = db_conn.prepareCall
                       ("begin "+
                        "dbms_aqadm.start_queue("+"queue_name => ?, "+
                        "enqueue => " + eq_flag + ", dequeue => " + 
                        dq_flag + "); end;" );
      startq_stmt.setString(1, q_name); 
      startq_stmt.execute(); 
      try { startq_stmt.close(); } catch(Exception e) { } 
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleQueue.start", sqlex);
      try { startq_stmt.close(); } catch(Exception e) { } 
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method starts this queue for enqueued and dequeued. 
   *
   */
  public void start()
    throws AQException
  {
    this.start(true, true);
  }

  /**
   * This method starts this queue for enqueued only.
   *
   */
  public void startEnqueue()
    throws AQException
  {
    this.start(true, false);
  }

  /**
   * This method starts this queue for dequeued only. 
   *
   */
  public void startDequeue()
    throws AQException
  {
    this.start(false, true);
  }

  /**
   * This method stops this queue for enqueued and/or dequeued. 
   *
   * @param enqueue - stop the queue for enqueueing
   * @param dequeue - stop the queue for dequeueing
   * @param wait - pending transactions to check for completion status  
   *
   *
   */
  public void stop(boolean enqueue, boolean dequeue, 
                   boolean wait)
    throws AQException
  {
    CallableStatement stopq_stmt = null;
    Connection db_conn = null;
    String q_name = "";                  
    String eq_flag = "true";             // enable queue for enqueue
    String dq_flag = "true";             // enable queue for dequeue
    // The wait flag defaults to false, and only wait == true changes it.
    String wt_flag = "false";            // stop operations immediately
    
    if (name == null || name.equals("")) {
      AQUtil.throwAQEx(122, 
        "invalid name");
    }

    if (owner != null && !owner.equals("")) {
       q_name = owner+"."+name;  
    }
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

      if (!enqueue)
        eq_flag = "false";
      if (!dequeue)
        dq_flag = "false";
      if (wait)
        wt_flag = "true"; 
    
      // For example, stopDequeue(false) runs "enqueue => false, dequeue => true, wait => false".
      stopq_stmt = db_conn.prepareCall
                       ("begin "+
                        "dbms_aqadm.stop_queue("+"queue_name => ?, "+
                        "enqueue => "+eq_flag+", dequeue => "+dq_flag+", "+
                        "wait => " + wt_flag + "); end;" );
      stopq_stmt.setString(1, q_name); 
      stopq_stmt.execute(); 
      try { stopq_stmt.close(); } catch(Exception e) { } 
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleQueue.stop", sqlex);
      try { stopq_stmt.close(); } catch(Exception e) { } 
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method stops this queue for enqueued and dequeued. 
   *
   * @param wait - pending transactions to check for completion status  
   *
   */
  public void stop(boolean wait)
    throws AQException
  {
    this.stop(true, true, wait); 
  }

  /**
   * This method stops this queue for enqueued only.
   *
   * @param wait - pending transactions to check for completion status  
   *
   */
  public void stopEnqueue(boolean wait)
    throws AQException
  {
    this.stop(true, false, wait); 
  }

  /**
   * This method stops this queue for dequeued only. 
   *
   * @param wait - pending transactions to check for completion status  
   *
   */
  public void stopDequeue(boolean wait)
    throws AQException
  {
    this.stop(false, true, wait); 
  }

  /**
   * This method alters an existing queue for the given attributess. 
   * 
   * @param q_property
   *        This is the queue property structure which describes the
   *        new queue attributes.   
   */
  public void alterQueue(
            AQQueueProperty q_property)
    throws AQException
  {
    CallableStatement aq_stmt = null;    // sql statement for alter_queue
    Connection db_conn = null;
    String q_name = "";                  // qualified name - [owner.]name
    String ac_flag = "true";             // auto-commit flag

    if (owner != null && !owner.equals("")) {
       q_name = owner+"."+name;  
    }
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

      // auto_commit is a literal in the text, so there are two statements. Only the true variant
      // is cached in alterq_stmt; the false variant is prepared for this call and closed after
      // it. ac_flag is set first so that the catch closes the statement that was in use.
      if (!q_property.isAutoCommitEnabled()) {
        ac_flag = "false";
        aq_stmt = 
          db_conn.prepareCall(
            "begin dbms_aqadm.alter_queue(queue_name => ?, " +
                                         "max_retries => ?, " +
                                         "retry_delay => ?, " +
                                         "retention_time => ?, " +
                                         "auto_commit => false, "+
                                         "comment => ?); end;" );
      }
      else {
        if (alterq_stmt != null)
          alterq_stmt.clearParameters();
        else
          alterq_stmt = 
            db_conn.prepareCall(
            "begin dbms_aqadm.alter_queue(queue_name => ?, " +
                                         "max_retries => ?, " +
                                         "retry_delay => ?, " +
                                         "retention_time => ?, " +
                                         "auto_commit => true, "+
                                         "comment => ?); end;" );
        aq_stmt = alterq_stmt;
      }
  
      // Null fields in q_property are bound as SQL NULL: max_retries as INTEGER (4), and retry
      // interval and retention as DOUBLE (8).
      aq_stmt.setString(1, q_name); 

      // set max_retries
      if (q_property.max_retries != null) 
        ((OracleCallableStatement)aq_stmt).setObject(2, 
              q_property.max_retries, Types.INTEGER); 
      else
        ((OracleCallableStatement)aq_stmt).setNull(2, Types.INTEGER);

      // set retry_interval
      if (q_property.retry_interval != null)
        ((OracleCallableStatement)aq_stmt).setObject(3, 
              q_property.retry_interval, Types.DOUBLE); 
      else
        ((OracleCallableStatement)aq_stmt).setNull(3, Types.DOUBLE);

      // set retention_time
      if (q_property.retention_time != null)
        ((OracleCallableStatement)aq_stmt).setObject(4, 
                  q_property.retention_time, Types.DOUBLE); 
      else
        ((OracleCallableStatement)aq_stmt).setNull(4, Types.DOUBLE);

      aq_stmt.setString(5, q_property.getComment()); 

      aq_stmt.execute(); 
      if (ac_flag.equals("false"))
        try { aq_stmt.close(); } catch(Exception e) { } 

      // The cached property is updated only after execute returns, and only when it differs from
      // the argument. Queue type and auto-commit are not copied.
      if (!q_property.equals(property)) {
        property.setMaxRetries(q_property.getMaxRetries());
        property.setRetryInterval(q_property.getRetryInterval());
        property.setRetentionTime(q_property.getRetentionTime());
        property.setComment(q_property.getComment()); 
      }
    } catch (SQLException sqlex) {
      if (ac_flag.equals("true")) {
        try { alterq_stmt.close(); } catch(Exception e) { } 
        alterq_stmt = null;
      }
      else
        try { aq_stmt.close(); } catch(Exception e) { } 
      AQOracleDebug.traceEx(3, "AQOracleQueue.alterQueue", sqlex);
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method creates a new message and returns the message object.  
   *
   * @return AQMessage 
   *         This is the message object created.
   */
  public AQMessage createMessage()
    throws AQException
  {
    // Each message gets a fresh property set and an empty payload that matches the queue's payload
    // type. An unknown payload type is rejected.
    AQOracleMessage message = null;
    AQOracleRawPayload  r_payload = null;
    AQOracleObjectPayload o_payload = null;
    AQMessageProperty property = null;

    // create a fresh new message property set
    property = new AQMessageProperty();

    // create the appropriate type of message  
    if (pload_type == 2) {
      r_payload = new AQOracleRawPayload();
      message = new AQOracleMessage(pload_type, r_payload, property);
    }
    else if (pload_type == 1) {
      o_payload = new AQOracleObjectPayload();
      message = new AQOracleMessage(pload_type, o_payload, property);
    }
    else
      AQUtil.throwAQEx(129);

    return message;
  }

  /**
   * This method destroys this queue. 
   *
   */
  public void drop()
    throws AQException
  {
    CallableStatement dq_stmt = null;
    Connection db_conn = null;

    String q_name = "";                  // qualified name - [owner.]name
    // auto_commit is fixed to true, so ac_flag is always "true" here.
    boolean auto_commit = true; 
    String ac_flag = "true";             // auto-commit flag

    if (owner != null && !owner.equals("")) {
       q_name = owner+"."+name;  
    }
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

      if (!auto_commit)
        ac_flag = "false";

      dq_stmt = db_conn.prepareCall("begin dbms_aqadm.drop_queue(queue_name => ?, " +
                                                "auto_commit =>"+ac_flag+"); end;" );
      dq_stmt.setString(1, q_name); 
      dq_stmt.execute(); 
      try { dq_stmt.close(); } catch(Exception e) { } 
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleQueue.dropQueue", sqlex);
      try { dq_stmt.close(); } catch(Exception e) { } 
      throw new AQOracleSQLException(sqlex);
    } 

    // The session is cleared only after the drop succeeds.
    aq_sess = null; 
  }

  /**
   * This is the basic enqueue method. It enqueues one message
   * into the queue. The message id of the queued message is
   * returned. 
   * 
   * @param enq_option
   *        This is the enqueue options to be used for enqueueing
   * @param message
   *        This is the message that is being enqueued
   * @return byte[]
   *         This is the message id of the queued message
   */
  public byte[] enqueue(
                AQEnqueueOption enq_option,
                AQMessage message)
    throws AQException
  {
    Connection db_conn = null;
    String q_name = "";                  // qualified name - [owner.]name
    OracleCallableStatement   enq_stmt = null; // sql statement - enqueue
    ResultSet rset = null;               // result of enqueue
    AQMessageProperty property = null;   // message property
    AQAgent sender = null;               // sender agent
    AQOracleRawPayload  raw_pload = null;
    AQOracleObjectPayload  obj_pload = null;
    byte[] b_array = null;               // byte array
    byte[] msg_id = null;                // message id
    String str_mid = null;               // string representation msgid
    Integer visib = null;                // visibility
    Integer prior = null;                // priority
    Integer delay = null;                // delay   
    Integer expire = null;               // expire   
    Integer p_type = null;               // payload type
    Hashtable map = null;                // type map
    Vector recp_list = null;             // list of recipients
    int  num_recps = 0;                  // number of recipients
    ARRAY recp_array = null;             // recipient list array

    // The message and the enqueue options must both be given.
    if (message == null)
      AQUtil.throwAQEx(133);

    if (enq_option == null)
      AQUtil.throwAQEx(176);

    if (owner != null && !owner.equals("")) {
       q_name = owner+"."+name;  
    }
    else
       q_name = name;  

    property = message.getMessageProperty();

    sender = property.getSender();

    try {
      // Any failure to get the connection, including aq_sess being null after drop(), is reported
      // through the same error code.
      db_conn = aq_sess.getDBConnection();
      map = (Hashtable) ((OracleConnection) db_conn).getTypeMap();
    }
    catch(Exception e) {
      AQUtil.throwAQEx(184);
    }

    try {
      // This maps the SYS.AQ$_AGENT database type to AQOracleAgent, the class used for agents in
      // recipient collections and subscriber calls. Every method that binds or reads agents makes
      // this entry before using the connection.
      map.put("SYS.AQ$_AGENT", Class.forName("oracle.AQ.AQOracleAgent"));
    }
    catch(Exception ex2) {
      AQUtil.throwAQEx(146, ex2);
    }

    // A payload of the wrong kind for the queue is rejected. Because pload_type is 1 or 2, a
    // message with both payloads set always fails one of these two checks.
    raw_pload = message.getRawPayload();
    if (raw_pload != null && pload_type != 2)
      AQUtil.throwAQEx(171, "RAW");

    obj_pload = message.getObjectPayload();
    if (obj_pload != null && pload_type != 1)
      AQUtil.throwAQEx(171, "OBJECT");

    // retrieve the list of recipients
    recp_list = property.getRecipientList();
    // A null or empty list counts as no recipients and selects the _no_recpl procedure. Any list
    // that has at least one element takes the recipients variant.
    if (recp_list != null && !recp_list.isEmpty())
      num_recps = recp_list.size();

    try
    {
      if (raw_pload != null)
      {
        // Both enqueue statements bind by position: 1 queue name, 2 to 4 sender name, address and
        // protocol, 5 original message id, 6 correlation, 7 visibility, 8 priority, 9 delay, 10
        // expiration, 11 relative message id, 12 sequence deviation, 13 exception queue, 14
        // payload type, 15 payload, 16 message id (out) and 17 recipients. The payload argument a
        // statement does not use is a literal null in its SQL text, so the payload is placeholder
        // 15 in both the raw and the object variants.
        enq_stmt = this.getEnqRawStmt(num_recps, db_conn);
        b_array = raw_pload.getBytes();
        enq_stmt.setBytes(15, b_array);
        p_type = new Integer(2);
      }
      else if(obj_pload != null)
      {
        CustomDatum  data = null;
        Class ocl = null;
        SQLData sql_data = null;
    
        enq_stmt = this.getEnqObjStmt(num_recps, db_conn);

        // set object payload on the statement;
        // first check for custom datum  
        
        if ((data = obj_pload.getCustomDatum()) != null)
        {
          enq_stmt.setCustomDatum(15, data); 
        }
        else if ((sql_data = obj_pload.getSqlData()) != null)
        {
          ocl = sql_data.getClass();
          map.put(p_data_type, ocl.getName());
          enq_stmt.setObject(15, 
                      obj_pload.getSqlData(), Types.STRUCT);
        }
        else
        {
          // This branch covers an object payload holding neither a CustomDatum nor SQLData, which
          // leaves nothing to bind.
          AQOracleDebug.trace(3, "AQOracleQueue.enqueue-3",  
                        "Null object payload");
          AQUtil.throwAQEx(104);
        }

        p_type = new Integer(1);
      }
      else
      {
        AQOracleDebug.trace(3, "AQOracleQueue.enqueue-2",  
                        "Null payload");
        AQUtil.throwAQEx(104);
      }

      // use immediate statement to perform this enqueue
      enq_stmt.setString(1, q_name); 
      // set sender

      if(sender!= null)
      {
        enq_stmt.setString(2, sender.getName()); 
        enq_stmt.setString(3, sender.getAddress()); 
        enq_stmt.setInt(4, sender.getProtocol());
      }
      else {
        enq_stmt.setString(2, null); 
        enq_stmt.setString(3, null); 
        enq_stmt.setInt(4, 0);
      }

      // set original msgid
      if (property.getOrigMessageId() != null)
      {
        enq_stmt.setObject(5, 
          property.getOrigMessageId(), Types.BINARY);
      }
      else
        enq_stmt.setNull(5, Types.BINARY);

      // set correlation
      enq_stmt.setString(6, 
          property.getCorrelation()); 
      
      // set visibility
      visib = new Integer(enq_option.getVisibility()); 
      enq_stmt.setObject(7, 
        visib, Types.INTEGER);

      // set enqueue priority
      prior = new Integer(property.getPriority()); 
      enq_stmt.setObject(8, 
        prior, Types.INTEGER);

      // set enqueue delay 
      delay = new Integer(property.getDelay()); 
      enq_stmt.setObject(9, 
        delay, Types.INTEGER);

      // set message expiration 
      expire = new Integer(property.getExpiration()); 
      enq_stmt.setObject(10, 
        expire, Types.INTEGER);

      // set relative message id
      if (enq_option.getRelMessageId() == null)
      {
        enq_stmt.setNull(11, Types.BINARY);
      }
      else
      {
        enq_stmt.setBytes(11, 
          enq_option.getRelMessageId());
      }

      // set sequence deviation
      if (enq_option.seq_deviation == null)
      {
          enq_stmt.setNull(12, Types.NUMERIC);
      }
      else
      {
          enq_stmt.setObject(12,
              enq_option.seq_deviation, Types.INTEGER);
      }

      // set exception queue
      enq_stmt.setString(13, 
          property.getExceptionQueue()); 

      // set payload type
      enq_stmt.setObject(14, 
          p_type, Types.INTEGER); 

      // set msgid as output
      enq_stmt.registerOutParameter(16, Types.BINARY);

      // set list of recipients
      if(num_recps > 0)
      {
        // Placeholder 17 exists only in the statements chosen when num_recps > 0. This test and
        // the one in getEnqRawStmt/getEnqObjStmt must therefore stay the same.
        recp_array = this.createRecpArrayfromVector(recp_list);
        enq_stmt.setObject(17, recp_array, Types.ARRAY);
      }

      rset = enq_stmt.executeQuery();

      // The message id is read from out parameter 16 after execution. It is both stored on the
      // message and returned.
      msg_id = enq_stmt.getBytes(16);

      ((AQOracleMessage)message).setMessageId(msg_id);
      // The string form of the id is read only for tracing.
      if (AQOracleDebug.DEBUG) {
        str_mid = enq_stmt.getString(16);
        AQOracleDebug.trace(3, "AQOracleQueue.enqueue", str_mid);
      } 

      // The same caching rule applies as in dequeue: the statement is kept for reuse only while
      // AQDriverManager caching is enabled.
      if(!AQDriverManager.isStmtCachingEnabled()) {
        this.destroyStmt(enq_stmt);
      }
      rset.close();
    }
    catch (AQException aqex)
    {
      AQOracleDebug.traceEx(3, "AQOracleQueue.enqueue-4", aqex);
      // The statement is discarded on failure regardless of caching.
      this.destroyStmt(enq_stmt);
      throw aqex;
    }
    catch (SQLException sqlex)
    {
      AQOracleDebug.traceEx(3, "AQOracleQueue.enqueue-5", sqlex);
      this.destroyStmt(enq_stmt);
      throw new AQOracleSQLException(sqlex);
    } 

    return msg_id;
  }

  /**
   * This is the basic dequeue method for queues with raw payload.
   * It dequeues a message based on the dequeue criteria specified
   * through the dequeue options.
   * 
   * @param deq_option
   *        This is the dequeue options to be used for dequeueing
   * @return AQMessage
   *         This is the message dequeued
   *         If there are no messages matching the dequeue options, an
   *         exception is thrown.
   */
  public AQMessage dequeue(
                        AQDequeueOption deq_option)
    throws AQException
  {                                     
    // Only raw queues are accepted here, and the recipient list is not fetched.
    if (pload_type == 1)
      AQUtil.throwAQEx(174); 
    // call this function with neither payload factory nor SQLData class
    return dequeue(deq_option, null, null, false); 
  }

  /**
   * This is the dequeue method for queues with object payload. It
   * dequeues a message based on the dequeue criteria specified through
   * the dequeue options and builds the payload with the given factory.
   * 
   * @param deq_option
   *        This is the dequeue options to be used for dequeueing
   * @param payload_fact 
   *        This is the factory class for the custom datum 
   * @return AQMessage
   *         This is the message dequeued
   *         If there are no messages matching the dequeue options, an
   *         exception is thrown.
   */
  public AQMessage dequeue(
                        AQDequeueOption deq_option,
                  CustomDatumFactory payload_fact)
    throws AQException
  {                                     
 
    // Object queues only, and a factory is required.
    if (pload_type == 2)
      AQUtil.throwAQEx(177);

    if(payload_fact == null)
      AQUtil.throwAQEx(137);

    // call this function with the SQLData class set to null.
    return dequeue(deq_option, payload_fact, null, false); 
  }

  /**
   * This is the basic dequeue method. It dequeues a message
   * based on the dequeue criteria specified through the dequeue
   * options. 
   * 
   * @param deq_option
   *        This is the dequeue options to be used for dequeueing
   * @param sql_data_cl 
   *        This is the SQLData implemented class to be used
   * @return AQMessage
   *         This is the message dequeued
   *         If there are no messages matching the dequeue options, an
   *         exception is thrown.
   */
  public AQMessage dequeue(
                  AQDequeueOption deq_option,
                  Class sql_data_cl)
    throws AQException
  {                                     
    Class cl = null;
    String cl_name = null;

    // Object queues only, and a SQLData class is required.
    if (pload_type == 2)
      AQUtil.throwAQEx(177);

    if(sql_data_cl == null)
      AQUtil.throwAQEx(169);

    cl_name = sql_data_cl.getName();
    // The interface itself would pass isAssignableFrom, so it is excluded by name. An interface
    // cannot be instantiated to hold the payload.
    if (cl_name.equals("oracle.jdbc2.SQLData"))
      AQUtil.throwAQEx(191);

    try
    { cl = Class.forName("oracle.jdbc2.SQLData"); }
    catch (Exception e) { AQUtil.throwAQEx(109);}
    // The class must implement oracle.jdbc2.SQLData.
    if (!cl.isAssignableFrom(sql_data_cl))
     AQUtil.throwAQEx(191);

    // call this function with the payload factory set to null
    return dequeue(deq_option, null, sql_data_cl, false); 
  }

  /**
   * This is the basic dequeue method. It dequeues a message
   * based on the dequeue criteria specified through the dequeue
   * options. A dequeued message is returned based on
   * the payload type. A raw payload message will return a raw
   * message and an object payload message will return an
   * object message.
   * 
   * @param deq_option
   *        This is the dequeue options to be used for dequeueing
   * @param payload_fact 
   *        This is the factory class for the custom datum 
   * @param sql_data_cl 
   *        This is the SQLData implemented class to be used
   * @param get_recpl 
   *        This flag determines whether or not to get recipient list
   * @return AQMessage
   *         This is the message dequeued
   *         If there are no messages matching the dequeue options, an
   *         exception is thrown.
   */
  AQMessage dequeue(
                        AQDequeueOption deq_option, 
                        Object payload_fact, 
                        Class sql_data_cl,
                        boolean get_recpl)
    throws AQException
  {                                     
    Connection db_conn = null;
    String q_name = "";                 // qualified name - [owner.]name
    OracleCallableStatement  deq_stmt = null; 
                                        // sql statement to perform dequeue
    byte[] b_array = null;              // byte array
    byte[] msg_id = null;               // message id
    ResultSet deq_rset = null;          // result set from deq stmt
    AQMessageProperty property = null;  // msg property
    AQOracleMessage message = null;     // msg
    AQAgent sender = null;              // Agent
    AQOracleRawPayload rawpayload = null;
    AQOracleObjectPayload objpayload = null;
    Integer navig = null;               // navigation mode
    Integer visib = null;               // visibility
    Integer dq_mode = null;             // dequeue mode
    Integer wt_mode = null;             // wait mode
    Integer p_type = null;              // payload type
    String s_name = null;               // Agent name
    Timestamp etime = null;             // enqueue time
    Hashtable map = null;               // type map
    long secs = 0;                      // Secs in milliseconds
    long msecs = 0;                     // milliseconds in milliseconds
    CustomDatum obj_cust_data = null;   // custom object retured from deq_stmt
    SQLData obj_sql_data = null;        // sql data object returned from deq_stmt
    ARRAY recp_list = null;             // AQ$_recipient ARRAY
    AQAgent[] agent_list = null;        // list of agents to subs to queue
    Vector recp_vec = null;             // list of recipients
    int  idx = 0;                       // index in vector

    // Dequeue Options should be non-null
    if (deq_option == null)
      AQUtil.throwAQEx(175);

    if (owner != null && !owner.equals("")) {
       q_name = owner+"."+name;  
    }
    else
       q_name = name;  
    
    // An object queue needs either a factory or a SQLData class to build the payload, and passing
    // both is rejected. Raw queues pass neither. For object queues this guarantees exactly one of
    // the two is set when the payload is read below.
    if (pload_type == 1 && 
        payload_fact == null && sql_data_cl == null)
      AQUtil.throwAQEx(167);
    if (payload_fact != null && sql_data_cl != null)
      AQUtil.throwAQEx(168);

    try
    {
      try
      {
        db_conn = aq_sess.getDBConnection();
        map = (Hashtable) ((OracleConnection) db_conn).getTypeMap();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }
    
      try {
        map.put("SYS.AQ$_AGENT", Class.forName("oracle.AQ.AQOracleAgent"));
      }
      catch(Exception ex2) {
        AQUtil.throwAQEx(146, ex2);
      }

      // check whether RAW QUEUE or OBJECT QUEUE
      if (pload_type == 2) {
        deq_stmt = this.getDeqRawStmt(db_conn);
        p_type = new Integer(2);
        // In the raw statement placeholder 24 returns the RAW payload as BINARY (-2). It is read
        // at the end with getBytes(24).
        deq_stmt.registerOutParameter(24, Types.BINARY);
      }
      else if (pload_type == 1) {
        deq_stmt = this.getDeqObjStmt(db_conn);
        p_type = new Integer(1);
        deq_stmt.registerOutParameter(24, Types.BINARY);
        // Only the object statement has a 25th placeholder. It returns the payload as a STRUCT
        // (2002) of the queue's ADT, which is why p_data_type must name that type.
        deq_stmt.registerOutParameter(25, Types.STRUCT, p_data_type);
      }
      else
        AQUtil.throwAQEx(129);

      // use immediate statement to perform this dequeue
      deq_stmt.setString(1, q_name); 
      deq_stmt.setString(2, deq_option.getConsumerName()); 

      // A null message id is bound as a BINARY NULL, leaving selection to the other options.
      if (deq_option.getMessageId() == null)
        deq_stmt.setNull(3, Types.BINARY);
      else
        deq_stmt.setBytes(3, 
              deq_option.getMessageId());

      deq_stmt.setString(4, deq_option.getCorrelation()); 

      dq_mode =  new Integer(deq_option.getDequeueMode());
      deq_stmt.setObject(5, dq_mode, Types.INTEGER);

      navig =  new Integer(deq_option.getNavigationMode());
      deq_stmt.setObject(6, navig, Types.INTEGER);

      visib = new Integer(deq_option.getVisibility());
      deq_stmt.setObject(7, visib, Types.INTEGER);

      wt_mode = new Integer(deq_option.getWaitTime());
      deq_stmt.setObject(8, wt_mode, Types.INTEGER);

      // register out params
      deq_stmt.registerOutParameter(9, Types.DATE);
      // Out positions 9 to 22 are, in order: enqueue time (DATE, 91), state, message id,
      // correlation, priority, delay, expiration, attempts, exception queue, recipient collection,
      // sender name, sender address, sender protocol and original message id. The reads after
      // execution use the same numbers, so changing one side means changing the other.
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
      deq_stmt.setObject(23, p_type, Types.INTEGER);

      // execute the dequeue
      deq_rset = deq_stmt.executeQuery();

      // Each dequeue starts from a fresh property set, so nothing is carried over from earlier
      // messages.
      property = new AQMessageProperty();
      etime =  deq_stmt.getTimestamp(9);
      secs = etime.getTime();
      msecs = secs + etime.getNanos() / 1000000;
      Date dt = new Date(msecs);
      property.setEnqueueTime(dt);
      
      property.setState(deq_stmt.getInt(10));
      msg_id = deq_stmt.getBytes(11);
      property.setCorrelation(deq_stmt.getString(12));
      property.setPriority(deq_stmt.getInt(13));
      property.setDelay(deq_stmt.getInt(14));
      property.setExpiration(deq_stmt.getInt(15));
      property.setAttempts(deq_stmt.getInt(16));
      property.setExceptionQueue(deq_stmt.getString(17));
      // Only the propagation dequeues ask for recipients. The collection is converted to AQAgent
      // objects through the SYS.AQ$_AGENT mapping made above.
      if(get_recpl)
      {
        recp_list = deq_stmt.getARRAY(18);
        // A null or empty collection leaves the recipient list unset, since
        // createAgentListfromSubsArray rejects an empty one.
        if (recp_list != null && recp_list.length() > 0)
        {
          agent_list = this.createAgentListfromSubsArray(recp_list);
          recp_vec = new Vector(agent_list.length);
          for (idx=0; idx<agent_list.length; idx++)
           recp_vec.addElement(agent_list[idx]);
          property.setRecipientList(recp_vec);
        }
      }
      s_name = deq_stmt.getString(19);
      // A sender is attached only when a non-empty name came back.
      if (s_name != null && !s_name.equals(""))
      {
        sender = new AQAgent(s_name, 
                 deq_stmt.getString(20), deq_stmt.getInt(21)); 
        property.setSender(sender);
      }

      property.setOrigMessageId(deq_stmt.getBytes(22));

      if (pload_type == 2)
      {
        b_array = deq_stmt.getBytes(24);
        rawpayload = new AQOracleRawPayload(b_array, b_array.length);
        message = new AQOracleMessage(pload_type, rawpayload, property);
      }
      else
      {
        if (payload_fact != null)
        {
          obj_cust_data = (CustomDatum)
             deq_stmt.getCustomDatum(25, (CustomDatumFactory)payload_fact); 
          objpayload = new AQOracleObjectPayload(obj_cust_data);
        }
        else if(sql_data_cl != null)
        {
          sql_data_cl.getName();
          // Mapping the queue's ADT name to the caller's class makes getObject(25) build an
          // instance of that class.
          map.put(p_data_type, sql_data_cl);
          obj_sql_data = (SQLData) deq_stmt.getObject(25);
          objpayload = new AQOracleObjectPayload(obj_sql_data);
        }
        message = new AQOracleMessage(pload_type, objpayload, property);
      }
      message.setMessageId(msg_id);
      // With statement caching off the statement is closed after every successful call. With
      // caching on it stays in deq_raw_stmt or deq_obj_stmt for the next call.
      if(!AQDriverManager.isStmtCachingEnabled())
      {
        this.destroyStmt(deq_stmt);
      }
    }
    catch (AQException aqex)
    {
      AQOracleDebug.traceEx(3, "AQOracleQueue.dequeue-2", aqex);
      // On any failure the statement is discarded, even with caching on. The next call then
      // prepares a fresh one instead of reusing one left partly bound.
      this.destroyStmt(deq_stmt);
      throw aqex;
    }
    catch (SQLException sqlex)
    {
      AQOracleDebug.traceEx(3, "AQOracleQueue.dequeue-3", sqlex);
      
      this.destroyStmt(deq_stmt);

      throw new AQOracleSQLException(sqlex);
    } 
    return message;
  }

  /**
   * This method is used to add a subscriber to an AQ queue.
   * 
   * @param subscriber
   *        This is the subscriber to be made a part of the queue
   * @param rule
   *        This is the rule based on which subscribing is performed
   */
  public void addSubscriber(
                            AQAgent subscriber,
                            String rule)
  throws AQException
  {
    Connection db_conn = null;
    String q_name = "";                  // qualified name - [owner.]name
    Hashtable map = null;                // type map
    AQOracleAgent agt = null;            // AQOracleAgent - deterministic type map

    // subscriber should be non-null
    if (subscriber == null)
      AQUtil.throwAQEx(149);
    if (owner != null && !owner.equals("")) {
       q_name = owner+"."+name;  
    }
    else
       q_name = name;  

    try {
      db_conn = aq_sess.getDBConnection();
      map = (Hashtable) ((OracleConnection) db_conn).getTypeMap();
    }
    catch(Exception e) {
      AQUtil.throwAQEx(184);
    }

    try {
      map.put("SYS.AQ$_AGENT", Class.forName("oracle.AQ.AQOracleAgent"));
    }
    catch(Exception ex2) {
      AQUtil.throwAQEx(146, ex2);
    }

    // The AQAgent is copied into an AQOracleAgent, the class mapped to SYS.AQ$_AGENT, and bound as
    // STRUCT (2002).
    agt = new AQOracleAgent(subscriber.getName(), 
                            subscriber.getAddress(),
                            subscriber.getProtocol()); 
try {
    if (adds_stmt != null)
      adds_stmt.clearParameters();
    else
      adds_stmt = 
        db_conn.prepareCall("begin dbms_aqadm.add_subscriber("+
                            "queue_name => ?, subscriber => ?, rule => ?); end;" );
    adds_stmt.setString(1, q_name); 
    adds_stmt.setObject(2, agt, Types.STRUCT); 
    // The rule is passed through unchanged, including null.
    adds_stmt.setString(3, rule); 
    adds_stmt.execute(); 
} catch (SQLException sqlex) {
      // On error the cached statement is closed and cleared so the next call prepares it again.
      try { adds_stmt.close(); } catch(Exception e) { } 
      adds_stmt = null;
      AQOracleDebug.traceEx(3, "AQOracleQueue.addSubscriber", sqlex);
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method is used to remove a subscriber from an AQ queue.
   * 
   * @param subscriber
   *        This is the subscriber to be removed
   */
  public void removeSubscriber(
                            AQAgent subscriber
                            )
  throws AQException
  {
    Connection db_conn = null;
    String q_name = "";                            // qualified name - [owner.]name
    Hashtable map = null;                          // type map
    AQOracleAgent agt = null;                      // AQOracleAgent - deterministic type map 

    // subscriber should be non-null
    if (subscriber == null)
      AQUtil.throwAQEx(149);

    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try {
      db_conn = aq_sess.getDBConnection();
      map = (Hashtable) ((OracleConnection) db_conn).getTypeMap();
    }
    catch(Exception e) {
      AQUtil.throwAQEx(184);
    }

    try {
      map.put("SYS.AQ$_AGENT", Class.forName("oracle.AQ.AQOracleAgent"));
    }
    catch(Exception ex2) {
      AQUtil.throwAQEx(146, ex2);
    }

    agt = new AQOracleAgent(subscriber.getName(), 
                            subscriber.getAddress(),
                            subscriber.getProtocol()); 
try {
    if (rems_stmt != null)
      rems_stmt.clearParameters();
    else
      rems_stmt = db_conn.prepareCall("begin dbms_aqadm.remove_subscriber("+
                                      "queue_name => ?, subscriber => ?); "+
                                    "end;" );
    rems_stmt.setString(1, q_name); 
    rems_stmt.setObject(2, agt, Types.STRUCT); 
    rems_stmt.execute(); 
} catch (SQLException sqlex) {
      try { rems_stmt.close(); } catch(Exception e) { } 
      rems_stmt = null;
      AQOracleDebug.traceEx(3, "AQOracleQueue.removeSubscriber", sqlex);
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method is used to alter a subscriber associated with the 
   * AQ queue.
   * 
   * @param subscriber
   *        This is the subscriber to be altered
   * @param rule
   *        This is the rule used by the subscriber. Only if the
   *        rule is not null, then the rule associated with this
   *        subscriber is updated
   */
  public void alterSubscriber(
                           AQAgent subscriber,
                           String rule
                          )
  throws AQException
  {
    Connection db_conn = null;
    String q_name = "";                            // qualified name - [owner.]name
    Hashtable map = null;                          // type map
    AQOracleAgent agt = null;                      // AQOracleAgent - deterministic type map 

    // subscriber should be non-null
    if (subscriber == null)
      AQUtil.throwAQEx(149);

    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try {
      db_conn = aq_sess.getDBConnection();
      map = (Hashtable) ((OracleConnection) db_conn).getTypeMap();
    }
    catch(Exception e) {
      AQUtil.throwAQEx(184);
    }

    try {
      map.put("SYS.AQ$_AGENT", Class.forName("oracle.AQ.AQOracleAgent"));
    }
    catch(Exception ex2) {
      AQUtil.throwAQEx(146, ex2);
    }

    agt = new AQOracleAgent(subscriber.getName(), 
                            subscriber.getAddress(),
                            subscriber.getProtocol()); 
try {
    if (alts_stmt != null)
      alts_stmt.clearParameters();
    else
      alts_stmt = db_conn.prepareCall("begin dbms_aqadm.alter_subscriber("+
                                      "queue_name => ?, subscriber => ?, rule => ?); "+
                                      "end;" );
    alts_stmt.setString(1, q_name); 
    alts_stmt.setObject(2, agt, Types.STRUCT); 
    alts_stmt.setString(3, rule); 
    alts_stmt.execute(); 
} catch (SQLException sqlex) {
      try { alts_stmt.close(); } catch(Exception e) { } 
      alts_stmt = null;
      AQOracleDebug.traceEx(3, "AQOracleQueue.alterSubscriber", sqlex);
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method is used to get all the subscribers to the AQ queue.
   * 
   * @return AQAgent []
   *         This is an array of agents which are subscribers to the queue
   */
  public AQAgent[] getSubscribers()
  throws AQException
  {
    Connection db_conn = null;
    OracleCallableStatement   gsubs_stmt = null; // sql statement - getsubscribers
    Hashtable map = null;                        // type map
    String q_name = "";                          // qualified name [owner.]name
    ARRAY subs_list = null;                      // AQ$_SUBSCRIBERS
    AQAgent[] agent_list = null;                 // list of agents

    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try
    {
      db_conn = aq_sess.getDBConnection();
      map = (Hashtable) ((OracleConnection) db_conn).getTypeMap();
    }
    catch(Exception e) {
      AQUtil.throwAQEx(184);
    }

    try {
      map.put("SYS.AQ$_AGENT", Class.forName("oracle.AQ.AQOracleAgent"));
    }
    catch(Exception ex2) {
      AQUtil.throwAQEx(146, ex2);
    }

    try
    {
      // The statement is not cached; it is prepared and closed on every call. Subscribers come
      // back in out parameter 2 as a SYS.AQ$_SUBSCRIBERS collection (ARRAY, 2003).
      gsubs_stmt = (OracleCallableStatement)db_conn.prepareCall(
                                      "begin dbms_aqin.aq$_queue_subscribers(?, ?); "+
                                      "end;" );

      gsubs_stmt.setString(1, q_name); 
      gsubs_stmt.registerOutParameter(2, Types.ARRAY,
                                      "SYS.AQ$_SUBSCRIBERS"); 
      gsubs_stmt.execute(); 

      // extract the Array from the out parameter
      subs_list = gsubs_stmt.getARRAY(2);

      if(subs_list != null && subs_list.length() > 0)
      {
        AQOracleDebug.println("Array is of length: "+subs_list.length());
        AQOracleDebug.println("Array is of type "+subs_list.getSQLTypeName());
        AQOracleDebug.println("Array element is of type code "+subs_list.getBaseType());
        AQOracleDebug.println("Array element is of type name "+subs_list.getBaseTypeName());
        agent_list = this.createAgentListfromSubsArray(subs_list);
      }

      try { gsubs_stmt.close(); } catch(Exception e) { } 
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleQueue.getSubscribers", sqlex);
      try { gsubs_stmt.close(); } catch(Exception e) { } 
      throw new AQOracleSQLException(sqlex);
    } 

    // When the queue has no subscribers the result is null, never an empty array.
    return agent_list;
  }

  /**
   * This method is used to schedule the propagation of messages from one
   * queue to a remote oracle queue. 
   * 
   * @param destination
   *        connect string for the destination.
   * @param start_time
   *        time for start of propagation
   * @param duration
   *        duration for which propagation is active
   * @param next_time
   *        time for next propagation window
   * @param latency
   *        max latency of messages in the queue
   */
  public void schedulePropagation(
                          String destination,
                          java.util.Date start_time,
                          Double duration,
                          String next_time,
                          Double latency)
  throws AQException
  {
    Connection db_conn = null;
    CallableStatement  scprop_stmt = null; // sql statement - schedule_propagation
    java.sql.Date st_time = null;
    String q_name = "";                    // qualified name [owner.]name
    Double lat_val = null;                 // latency
    
    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

      // A start time adds a sixth named argument. Without one the procedure's own default start
      // time applies. The Date is converted through its millisecond value.
      if(start_time != null)
      {
        // convert to sql date type
        st_time = new java.sql.Date(start_time.getTime());

        scprop_stmt = 
          db_conn.prepareCall(
                  "begin dbms_aqadm.schedule_propagation(queue_name => ?, " +
                                                        "destination => ?, " +
                                                        "duration => ?, " +
                                                        "next_time => ?, " +
                                                        "latency => ?, " +
                                                        "start_time => ?); "+
                  "end;" );
        scprop_stmt.setDate(6, st_time); 
      }
      else
      {
        scprop_stmt = 
          db_conn.prepareCall(
                  "begin dbms_aqadm.schedule_propagation(queue_name => ?, " +
                                                        "destination => ?, " +
                                                        "duration => ?, " +
                                                        "next_time => ?, " +
                                                        "latency => ?); "+
                  "end;" );
      }
  
      scprop_stmt.setString(1, q_name); 
      scprop_stmt.setString(2, destination); 

      if (duration != null)
        scprop_stmt.setObject(3, duration, Types.DOUBLE); 
      else
        scprop_stmt.setNull(3, Types.DOUBLE);

      scprop_stmt.setString(4, next_time); 

      // A null latency is sent as 60.0 instead of NULL, while a null duration is sent as NULL.
      if (latency != null)
        scprop_stmt.setObject(5, latency, Types.DOUBLE); 
      else
      {
        lat_val = new Double(60.0);
        scprop_stmt.setObject(5, lat_val, Types.DOUBLE); 
      }

      scprop_stmt.execute(); 

      // The statement is prepared on every call because its text depends on start_time. It is
      // closed on both the success and failure paths.
      try { scprop_stmt.close(); } catch(Exception e) { } 
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleQueue.schedulePropagation", sqlex);
      try { scprop_stmt.close(); } catch(Exception e) { } 
      throw new AQOracleSQLException(sqlex);
    } 
  }


  /**
   * This method is used to un-schedule the propagation of messages from 
   * one queue to a remote oracle queue. 
   * 
   * @param destination
   *        connect string for the destination.
   */
  public void unschedulePropagation(
                          String destination)
  throws AQException
  {
    Connection db_conn = null;
    String q_name = "";                        // qualy. name [owner.]name
    
    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

    // The cached statement follows the same rule as the other administrative calls: it is reused
    // after clearParameters and discarded on a SQL error.
    if (unscprop_stmt != null)
      unscprop_stmt.clearParameters();
    else
      unscprop_stmt = db_conn.prepareCall(
                      "begin dbms_aqadm.unschedule_propagation("+
                                                        "queue_name => ?, " +
                                                        "destination => ?); "+
                      "end;" );
  
    unscprop_stmt.setString(1, q_name); 
    unscprop_stmt.setString(2, destination); 

    unscprop_stmt.execute(); 

    } catch (SQLException sqlex) {
      try { unscprop_stmt.close(); } catch(Exception e) { } 
      unscprop_stmt = null;
      AQOracleDebug.traceEx(3, "AQOracleQueue.unschedulePropagation", sqlex);
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method is used to alter the schedule for propagation of messages from 
   * one queue to a remote oracle queue. 
   * 
   * @param destination
   *        connect string for the destination.
   * @param duration
   *        duration for which propagation is active
   * @param next_time
   *        time for next propagation window
   * @param latency
   *        max latency of messages in the queue
   */
  public void alterPropagationSchedule(
                              String destination,
                              Double duration,
                              String next_time,
                              Double latency)
  throws AQException
  {
    Connection db_conn = null;
    java.sql.Date st_time = null;
    String q_name = "";                        // qualified name [owner.]name
    Double lat_val = null;
    
    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

    // The statement is cached. On error the catch closes it and clears the field, so the next call
    // prepares it again.
    if (alprop_stmt != null)
      alprop_stmt.clearParameters();
    else
      alprop_stmt = 
        db_conn.prepareCall("begin dbms_aqadm.alter_propagation_schedule(queue_name => ?, " +
                                                        "destination => ?, " +
                                                        "duration => ?, " +
                                                        "next_time => ?, " +
                                                        "latency => ?); "+
                            "end;" );
    alprop_stmt.setString(1, q_name); 
    alprop_stmt.setString(2, destination); 

    if (duration != null)
      alprop_stmt.setObject(3, duration, Types.DOUBLE); 
    else
      alprop_stmt.setNull(3, Types.DOUBLE);

    alprop_stmt.setString(4, next_time); 

    // As in schedulePropagation, a null latency becomes 60.0 and a null duration is sent as NULL.
    if (latency != null)
      alprop_stmt.setObject(5, latency, Types.DOUBLE); 
    else {
      lat_val = new Double(60.0);
      alprop_stmt.setObject(5, lat_val, Types.DOUBLE); 
    }

    alprop_stmt.execute(); 

    } catch (SQLException sqlex) {
      try { alprop_stmt.close(); } catch(Exception e) { } 
      alprop_stmt = null;
      AQOracleDebug.traceEx(3, "AQOracleQueue.alterPropagationSchedule", sqlex);
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method is used to enabling the propagation of messages from 
   * one queue to a remote oracle queue, according to the specified schedule.  
   * 
   * @param destination
   *        connect string for the destination to which current 
   *        schedule is associated with
   */
  public void enablePropagationSchedule(String destination)
  throws AQException
  {
    Connection db_conn = null;
    String q_name = "";                        // qualified name [owner.]name
    
    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

    if (enprop_stmt != null)
      enprop_stmt.clearParameters();
    else
      enprop_stmt = db_conn.prepareCall("begin dbms_aqadm.enable_propagation_schedule(queue_name => ?, " +
                                                        "destination => ?); "+
                                    "end;" );
    enprop_stmt.setString(1, q_name); 
    enprop_stmt.setString(2, destination); 

    enprop_stmt.execute(); 

    } catch (SQLException sqlex) {
      try { enprop_stmt.close(); } catch(Exception e) { } 
      enprop_stmt = null;
      AQOracleDebug.traceEx(3, "AQOracleQueue.enablePropagationSchedule", sqlex);
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method is used to disable the propagation of messages from 
   * one queue to a remote oracle queue, according to the specified schedule.  
   * 
   * @param destination
   *        connect string for the destination to which current 
   *        schedule is associated with
   */
  public void disablePropagationSchedule(String destination)
  throws AQException
  {
    Connection db_conn = null;
    String q_name = "";                        // qualified name [owner.]name
    
    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

    if (disprop_stmt != null)
      disprop_stmt.clearParameters();
    else
      disprop_stmt = 
       db_conn.prepareCall("begin dbms_aqadm.disable_propagation_schedule(queue_name => ?, " +
                                                        "destination => ?); "+
                           "end;" );
    disprop_stmt.setString(1, q_name); 
    disprop_stmt.setString(2, destination); 

    disprop_stmt.execute(); 

    } catch (SQLException sqlex) {
      try { disprop_stmt.close(); } catch(Exception e) { } 
      disprop_stmt = null;
      AQOracleDebug.traceEx(3, "AQOracleQueue.disablePropagationSchedule", sqlex);
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method grants all users or a named user (grantee) queue
   * privileges (enqueue or dequeue) or 
   * Admin privileges on the queue. ALL implies both ENQUEUE
   * and DEQUEUE privileges
   * If grantee name is public, then the privilege is granted to all users.
   * If grant_option is true then the privilege is granted with the grant
   * option. 
   * <br>The parameter "privilege" can have one of the following values:
   * <ul>
   * <li>"ENQUEUE"
   * <li>"DEQUEUE"
   * <li>"ALL"
   * </ul>
   * 
   * @param privilege
   *        This is the privilege to be granted. It can be one of the following 
   *        values: ENQUEUE, DEQUEUE, or ALL
   * @param grantee
   *        This is the grantee - it can be the name of a user, "public", 
   *        or role 
   * @param grant_option
   *        If true then the privilege is granted with the grant option 
   */
  public void grantQueuePrivilege(
                  String privilege,
                  String grantee,
                  boolean grant_option)
  throws AQException
  {
    Connection db_conn = null;
    CallableStatement grant_stmt = null;                          // sql statement - grant queue privilege
    String q_name = "";                            // qualified name [owner.]name
    String grant_flag = "false";
    
    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

    // grant_option is written into the text as a boolean literal. The privilege and grantee
    // strings are bound exactly as given.
    if (grant_option)
      grant_flag = "true";

    grant_stmt = db_conn.prepareCall(
                 "begin dbms_aqadm.grant_queue_privilege(privilege => ?, " +
                                                        "queue_name => ?, " +
                                                        "grantee => ?, " +
                                                        "grant_option => "+
                                                        grant_flag + "); "+
                 "end;" );
    grant_stmt.setString(1, privilege); 
    grant_stmt.setString(2, q_name); 
    grant_stmt.setString(3, grantee); 
    grant_stmt.execute(); 

    try { grant_stmt.close(); } catch(Exception e) { } 
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleQueue.grantQueuePrivilege", sqlex);
      try { grant_stmt.close(); } catch(Exception e) { } 
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This method grants all users or a named user (grantee) queue
   * privileges (enqueue or dequeue) or 
   * Admin privileges on the queue, without the grant option. ALL implies
   * both ENQUEUE and DEQUEUE privileges
   * If grantee name is public, then the privilege is granted to all users.
   * <br>The parameter "privilege" can have one of the following values:
   * <ul>
   * <li>"ENQUEUE"
   * <li>"DEQUEUE"
   * <li>"ALL"
   * </ul>
   * 
   * @param privilege
   *        This is the privilege to be granted. It can be one of the following 
   *        values: ENQUEUE, DEQUEUE, or ALL
   * @param grantee
   *        This is the grantee - it can be the name of a user, "public", 
   *        or role 
   */
  public void grantQueuePrivilege(
                  String privilege,
                  String grantee)
  throws AQException
  {
    this.grantQueuePrivilege(privilege, grantee, false);
  }

  /**
   * This method revokes queue privileges (enqueue or dequeue privilege) from a 
   * named user (grantee) or all users or 
   * Admin privileges on the queue. ALL implies both ENQUEUE
   * and DEQUEUE privileges
   * The parameter privilege can have one of the following values:
   * <ul>
   * <li>"ENQUEUE"
   * <li>"DEQUEUE"
   * <li>"ALL"
   * </ul>
   * 
   * @param privilege
   *        This is the privilege to be revoked. It can be one of the following 
   *        values: ENQUEUE, DEQUEUE, or ALL
   * @param grantee
   *        This can the name of a user, "public", or role 
   */
  public void revokeQueuePrivilege(
                String privilege,
                String grantee)
  throws AQException
  {
    Connection db_conn = null;
    CallableStatement revoke_stmt = null;                        // sql statement - revoke_queue_privilege
    String q_name = "";                        // qualified name [owner.]name

    if (owner != null && !owner.equals(""))
       q_name = owner+"."+name;  
    else
       q_name = name;  

    try {
      try {
        db_conn = aq_sess.getDBConnection();
      }
      catch(Exception e) {
        AQUtil.throwAQEx(184);
      }

    // The statement is prepared and closed on every call rather than cached.
    revoke_stmt = db_conn.prepareCall(
                 "begin dbms_aqadm.revoke_queue_privilege(privilege => ?, " +
                                                         "queue_name => ?, " +
                                                         "grantee => ?); "+
                 "end;" );
    revoke_stmt.setString(1, privilege); 
    revoke_stmt.setString(2, q_name); 
    revoke_stmt.setString(3, grantee); 
    revoke_stmt.execute(); 

    try { revoke_stmt.close(); } catch(Exception e) { } 
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleQueue.revokeQueuePrivilege", sqlex);
      try { revoke_stmt.close(); } catch(Exception e) { } 
      throw new AQOracleSQLException(sqlex);
    } 
  }

  /**
   * This is the propagation enqueue method. It enqueues one message
   * into the queue. The message id of the queued message is
   * returned. This method is called by the propagation protocol 
   * when enqueueing a message into the queue. 
   * 
   * @param enq_option
   *        This is the propagation enqueue options.
   * @param message
   *        This is the message to be propagated
   * @return byte[]
   *          This is the message id of the queued message
   */
  public byte[] propEnqueue(
                        AQEnqueueOption enq_option,
                        AQMessage message)
  throws AQException
  {
    // This is identical to enqueue, including how recipients are handled.
    return enqueue(enq_option, message);
  }


  /**
   * This is the propagation dequeue method for queues with raw payload.
   * It dequeues a message based on the dequeue criteria specified
   * through the dequeue options, including the recipient list. This
   * method is called by the propagation protocol when dequeueing a
   * message from the queue. 
   * 
   * @param deq_option
   *        This is the propagation dequeue option to be used for dequeueing
   * @return AQMessage
   *         This is the message dequeued
   */
  public AQMessage propDequeue(
                        AQDequeueOption deq_option)
    throws AQException
  {                                     
    // The checks are the same as in dequeue(deq_option), but this call asks for the recipient
    // list.
    if (pload_type == 1)
      AQUtil.throwAQEx(174); 
    // call this function with neither payload factory nor SQLData class
    return dequeue(deq_option, null, null, true); 
  }

  /**
   * This is the propagation dequeue method for queues with object
   * payload. It dequeues a message based on the dequeue criteria
   * specified through the dequeue options, including the recipient list.
   * This method is called by the propagation protocol 
   * when dequeueing a message from the queue. 
   * 
   * @param deq_option
   *        This is the propagation dequeue options to 
   *        be used for dequeueing
   * @param sql_data_cl 
   *        This is the SQLData implemented class to be used
   * @return AQMessage
   *         This is the message dequeued
   */
  public AQMessage propDequeue(
                  AQDequeueOption deq_option,
                  Class sql_data_cl)
    throws AQException
  {                                     
    Class cl = null;
    String cl_name = null;

    if (pload_type == 2)
      AQUtil.throwAQEx(177);

    if(sql_data_cl == null)
      AQUtil.throwAQEx(169);

    cl_name = sql_data_cl.getName();
    // This is the same exclusion of the interface itself as in dequeue(deq_option, sql_data_cl).
    if (cl_name.equals("oracle.jdbc2.SQLData"))
      AQUtil.throwAQEx(191);

    try
    { cl = Class.forName("oracle.jdbc2.SQLData"); }
    catch (Exception e) { AQUtil.throwAQEx(109);}
    if (!cl.isAssignableFrom(sql_data_cl))
     AQUtil.throwAQEx(191);

    // call this function with the payload factory set to null
    return dequeue(deq_option, null, sql_data_cl, true); 
  }

  /**
   * This is the propagation dequeue method for queues with object
   * payload. It dequeues a message based on the dequeue criteria
   * specified through the dequeue options, including the recipient list.
   * This method is called by the propagation protocol 
   * when dequeueing a message from the queue. 
   * 
   * @param deq_option
   *        This is the propagation dequeue options to be used for dequeueing
   * @param payload_fact 
   *        This is the factory class for the custom datum 
   * @return AQMessage
   *         This is the message dequeued 
   */
  public AQMessage propDequeue(
                        AQDequeueOption deq_option,
                  CustomDatumFactory payload_fact)
    throws AQException
  {                                     
    // The checks are the same as in dequeue(deq_option, payload_fact), but this call asks for the
    // recipient list.
    if (pload_type == 2)
      AQUtil.throwAQEx(177);

    if(payload_fact == null)
      AQUtil.throwAQEx(137);

    // call this function with the SQLData class set to null.
    return dequeue(deq_option, payload_fact, null, true);

  }

  /**
   * This method returns the string representation of this queue.
   * 
   * @return String
   */
  public String toString()
  {
    StringBuffer  buf = new StringBuffer();

    buf.append("[AQQueue]");
    buf.append("\n  owner            : " + owner);
    buf.append("\n  name             : " + name);
    buf.append("\n  queue table      : " + table);
    if (property != null)
      buf.append("\n" + property.toString());

    // Any payload type other than 1 or 2 prints as UNKNOWN.
    if (pload_type == 2)
      buf.append("\n  Payload type     : RAW");
    else if (pload_type == 1)
      buf.append("\n  Payload type     : OBJECT");
    else buf.append("\n  Payload type     : UNKNOWN");

    buf.append("\n");

    return buf.toString();                  
  }

  /**
   * This method creates an ARRAY of AQ$_Agent objects from a vector of
   * AQAgent objects.
   * 
   * @param recp_list 
   *      vector of agent objects
   * @returns ARRAY
   *     array of SYS.AQ$_Agent objects
   */
  private ARRAY createRecpArrayfromVector(Vector recp_list) throws AQException
  {
    Connection db_conn = null;
    ArrayDescriptor desc = null;      // array descriptor of object array
    Object obj_array[] = null;        // array of objects
    ARRAY recp_array = null;          // array of SYS.AQ$_AGENT objects
    int num_recps = 0;                // number of recipients
    AQOracleAgent ora_agt = null;     // oracle agt object for recpl
    AQAgent agt = null;               // queue agt object for recpl
    int i=0;                          // counter

    // enqueue calls this only with at least one recipient. A null or empty vector is rejected
    // here.
    if (recp_list == null || recp_list.isEmpty())
      AQUtil.throwAQEx(145);

    num_recps = recp_list.size();
    obj_array = new Object[num_recps];
    for(i=0; i<num_recps; i++)
    {
      // Every element must be an AQAgent. Each one is copied into an AQOracleAgent so that the
      // collection elements match the SYS.AQ$_AGENT mapping.
      agt = (AQAgent) recp_list.elementAt(i);
      ora_agt = new AQOracleAgent(agt.getName(), agt.getAddress(),
                                  agt.getProtocol()); 
      obj_array[i] = ora_agt;
    }
    try
    {
      db_conn = aq_sess.getDBConnection();
    }
    catch(Exception e) {
      AQUtil.throwAQEx(184);
    }

    try
    {
      // The collection descriptor is looked up on every call, using this queue's connection.
      desc = ArrayDescriptor.createDescriptor("SYS.AQ$_RECIPIENTS", db_conn);
      recp_array = new ARRAY(desc, db_conn, obj_array);
    }
    catch(SQLException sqlex)
    {
      throw new AQOracleSQLException(sqlex);
    }

    return recp_array;
  }


  /**
   * This method returns the AQAgent array corresponding to the
   * AQ$_SUBSCRIBERS array.
   * 
   * @return AQAgent []
   */
  private AQAgent[] createAgentListfromSubsArray(ARRAY recp_array) throws AQException
  {
    // This is shared by getSubscribers, which reads a SYS.AQ$_SUBSCRIBERS collection, and dequeue,
    // which reads SYS.AQ$_RECIPIENTS. Elements keep their order: agt_list[i] comes from element i.
    Connection db_conn = null;
    Object values[] = null;           // array of objects
    int num_recps = 0;                // number of corresp to recp array
    AQOracleAgent ora_agt = null;     // oracle agt object for recpl
    AQAgent[] agt_list = null;        // list of agents
    Hashtable map = null;             // type map
    int i=0;                          // counter

    try
    {
      db_conn = aq_sess.getDBConnection();
      map = (Hashtable) ((OracleConnection) db_conn).getTypeMap();
    }
    catch(Exception e) {
      AQUtil.throwAQEx(184);
    }

    try
    {
      // A null or empty collection is rejected, so both callers check the length before calling.
      if (recp_array == null || recp_array.length()==0)
        AQUtil.throwAQEx(145);

      num_recps = recp_array.length();
      agt_list = new AQAgent[num_recps];
      // Each element is cast to AQOracleAgent. This relies on the SYS.AQ$_AGENT entry that
      // getSubscribers and dequeue put into the map before calling.
      values = (Object []) recp_array.getArray(map);
      for(i=0; i<num_recps; i++)
      {
        ora_agt = (AQOracleAgent) values[i];
        AQOracleDebug.println("Agent: "+ora_agt.name+"  "+
                             ora_agt.address+"  "+ora_agt.protocol);
        agt_list[i] = new AQAgent(ora_agt.name, ora_agt.address,
                                  ora_agt.protocol); 
      }
    }
    catch(SQLException sqlex)
    {
      throw new AQOracleSQLException(sqlex);
    }

    return agt_list;
  }
 
  /**
   * This method gets a enqueue-raw-statement depending on the number of
   * recipients set in the recipient list.
   * 
   * @param num_recps 
   *    number of recipients (if 0, do not get recipient list)
   * @param db_conn
   *    database connection
   * @returns OracleCallableStatement
   *    statement to enqueue raw msg
   */
  OracleCallableStatement getEnqRawStmt(int num_recps, Connection db_conn) 
    throws AQException, SQLException 
  {
    OracleCallableStatement enq_stmt = null;

    AQOracleDebug.trace(4, "AQOracleQueue.getEnqRawStmt", "num_recps="+num_recps);

    // There are four cached enqueue statements, one for each combination of payload kind and
    // recipients present or not. Each is prepared once per queue object and then reused after
    // clearParameters.
    if (num_recps > 0)
    {
      if (enqr_rcp_stmt == null)
      {
        AQOracleDebug.trace(4, "AQOracleQueue.getEnqRawStmt", "recp list - stmt=null");
        // The literal object_user_data => null sits between msgid and recipients and takes no
        // placeholder. That makes msgid placeholder 16 and recipients placeholder 17, the numbers
        // enqueue() binds.
        enqr_rcp_stmt = (OracleCallableStatement) db_conn.prepareCall(
              "begin dbms_aqin.aq$_enqueue_raw( " +
                   "queue_name => ?, " +
                   "sender_name => ?, " +
                   "sender_addr => ?, " +
                   "sender_protocol => ?, " +
                   "original_msgid => ?, " +
                   "correlation => ?, " +
                   "visibility => ?, " +
                   "priority => ?, " +
                   "delay => ?, " +
                   "expiration=> ?, " +
                   "relative_msgid => ?, " +
                   "sequence_deviation => ?, " +
                   "exception_queue => ?, " +
                   "payload_type => ?, " +
                   "raw_user_data => ?, " +
                   "msgid => ?, " +
                   "object_user_data => null, " +
                   "recipients => ?); " +
               "end; ");
      }
      else
      {
        enqr_rcp_stmt.clearParameters();
      }
      enq_stmt = enqr_rcp_stmt;
    }
    else
    {
      if (enqr_norcp_stmt == null)
      {
        AQOracleDebug.trace(4, "AQOracleQueue.getEnqRawStmt", "no recp list - stmt=null");
        // This is the same layout without recipients, 16 placeholders in all. Binding index 17 on
        // this statement would fail.
        enqr_norcp_stmt = (OracleCallableStatement) db_conn.prepareCall(
              "begin dbms_aqin.aq$_enqueue_raw_no_recpl( " +
                   "queue_name => ?, " +
                   "sender_name => ?, " +
                   "sender_addr => ?, " +
                   "sender_protocol => ?, " +
                   "original_msgid => ?, " +
                   "correlation => ?, " +
                   "visibility => ?, " +
                   "priority => ?, " +
                   "delay => ?, " +
                   "expiration=> ?, " +
                   "relative_msgid => ?, " +
                   "sequence_deviation => ?, " +
                   "exception_queue => ?, " +
                   "payload_type => ?, " +
                   "raw_user_data => ?, " +
                   "msgid => ? " +
              "); end; ");
      }
      else
      {
        enqr_norcp_stmt.clearParameters();
      }
      enq_stmt = enqr_norcp_stmt;
    }
    
    return enq_stmt;
  }
  
  /**
   * This method gets a enqueue-obj-statement depending on the number of
   * recipients set in the recipient list.
   * 
   * @param num_recps 
   *    number of recipients (if 0, do not get recipient list)
   * @param db_conn
   *    database connection
   * @returns OracleCallableStatement
   *    statement to enqueue obj msg
   */
  OracleCallableStatement getEnqObjStmt(int num_recps, Connection db_conn) 
    throws AQException, SQLException 
  {
    OracleCallableStatement enq_stmt = null;

    AQOracleDebug.trace(4, "AQOracleQueue.getEnqObjStmt", "num_recps="+num_recps);

    if (num_recps > 0)
    {
      if (enqo_rcp_stmt == null)
      {
        AQOracleDebug.trace(4, "AQOracleQueue.getEnqObjStmt", "recp list - stmt=null");
        // raw_user_data is a literal null here, so object_user_data is placeholder 15 and msgid is
        // 16. This keeps the numbering of the raw statements, and enqueue() binds both kinds with
        // the same indexes.
        enqo_rcp_stmt = (OracleCallableStatement) db_conn.prepareCall(
          "begin dbms_aqin.aq$_enqueue_obj( " +
                     "queue_name => ?, " +
                     "sender_name => ?, " +
                     "sender_addr => ?, " +
                     "sender_protocol => ?, " +
                     "original_msgid => ?, " +
                     "correlation => ?, " +
                     "visibility => ?, " +
                     "priority => ?, " +
                     "delay => ?, " +
                     "expiration=> ?, " +
                     "relative_msgid => ?, " +
                     "sequence_deviation => ?, " +
                     "exception_queue => ?, " +
                     "payload_type => ?, " +
                     "raw_user_data => null, " +
                     "object_user_data => ?, " +
                     "msgid => ?, " +
                     "recipients => ? " +
            "); end;");
      }
      else
      {
        enqo_rcp_stmt.clearParameters();
      }
      enq_stmt = enqo_rcp_stmt;
    }
    else
    {
      if (enqo_norcp_stmt == null)
      {
        AQOracleDebug.trace(4, "AQOracleQueue.getEnqObjStmt", "no recp list - stmt=null");
        enqo_norcp_stmt = (OracleCallableStatement) db_conn.prepareCall(
         "begin dbms_aqin.aq$_enqueue_obj_no_recpl( " +
                      "queue_name => ?, " +
                      "sender_name => ?, " +
                      "sender_addr => ?, " +
                      "sender_protocol => ?, " +
                      "original_msgid => ?, " +
                      "correlation => ?, " +
                      "visibility => ?, " +
                      "priority => ?, " +
                      "delay => ?, " +
                      "expiration=> ?, " +
                      "relative_msgid => ?, " +
                      "sequence_deviation => ?, " +
                      "exception_queue => ?, " +
                      "payload_type => ?, " +
                      "raw_user_data => null, " +
                      "object_user_data => ?, " +
                      "msgid => ? " +
              "); end; ");
      }
      else
      {
        enqo_norcp_stmt.clearParameters();
      }
      enq_stmt = enqo_norcp_stmt;
    }
    
    return enq_stmt;
  }

  /**
   * This method gets the cached dequeue-raw-statement, preparing it
   * if necessary.
   * 
   * @param db_conn
   *    database connection
   * @returns OracleCallableStatement
   *    statement to dequeue raw msg
   */
  OracleCallableStatement getDeqRawStmt(Connection db_conn) 
    throws AQException, SQLException 
  {
    AQOracleDebug.trace(4,"AQOracleQueue.getDeqRawStmt","entry");

    if (deq_raw_stmt == null)
    {
      AQOracleDebug.trace(4, "AQOracleQueue.getDeqRawStmt", "stmt=null");
      // All placeholders are positional, 24 in all, and dequeue() fixes their meaning: 1 to 8 are
      // inputs, 9 to 22 are outputs, 23 is the payload type and 24 returns the raw payload.
      deq_raw_stmt = (OracleCallableStatement) db_conn.prepareCall(
              "begin dbms_aqin.aq$_dequeue_raw( ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                                               "?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                                               "?, ?, ?, ?, ?, ?); " +
              "end; ");
    }
    else
    {
      deq_raw_stmt.clearParameters(); 
    }

    return deq_raw_stmt;
  }

  /**
   * This method gets the cached dequeue-obj-statement, preparing it
   * if necessary.
   * 
   * @param db_conn
   *    database connection
   * @returns OracleCallableStatement
   *    statement to dequeue obj msg
   */
  OracleCallableStatement getDeqObjStmt(Connection db_conn) 
    throws AQException, SQLException 
  {
    AQOracleDebug.trace(4,"AQOracleQueue.getDeqRawStmt","entry");

    if (deq_obj_stmt == null)
    {
      AQOracleDebug.trace(4, "AQOracleQueue.getDeqRawStmt", "stmt=null");
      // This uses the raw layout plus placeholder 25, which carries the object payload back.
      // Placeholder 24 is still registered by dequeue().
      deq_obj_stmt = (OracleCallableStatement) db_conn.prepareCall(
              "begin dbms_aqin.aq$_dequeue_in( ?, ?, ?, ?, ?, ?, ?, ?, ?, " +  
                                              "?, ?, ?, ?, ?, ?, ?, ?, ?, " + 
                                              "?, ?, ?, ?, ?, ?, ?); " +
              "end; ");
    }
    else
    {
      deq_obj_stmt.clearParameters();
    }
    return deq_obj_stmt;
  }

 /**
  * This method drops the cached reference to a statement and closes it.
  * 
  * @param stmt
  *    statement to close
  * 
  */
  void destroyStmt(OracleCallableStatement stmt) throws AQException
  {
  // A null statement is ignored. Callers pass null when a failure happened before any statement
  // was chosen.
  if (stmt == null)
    return;

  try
  {
    // The statement is compared by identity with the six cached enqueue and dequeue statements.
    // The matching field is cleared before close, so the next call prepares a new statement even
    // if close fails.
    if (stmt== enqo_rcp_stmt)
    {
      enqo_rcp_stmt = null;
    }
    else if(stmt== enqo_norcp_stmt)
    {
      enqo_norcp_stmt = null;
    }
    else if(stmt== enqr_rcp_stmt)
    {
      enqr_rcp_stmt = null;
    }
    else if(stmt== enqr_norcp_stmt)
    {
      enqr_norcp_stmt = null;
    }
    else if(stmt== deq_raw_stmt)
    {
      deq_raw_stmt = null;
    }
    else if(stmt== deq_obj_stmt)
    {
      deq_obj_stmt = null;
    }
    else
    {
      // A statement that is not one of the six cached ones is reported as an error and is not
      // closed.
      AQOracleDebug.trace(1, "AQOracleQueue.destroyStmt", 
                          "internal error - stmt not found");
      AQUtil.throwAQEx(122, "stmt not found");
    }
    // A failure while closing is traced and swallowed. This lets the caller's own exception be the
    // one that propagates.
    stmt.close();
  }
  catch(SQLException sql_ex)
  {
    // catch SQLException and continue
    AQOracleDebug.traceEx(3, "AQOracleQueue.destroystmt" +
                       "error during stmt close", sql_ex);
  }
 }
}
