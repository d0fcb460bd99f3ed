/*
 * Supplies German text for the numbered JMS error messages as a ListResourceBundle. The static
 * contents table pairs each string key with its message, and getContents hands that table to the
 * ResourceBundle machinery, which builds a key-to-text map from it on the first lookup. When
 * ResourceBundle.getBundle is asked for base name oracle.jms.AQjmsMessages with a German locale,
 * this class is the candidate it picks, so a call such as getString("109") returns "Klasse nicht
 * gefunden: {0}". A key missing from this table is resolved through the parent bundle that
 * getBundle links in, if it set one.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base name plus the _de suffix, because getBundle finds locale
 * variants by building exactly that name. getBundle also creates the bundle by reflection, which
 * needs a public no-argument constructor; here the implicit default constructor provides it.
 */
public class AQjmsMessages_de extends ListResourceBundle {
  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle reads it once, when it
   * first builds its lookup map, and then answers every later lookup from that map, so changing
   * array elements afterwards would not show up in getString results. A null key or null message
   * in any row makes that first load throw NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a two-element array, key first and message second. Keys are decimal strings from
   * "101" to "204", so callers look messages up by their code written as text, not as an int.
   * Braced indices such as {0} and {1} use java.text.MessageFormat syntax and stand for values
   * filled in where the text is formatted; in "108", for example, {0} is the message type and {1}
   * the payload type. Texts are returned exactly as written: "108", "176" and "203" keep a
   * trailing space, and "174" holds a line break followed by a two-space indent. If a key appeared
   * twice, the later row would replace the earlier one when the map is built.
   */
  static final Object[][] contents = {
    {"101", "Ungültiger Zustellungsmodus {0}"},
    {"102", "Funktion nicht unterstützt {0}"},
    {
      "103",
      "Methode muss nach Unterklassen implementiert werden"
    },
    {"104", "Meldungs-Payload muss angegeben werden"},
    {"105", "Agent muss angegeben werden"},
    {
      "106",
      "Bei einer JMSConnection kann nur eine Sitzung geöffnet sein"
    },
    {"107", "Vorgang nicht zulässig bei {0}"},
    {
      "108",
      "Meldungen vom Typ {0} nicht zulässig bei Zielen, die Payloads vom Typ {1} enthalten "
    },
    {"109", "Klasse nicht gefunden: {0}"},
    {"110", "Kein Schreibzugriff für Attribut {0}"},
    {"111", "Verbindung muss angegeben werden"},
    {"112", "Verbindung ist ungültig"},
    {
      "113",
      "Verbindung befindet sich im Status Gestoppt."
    },
    {"114", "Verbindung ist geschlossen"},
    {"115", "Empfänger ist geschlossen"},
    {"116", "Teilnehmername muss angegeben werden"},
    {
      "117",
      "Konvertierung nicht erfolgreich - ungültiger Attributtyp"
    },
    {"118", "Ungültiger Wert"},
    {"119", "Ungültiger Attributwert"},
    {"120", "Entfernen aus Warteschlange nicht erfolgreich"},
    {"121", "DestinationProperty muss angegeben werden"},
    {"122", "Interner Fehler {0}"},
    {"123", "Intervall muss mindestens {0} Sekunden betragen"},
    {"124", "Ungültiger Modus für Entfernen aus Warteschlange"},
    {"125", "Ungültige Warteschlange angegeben"},
    {"126", "Ungültiges Thema angegeben"},
    {"127", "Ungültiges Ziel"},
    {"128", "Ungültiger Navigationsmodus"},
    {"129", "Ungültiger Payload-Typ"},
    {
      "130",
      "JMS-Warteschlange kann nicht für mehrere Empfänger aktiviert sein"
    },
    {"131", "Sitzung ist geschlossen"},
    {
      "132",
      "Höchstanzahl von Attributen {0} überschritten"
    },
    {"133", "Meldung muss angegeben werden"},
    {"134", "Name muss angegeben werden"},
    {"135", "Treiber {0} nicht unterstützt"},
    {
      "136",
      "Payload-Factory kann nur für Ziele mit ADT-Payloads angegeben werden"
    },
    {
      "137",
      "Payload-Factory muss für Ziele mit ADT-Payloads angegeben werden"
    },
    {"138", "Producer ist geschlossen"},
    {"139", "Attributname muss angegeben werden"},
    {"140", "Ungültiges Systemattribut"},
    {"141", "Warteschlangentabelle ist ungültig"},
    {
      "142",
      "JMS-Thema muss in Mehr-Empfänger-fähigen Warteschlangentabellen erstellt werden"
    },
    {"143", "Warteschlange muss angegeben werden"},
    {
      "144",
      "JMS-Warteschlange kann nicht in Mehr-Empfänger-fähigen Warteschlangentabellen erstellt werden."
    },
    {"145", "Ungültige Empfängerliste"},
    {"146", "Registrierung nicht erfolgreich"},
    {"147", "Ungültiger Zieltyp Antwort an"},
    {
      "148",
      "Größe von Attributname überschritten"
    },
    {
      "149",
      "Teilnehmer muss angegeben werden"
    },
    {"150", "Attribut nicht unterstützt"},
    {
      "151",
      "Themen können nicht vom Typ EXCEPTION sein"
    },
    {"152", "Ungültiger Zugriffsmodus"},
    {"153", "Ungültiger System-Attributtyp"},
    {
      "154",
      "Ungültiger Wert für Sequenzabweichung"
    },
    {"155", "AQ-Exception {0}"},
    {"156", "Ungültige Klasse {0}"},
    {"157", "IO-Exception {0}"},
    {"158", "SQL-Exception {0}"},
    {"159", "Ungültiger Selektor {0}"},
    {"160", "EOF-Exception {0}"},
    {"161", "MessageFormat-Exception: {0}"},
    {"162", "Kein Lesezugriff für Meldung"},
    {"163", "Kein Schreibzugriff für Meldung"},
    {"164", "Kein derartiges Element"},
    {
      "165",
      "Maximale Größe von Attributwert überschritten"
    },
    {"166", "Thema muss angegeben werden"},
    {
      "167",
      "Payload-Factory oder Sql_data_class muss angegeben werden"
    },
    {
      "168",
      "Payload-Factory und sql_data_class können nicht beide angegeben werden"
    },
    {"169", "Sql_data_class darf nicht null sein"},
    {
      "170",
      "Ungültige Relative Meldungs-ID"
    },
    {
      "171",
      "Meldung ist nicht zur Aufnahme von {0} definiert"
    },
    {
      "172",
      "Mehr als eine Warteschlangentabelle entspricht Abfrage {0}"
    },
    {"173", "Warteschlangentabelle {0} nicht gefunden"},
    {
      "174",
      "Klasse muss für Warteschlangen mit Objekt-Payloads angegeben werden\n"
          + "  Verwenden Sie dequeue(deq_option, payload_fact) oder dequeue(deq_option, sql_data_cl)"
    },
    {"175", "DequeueOption muss angegeben werden"},
    {"176", "EnqueueOption muss angegeben werden "},
    {
      "177",
      "Ungültiger Payload-Typ: Verwenden Sie dequeue(deq_option) für Raw-Payload-Warteschlangen"
    },
    {"178", "Ungültiger Warteschlangenname - {0}"},
    {
      "179",
      "Ungültiger Name von Warteschlangentabelle - {0}"
    },
    {"180", "Ungültiger Warteschlangentyp"},
    {"181", "Ungültiger Wert für wait_time"},
    {
      "182",
      "Mehr als eine Warteschlange entspricht Abfrage"
    },
    {"183", "Kein AQ-Treiber registriert"},
    {"184", "Warteschlangenobjekt ist ungültig"},
    {"185", "Queue-Attribut muss angegeben werden"},
    {
      "186",
      "QueueTable-Attribut muss angegeben werden"
    },
    {"187", "Warteschlangentabelle muss angegeben werden"},
    {
      "188",
      "Warteschlangentabellen-Objekt ist ungültig"
    },
    {"189", "Byte-Array zu klein"},
    {"190", "Warteschlange {0} nicht gefunden"},
    {
      "191",
      "sql_data_cl muss eine Klasse sein, die die SQLData-Oberfläche implementiert"
    },
    {"192", "Ungültiger Sichtbarmachungs-Wert"},
    {
      "193",
      "JMS-Warteschlangen können keine Payload vom Typ RAW enthalten"
    },
    {"194", "Sitzungsobjekt ist ungültig"},
    {
      "195",
      "Ungültiger Objekttyp: Objekt muss CustomDatum- oder SQLData-Oberfläche implementieren"
    },
    {
      "196",
      "Für dasselbe Ziel in einer JMS-Sitzung kann nur ein QueueBrowser geöffnet sein"
    },
    {
      "197",
      "Für entfernten Teilnehmer muss eine Agenten-Adresse angegeben werden"
    },
    {
      "198",
      "Ungültiger Vorgang: Berechtigter Meldungs-Listener für die Sitzung festgelegt"
    },
    {
      "199",
      "Registrierung für asynchronen Empfang von Meldungen nicht erfolgreich"
    },
    {"200", "Ziel muss angegeben werden"},
    {
      "201",
      "Alle Empfänger in recipient_list müssen angegeben werden"
    },
    {
      "202",
      "Aufhebung der Registrierung für den asynchronen Empfang von Meldungen nicht erfolgreich"
    },
    {"203", "Payload-Factory muss angegeben werden "},
    {
      "204",
      "In der Ebene AQ JNI ist ein Fehler aufgetreten"
    }
  };
}
