package oracle.jms;

import java.util.ListResourceBundle;

/**
 * This class provides a ResourceBundle of error messages - these messages
 * are used by JMS. It is written in Danish.
 *
 * @see AQjmsMessages
 */
public class AQjmsMessages_da extends ListResourceBundle
{
   /**
    * Called by ListResourceBundle the first time any key is looked up, so that the base class can
    * build its lookup map from the rows. Each row needs a String key in its first slot and a
    * non-null value in its second, or the load fails. The keys are all distinct, so no row
    * overrides another. For example, getString("190") yields the Danish text of row "190", which
    * still contains the literal {0}.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array, not a copy, and the base class reads it only when
      // building its map. Placeholders such as {0} in row "107", or {0} and {1} in row "108", are
      // kept as literal text, and a caller fills them in, for example through
      // java.text.MessageFormat. Row "174" is built from two string literals joined by +, with a
      // \n between them. The trailing comma after row "204" creates no extra element.
      return contents;
   }

   /* Textual error messages, keyed by error number. */
   static final Object[][] contents = {
        {"101", "Ugyldig leveringstilstand {0}"},
        {"102", "Facilitet underst\u00f8ttes ikke {0}"},
        {"103", "Metode b\u00f8r implementeres af underklasser"},
        {"104", "Meddelelses-payload skal angives"},
        {"105", "Agent skal angives"},
        {"106", "Kan ikke have mere end \u00e9n \u00e5ben session for en JMSConnection"},
        {"107", "Operation er ikke tilladt p\u00e5 {0}"},
        {"108", "Meddelelser af typen {0} er ikke tilladt for destinationer, der indeholder payload af typen {1}"},
        {"109", "Klasse ikke fundet: {0}"},
        {"110", "Egenskab {0} er skrivebeskyttet"},
        {"111", "Forbindelse skal angives"},
        {"112", "Forbindelse er ugyldig"},
        {"113", "Forbindelse er i stoptilstand"},
        {"114", "Forbindelse er lukket"},
        {"115", "Forbruger er lukket"},
        {"116", "Abonnentnavn skal angives"},
        {"117", "Konvertering fejlede - ugyldig egenskabstype"},
        {"118", "Ugyldig v\u00e6rdi"},
        {"119", "Ugyldig egenskabv\u00e6rdi"},
        {"120", "Fjernelse af k\u00f8 fejlede"},
        {"121", "DestinationProperty skal angives"},
        {"122", "Intern fejl {0}"},
        {"123", "Interval skal v\u00e6re p\u00e5 mindst {0} sekunder"},
        {"124", "Ugyldig tilstand for fjernelse af k\u00f8"},
        {"125", "Den angivne k\u00f8 er ugyldig"},
        {"126", "Det angivne emne er ugyldigt"},
        {"127", "Ugyldig destination"},
        {"128", "Ugyldig navigeringstilstand"},
        {"129", "Ugyldig Payload-type"},
        {"130", "JMS-k\u00f8 kan ikke aktiveres for flere forbrugere"},
        {"131", "Session er lukket"},
        {"132", "Maks. antal egenskaber {0} er overskredet"},
        {"133", "Meddelelse skal angives"},
        {"134", "Navn skal angives"},
        {"135", "Driver {0} underst\u00f8ttes ikke"},
        {"136", "Payload factory kan kun angives for destinationer med ADT-payloads"},
        {"137", "Payload factory skal angives for destinationer med ADT-payloads"},
        {"138", "Producer er lukket"},
        {"139", "Egnskabsnavn skal angives"},
        {"140", "Ugyldig systemegenskab"},
        {"141", "K\u00f8tabel er ugyldig"},
        {"142", "JMS-emne skal oprettes i k\u00f8tabeller, der er aktiveret for flere forbrugere"},
        {"143", "K\u00f8 skal angives"},
        {"144", "JMS-k\u00f8 kan ikke oprettes i k\u00f8tabeller, der er aktiveret for flere forbrugere"},
        {"145", "Ugyldig modtagerliste"},
        {"146", "Registrering fejlede"},
        {"147", "Ugyldig ReplyTo-destinationstype"},
        {"148", "St\u00f8rrelse p\u00e5 egenskabsnavn er overskredet"},
        {"149", "Abonnent skal angives"},
        {"150", "Egenskab underst\u00f8ttes ikke"},
        {"151", "Emner kan ikke v\u00e6re af typen EXCEPTION"},
        {"152", "Ugyldig adgangstilstand"},
        {"153", "Ugyldig systemegenskabstype"},
        {"154", "Ugyldig v\u00e6rdi for sekvensafvigelse"},
        {"155", "AQ-undtagelse {0}"},
        {"156", "Ugyldig klasse {0}"},
        {"157", "IO-undtagelse {0}"},
        {"158", "SQL-undtagelse {0}"},
        {"159", "Ugyldig selektor {0}"},
        {"160", "EOF-undtagelse {0}"},
        {"161", "MessageFormat-undtagelse: {0}"},
        {"162", "Meddelelse kan ikke l\u00e6ses"},
        {"163", "Meddelelse kan ikke skrives"},
        {"164", "Element findes ikke"},
        {"165", "Maks. st\u00f8rrelse p\u00e5 egenskabsv\u00e6rdi er overskredet"},
        {"166", "Emne skal angives"},
        {"167", "Payload factory eller Sql_data_class skal angives"},
        {"168", "Kan ikke angive b\u00e5de payload factory og sql_data_class"},
        {"169", "Sql_data_class kan ikke v\u00e6re NULL"},
        {"170", "Ugyldigt relativt messageID"},
        {"171", "Meddelelse er ikke defineret til at indeholde {0}"},
        {"172", "Mere end \u00e9n k\u00f8tabel matcher foresp\u00f8rgsel {0}"},
        {"173", "K\u00f8tabel {0} ikke fundet"},
        {"174", "Klasse skal angives for k\u00f8er med objekt-payloads\n" +
               "  Brug dequeue(deq_option, payload_fact) eller dequeue(deq_option, sql_data_cl)"},
        {"175", "DequeueOption skal angives"},
        {"176", "EnqueueOption skal angives "},
        {"177", "Ugyldig payload-type: Brug dequeue(deq_option) til raw payload-k\u00f8er"},
        {"178", "Ugyldigt k\u00f8navn - {0}"},
        {"179", "Ugyldigt k\u00f8tabelnavn - {0}"},
        {"180", "Ugyldig k\u00f8type"},
        {"181", "Ugyldig v\u00e6rdi for wait_time"},
        {"182", "Mere end \u00e9n k\u00f8 matcher foresp\u00f8rgsel"},
        {"183", "Ingen AQ-driver registreret"},
        {"184", "K\u00f8objekt er ugyldigt"},
        {"185", "QueueProperty skal angives"},
        {"186", "QueueTableProperty skal angives"},
        {"187", "K\u00f8tabel skal angives"},
        {"188", "QueueTable-objekt er ugyldigt"},
        {"189", "Byte-array for lille"},
        {"190", "K\u00f8 {0} ikke fundet"},
        {"191", "sql_data_cl skal v\u00e6re en klasse, der implementerer SQLData-interface"},
        {"192", "Ugyldig v\u00e6rdi for Visibility"},
        {"193", "JMS-k\u00f8er kan ikke indeholde payload af typen RAW"},
        {"194", "Sessionsobjekt er ugyldigt"},
        {"195", "Ugyldig objekttype: Objekt skal implementere CustomDatum- eller SQLData-interface"},
        {"196", "Kan ikke have mere end \u00e9n \u00e5ben QueueBrowser for den samme destination i en JMS-session"},
        {"197", "Agentadresse skal angives for ekstern abonnent"}, 
        {"198", "Ugyldig operation: Priviligeret meddelelses-listener er sat for sessionen"},
        {"199", "Registrering for asynkron meddelelsesmodtagelser fejlede"},
        {"200", "Destination skal angives"},
        {"201", "Alle modtagere i recipient_list skal angives"},
        {"202", "Afregistrering for asynkron meddelelsesmodtagelse fejlede"},
        {"203", "Payload Factory skal angives "},
        {"204", "En fejl opstod i AQ JNI-layer'et"},

    };
}
