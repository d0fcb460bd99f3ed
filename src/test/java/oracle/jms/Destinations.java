/*
 * Creates a started queue or topic for the JMS tests. Each one gets a queue table of its own named
 * name + "_qt" with the given payload type, created through the session, which must be an
 * AQjmsSession. The destination uses default destination properties and is then enabled for both
 * enqueue and dequeue before it is returned. A topic's table is multi-consumer; a queue's table is
 * not. The table name comes from the destination name, so a second call with the same owner and
 * name meets a table of that name already there.
 */
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;

import oracle.AQ.AQQueueTableProperty;

/**
 * Setup the JMS tests share: a queue or topic in a queue table of its own (name + "_qt"),
 * created through the session and started for enqueue and dequeue.
 */
class Destinations
{
  static Queue queue(Session s, String owner, String name, String payloadType) throws JMSException
  {
    AQjmsSession as = (AQjmsSession) s;
    Queue q = as.createQueue(as.createQueueTable(owner, name + "_qt", new AQQueueTableProperty(payloadType)),
                             name, new AQjmsDestinationProperty());
    ((AQjmsDestination) q).start(s, true, true);
    return q;
  }

  static Topic topic(Session s, String owner, String name, String payloadType) throws JMSException
  {
    AQjmsSession as = (AQjmsSession) s;
    AQQueueTableProperty p = new AQQueueTableProperty(payloadType);
    p.setMultiConsumer(true);
    Topic t = as.createTopic(as.createQueueTable(owner, name + "_qt", p), name, new AQjmsDestinationProperty());
    ((AQjmsDestination) t).start(s, true, true);
    return t;
  }
}
