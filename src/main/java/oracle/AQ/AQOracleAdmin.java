/*
 * Runs the DBMS_AQADM grant and revoke of system privileges over the connection of a given
 * AQOracleSession. Each method gets the connection, prepares one anonymous PL/SQL block, binds the
 * arguments, executes the block and closes the statement; no commit is issued here. A SQLException
 * is traced at level 3 and rethrown as AQOracleSQLException, which carries the database error
 * code.
 */
package oracle.AQ;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * AQ administration that is not tied to one queue: system privileges.
 */
public class AQOracleAdmin
{
  /**
   * This method grants an AQ system privilege (ENQUEUE_ANY, DEQUEUE_ANY or
   * MANAGE_ANY) to a user or role.
   *
   * @param sess
   *        The AQ session whose connection runs the grant
   * @param privilege
   *        The system privilege
   * @param grantee
   *        The user or role
   * @param admin_option
   *        If true the grantee may grant the privilege to others
   */
  public static void grantSystemPrivilege(AQOracleSession sess, String privilege,
                                          String grantee, boolean admin_option)
    throws AQException
  {
    CallableStatement grant_stmt = null;
    Connection db_conn = null;

    try {
      try {
        db_conn = sess.getDBConnection();
      }
      catch(Exception e) {
        // Any failure while getting the connection is turned into error 194 through
        // AQUtil.throwAQEx, and the original exception is not passed on.
        AQUtil.throwAQEx(194);
      }

      // The comparison (? = 1) turns the bound integer into the PL/SQL BOOLEAN that admin_option
      // takes.
      grant_stmt = db_conn.prepareCall(
                   "begin dbms_aqadm.grant_system_privilege(privilege => ?, " +
                                                           "grantee => ?, " +
                                                           "admin_option => (? = 1)); " +
                   "end;" );
      grant_stmt.setString(1, privilege);
      grant_stmt.setString(2, grantee);
      // true binds 1 and false binds 0, so admin_option becomes TRUE or FALSE inside the block.
      grant_stmt.setInt(3, admin_option ? 1 : 0);
      grant_stmt.execute();

      try { grant_stmt.close(); } catch(Exception e) { }
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleAdmin.grantSystemPrivilege", sqlex);
      // Closing is tried again on the failure path; the catch around close also absorbs a null
      // statement left when prepareCall itself threw.
      try { grant_stmt.close(); } catch(Exception e) { }
      throw new AQOracleSQLException(sqlex);
    }
  }

  /**
   * This method revokes an AQ system privilege from a user or role.
   *
   * @param sess
   *        The AQ session whose connection runs the revoke
   * @param privilege
   *        The system privilege
   * @param grantee
   *        The user or role
   */
  public static void revokeSystemPrivilege(AQOracleSession sess, String privilege,
                                           String grantee)
    throws AQException
  {
    CallableStatement revoke_stmt = null;
    Connection db_conn = null;

    try {
      try {
        db_conn = sess.getDBConnection();
      }
      catch(Exception e) {
        // As with the grant, any failure while getting the connection becomes error 194.
        AQUtil.throwAQEx(194);
      }

      revoke_stmt = db_conn.prepareCall(
                    "begin dbms_aqadm.revoke_system_privilege(privilege => ?, " +
                                                             "grantee => ?); " +
                    "end;" );
      revoke_stmt.setString(1, privilege);
      revoke_stmt.setString(2, grantee);
      revoke_stmt.execute();

      // Close errors are ignored so they cannot hide a revoke that succeeded.
      try { revoke_stmt.close(); } catch(Exception e) { }
    } catch (SQLException sqlex) {
      AQOracleDebug.traceEx(3, "AQOracleAdmin.revokeSystemPrivilege", sqlex);
      try { revoke_stmt.close(); } catch(Exception e) { }
      throw new AQOracleSQLException(sqlex);
    }
  }
}
