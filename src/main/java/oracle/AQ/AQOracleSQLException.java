/*
 * Wraps a SQLException, copying its message and vendor error code and keeping it as the cause.
 */
package oracle.AQ;

import java.sql.SQLException;

/**
 * An AQException that carries a database error; its error code is the SQL error code.
 */
public class AQOracleSQLException extends AQException
{
  public AQOracleSQLException(SQLException sql_ex)
  {
    super(sql_ex.getMessage(), sql_ex.getErrorCode(), sql_ex);
  }
}
