/*
 * Holds the Spanish messages for the Spain locale, keyed by the same numeric JMS error codes. When
 * ResourceBundle.getBundle loads base name oracle.jms.AQjmsMessages for locale es_ES, this class
 * comes first in the candidate chain, and AQjmsMessages_es becomes its parent. Any code defined in
 * this table therefore takes precedence over the same code in the general Spanish table.
 * getContents exposes the pairs once, and ListResourceBundle builds its lookup map from them
 * before answering calls such as getString("190"), which yields "No se ha encontrado la cola {0}".
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * The _es_ES suffix is what links this class to the Spain locale. getBundle builds the class name
 * from base name, language and country, so the name must match exactly. A public no-argument
 * constructor, supplied implicitly here, lets getBundle instantiate the class reflectively.
 */
public class AQjmsMessages_es_ES extends ListResourceBundle {
  /**
   * The static array is returned as is, not copied. ListResourceBundle consults it a single time,
   * on the first lookup, to fill its internal map, so element changes made after that moment are
   * invisible to getString. A row whose key or message is null makes that initial load throw
   * NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each inner array pairs a code string from "101" to "204" with its text. Placeholders {0} and
   * {1} are in java.text.MessageFormat form; in "108" they take the message type and the
   * destination payload type, and in "132" {0} takes the property limit. Text is delivered
   * unchanged, including the trailing space kept in "176" and "203" and the line break with
   * two-space indent inside "174", which is joined into one string at compile time. Should a code
   * appear twice, the later row would silently replace the earlier one when the lookup map is
   * built.
   */
  static final Object[][] contents = {
    {"101", "Modo de entrega {0} no válido"},
    {"102", "Función {0} no soportada"},
    {
      "103",
      "El método se debe implantar por subclases"
    },
    {
      "104",
      "Se debe especificar el payload del mensaje"
    },
    {"105", "Se debe especificar el agente"},
    {
      "106",
      "No puede tener más de una sesión abierta en JMSConnection"
    },
    {"107", "Operación no permitida en {0}"},
    {
      "108",
      "El tipo de mensaje {0} no está permitido con destinos que contienen payload del tipo {1}"
    },
    {"109", "Clase no encontrada: {0}"},
    {
      "110",
      "La propiedad {0} no permite la escritura"
    },
    {
      "111",
      "Se debe especificar la conexión"
    },
    {"112", "La conexión no es válida"},
    {"113", "La conexión está parada"},
    {"114", "La conexión está cerrada"},
    {"115", "El consumidor está cerrado"},
    {
      "116",
      "Se debe especificar el nombre del suscriptor"
    },
    {
      "117",
      "Fallo al convertir: tipo de propiedad no válido"
    },
    {"118", "Valor no válido"},
    {"119", "Valor de propiedad no válido"},
    {
      "120",
      "Fallo al eliminar de la cola"
    },
    {
      "121",
      "Se debe especificar DestinationProperty"
    },
    {"122", "Error interno {0}"},
    {
      "123",
      "El intervalo debe ser de {0} segundos como mínimo"
    },
    {
      "124",
      "El modo de eliminación de la cola no es válido"
    },
    {
      "125", "La cola especificada no es válida"
    },
    {"126", "El tema especificado no es válido"},
    {"127", "Destino no válido"},
    {"128", "Modo de navegación no válido"},
    {"129", "Tipo de payload no válido"},
    {
      "130",
      "La cola de JMS no puede estar activada para varios consumidores"
    },
    {"131", "La sesión está cerrada"},
    {
      "132",
      "Se ha excedido el número máximo de propiedades {0}"
    },
    {"133", "Se debe especificar el mensaje"},
    {"134", "Se debe especificar el nombre"},
    {"135", "Controlador {0} no soportado"},
    {
      "136",
      "Payload factory sólo se puede especificar para destinos con payloads ADT"
    },
    {
      "137",
      "Payload factory se debe especificar para destinos con payloads ADT"
    },
    {"138", "El productor está cerrado"},
    {"139", "Se debe especificar el nombre de la propiedad"},
    {"140", "Propiedad del sistema no válida"},
    {"141", "La tabla de colas no es válida"},
    {
      "142",
      "El tema de JMS se debe crear en tablas de colas activadas para varios consumidores"
    },
    {"143", "Se debe especificar la cola"},
    {
      "144",
      "La cola de JMS no se puede crear en tablas de colas activadas para varios consumidores"
    },
    {"145", "Lista de receptores no válida"},
    {"146", "Fallo de registro"},
    {
      "147",
      "Tipo de destino ReplyTo no válido"
    },
    {
      "148",
      "Se ha excedido el tamaño del nombre de la propiedad"
    },
    {"149", "Se debe especificar el suscriptor"},
    {"150", "Propiedad no soportada"},
    {
      "151",
      "Los temas no pueden ser del tipo EXCEPTION"
    },
    {"152", "Modo de acceso no válido"},
    {"153", "Tipo de propiedad System no válido"},
    {
      "154",
      "Valor no válido para desviación de secuencia"
    },
    {"155", "Excepción AQ {0}"},
    {"156", "Clase {0} no válida"},
    {"157", "Excepción de E/S {0}"},
    {"158", "Excepción SQL {0}"},
    {"159", "Selector {0} no válido"},
    {"160", "Excepción de fin de fichero {0}"},
    {"161", "Excepción de MessageFormat: {0}"},
    {"162", "No se puede leer el mensaje"},
    {"163", "No se puede escribir el mensaje"},
    {"164", "No existe ese elemento"},
    {
      "165",
      "Se ha excedido el tamaño máximo del valor de la propiedad"
    },
    {"166", "Se debe especificar el tema"},
    {"167", "Se debe especificar payload factory o Sql_data_class"},
    {"168", "No se pueden especificar payload factory y sql_data_class"},
    {"169", "Sql_data_class no puede ser nula"},
    {"170", "messageID relativo no válido"},
    {
      "171",
      "El mensaje no está definido para contener {0}"
    },
    {
      "172",
      "Más de una tabla de colas coincide con la consulta {0}"
    },
    {"173", "No se ha encontrado la tabla de colas {0}"},
    {
      "174",
      "Se debe especificar la clase para las colas con payloads de objeto.\n"
           + "  Utilice dequeue(deq_option, payload_fact) o dequeue(deq_option, sql_data_cl)"
    },
    {
      "175",
      "Se debe especificar DequeueOption"
    },
    {
      "176",
      "Se debe especificar EnqueueOption "
    },
    {
      "177",
      "Tipo de payload no válido: Utilice dequeue(deq_option) para las colas de payload RAW"
    },
    {"178", "Nombre de cola no válido: {0}"},
    {
      "179",
      "Nombre de tabla de colas no válido: {0}"
    },
    {"180", "Tipo de cola no válido"},
    {"181", "Valor no válido para wait_time"},
    {
      "182",
      "Más de una cola coincide con la consulta"
    },
    {"183", "No hay ningún controlador AQ registrado"},
    {"184", "El objeto Queue no es válido"},
    {"185", "Se debe especificar QueueProperty"},
    {
      "186",
      "Se debe especificar QueueTableProperty"
    },
    {"187", "Se debe especificar la tabla de colas"},
    {
      "188",
      "El objeto QueueTable no es válido"
    },
    {"189", "El vector de bytes es demasiado pequeño"},
    {"190", "No se ha encontrado la cola {0}"},
    {
      "191",
      "sql_data_cl debe ser una clase que implante la interfaz SQLData"
    },
    {"192", "Valor de visibilidad no válido"},
    {
      "193",
      "Las colas de JMS no pueden contener payload del tipo RAW"
    },
    {"194", "Objeto de sesión no válido"},
    {
      "195",
      "Tipo de objeto no válido: el objeto debe implantar la interfaz CustomDatum o SQLData"
    },
    {
      "196",
      "No puede haber más de un QueueBrowser abierto para el mismo destino en una sesión de JMS"
    },
    {
      "197",
      "Se debe especificar la dirección del agente para el suscriptor remoto"
    },
    {
      "198",
      "Operación no válida: Listener de mensajes con privilegios definido para la sesión"
    },
    {
      "199",
      "Fallo al registrar la recepción asíncrona de mensajes"
    },
    {"200", "Se debe especificar el destino"},
    {
      "201",
      "Se deben especificar todos los receptores de recipient_list"
    },
    {
      "202",
      "Fallo al anular el registro de la recepción asíncrona de mensajes"
    },
    {
      "203",
      "Se debe especificar Payload Factory "
    },
    {
      "204",
      "Se ha producido un error en el nivel AQ JNI"
    }
  };
}
