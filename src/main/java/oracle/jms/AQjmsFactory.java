package oracle.jms;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;

/**
*"AQjmsFactory" is a JMS administered class. It is a factory class 
used in creating Queue and Topic Connection Factories
*<br>
*An example of how to create a "QueueConnectionFactory":
*
*<pre>
*QueueConnectionFactory qfact = 
*            AQjmsFactory.getQueueConnectionFactory(hostname, SID,
*                                                   portno, "thin");
*</pre>
*/

public class AQjmsFactory
{
    /**
    *Creates the JMS administered implementation of the 
    *"QueueConnectionFactory" interface.
    *
    *@param hostname        host name string of the database to connect to
    *@param oracle_sid      oracle SID of the database to connect to
    *@param portno          port no on which the database is listening
    *@param driver      type of JDBC driver, "oci8" or "thin"
    *@return      JMS "QueueConnectionFactory" implementation
    */
    public static QueueConnectionFactory 
                getQueueConnectionFactory(String hostname,
                                          String oracle_sid,
                                          int portno, 
                                          String driver) throws JMSException
    {
        // The method never returns null: new either yields an object or throws, and a JMSException
        // from the constructor is not caught here, so it reaches the caller.
        QueueConnectionFactory  conn_fac = null;

        // A new factory is built on every call. Nothing is cached, so two calls with the same
        // arguments give two separate objects.
        conn_fac = new 
                        AQjmsQueueConnectionFactory(hostname, oracle_sid,
                                                     portno, driver);
        return conn_fac; 
    }

    /**
    Creates a JMS administered implementation of the
    "QueueConnectionFactory" interface using the JDBC URL string.

    @param jdbc_url 	 Supply thin or oci8 type JDBC URL string 
                         of the database
    @param info          Supply authentication details username and password
    */
    public static QueueConnectionFactory
                getQueueConnectionFactory(String jdbc_url,
                                          Properties info) throws JMSException
    {
    QueueConnectionFactory  conn_fac = null;


    // The connection target comes as one URL string instead of host, SID and port. info is handed
    // over as passed in, and nothing is validated at this level.
    conn_fac = new
                AQjmsQueueConnectionFactory(jdbc_url, info);

    return conn_fac;
    }


    /**
    *Creates the JMS administered implementation of the
    *"TopicConnectionFactory" interface.
    *
    *@param hostname      host name string of the database to connect to
    *@param oracle_sid    oracle SID of the database to connect to
    *@param portno        port no on which the database is listening
    *@param driver        type of JDBC driver, "oci8" or "thin"
    *@return      JMS "TopicConnectionFactory" implementation
    */
    public static TopicConnectionFactory
                getTopicConnectionFactory(String hostname,
                                          String oracle_sid,
                                          int portno,
                                          String driver) throws JMSException
    {
        // Like the queue variant, this never returns null, and a constructor failure reaches the
        // caller as a JMSException.
        TopicConnectionFactory  conn_fac = null;

        // Builds a topic factory, not a queue one. Each call gives a fresh object that shares
        // nothing created here with other calls.
        conn_fac = new 
                        AQjmsTopicConnectionFactory(hostname, oracle_sid,
                                                     portno, driver); 

        return conn_fac;
    }


    /**
    Creates a JMS administered implementation of the
    "TopicConnectionFactory" interface using the JDBC URL string.

    @param jdbc_url    Supply thin or oci8 type JDBC URL string
                         of the database
    @param info          Supply authentication details username and password
    */
    public static TopicConnectionFactory
                getTopicConnectionFactory(String jdbc_url,
                                          Properties info) throws JMSException
    {
    TopicConnectionFactory  conn_fac = null;


    // jdbc_url and info are passed through unchanged, as in the queue URL variant.
    conn_fac = new
                AQjmsTopicConnectionFactory(jdbc_url, info);

    return conn_fac;
    }

}
