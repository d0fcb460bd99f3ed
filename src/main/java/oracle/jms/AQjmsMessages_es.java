/*
 * Provides Spanish text for the same numbered JMS error codes as a ListResourceBundle.
 * ResourceBundle.getBundle, asked for base name oracle.jms.AQjmsMessages with a Spanish locale
 * such as es_MX, selects this class and turns its contents table into a lookup map on first use.
 * For the locale es_ES, getBundle instead returns AQjmsMessages_es_ES and makes this bundle its
 * parent. Keys found there win, and this table answers only keys that bundle lacks. Codes missing
 * here in turn fall through to this bundle's own parent, if getBundle linked one.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * getBundle derives the class it loads from the base name plus the language suffix, so renaming
 * this class or moving it out of package oracle.jms would stop it from being found. Instantiation
 * goes through reflection and relies on the implicit public no-argument constructor.
 */
public class AQjmsMessages_es extends ListResourceBundle {
  /**
   * Hands out the static table directly. ListResourceBundle calls this once, the first time it
   * needs its lookup map, copies the pairs into that map and never calls it again for this
   * instance. Later edits to the array therefore do not reach lookups, and a null key or value in
   * any row fails that first load with NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Rows are key-and-message pairs keyed by the strings "101" through "204"; a lookup with a code
   * outside this table gets no match here. Placeholders like {0} and {1} follow
   * java.text.MessageFormat syntax and are only replaced where the text is formatted; in "108"
   * they receive the message type and the payload type, and in "123" {0} receives the minimum
   * interval in seconds. The message for "174" is built by compile-time concatenation into one
   * string with an embedded line break followed by a single space of indentation. If a key were
   * listed twice, the row read later would overwrite the earlier one in the lookup map.
   */
  static final Object[][] contents = {
    {"101", "Modo de entrega inválido {0}"},
    {
      "102",
      "Característica no soportada {0}"
    },
    {
      "103",
      "El método se debe implementar por subclases"
    },
    {
      "104",
      "Se debe especificar la carga útil del mensaje"
    },
    {"105", "Se debe especificar el agente"},
    {
      "106",
      "No se puede tener más de una sesión abierta en una conexión JMS"
    },
    {"107", "Operación no autorizada en {0}"},
    {
      "108",
      "Mensajes de tipo {0} no autorizados con destinos que contengan cargas útiles de tipo {1}"
    },
    {"109", "Clase no encontrada: {0}"},
    {
      "110",
      "No es posible escribir en la propiedad {0}"
    },
    {
      "111",
      "Se debe especificar la conexión"
    },
    {"112", "La conexión es inválida"},
    {"113", "La conexión se ha cancelado"},
    {"114", "La conexión está cerrada"},
    {"115", "Consumidor cerrado"},
    {
      "116",
      "Se debe especificar el nombre de subscriptor"
    },
    {
      "117",
      "Conversión rechazada - tipo de propiedad inválido"
    },
    {"118", "Valor inválido"},
    {"119", "Valor de Propiedad Inválido"},
    {
      "120",
      "Eliminación de cola rechazada"
    },
    {
      "121",
      "Se debe especificar la propiedad de destino"
    },
    {"122", "Error interno {0}"},
    {
      "123",
      "El intervalo debe ser de {0} segundos como mínimo"
    },
    {
      "124",
      "Modo de eliminación de cola inválido"
    },
    {
      "125",
      "Cola especificada inválida"
    },
    {"126", "Tema especificado inválido"},
    {"127", "Destino inválido"},
    {"128", "Modo de navegación inválido"},
    {"129", "Tipo de carga útil inválida"},
    {
      "130",
      "No es posible activar la cola JMS por múltiples consumidores"
    },
    {"131", "La sesión está cerrada"},
    {
      "132",
      "Se ha excedido el número máximo de propiedades {0}"
    },
    {"133", "Se debe especificar el mensaje"},
    {"134", "Se debe especificar el nombre"},
    {"135", "Driver {0} no soportado"},
    {
      "136",
      "Factory de carga útil sólo se puede especificar para destinos con cargas útiles ADT"
    },
    {
      "137",
      "Factory de carga útil se debe especificar para destinos con cargas útiles ADT"
    },
    {"138", "El productor está cerrado"},
    {"139", "Se debe especificar el nombre de propiedad"},
    {"140", "Propiedad System inválida"},
    {"141", "La tabla de colas es inválida"},
    {
      "142",
      "El tema JMS se debe crear en tablas de colas activadas por múltiples consumidores"
    },
    {"143", "Se debe especificar la cola"},
    {
      "144",
      "No es posible crear la cola JMS en tablas de colas activadas por múltiples consumidores"
    },
    {"145", "Lista de destinatarios inválida"},
    {"146", "Registro Rechazado"},
    {"147", "Tipo de destino ReplyTo inválido"},
    {
      "148",
      "Tamaño de nombre de propiedad excedido"
    },
    {"149", "Se debe especificar el suscriptor"},
    {"150", "Propiedad no soportada"},
    {
      "151",
      "Los temas no pueden ser de tipo EXCEPTION"
    },
    {"152", "Modo de acceso inválido"},
    {"153", "Tipo de propiedad System inválido"},
    {
      "154",
      "Valor de desviación de secuencia inválido"
    },
    {"155", "Excepción CA {0}"},
    {"156", "Clase {0} inválida"},
    {"157", "Excepción IO {0}"},
    {"158", "Excepción SQL {0}"},
    {"159", "Selector {0} inválido"},
    {"160", "Excepción EOF {0}"},
    {"161", "Excepción de formato de mensaje: {0}"},
    {"162", "Mensaje ilegible"},
    {"163", "No es posible escribir el mensaje"},
    {"164", "No existe tal elemento"},
    {
      "165",
      "Tamaño máximo de valor de propiedad excedido"
    },
    {"166", "Se debe especificar el tema"},
    {"167", "Se debe especificar factory de carga útil o Sql_data_class"},
    {"168", "No se pueden especificar factory de carga útil ni sql_data_class"},
    {"169", "Sql_data_class no puede ser nulo"},
    {"170", "messageID relativo inválido"},
    {
      "171",
      "El mensaje no está definido para contener {0}"
    },
    {
      "172",
      "Hay más de una tabla de colas que coincide con la consulta {0}"
    },
    {"173", "No se encontró la tabla de colas {0}"},
    {
      "174",
      "Se debe especificar la clase para las colas con cargas útiles de objetos\n"
           + " Utilice dequeue(deq_option, payload_fact) o dequeue(deq_option, sql_data_cl)"
    },
    {
      "175",
      "Se debe especificar la opción Eliminar Cola"
    },
    {
      "176",
      "Se debe especificar la opción Puesta en Cola"
    },
    {
      "177",
      "Tipo de carga útil inválido: Utilice dequeue(deq_option) para colas de carga útil binarias"
    },
    {"178", "Nombre de cola inválido - {0}"},
    {
      "179",
      "Nombre de tabla de colas inválido - {0}"
    },
    {"180", "Tipo de cola inválido"},
    {"181", "Valor para wait_time inválido"},
    {
      "182",
      "Hay más de una cola que coincide con la consulta"
    },
    {"183", "No se ha registrado ningún driver CA"},
    {"184", "El objeto de cola es inválido"},
    {"185", "Se debe especificar QueueProperty"},
    {
      "186",
      "Se debe especificar QueueTableProperty"
    },
    {"187", "Se debe especificar la tabla de colas"},
    {
      "188",
      "El objeto QueueTable es inválido"
    },
    {"189", "Matriz de bytes demasiado pequeña"},
    {"190", "No se encontró la cola {0}"},
    {
      "191",
      "sql_data_cl debe ser una clase que implemente la interface SQLData"
    },
    {"192", "Valor de visibilidad inválido"},
    {
      "193",
      "Las colas JMS no pueden contener carga útil de tipo RAW"
    },
    {"194", "El objeto de sesión es inválido"},
    {
      "195",
      "Tipo de objeto inválido: el objeto debe implementar la interface CustomDatum o SQLData"
    },
    {
      "196",
      "No se puede tener más de un QueueBrowser abierto para el mismo destino en una sesión JMS"
    },
    {
      "197",
      "Se debe especificar el domicilio de agente para el suscriptor remoto"
    },
    {
      "198",
      "Operación inválida: Listener de mensajes privilegiado definido para la sesión"
    },
    {
      "199",
      "Registro para recepción asíncrona de mensajes rechazado"
    },
    {"200", "Se debe especificar el destino"},
    {
      "201",
      "Se deben especificar todos los destinatarios de recipient_list"
    },
    {
      "202",
      "Anulación de registro de recepción asíncrona de mensajes rechazada"
    },
    {
      "203",
      "Se debe especificar factory de carga útil"
    },
    {
      "204",
      "Se ha producido un error en la capa JNI de CA"
    }
  };
}
