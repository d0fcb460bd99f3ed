/*
 * Exercises JMS connections and sessions against a live database at URL, logging on as conn2. It
 * covers connections opened through the host/SID and URL factories or over a caller's own JDBC
 * connection, metadata and start/stop, the one-transacted-session rule, commit and rollback,
 * tracing, localized error texts, and bad driver or URL input. Each test opens and closes its own
 * connections through queueConnection or the factories. assertJmsError is the shared check that a
 * call fails with a given JMS error number and that the message text begins with that number.
 */
package oracle.jms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import javax.jms.ConnectionMetaData;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

import oracle.AQ.AQOracleDebug;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** Connection factories, JMS connections and sessions, tracing, locale, wrong input. */
class ConnectionTest
{
  static final String URL = "jdbc:oracle:thin:@localhost:1521:orcl";

  /**
   * Uses the host/SID factory with the thin driver, so the client ID is the user name exactly as
   * passed here, lowercase "conn2".
   */
  private static QueueConnection queueConnection() throws JMSException
  {
    return AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, "thin")
                       .createQueueConnection("conn2", "pw");
  }

  /**
   * Builds a new Properties on each call, so no test sees changes another made; the URL factory
   * forms take their credentials from it.
   */
  private static Properties logon()
  {
    Properties info = new Properties();
    info.setProperty("user", "conn2");
    info.setProperty("password", "pw");
    return info;
  }

  /**
   * Checks both the number and the text prefix, so a right number in a wrongly formatted message
   * still fails; for code 114 the message must start with "JMS-114: ". The whole message is the
   * failure text, so a mismatch shows what was actually raised.
   */
  private static void assertJmsError(int code, Executable call)
  {
    AQjmsException ex = assertThrows(AQjmsException.class, call);
    assertEquals(code, ex.getErrorNumber());
    assertTrue(ex.getMessage().startsWith("JMS-" + code + ": "), ex.getMessage());
  }

  @Test
  void factoriesOpenConnections() throws Exception
  {
    QueueConnection qc = queueConnection();
    TopicConnection tc = AQjmsFactory.getTopicConnectionFactory("localhost", "orcl", 1521, "thin")
                                     .createTopicConnection("conn2", "pw");
    QueueConnection uqc = AQjmsFactory.getQueueConnectionFactory(URL, logon()).createQueueConnection();
    TopicConnection utc = AQjmsFactory.getTopicConnectionFactory(URL, logon()).createTopicConnection();
    // the host/SID form keeps the user as given; the URL forms read it back from the connection
    assertEquals("conn2", qc.getClientID());
    assertEquals("conn2", tc.getClientID());
    assertEquals("CONN2", uqc.getClientID());
    assertEquals("CONN2", utc.getClientID());
    // Queue and topic connections share the javax.jms.Connection supertype, so one loop closes all
    // four.
    for (javax.jms.Connection c : new javax.jms.Connection[] { qc, tc, uqc, utc })
      c.close();
  }

  @Test
  void connectionOverCallersJdbcConnection() throws Exception
  {
    // Loads the driver class by name so DriverManager can find it before getConnection is called.
    Class.forName("oracle.jdbc.driver.OracleDriver");
    Connection jdbc = DriverManager.getConnection(URL, "conn2", "pw");
    // The JMS connection is built on the caller's JDBC connection, and the checks after each close
    // show that closing the JMS side leaves that JDBC connection open.
    QueueConnection qc = AQjmsQueueConnectionFactory.createQueueConnection(jdbc);
    assertEquals("CONN2", qc.getClientID());
    qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    qc.close();
    assertFalse(jdbc.isClosed());
    TopicConnection tc = AQjmsTopicConnectionFactory.createTopicConnection(jdbc);
    tc.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
    tc.close();
    assertFalse(jdbc.isClosed());
    // The JMS connection reports 114 once closed, even though the JDBC connection under it is
    // still open, so the closed state is kept by the JMS connection itself.
    assertJmsError(114, tc::getClientID);
    // The caller still owns the JDBC connection, so it ends the transaction and closes it.
    jdbc.commit();
    jdbc.close();

    // A null JDBC connection is refused with 111.
    assertJmsError(111, () -> AQjmsQueueConnectionFactory.createQueueConnection(null));
    // The dynamic proxy implements java.sql.Connection with every method returning null, so it is
    // a connection of a class that is not the driver's own, and the factory refuses it with 112.
    Connection foreign = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
                               new Class<?>[] { Connection.class }, (p, m, a) -> null);
    assertJmsError(112, () -> AQjmsTopicConnectionFactory.createTopicConnection(foreign));
  }

  @Test
  void metaDataStartStopAndUnsupportedCalls() throws Exception
  {
    QueueConnection qc = queueConnection();
    ConnectionMetaData md = qc.getMetaData();
    assertEquals("Oracle", md.getJMSProviderName());
    assertEquals("1.0", md.getJMSVersion());
    assertEquals(1, md.getJMSMajorVersion());
    assertEquals(8, md.getProviderMajorVersion());
    // The names come as an Enumeration; a set makes the check independent of order and requires
    // exactly these four.
    Set<Object> names = new HashSet<>(Collections.list(md.getJMSXPropertyNames()));
    assertEquals(Set.of("JMSXUserID", "JMSXAppID", "JMSXGroupID", "JMSXGroupSeq"), names);
    // Starting or stopping twice in a row must not throw.
    qc.start();
    qc.start();
    qc.stop();
    qc.stop();
    // Both calls are refused with 102 while the connection is still open.
    assertJmsError(102, () -> qc.setClientID("other"));
    assertJmsError(102, () -> qc.setExceptionListener(e -> { }));
    qc.close();
    // After close, every call tried fails with 114.
    assertJmsError(114, qc::getClientID);
    assertJmsError(114, qc::getMetaData);
    assertJmsError(114, qc::start);
    assertJmsError(114, qc::stop);
  }

  @Test
  void oneTransactedSessionPerConnection() throws Exception
  {
    QueueConnection qc = queueConnection();
    // Only transacted sessions are accepted; asking for a non-transacted one gives 102.
    assertJmsError(102, () -> qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE));
    QueueSession s = qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    assertTrue(s.getTransacted());
    // A second session while the first is open gives 106. Once the first is closed, a new session
    // can be created.
    assertJmsError(106, () -> qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE));
    s.close();
    // A closed session refuses commit, rollback and message creation with 131.
    assertJmsError(131, s::commit);
    assertJmsError(131, s::rollback);
    assertJmsError(131, s::createTextMessage);
    QueueSession s2 = qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    // Closing the connection closes s2 along with it, so its commit fails with the session error
    // 131 rather than the connection error 114.
    qc.close();
    assertJmsError(131, s2::commit);
    assertJmsError(114, () -> qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE));

    TopicConnection tc = AQjmsFactory.getTopicConnectionFactory("localhost", "orcl", 1521, "thin")
                                     .createTopicConnection("conn2", "pw");
    assertJmsError(102, () -> tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE));
    TopicSession ts = tc.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
    assertJmsError(106, () -> tc.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE));
    ts.close();
    tc.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
    tc.close();
    assertJmsError(114, () -> tc.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE));
  }

  @Test
  void commitAndRollbackReachTheDatabase() throws Exception
  {
    QueueConnection qc = queueConnection();
    QueueSession s = qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    // The shared helper creates and starts the queue in a queue table of its own under schema
    // CONN2.
    Queue queue = Destinations.queue(s, "CONN2", "CT_COMMIT_Q", "SYS.AQ$_JMS_TEXT_MESSAGE");

    // The rolled-back message never becomes visible. The second message stays pending until s
    // commits.
    s.createSender(queue).send(s.createTextMessage("dropped"));
    s.rollback();
    s.createSender(queue).send(s.createTextMessage("kept"));

    // A second connection has its own database session, so it sees only committed messages and
    // finds nothing before s.commit.
    QueueConnection other = queueConnection();
    QueueSession os = other.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    assertNull(os.createReceiver(queue).receiveNoWait());
    s.commit();
    TextMessage got = (TextMessage) os.createReceiver(queue).receive(2000);
    assertEquals("kept", got.getText());
    // Once os commits its dequeue the message is gone, and s finds the queue empty, which also
    // shows that "dropped" was never enqueued.
    os.commit();
    assertNull(s.createReceiver(queue).receiveNoWait());
    other.close();
    qc.close();
  }

  @Test
  void traceLinesFollowTheTraceLevel() throws Exception
  {
    // Trace lines go to System.out, so it is swapped for a buffer here and restored in the finally
    // block.
    PrintStream saved = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      System.setOut(new PrintStream(out, true));
      // At level 4 the session closing line is printed but not the AQjmsConnection.connect line.
      // After that, level 0 set through AQjmsOracleDebug yields no output at all.
      AQOracleDebug.setTraceLevel(4);
      QueueConnection qc = queueConnection();
      qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE).close();
      qc.close();
      String text = out.toString();
      assertTrue(text.contains("AQjmsSession.closing: session closing ..."), text);
      assertFalse(text.contains("AQjmsConnection.connect"), text);

      // Clears the captured bytes so the second check sees only the second run.
      out.reset();
      AQjmsOracleDebug.setTraceLevel(0);
      qc = queueConnection();
      qc.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE).close();
      qc.close();
      assertEquals("", out.toString());
    }
    finally
    {
      // Resetting in the finally block keeps later tests quiet even when an assertion above fails.
      AQOracleDebug.setTraceLevel(0);
      System.setOut(saved);
    }
  }

  @Test
  void errorTextsFollowTheDefaultLocale() throws Exception
  {
    // The same failing call gives its text in the language of the current default locale, so the
    // default is changed between calls and restored afterwards.
    Locale saved = Locale.getDefault();
    // qc is closed at once so that each getClientID call fails with 114. The open connection and
    // its session are kept to get error 143 from createReceiver(null).
    QueueConnection qc = queueConnection();
    qc.close();
    QueueConnection open = queueConnection();
    QueueSession s = open.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
    try
    {
      Locale.setDefault(Locale.ENGLISH);
      assertEquals("JMS-114: Connection is closed",
                   assertThrows(JMSException.class, qc::getClientID).getMessage());
      Locale.setDefault(Locale.GERMAN);
      assertEquals("JMS-114: Verbindung ist geschlossen",
                   assertThrows(JMSException.class, qc::getClientID).getMessage());
      // The expected Polish text writes its non-ASCII letters as Unicode escapes.
      Locale.setDefault(new Locale("pl"));
      assertEquals("JMS-114: Po\u0142\u0105czenie jest zamkni\u0119te",
                   assertThrows(JMSException.class, qc::getClientID).getMessage());
      Locale.setDefault(Locale.FRENCH);
      assertEquals("JMS-143: Vous devez indiquer une file d'attente",
                   assertThrows(JMSException.class, () -> s.createReceiver(null)).getMessage());
    }
    finally
    {
      Locale.setDefault(saved);
      open.close();
    }
  }

  @Test
  void wrongDriverOrUrl()
  {
    // A driver name of "odbc" is refused with 135; the lambda covers both the factory call and
    // createQueueConnection.
    assertJmsError(135, () -> AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, "odbc")
                                          .createQueueConnection("conn2", "pw"));
    // A URL that no driver accepts fails with an AQjmsException whose number is not checked. The
    // topic form with null properties and an explicit user fails the same way.
    assertThrows(AQjmsException.class,
                 () -> AQjmsFactory.getQueueConnectionFactory("jdbc:nodb:x", logon()).createQueueConnection());
    assertThrows(AQjmsException.class,
                 () -> AQjmsFactory.getTopicConnectionFactory("jdbc:nodb:x", null)
                                   .createTopicConnection("conn2", "pw"));
  }
}
