/*
 * Checks that a queue session opened over the oci8 driver copies its native environment, error and
 * service-context handles from the driver connection's access properties and gets a nonzero AQ
 * context. It then sends a text message through a queue and receives it back. A session opened
 * over the thin driver leaves that context at zero.
 */
package oracle.jms;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.jms.TextMessage;

import oracle.jdbc.driver.OracleConnection;
import org.junit.jupiter.api.Test;

/** Sessions over the "oci8" driver. */
class Oci8Test
{
  /**
   * Every connection goes to the same host, SID, port, user and password; only the driver name
   * passed in changes.
   */
  private static QueueConnection connect(String driver) throws Exception
  {
    return AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, driver)
                       .createQueueConnection("oci9", "pw");
  }

  @Test
  void oci8SessionGetsNativeContextAndSendsAndReceives() throws Exception
  {
    QueueConnection qc = connect("oci8");
    AQjmsSession s = (AQjmsSession) qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    Properties handles = ((OracleConnection) s.getDBConnection()).getDBAccessProperties();
    assertEquals(Long.parseLong(handles.getProperty("OCIEnvHandle")), s.oci_env_handle);
    assertEquals(Long.parseLong(handles.getProperty("OCIErrHandle")), s.oci_err_handle);
    assertEquals(Long.parseLong(handles.getProperty("OCISvcCtxHandle")), s.oci_svc_handle);
    // The thin session below keeps zero here, so a nonzero value marks a context that only the
    // oci8 path sets up.
    assertNotEquals(0L, s.oci_aq_cntxt);

    Queue queue = Destinations.queue(s, "OCI9", "OCI_SEND_Q", "SYS.AQ$_JMS_TEXT_MESSAGE");
    s.createSender(queue).send(s.createTextMessage("over oci8"));
    s.commit();
    TextMessage got = (TextMessage) s.createReceiver(queue).receive(2000);
    s.commit();
    assertEquals("over oci8", got.getText());
    qc.close();

    QueueConnection thin = connect("thin");
    AQjmsSession ts = (AQjmsSession) thin.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    assertEquals(0L, ts.oci_aq_cntxt);
    thin.close();
  }
}
