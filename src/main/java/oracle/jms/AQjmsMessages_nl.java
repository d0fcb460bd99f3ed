/*
 * Supplies Dutch text for the numbered AQ JMS error messages as a java.util.ListResourceBundle.
 * The bundle holds no logic of its own. A ResourceBundle lookup for the nl language resolves to
 * this class by its name suffix, the library calls getContents to build a key-to-text table, and
 * callers fetch a message by its numeric string code. The text keeps placeholders such as {0} and
 * {1} for arguments the caller fills in. The numbering and placeholder positions must therefore
 * stay in step with the other language bundles that share these codes.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * Must stay public with an implicit no-argument constructor, because the bundle loader creates it
 * reflectively from its class name. Renaming the class or dropping the _nl suffix would stop it
 * being found for Dutch locales.
 */
public class AQjmsMessages_nl extends ListResourceBundle {
	
  /**
   * Returns the shared static array itself rather than a copy. ListResourceBundle calls this when
   * it first needs a key and reads every pair into its own lookup table, so a request for "114"
   * then yields "Verbinding is gesloten".
   */
  public Object[][] getContents() { return contents; }

  /**
   * Each row is a {key, message} pair whose key is a numeric string from "101" to "204", one row
   * per code with no gaps. ListResourceBundle rejects a null key or value with a
   * NullPointerException, and if a key were repeated the later row would replace the earlier one.
   * Placeholders count from zero, so formatting "108" with arguments TEXT and RAW names TEXT first
   * and RAW second. If these strings go through java.text.MessageFormat, any literal single quote
   * added later would need doubling. Row "174" embeds a newline followed by two spaces, so it
   * prints as two lines with the second indented.
   */
  static final Object[][] contents= {
    {  "101", "Ongeldige leveringsmodus {0}"},
    {  "102", "Mogelijkheid wordt niet ondersteund {0}"},
    {  "103", "Methode moet worden geïmplementeerd door subklassen"},
    {  "104", "Bericht-payloads moeten worden opgegeven"},
    {  "105", "Agent moet worden opgegeven"},
    {  "106", "Kan slechts een geopende sessie op een JMSConnection hebben"},
    {  "107", "Bewerking niet toegestaan op {0}"},
    {  "108", "Berichten van type {0} niet toegestaan met bestemmingen die payload van type {1} bevatten"},
    {  "109", "Klasse niet gevonden: {0}"},
    {  "110", "Kan niet schrijven naar eigenschap {0}"},
    {  "111", "Verbinding moet worden opgegeven"},
    {  "112", "Verbinding is ongeldig"},
    {  "113", "Verbinding is gestopt"},
    {  "114", "Verbinding is gesloten"},
    {  "115", "Gebruiker is gesloten"},
    {  "116", "Abonneenaam moet worden opgegeven"},
    {  "117", "Conversie mislukt - ongeldig eigenschapstype"},
    {  "118", "Ongeldige waarde"},
    {  "119", "Ongeldige eigenschapswaarde"},
    {  "120", "Verwijderen uit wachtrij mislukt"},
    {  "121", "DestinationProperty moet worden opgegeven"},
    {  "122", "Interne fout {0}"},
    {  "123", "Interval moet minimaal {0} seconden bedragen."},
    {  "124", "Ongeldige modus Verwijderen uit wachtrij"},
    {  "125", "Ongeldige wachtrij opgegeven"},
    {  "126", "Ongeldig onderwerp opgegeven"},
    {  "127", "Ongeldige bestemming"},
    {  "128", "Ongeldige navigatiemodus"},
    {  "129", "Ongeldig payload-type"},
    {  "130", "JMS-wachtrij kan niet worden ingeschakeld voor meerdere gebruikers"},
    {  "131", "Sessie is gesloten"},
    {  "132", "Maximumaantal eigenschappen {0} overschreden"},
    {  "133", "Bericht moet worden opgegeven"},
    {  "134", "Naam moet worden opgegeven"},
    {  "135", "Stuurprogramma {0} niet ondersteund"},
    {  "136", "Payload-factory kan alleen worden opgegeven voor bestemmingen met ADT-payloads"},
    {  "137", "Payload-factory moet worden opgegeven voor bestemmingen met ADT-payloads"},
    {  "138", "Producer is gesloten"},
    {  "139", "Eigenschapsnaam moet worden opgegeven"},
    {  "140", "Ongeldige systeemeigenschap"},
    {  "141", "Wachtrijtabel is ongeldig"},
    {  "142", "JMS-onderwerp moet worden aangemaakt in wachtrijtabellen met meerdere gebruikers."},
    {  "143", "Wachtrij moet worden opgegeven"},
    {  "144", "JMS-wachtrij kan niet worden aangemaakt in wachtrijtabellen met meerdere gebruikers."},
    {  "145", "Ongeldige lijst met geadresseerden"},
    {  "146", "Registratie mislukt"},
    {  "147", "Ongeldige bestemmingstype ReplyTo"},
	{  "148", "Grootte van eigenschapsnaam overschreden"},
	{  "149", "Abonnee moet worden opgegeven"},
	{  "150", "Eigenschap niet ondersteund"},
	{  "151", "Onderwerpen kunnen niet van het type EXCEPTION zijn"},
	{  "152", "Ongeldige toegangsmodus"},
	{  "153", "Ongeldig systeemeigenschapstype"},
	{  "154", "Ongeldige waarde voor afwijking van volgorde."},
	{  "155", "AQ-uitzondering {0}"},
	{  "156", "Ongeldige klasse {0}"},
	{  "157", "IO-uitzondering {0}"},
	{  "158", "SQL-uitzondering {0}"},
	{  "159", "Ongeldige selector {0}"},
	{  "160", "EOF-uitzondering {0}"},
	{  "161", "MessageFormat-uitzondering: {0}"},
	{  "162", "Bericht kan niet worden gelezen"},
	{  "163", "Kan niet schrijven naar bericht"},
	{  "164", "Een dergelijk element komt niet voor"},
	{  "165", "Maximale grootte van eigenschapswaarde is overschreden."},
	{  "166", "Onderwerp moet worden opgegeven"},
	{  "167", "Payload-factory of Sql_data_class moet worden opgegeven"},
	{  "168", "Kan niet zowel payload-factory als sql_data_class opgeven"},
	{  "169", "Sql_data_class kan niet null zijn"},
	{  "170", "Ongeldige relatieve messageID"},
	{  "171", "Bericht is niet gedefinieerd als bevattende {0}"},
	{  "172", "Meerdere wachtrijtabellen komen overeen met zoekvraag {0}"},
	{  "173", "Wachtrijtabel {0} niet gevonden"},
	{  "174", "Klasse moet worden opgegeven voor wachtrijen met object-payloads\n  Gebruik dequeue(deq_option, payload_fact) of dequeue(deq_option, sql_data_cl)"},
	{  "175", "DequeueOption moet worden opgegeven"},
	{  "176", "EnqueueOption moet worden opgegeven"},
	{  "177", "Ongeldig payload-type: Gebruik dequeue(deq_option) voor binaire payload-wachtrijen"},
	{  "178", "Ongeldige wachtrijnaam - {0}"},
	{  "179", "Ongeldige wachtrijtabelnaam - {0}"},
	{  "180", "Ongeldig wachtrijtype"},
	{  "181", "Ongeldige waarde voor wait_time"},
	{  "182", "Meerdere wachtrijen komen overeen met zoekvraag"},
	{  "183", "Geen AQ-stuurprogramma geregistreerd"},
	{  "184", "Wachtrijobject is ongeldig"},
	{  "185", "QueueProperty moet worden opgegeven"},
    {  "186", "QueueTableProperty moet worden opgegeven"},
	{  "187", "Wachtrijtabel moet worden opgegeven"},
	{  "188", "QueueTable-object is ongeldig"},
	{  "189", "Byte-array te klein"},
	{  "190", "Wachtrij {0} niet gevonden"},
	{  "191", "sql_data_cl moet een klasse zijn die SQLData-interface implementeert"},
	{  "192", "Ongeldige zichtbaarheidswaarde"},
	{  "193", "JMS-wachtrijen kunnen geen payload van type RAW bevatten"},
	{  "194", "Sessie-object is ongeldig"},
	{  "195", "Ongeldig objecttype: object moet CustomDatum of SQLData-interface implementeren"},
	{  "196", "Kan niet meer dan een geopende QueueBrowser voor dezelfde bestemming hebben in een JMS-sessie"},
	{  "197", "Agentadres moet worden opgegeven voor abonnee op afstand"},
	{  "198", "Ongeldige bewerking: Beschermd berichtluisterproces ingesteld voor de sessie"},
	{  "199", "Registratie voor asynchrone berichtontvangst mislukt"},
	{  "200", "Bestemming moet worden opgegeven" },
	{  "201", "Alle geadresseerden in recipient_list moeten worden opgegeven"},
	{  "202", "Registratie opheffen voor asynchrone berichtontvangst mislukt"},
	{ "203", "Payload-factory moet worden opgegeven"},
	{ "204", "Er is een fout opgetreden in de AQ JNI-laag."},
  };
  
}
