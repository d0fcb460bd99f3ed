package oracle.jms;

import java.util.Date;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;

import oracle.AQ.AQOracleQueue;

/**
* AQ destination base class
*/

public class AQjmsDestination implements Queue, Topic
{
   /**
    * Type 10 marks a queue and 20 a topic (see isQueue and isTopic). With any other value both
    * getQueueName and getTopicName return null.
    */
   private int type;
   private String owner, name, table;
   private int pload_type;
   private String p_data_type;
   private AQjmsDestinationProperty property;
   private Hashtable dest_properties;

   /**
    * Constructor
    */
   AQjmsDestination(String owner, String name, int dest_type, 
                    int payload_type, String adt_type,  String table) 
                                                       throws JMSException
   {
      this.owner = owner;
      this.name = name;
      this.type = dest_type;
      this.pload_type = payload_type;
			// For payload_type 2 the ADT type name is dropped, so getAdtType returns null. For any
			// other payload type adt_type is kept as given.
			if (payload_type == 2)
			  this.p_data_type = null;
			else
			  this.p_data_type = adt_type;
      // This constructor gets a fresh default property object. The other constructor keeps the
      // caller's instance.
      property = new AQjmsDestinationProperty();
      this.table = table;
   }

   /**
    * Constructor
    */
   AQjmsDestination(String owner, String name, int dest_type, 
                    int payload_type, String adt_type,  
		    AQjmsDestinationProperty dest_property, String table) 
                                                       throws JMSException
   {
      this.owner = owner;
      this.name = name;
      this.type = dest_type;
      this.pload_type = payload_type;
			if (payload_type == 2)
			  this.p_data_type = null;
			else
			  this.p_data_type = adt_type;
      // The caller's property object is kept by reference, so later changes the caller makes to it
      // show up in queues built from this destination.
      property = dest_property;
      this.table = table;
   }

  /**
   * Gets the name of this Queue destination.
   *
   * @return the name of this Queue.
   *
   *@throws  javax.jms.JMSException - if JMS fails to get Queue name
   *                           due to some internal error.
   */
   public String getQueueName() throws javax.jms.JMSException {
      String qname = null;

      // A destination that is not a queue gets null here rather than an exception. Only the type
      // is logged.
      if (type != AQjmsConstants.QUEUE) 
      {
         AQjmsOracleDebug.println("Type: " + type);
      }
      else 
	qname = this.name;
      return qname;
   }

  /**
   * Gets the name of this Topic destination.
   *
   * @return the name of this Topic.
   *
   *@throws  javax.jms.JMSException - if JMS fails to get Topic name
   *                           due to some internal error.
   */
   public String getTopicName() throws javax.jms.JMSException {
      String tname = null;

      // A destination that is not a topic gets null here rather than an exception. Only the type
      // is logged.
      if (type != AQjmsConstants.TOPIC) 
      {
         AQjmsOracleDebug.println("Type: " + type);
      }
      else
	tname = this.name;
      return tname;
   }

  /**
   * Gets the name of the schema in which the Queue destination resides.
   *
   * @return the name of the schema.
   *
   *@throws  javax.jms.JMSException - if JMS fails to get schema name
   *			       due to some internal error.
   */
   public String getQueueOwner() throws javax.jms.JMSException
   {
      // One owner field serves both the queue and topic views, because this class implements both
      // interfaces.
      return this.owner;
   }

  /**
   * Gets the name of the schema in which the Topic destination resides.
   *
   * @return the name of the schema.
   *
   *@throws  javax.jms.JMSException - if JMS fails to get schema name
   *			       due to some internal error.
   */
   public String getTopicOwner() throws javax.jms.JMSException
   {
      return this.owner;
   }

  /**
   * Gets the name of the ADT type if the payload type is ADT.
   *
   * @return the name of the ADT type.
   *
   */
	 String getAdtType()
	 {
	   // Null when the destination was created with payload type 2.
	   return this.p_data_type;
	 }

	 /**
    * Gets the name of the table in which the Queue is created
    */
   String getQueueTableName()
	 {
	   return this.table;
	 }

   /**
    * Gets the fully qualified name of the Queue destination.
    *
    * @return the name of the Queue.
    *
    */
   public String getCompleteName()
   {
      String ret = null;

      // A null or empty owner gives the bare name. Otherwise it is "owner.name", e.g. owner "APP"
      // and name "ORDERS_Q" give "APP.ORDERS_Q".
      if ((owner == null) || (owner.equals("")))
  	   ret = this.name;
      else
        ret = this.owner + "." + this.name;

      return ret;
   }

   /**
    * Gets the fully qualified name of the table in which queue is created.
    *
    * @return the fully qualified name of the table.
    *
    */
   public String getCompleteTableName()
   {
      String ret = null;

      // Same rule applied to the table, e.g. owner "APP" and table "ORDERS_QT" give
      // "APP.ORDERS_QT". A null or empty owner gives the table alone.
      if ((owner == null) || (owner.equals("")))
  	   ret = this.table;
      else
        ret = this.owner + "." + this.table;

      return ret;
   }

  /**
   * Returns a string representation of the destination.
   *
   * @return the name of destination as a string.
   *
   */
   public 
   String toString()
   {
      String ret = null;

      // Same format as getCompleteName, so the printed form can be used as the qualified
      // destination name.
      if ((owner == null) || (owner.equals("")))
  	   ret = this.name;
      else
        ret = this.owner + "." + this.name;
      
      return ret;
   }



  /**
   * Start the queue
   */
   public void start(Session session, boolean enqueue, 
                     boolean dequeue) throws JMSException
   {
      // Every administrative call builds a new AQOracleQueue from the stored fields, and nothing
      // is cached between calls. The session must be an AQjmsSession. Any other Session fails with
      // ClassCastException, which is not an AQException and so propagates unwrapped.
      AQOracleQueue aq_queue = null;

      try { 
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property, 
				 pload_type, p_data_type);
        aq_queue.start(enqueue, dequeue);
      } catch ( oracle.AQ.AQException aq_ex ) 
      {
	 // AQ failures are rewrapped so callers only ever see JMSException.
	 throw new AQjmsException(aq_ex);
      }
   }

  /**
   * Stop the queue
   */
   public void stop(Session session, boolean enqueue, boolean dequeue,
                     boolean wait)  throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try { 
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table,  property,
				 pload_type, p_data_type);
        aq_queue.stop(enqueue, dequeue, wait); 
      } catch ( oracle.AQ.AQException aq_ex ) 
      {
	 throw new AQjmsException(aq_ex);
      }
   }

  /**
   * Alter the queue
   */
   public void alter(Session session, 
                   AQjmsDestinationProperty dest_property)
                   throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try {
        // The queue is built from the stored property, and the new settings go only to alterQueue.
        // The stored property field is not replaced, so later calls still use the one given at
        // construction.
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property,
				 pload_type, p_data_type);
        aq_queue.alterQueue(dest_property);
      } catch ( oracle.AQ.AQException aq_ex )
      {
	 throw new AQjmsException(aq_ex);
      }
      
   }

  /**
   * Drops the queue.
   */
   public void drop(Session session) throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try {
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property,
				 pload_type, p_data_type);
        aq_queue.drop();
      } catch ( oracle.AQ.AQException aq_ex )
      {
	 throw new AQjmsException(aq_ex);
      }
   }

  /**
   * schedules a new propagation schedule for this queue to the given 
   * destination
   */
   public void schedulePropagation(Session session, String destination, 
	   Date start_time, Double duration, String next_time, Double latency)
	   throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try {
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property,
				 pload_type, p_data_type);
        // The schedule arguments pass through unchecked, so null handling is left to
        // AQOracleQueue.
        aq_queue.schedulePropagation(destination, start_time, duration,
		       next_time, latency);
      } catch ( oracle.AQ.AQException aq_ex )
      {
	 throw new AQjmsException(aq_ex);
      }
   }

   /**
    *  unschedules/deletes a propagation schedule
    */
   public void unschedulePropagation(Session session, String destination)
	      				   throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try {
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property,
				 pload_type, p_data_type);
        aq_queue.unschedulePropagation(destination);
      } catch ( oracle.AQ.AQException aq_ex )
      {
	 throw new AQjmsException(aq_ex);
      }
   }

  /**
   * alter the propagation schedule
   */
   public void alterPropagationSchedule(Session session, String destination, 
          Double duration, String next_time, Double latency)
	  throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try {
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property,
				 pload_type, p_data_type);
        aq_queue.alterPropagationSchedule(destination, duration,
		   next_time, latency);
      } catch ( oracle.AQ.AQException aq_ex )
      {
	 throw new AQjmsException(aq_ex);
      }
   }

  /**
   * enables the propagation schedule
   */
   public void enablePropagationSchedule(Session session, String destination)
           throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try {
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property,
				 pload_type, p_data_type);
        aq_queue.enablePropagationSchedule(destination);
      } catch ( oracle.AQ.AQException aq_ex )
      {
	 throw new AQjmsException(aq_ex);
      }
   }

  /**
   * disables the propagation schedule
   */
   public void disablePropagationSchedule(Session session, String destination)
                     throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try {
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property,
				 pload_type, p_data_type);
        aq_queue.disablePropagationSchedule(destination);
      } catch ( oracle.AQ.AQException aq_ex )
      {
	 throw new AQjmsException(aq_ex);
      }
   }

  /*
   * grant the given privilege on the queue to a receiver
   */
   public void grantQueuePrivilege(Session session, String privilege, 
                   String grantee, boolean grant_option) throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try {
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property,
				 pload_type, p_data_type);
        aq_queue.grantQueuePrivilege(privilege, grantee, grant_option);
      } catch ( oracle.AQ.AQException aq_ex )
      {
	 throw new AQjmsException(aq_ex);
      }
   }

  /*
   * grant the given privilege on the topic to a receiver
   */
   public void grantTopicPrivilege(Session session, String privilege, 
                  String grantee, boolean grant_option) throws JMSException
   {
      // A topic and a queue are the same object here, so granting on the topic is the same
      // operation as granting on the queue.
      grantQueuePrivilege(session, privilege, grantee, grant_option);
   }

  /*
   * revoke the given privilege on the queue from a receiver
   */
   public void revokeQueuePrivilege(Session session, String privilege, 
                             String grantee) throws JMSException
   {
      AQOracleQueue aq_queue = null;

      try {
        aq_queue = new AQOracleQueue((AQjmsSession)session, 
                                 owner, name, table, property,
				 pload_type, p_data_type);
        aq_queue.revokeQueuePrivilege(privilege, grantee);
      } catch ( oracle.AQ.AQException aq_ex )
      {
	 throw new AQjmsException(aq_ex);
      }
   }

  /*
   * revoke the given privilege on the topic from a receiver
   */
   public void revokeTopicPrivilege(Session session, String privilege, 
                             String grantee) throws JMSException
   {
      // Same delegation as grantTopicPrivilege. Revoking on the topic revokes on the underlying
      // queue.
      revokeQueuePrivilege(session, privilege, grantee);
   }


   boolean isQueue()
   {
      // Queue and topic are mutually exclusive, and a destination with any other type is neither.
      if (type == AQjmsConstants.QUEUE) return true;
      else return false;
   }

   boolean isTopic()
   {
      if (type == AQjmsConstants.TOPIC) return true;
      else return false;
   }



}
