/*
 * Gathers the int and String constants shared by the JMS classes. Because it extends AQConstants,
 * the inherited values can also be reached through this class. The groups cover driver and
 * connection kind, delivery mode and priority, property value types, message states, access modes,
 * subscription rules, wait times and size limits. Numbers repeat across groups: TOPIC and BOOLEAN
 * are both 20, and QUEUE, SUBS_RULE and BYTES_MESSAGE are all 10. A value therefore has meaning
 * only within the group it is checked against. Most constants are package-private; only the
 * message states, NORMAL/EXCEPTION, the wait times and the publisher delivery types are public.
 */
package oracle.jms;

import oracle.AQ.AQConstants;

/**
 *   This class contains constant values shared between AQjmsX classes.
 *
 *-------------------------------------------------------------------------------------*/

public  class AQjmsConstants  extends AQConstants
{
  /* JDBC driver types */
  static final int JDBC_OCI8 = 1;
  /**
   * DEFAULT_JDBC_DRIVER, declared next, takes this value, which matches DEFAULT_JDBC_DRIVER_STR
   * below.
   */
  static final int JDBC_THIN = 2;

  /* Possible Queue - Topic values */
  static final int DEFAULT_JDBC_DRIVER = AQjmsConstants.JDBC_THIN;
  /**
   * The connection constructors accept only QUEUE or TOPIC as their type argument and raise error
   * 127 for any other value.
   */
  static final int   QUEUE = 10;
  static final int   TOPIC = 20;

  static final int PERSISTENT = 2;
  static final int NON_PERSISTENT = 1;
  static final int DEFAULT_PRIORITY = 1;

  static final int STRING_PROPERTY = 100;
  static final int NUMBER_PROPERTY = 200;

  static final int BOOLEAN = 20;
  static final int BYTE    = 21;
  static final int SHORT   = 22;
  static final int INT     = 23;
  static final int LONG    = 24;
  static final int FLOAT   = 25;
  static final int DOUBLE  = 26;
  static final int STRING  = 27;
  static final int CHAR    = 28;
  static final int BYTE_ARRAY = 29;

  public static final int STATE_READY = 0;
  public static final int STATE_WAITING = 1;
  public static final int STATE_PROCESSED = 2;
  public static final int STATE_EXPIRED = 3;

  static final int DEVIATION_BEFORE = 2;
  static final int DEVIATION_TOP = 3;

  static final int READONLY = 0;
  static final int WRITEONLY = 1;
  static final int READWRITE = 2;

  /* subscription rule types */
  static final int SUBS_RULE  = 10;
  static final int SEL_CORRID = 20;
  static final int SEL_MSGID  = 30;
  static final int ADT_RULE   = 40;

  /* message types */
  static final int BYTES_MESSAGE  = 10;
  static final int STREAM_MESSAGE = 20;

  public static final int NORMAL = 0;
  public static final int EXCEPTION = 1;

  /* wait times */
  public static final int WAIT_FOREVER = -1;
  /**
   * WAIT_FOREVER is negative, so it cannot be mistaken for WAIT_NONE (0) or for a positive wait
   * time.
   */
  public static final int WAIT_NONE = 0;

  /* property size constants */
  static final int MAX_HEADER_PROP_SIZE = 100;
  static final int MAX_PROP_NAME_SIZE   = 100;
  static final int MAX_PROP_STR_VAL     = 2000;
  static final int MAX_PROPERTIES       = 100;
  static final int MAX_RAW_SIZE         = 2000;
  static final int MAX_VARCHAR_SIZE     = 4000;

  /**
   * The connection's connect method builds a URL only for "thin" or "oci8" and raises error 135
   * for any other driver string.
   */
  static final String DEFAULT_JDBC_DRIVER_STR = "thin";

  /* Max. possible rule size. */
  static final int MAX_RULE_SIZE = 4000;

  /* close check intervals */
  static final int DEFAULT_CLOSE_CHK_INTERVAL = 120;//sec.
  /**
   * Both intervals are in seconds; 30 is the floor and 120 the default.
   */
  static final int MIN_CLOSE_CHK_INTERVAL = 30;//sec

  /* Publisher delivery types */
  public static final int NONE = 0;
  public static final int TRANSACTIONAL = 1;
 

  /*------------------------------------------------------------------------------
    Constants to check the arguments
    ----------------------------------------------------------------------------*/
  static final int MAX_QUEUE_NAME         = 30;
  static final int MAX_FULL_QUEUE_NAME    = 61;
  static final int MAX_CONSUMER_NAME      = 30;
  static final int MAX_SUBSCRIPTION_NAME  = 92;
  static final int MAX_ADDRESS            = 128;
  static final int MSGID_LEN = 16;
  static final int MAX_CORRELATION_LEN = 128;
  /**
   * createEventListener passes this value, together with the receiver class name, to each new
   * AQjmsEventListener.
   */
  static final int MAX_NOTIFIER_CONN = 1024;

  /* message payload types */
  static final int  PRESENTATION_RAW = 1;

  /* version numbers */
  static final int VERSION_8_1_6_0_0 = 1;

  /* constants */
  static final int INT_LENGTH = 4;

  /* socket accept timeout */
  static final int AQ_SOCKET_ACCEPT_TIMEOUT = 2*60*1000; //2min
}
