/*
 * Creates and looks up queue tables and queues over one JDBC connection that every method shares.
 * The create methods run DBMS_AQADM procedures in anonymous PL/SQL blocks and return wrappers
 * built from their arguments. The lookup methods query the ALL_QUEUE_TABLES and ALL_QUEUES views
 * and build the wrappers from the row they find. Names are checked before any database call, a
 * missing owner means the connection's own user, and every SQLException is traced at level 3 and
 * rethrown as AQOracleSQLException.
 */
package oracle.AQ;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.driver.OracleConnection;

/*************************************************************************
 *
 * Description
 *     Implements the AQSession interface for Oracle AQ over a JDBC
 *     connection.
 *     a. Operations - createQueueTable, getQueueTable, createQueue,
 *                     getQueue
 *
 **************************************************************************/

public class AQOracleSession implements AQSession
{
  /**
   * Set once in the constructor and never replaced; the session neither opens nor closes the
   * connection.
   */
  private Connection db_conn;

  public AQOracleSession(Connection conn)
  {
    db_conn = conn;
  }

  /**
   * This method returns the database connection of this session.
   *
   * @return Connection
   */
  public Connection getDBConnection()
  {
    return db_conn;
  }

  /**
   * This method creates a queue table. 
   *
   * @param owner
   *        Schema of the queue table; null or empty for the connected schema
   * @param name
   *        Name of the queue table
   * @param property
   *        Payload type, multiple consumers and comment of the table
   * @return AQQueueTable
   *         The new queue table (an AQOracleQueueTable)
   */
  public AQQueueTable createQueueTable(String owner, String name,
                                       AQQueueTableProperty property)
    throws AQException
  {
    CallableStatement cqt_stmt = null;
    String qt_name = "";                 // qualified name - [owner.]name

    // A dot is refused because the owner is passed separately and joined below; a name such as A.B
    // with owner APP would give APP.A.B.
    if (name == null || name.equals("") || name.indexOf(".") != -1)
      AQUtil.throwAQEx(179, name);
    if (property == null)
      AQUtil.throwAQEx(186);

    // Owner APP and name QT give APP.QT, while a null or empty owner leaves just QT.
    if (owner != null && !owner.equals(""))
      qt_name = owner + "." + name;
    else
      qt_name = name;

    try {
      cqt_stmt = db_conn.prepareCall(
                   "begin dbms_aqadm.create_queue_table(queue_table => ?, " +
                                                       "queue_payload_type => ?, " +
                                                       "multiple_consumers => (? = 1), " +
                                                       "comment => ?); end;" );
      cqt_stmt.setString(1, qt_name);
      cqt_stmt.setString(2, property.getPayloadType());
      // multiple_consumers is a BOOLEAN, so the block compares the bound 1 or 0 with 1 to produce
      // it.
      cqt_stmt.setInt(3, property.isMulticonsumerEnabled() ? 1 : 0);
      cqt_stmt.setString(4, property.getComment());
      cqt_stmt.execute();
      try { cqt_stmt.close(); } catch(Exception e) { }
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleSession.createQueueTable", sqlex);
      // The statement is closed on both paths, and the catch around close absorbs a null statement
      // left when prepareCall threw.
      try { cqt_stmt.close(); } catch(Exception e) { }
      throw new AQOracleSQLException(sqlex);
    }

    // The wrapper keeps the owner as it was passed, null or empty included, not the resolved
    // schema.
    return new AQOracleQueueTable(owner, name, property);
  }

  /**
   * This method looks up an existing queue table.
   *
   * @param owner
   *        Schema of the queue table; null or empty for the connected schema
   * @param name
   *        Name of the queue table
   * @return AQQueueTable
   *         The queue table (an AQOracleQueueTable) with the owner and name
   *         the database holds, and its properties
   */
  public AQQueueTable getQueueTable(String owner, String name)
    throws AQException
  {
    CallableStatement gqt_stmt = null;
    ResultSet rset = null;
    String qt_owner = null;
    AQQueueTableProperty qt_prop = null;
    AQOracleQueueTable q_table = null;

    // Unlike createQueueTable, a dotted name is not refused here; it goes into the query as given.
    if (name == null || name.equals(""))
      AQUtil.throwAQEx(179, name);

    // The cast requires the session's connection to be an OracleConnection; any other Connection
    // raises ClassCastException, which the SQLException catch does not handle.
    try {
      // The view is filtered on the owner; without one, the connected user's schema is meant.
      if (owner != null && !owner.equals(""))
        qt_owner = owner;
      else
        qt_owner = ((OracleConnection) db_conn).getUserName();

      gqt_stmt = db_conn.prepareCall(
                   "select owner, queue_table, type, object_type, recipients, user_comment " +
                   "from all_queue_tables where owner = ? and queue_table = ?");
      // Both values are upper-cased before the match, so owner app and name qt are looked up as
      // APP and QT.
      gqt_stmt.setString(1, qt_owner.toUpperCase());
      gqt_stmt.setString(2, name.toUpperCase());
      rset = gqt_stmt.executeQuery();

      // Only the first row is used. With no row, q_table stays null and error 173 is raised after
      // the statement is closed.
      if (rset.next()) {
        // A RAW table has no object type; an OBJECT table's payload type is its object type.
        if ("RAW".equals(rset.getString(3)))
          qt_prop = new AQQueueTableProperty("RAW");
        else
          qt_prop = new AQQueueTableProperty(rset.getString(4));
        // RECIPIENTS holds MULTIPLE for a multi-consumer table; any other value turns
        // multi-consumer off.
        qt_prop.setMultiConsumer("MULTIPLE".equals(rset.getString(5)));
        qt_prop.setComment(rset.getString(6));
        // The owner and name come from the row, so they come back in the database's spelling, for
        // example APP and QT rather than app and qt.
        q_table = new AQOracleQueueTable(rset.getString(1), rset.getString(2), qt_prop);
      }
      try { rset.close(); } catch(Exception e) { }
      try { gqt_stmt.close(); } catch(Exception e) { }
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleSession.getQueueTable", sqlex);
      try { gqt_stmt.close(); } catch(Exception e) { }
      throw new AQOracleSQLException(sqlex);
    }

    // The message joins the owner used for the lookup with the name as passed, for example APP.qt.
    if (q_table == null)
      AQUtil.throwAQEx(173, qt_owner + "." + name);

    return q_table;
  }

  /**
   * This method creates a queue in a queue table. The queue belongs to the
   * owner of the queue table.
   *
   * @param q_table
   *        The queue table (an AQOracleQueueTable)
   * @param name
   *        Name of the queue, without owner
   * @param q_property
   *        Queue type, max retries, retry interval, retention time and
   *        comment; unset values are passed as NULL
   * @return AQQueue
   *         The new queue (an AQOracleQueue) holding q_property
   */
  public AQQueue createQueue(AQQueueTable q_table, String name,
                             AQQueueProperty q_property)
    throws AQException
  {
    CallableStatement cq_stmt = null;
    AQOracleQueueTable table = null;
    String owner = null;
    String q_name = "";                  // qualified name - [owner.]name
    String qt_name = "";                 // qualified table name - [owner.]table
    int payload_type = 0;
    String object_type = null;

    if (q_table == null)
      AQUtil.throwAQEx(187);
    // Only an AQOracleQueueTable carries the owner, name and property read below, so any other
    // implementation is refused with 188.
    if (!(q_table instanceof AQOracleQueueTable))
      AQUtil.throwAQEx(188);
    // checked here as the AQOracleQueue constructor does, before the queue is created
    if (name == null || name.equals("") || name.indexOf(".") != -1)
      AQUtil.throwAQEx(178, name);
    if (q_property == null)
      AQUtil.throwAQEx(185);

    table = (AQOracleQueueTable) q_table;
    owner = table.getOwner();

    // The queue takes the table's owner: owner APP, queue Q and table QT bind APP.Q and APP.QT,
    // and without an owner both stay unqualified.
    if (owner != null && !owner.equals("")) {
      q_name = owner + "." + name;
      qt_name = owner + "." + table.getName();
    }
    else {
      q_name = name;
      qt_name = table.getName();
    }

    // RAW, matched in any case, gives payload type 2. Any other payload type is an object type
    // name, which is kept as object_type with payload type 1.
    if ("RAW".equalsIgnoreCase(table.getProperty().getPayloadType()))
      payload_type = 2;
    else {
      payload_type = 1;
      object_type = table.getProperty().getPayloadType();
    }

    try {
      cq_stmt = db_conn.prepareCall(
                  "begin dbms_aqadm.create_queue(queue_name => ?, " +
                                                "queue_table => ?, " +
                                                "queue_type => ?, " +
                                                "max_retries => ?, " +
                                                "retry_delay => ?, " +
                                                "retention_time => ?, " +
                                                "comment => ?); end;" );
      cq_stmt.setString(1, q_name);
      cq_stmt.setString(2, qt_name);
      cq_stmt.setInt(3, q_property.getQueueType());

      // The fields are read directly rather than through the getters, because the getters turn an
      // unset value into 0; binding NULL lets the procedure apply its own default.
      if (q_property.max_retries != null)
        cq_stmt.setObject(4, q_property.max_retries, Types.INTEGER);
      else
        cq_stmt.setNull(4, Types.INTEGER);

      // A retry interval set to 30 binds 30.0 as a DOUBLE, and an unset one binds NULL.
      if (q_property.retry_interval != null)
        cq_stmt.setObject(5, q_property.retry_interval, Types.DOUBLE);
      else
        cq_stmt.setNull(5, Types.DOUBLE);

      if (q_property.retention_time != null)
        cq_stmt.setObject(6, q_property.retention_time, Types.DOUBLE);
      else
        cq_stmt.setNull(6, Types.DOUBLE);

      cq_stmt.setString(7, q_property.getComment());
      cq_stmt.execute();
      try { cq_stmt.close(); } catch(Exception e) { }
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleSession.createQueue", sqlex);
      try { cq_stmt.close(); } catch(Exception e) { }
      throw new AQOracleSQLException(sqlex);
    }

    // The queue keeps the unqualified table name and the table's owner, null or empty included,
    // together with the same property object the caller passed.
    return new AQOracleQueue(this, owner, name, table.getName(), q_property,
                             payload_type, object_type);
  }

  /**
   * This method looks up an existing queue.
   *
   * @param owner
   *        Schema of the queue; null or empty for the connected schema
   * @param name
   *        Name of the queue, without owner
   * @return AQQueue
   *         The queue (an AQOracleQueue) with its properties read from the
   *         database
   */
  public AQQueue getQueue(String owner, String name)
    throws AQException
  {
    CallableStatement gq_stmt = null;
    ResultSet rset = null;
    String q_owner = null;
    String table = null;
    int payload_type = 0;
    String object_type = null;
    AQOracleQueue queue = null;

    // Error 178 covers null, empty and dotted queue names, the same check that createQueue makes.
    if (name == null || name.equals("") || name.indexOf(".") != -1)
      AQUtil.throwAQEx(178, name);

    try {
      if (owner != null && !owner.equals(""))
        q_owner = owner;
      else
        q_owner = ((OracleConnection) db_conn).getUserName();

      // Joining the two views on owner and queue table gives the queue's table and that table's
      // payload type in one query.
      gq_stmt = db_conn.prepareCall(
                  "select t1.queue_table, t2.type, t2.object_type " +
                  "from all_queues t1, all_queue_tables t2 " +
                  "where t1.owner = ? and t1.name = ? " +
                  "and t2.owner = t1.owner and t2.queue_table = t1.queue_table");
      gq_stmt.setString(1, q_owner.toUpperCase());
      gq_stmt.setString(2, name.toUpperCase());
      rset = gq_stmt.executeQuery();

      if (rset.next()) {
        table = rset.getString(1);
        // A TYPE of RAW gives payload type 2 and no object type; anything else gives payload type
        // 1 and the OBJECT_TYPE column.
        if ("RAW".equals(rset.getString(2)))
          payload_type = 2;
        else {
          payload_type = 1;
          object_type = rset.getString(3);
        }
      }
      try { rset.close(); } catch(Exception e) { }
      try { gq_stmt.close(); } catch(Exception e) { }
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleSession.getQueue", sqlex);
      try { gq_stmt.close(); } catch(Exception e) { }
      throw new AQOracleSQLException(sqlex);
    }

    // table is set only when a row was found, so null here means no such queue, and error 190
    // names it as owner.name.
    if (table == null)
      AQUtil.throwAQEx(190, q_owner + "." + name);

    // The queue gets the owner the lookup used, so getProperty does not match the name in other
    // schemas.
    queue = new AQOracleQueue(this, q_owner, name, table, new AQQueueProperty(),
                              payload_type, object_type);
    // Called before the queue is returned, with the owner resolved above, so the property is read
    // for this schema's queue; the return value is discarded.
    queue.getProperty();

    return queue;
  }
}
