/*
 * Creates queue connections to one database, reached either by host, SID, port and driver or by a
 * JDBC URL with properties, depending on which constructor built the factory. A non-null jdbc_url
 * selects the URL route in both createQueueConnection methods; otherwise the host fields are used.
 * Every connection is an AQjmsConnection of QUEUE kind. A static method wraps a JDBC connection
 * the caller already holds. The domain-neutral createConnection methods raise error 102.
 */
package oracle.jms;

import java.sql.Connection;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;

/**
 * QueueConnectionFactory for a database given by host, SID, port and driver, or by a JDBC URL.
 * Created through AQjmsFactory.
 */
public class AQjmsQueueConnectionFactory implements QueueConnectionFactory
{
  private String     hostname;
  private String     oracle_sid;
  private int        portno;
  private String     driver;
  private String     jdbc_url;
  private Properties info;

  /**
   * Leaves jdbc_url null, so both createQueueConnection methods take the host, SID, port and
   * driver route.
   */
  AQjmsQueueConnectionFactory(String hostname, String oracle_sid, int portno,
                              String driver) throws JMSException
  {
    this.hostname = hostname;
    this.oracle_sid = oracle_sid;
    this.portno = portno;
    this.driver = driver;
  }

  AQjmsQueueConnectionFactory(String jdbc_url, Properties info) throws JMSException
  {
    this.jdbc_url = jdbc_url;
    this.info = info;
  }

  public QueueConnection createQueueConnection() throws JMSException
  {
    // Only the URL route uses info. Without a URL, the call delegates with a null username and
    // password.
    if (jdbc_url != null)
      return new AQjmsConnection(jdbc_url, info, AQjmsConstants.QUEUE);
    return createQueueConnection(null, null);
  }

  public QueueConnection createQueueConnection(String username, String password)
         throws JMSException
  {
    if (jdbc_url != null)
      return new AQjmsConnection(jdbc_url, username, password, AQjmsConstants.QUEUE);
    return new AQjmsConnection(hostname, oracle_sid, portno, username, password,
                               driver, AQjmsConstants.QUEUE);
  }

  /**
   * Creates a QueueConnection over the caller's JDBC connection; closing it leaves that
   * connection open.
   */
  public static QueueConnection createQueueConnection(Connection jdbc_connection)
         throws JMSException
  {
    return new AQjmsConnection(jdbc_connection, AQjmsConstants.QUEUE);
  }

  /** Not supported. */
  public javax.jms.Connection createConnection() throws JMSException
  {
    // Error 102 is raised here; the null return only fills the declared return type.
    AQjmsError.throwEx(102);
    return null;
  }

  /** Not supported. */
  public javax.jms.Connection createConnection(String username, String password)
         throws JMSException
  {
    AQjmsError.throwEx(102);
    return null;
  }
}
