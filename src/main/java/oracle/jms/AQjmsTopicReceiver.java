package oracle.jms;

import javax.jms.MessageConsumer;

/**
 * A named receiver on a topic, as returned by AQjmsSession.createTopicReceiver. Unlike a durable
 * subscriber it adds no subscription of its own: it receives the messages addressed to its name.
 */
public interface AQjmsTopicReceiver extends MessageConsumer
{
}
