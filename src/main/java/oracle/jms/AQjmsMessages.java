/*
 * Gives the English texts for the package's numeric message keys as a ListResourceBundle whose
 * single table is the static contents array. The numbers used as error codes elsewhere in the
 * package match keys here. For example, AQjmsProducer.checkClosed passes 138, which is "Producer
 * is closed", and AQjmsObjectMessage passes 161 with the exception text as the argument, which
 * fills the {0} of "MessageFormat exception: {0}". AQjmsProducer passes 108 with both type names
 * as arguments, to fill the two slots of its text.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * English texts for the oracle.jms.AQjmsMessages base name. This is the base bundle, the one
 * without a language suffix, so ResourceBundle.getBundle uses it for English locales and as the
 * fallback for every locale: a key not found in a language class such as AQjmsMessages_de is
 * looked up here. Keys are the same numeric strings as in the other language classes, so a lookup
 * such as "114" yields the matching text in whichever language is chosen.
 */
public class AQjmsMessages extends ListResourceBundle {
  /**
   * ListResourceBundle reads this array once, on the first lookup, and copies the pairs into its
   * own map. Editing the array afterwards changes nothing the bundle returns. Every key must be a
   * non-null String and every value must be non-null, or loading the bundle fails with a
   * NullPointerException.
   */
  public Object[][] getContents() {
    // Returns the static array itself rather than a copy, so every instance of this bundle hands
    // ListResourceBundle the same rows.
    return contents;
  }

  /**
   * Each row is a key and its text. Keys run from "101" to "204" with none left out, and a
   * duplicated key would leave only one of its texts reachable. The {0} and {1} markers are
   * java.text.MessageFormat argument slots, and the language classes keep the same indexes as
   * these texts, for example both slots in "108". No text here contains a single quote, which
   * MessageFormat would take as the start of literal text. Row "174" is one value built from two
   * literals joined at compile time, and it shows as two lines because of the embedded \n.
   */
  static final Object[][] contents = {
    {"101", "Invalid delivery mode {0}"},
    {"102", "Feature not supported {0}"},
    {
      "103",
      "Method should be implemented by subclasses"
    },
    {"104", "Message payload must be specified"},
    {"105", "Agent must be specified"},
    {
      "106",
      "Cannot have more than one open session on a JMSConnection"
    },
    {"107", "Operation not allowed on {0}"},
    {
      "108",
      "Messages of type {0} not allowed with destinations containing payload of type {1}"
    },
    {"109", "Class not found: {0}"},
    {"110", "Property {0} not writeable"},
    {"111", "Connection must be specified"},
    {"112", "Connection is invalid"},
    {
      "113",
      "Connection is in stopped state"
    },
    {"114", "Connection is closed"},
    {"115", "Consumer is closed"},
    {"116", "Subscriber name must be specified"},
    {
      "117",
      "Conversion failed - invalid property type"
    },
    {"118", "Invalid value"},
    {"119", "Invalid property value"},
    {"120", "Dequeue failed"},
    {"121", "DestinationProperty must be specified"},
    {"122", "Internal error {0}"},
    {"123", "Interval must be at least {0} seconds"},
    {"124", "Invalid dequeue mode"},
    {"125", "Invalid queue specified"},
    {"126", "Invalid topic specified"},
    {"127", "Invalid destination"},
    {"128", "Invalid navigation mode"},
    {"129", "Invalid payload type"},
    {
      "130",
      "JMS queue cannot be multi-consumer enabled"
    },
    {"131", "Session is closed"},
    {
      "132",
      "Maximum number of properties {0} exceeded"
    },
    {"133", "Message must be specified"},
    {"134", "Name must be specified"},
    {"135", "Driver {0} not supported"},
    {
      "136",
      "Payload factory can only be specified for destinations with ADT payloads"
    },
    {
      "137",
      "Payload factory must be specified for destinations with ADT payloads"
    },
    {"138", "Producer is closed"},
    {"139", "Property name must be specified"},
    {"140", "Invalid system property"},
    {"141", "Queue table is invalid"},
    {
      "142",
      "JMS topic must be created in multi-consumer enabled queue tables"
    },
    {"143", "Queue must be specified"},
    {
      "144",
      "JMS queue cannot be created in multi-consumer enabled queue tables"
    },
    {"145", "Invalid recipient list"},
    {"146", "Registration failed"},
    {"147", "Invalid ReplyTo destination type"},
    {
      "148",
      "Property name size exceeded"
    },
    {
      "149",
      "Subscriber must be specified"
    },
    {"150", "Property not supported"},
    {
      "151",
      "Topics cannot be of type EXCEPTION"
    },
    {"152", "Invalid access mode"},
    {"153", "Invalid system property type"},
    {
      "154",
      "Invalid value for sequence deviation"
    },
    {"155", "AQ exception {0}"},
    {"156", "Invalid class {0}"},
    {"157", "IO exception {0}"},
    {"158", "SQL exception {0}"},
    {"159", "Invalid selector {0}"},
    {"160", "EOF exception {0}"},
    {"161", "MessageFormat exception: {0}"},
    {"162", "Message not readable"},
    {"163", "Message not writeable"},
    {"164", "No such element"},
    {
      "165",
      "Maximum size of property value exceeded"
    },
    {"166", "Topic must be specified"},
    {
      "167",
      "Payload factory or Sql_data_class must be specified"
    },
    {
      "168",
      "Payload factory and sql_data_class cannot both be specified"
    },
    {"169", "Sql_data_class cannot be null"},
    {
      "170",
      "Invalid relative message ID"
    },
    {
      "171",
      "Message not defined to hold {0}"
    },
    {
      "172",
      "More than one queue table matches query {0}"
    },
    {"173", "Queue table {0} not found"},
    {
      "174",
      "Class must be specified for queues with object payloads\n"
          + "  Use dequeue(deq_option, payload_fact) or dequeue(deq_option, sql_data_cl)"
    },
    {"175", "DequeueOption must be specified"},
    {"176", "EnqueueOption must be specified"},
    {
      "177",
      "Invalid payload type: Use dequeue(deq_option) for raw payload queues"
    },
    {"178", "Invalid queue name - {0}"},
    {
      "179",
      "Invalid queue table name - {0}"
    },
    {"180", "Invalid queue type"},
    {"181", "Invalid value for wait_time"},
    {
      "182",
      "More than one queue matches query"
    },
    {"183", "No AQ driver registered"},
    {"184", "Queue object is invalid"},
    {"185", "QueueProperty must be specified"},
    {
      "186",
      "QueueTableProperty must be specified"
    },
    {"187", "Queue table must be specified"},
    {
      "188",
      "Queue table object is invalid"
    },
    {"189", "Byte array too small"},
    {"190", "Queue {0} not found"},
    {
      "191",
      "sql_data_cl must be a class that implements the SQLData interface"
    },
    {"192", "Invalid visibility value"},
    {
      "193",
      "JMS queues cannot contain payload of type RAW"
    },
    {"194", "Session object is invalid"},
    {
      "195",
      "Invalid object type: object must implement the CustomDatum or SQLData interface"
    },
    {
      "196",
      "Cannot have more than one open QueueBrowser for the same destination on a JMS session"
    },
    {
      "197",
      "Agent address must be specified for remote subscriber"
    },
    {
      "198",
      "Invalid operation: privileged message listener set for the session"
    },
    {
      "199",
      "Registration for asynchronous receipt of messages failed"
    },
    {"200", "Destination must be specified"},
    {
      "201",
      "All recipients in recipient_list must be specified"
    },
    {
      "202",
      "Unregistration for asynchronous receipt of messages failed"
    },
    {"203", "Payload factory must be specified"},
    {
      "204",
      "An error occurred in the AQ JNI layer"
    }
  };
}
