/*
 * Sends one text message through a newly created queue and reads it back. A thin-driver factory
 * yields a connection and a transacted session. The session creates a queue table for JMS text
 * messages and a queue in it, and the queue is started. A send and a receive are then each
 * committed.
 */
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import oracle.AQ.AQQueueTable;
import oracle.AQ.AQQueueTableProperty;
import oracle.jms.AQjmsDestination;
import oracle.jms.AQjmsDestinationProperty;
import oracle.jms.AQjmsFactory;
import oracle.jms.AQjmsSession;

/**
 * Sends a text message through a queue and receives it again (runs on the stand-in database).
 */
public class Example
{
  public static void main(String[] args) throws Exception
  {
    QueueConnectionFactory factory =
      AQjmsFactory.getQueueConnectionFactory("localhost", "orcl", 1521, "thin");
    QueueConnection connection = factory.createQueueConnection("scott", "tiger");
    QueueSession session = connection.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);

    AQQueueTable table = ((AQjmsSession) session).createQueueTable("scott", "example_qt",
                               new AQQueueTableProperty("SYS.AQ$_JMS_TEXT_MESSAGE"));
    Queue queue = ((AQjmsSession) session).createQueue(table, "example_q",
                               new AQjmsDestinationProperty());
    ((AQjmsDestination) queue).start(session, true, true);

    session.createSender(queue).send(session.createTextMessage("Hello from the queue"));
    session.commit();

    // Waits at most 5000 ms for the message; the commit after it completes the removal.
    TextMessage received = (TextMessage) session.createReceiver(queue).receive(5000);
    session.commit();
    System.out.println(received.getText());
    connection.close();
  }
}
