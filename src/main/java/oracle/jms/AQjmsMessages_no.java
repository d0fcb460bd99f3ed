/*
 * Supplies Norwegian text for the same numbered AQ JMS error codes as a
 * java.util.ListResourceBundle, for lookups under the no language. Control runs one way. A
 * ResourceBundle lookup selects this class by its _no suffix, the library pulls the pairs from
 * getContents into its own table, and a caller asking for a code such as "131" gets "Sesjonen er
 * lukket". Keys and placeholder positions match the Dutch bundle row for row, so adding a code
 * means adding it to each language class.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * Must stay public and instantiable without arguments, since the bundle loader creates it by
 * reflection from the class name. The _no suffix is what ties it to Norwegian lookups.
 */
public class AQjmsMessages_no extends ListResourceBundle {
	
  /**
   * Hands back the static array without copying, and the first lookup through this bundle triggers
   * the call. A key absent from the array is not an error here. It is left to the ResourceBundle
   * parent chain, which ends in MissingResourceException if no bundle has it.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Holds 104 rows, keys "101" through "204" in order, each a two-element {String key, String
   * text} pair. A null in either slot makes ListResourceBundle throw NullPointerException when it
   * builds its table. Placeholders count from zero, so "132" with argument 10 reads "Maksimalt
   * antall egenskaper 10 er overskredet". Row "174" carries a newline followed by one space, so
   * its second line prints indented by one character.
   */
  static final Object[][] contents= {
    {  "101", "Ugyldig leveringsmodus {0}"},
    {  "102", "Funksjonen støttes ikke {0}"},
    {  "103", "Metoden må implementeres av delklasser"},
    {  "104", "Meldingsinnhold må angis"},
    {  "105", "Agent må angis"},
    {  "106", "Kan ikke ha mer enn én åpen sesjon på en JMSConnection"},
    {  "107", "Operasjonen er ikke tillatt for {0}"},
    {  "108", "Meldinger av typen {0} er ikke tillatt med mål med datainnhold typen {1}"},
    {  "109", "Klassen ble ikke funnet: {0}"},
    {  "110", "Ingen skrivetilgang til egenskapen {0}"},
    {  "111", "Tilkobling må være angitt"},
    {  "112", "Tilkoblingen er ugyldig"},
    {  "113", "Tilkoblingen er i stoppet status"},
    {  "114", "Tilkoblingen er lukket"},
    {  "115", "Konsumenten er lukket"},
    {  "116", "Abonnentnavnet må angis"},
    {  "117", "Konverteringen mislyktes. Ugyldig egenskapstype"},
    {  "118", "Ugyldig verdi"},
    {  "119", "Ugyldig egenskapsverdi"},
    {  "120", "Fjerning fra kø mislyktes"},
    {  "121", "DestinationProperty må angis"},
    {  "122", "Intern feil {0}"},
    {  "123", "Intervallet må være minst {0} sekunder"},
    {  "124", "Ugyldig modus for fjerning fra kø"},
    {  "125", "Ugyldig kø er angitt"},
    {  "126", "Ugyldig emne er angitt"},
    {  "127", "Ugyldig mål"},
    {  "128", "Ugyldig navigeringsmodus"},
    {  "129", "Ugyldig nyttelasttype"},
    {  "130", "JMS-køen kan ikke aktiveres for flere konsumenter"},
    {  "131", "Sesjonen er lukket"},
    {  "132", "Maksimalt antall egenskaper {0} er overskredet"},
    {  "133", "Meldingen må angis"},
    {  "134", "Navnet må angis"},
    {  "135", "Driveren {0} støttes ikke"},
    {  "136", "Innholdsfabrikk kan bare angis for mål med ADT-innhold"},
    {  "137", "Innholdsfabrikk må angis for mål med ADT-innhold"},
    {  "138", "Produsenten er lukket"},
    {  "139", "Egenskapsnavnet må angis"},
    {  "140", "Ugyldig systemegenskap"},
    {  "141", "Køtabellen er ugyldig"},
    {  "142", "JMS-emne må opprettes i køtabeller som er aktiverte for flere konsumenter"},
    {  "143", "Køen må angis"},
    {  "144", "JMS-køen kan ikke opprettes i køtabeller som er aktiverte for flere konsumenter"},
    {  "145", "Ugyldig mottakerliste"},
    {  "146", "Registreringen mislyktes"},
    {  "147", "Ugyldig ReplyTo-måltype"},
	{  "148", "Størrelsen på egenskapsnavnet er overskredet"},
	{  "149", "Abonnent må angis"},
	{  "150", "Egenskapen støttes ikke"},
	{  "151", "Emner kan ikke være av typen EXCEPTION"},
	{  "152", "Ugyldig tilgangsmodus"},
	{  "153", "Ugyldig systemegenskapstype"},
	{  "154", "Ugyldig verdi for sekvensavvik"},
	{  "155", "AQ-unntak {0}"},
	{  "156", "Ugyldig klasse {0}"},
	{  "157", "I/U-unntak {0}"},
	{  "158", "SQL-unntak {0}"},
	{  "159", "Ugyldig utvelger {0}"},
	{  "160", "EOF-unntak {0}"},
	{  "161", "MessageFormat-unntak: {0}"},
	{  "162", "Meldingen kan ikke leses"},
	{  "163", "Meldingen kan ikke skrives"},
	{  "164", "Ikke noe slikt element"},
	{  "165", "Den maksimale størrelsen på egenskapsverdien er overskredet"},
	{  "166", "Emnet må angis"},
	{  "167", "Innholdsfabrikk eller Sql_data_class må angis"},
	{  "168", "Kan ikke angi både innholdsfabrikk og sql_data_class"},
	{  "169", "Sql_data_class kan ikke være null"},
	{  "170", "Ugyldig relativ meldings-ID"},
	{  "171", "Meldingen er ikke definert for å inneholde {0}"},
	{  "172", "Mer enn én køtabell samsvarer med spørringen {0}"},
	{  "173", "Køtabellen {0} ble ikke funnet"},
	{  "174", "Klassen må være angitt for køer med objektinnhold\n Bruk dequeue(deq_option, payload_fact) eller dequeue(deq_option, sql_data_cl)"},
	{  "175", "DequeueOption må angis"},
	{  "176", "EnqueueOption må angis"},
	{  "177", "Ugyldig innholdstype: Bruk dequeue(deq_option) for rå innholdskøer"},
	{  "178", "Ugyldig kønavn - {0}"},
	{  "179", "Ugyldig køtabellnavn - {0}"},
	{  "180", "Ugyldig køtype"},
	{  "181", "Ugyldig verdi for wait_time"},
	{  "182", "Mer enn én kø samsvarer med spørringen"},
	{  "183", "Ingen AQ-driver er registrert"},
	{  "184", "Køobjektet er ugyldig"},
	{  "185", "QueueProperty må angis"},
    {  "186", "QueueTableProperty må angis"},
	{  "187", "Køtabellen må angis"},
	{  "188", "Køtabellobjektet er ugyldig"},
	{  "189", "Byte-array er for lite"},
	{  "190", "Køen {0} ble ikke funnet"},
	{  "191", "sql_data_cl må være en klasse som implementerer SQLData-grensesnittet"},
	{  "192", "Ugyldig Visibility-verdi"},
	{  "193", "JMS-køer kan ikke ha innhold av typen RAW"},
	{  "194", "Sesjonsobjektet er ugyldig"},
	{  "195", "Ugyldig objekttype: objektet må implementere CustomDatum eller SQLData-grensesnitt"},
	{  "196", "Kan ikke ha mer enn én åpen QueueBrowser for det samme målet på en JMS-sesjon"},
	{  "197", "Agentadressen må angis for den eksterne abonnenten"},
	{  "198", "Ugyldig operasjon: En priviligert meldingslytter er angitt for sesjonen"},
	{  "199", "Registrering for asynkront mottak av meldinger mislyktes"},
	{  "200", "Målet må være angitt" },
	{  "201", "Alle mottakere i recipient_list må angis"},
	{  "202", "Avregistrering for asynkront mottak av meldinger mislyktes"},
	{ "203", "Innholdsfabrikk må angis"},
	{ "204", "Det oppstod en feil i AQ JNI-laget"},
  };
}
