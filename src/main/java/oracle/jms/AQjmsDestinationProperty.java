/*
 * Queue settings for a JMS destination, created empty or by copying fields from an existing
 * AQQueueProperty.
 */
package oracle.jms;

import oracle.AQ.AQQueueProperty;

/**
 * Queue Property
 */
public class AQjmsDestinationProperty extends AQQueueProperty
{

   public AQjmsDestinationProperty()
   {
      super();
   }
   
    /**
    * Initialize AQjmsDestinationProperty with the AQQueueProperty
    */
   public AQjmsDestinationProperty(AQQueueProperty aq_prop)
   {
     super();
     // Only these five values are copied from aq_prop; a null aq_prop throws NullPointerException
     // here.
     setQueueType(aq_prop.getQueueType());
     setMaxRetries(aq_prop.getMaxRetries());
     setRetryInterval(aq_prop.getRetryInterval());
     setRetentionTime(aq_prop.getRetentionTime());
     setComment(aq_prop.getComment());
   }


}
