/*
 * Supplies a fixed table of Hungarian error message patterns for the oracle.jms package, keyed by
 * numeric strings from "101" to "204". The class plugs into java.util.ResourceBundle. A lookup by
 * key reaches getContents through the ListResourceBundle base class, which reads the static
 * contents array and answers later lookups from the map it builds. Patterns carrying {0} or {1}
 * mark positional arguments in java.text.MessageFormat syntax, so the fetched text still has to be
 * formatted with the caller's values before it reads as a finished sentence.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be supplied, since the base class
 * provides handleGetObject and getKeys over the returned pairs. ResourceBundle.getBundle matches
 * bundle classes by base name plus a locale suffix, so the _hu suffix is what lets it pick this
 * class for a Hungarian locale. A key missing here is then looked up in the parent bundle, and if
 * no bundle in that chain has it, getObject throws MissingResourceException.
 */
public class AQjmsMessages_hu extends ListResourceBundle
{

	/**
	 * ResourceBundle.getBundle creates bundle classes reflectively, so a public constructor taking
	 * no arguments has to exist; removing it or making it non-public would make loading this
	 * bundle fail. Nothing is initialised here because all of the data lives in the static table.
	 */
	public AQjmsMessages_hu()
	{
	}

	/**
	 * ListResourceBundle calls this itself the first time a key is looked up or the keys are
	 * listed, and copies each key/value pair into an internal HashMap; later lookups use that map
	 * and do not call this again. Each row has to be a two-element array of a String key and a
	 * non-null value, because a null key or value makes that loading step throw
	 * NullPointerException. If a key appeared twice, the later row's value would replace the
	 * earlier one in the map.
	 */
	public Object[][] getContents()
	{
		// The static array itself is returned rather than a copy, so every instance of this bundle
		// and every caller of this method sees the same rows.
		return contents;
	}

	static final Object contents[][] = {
		{
			"101", "\u00C9rv\u00E9nytelen sz\u00E1ll\u00EDt\u00E1si m\u00F3d: {0}"
		}, {
			"102", "Nem haszn\u00E1lhat\u00F3: {0}"
		}, {
			"103", "A m\u00F3dszert aloszt\u00E1lyokban kell haszn\u00E1lni."
		}, {
			"104", "Meg kell adni az \u00FCzenet sz\u00E1ll\u00EDtm\u00E1ny\u00E1t."
		}, {
			"105", "Meg kell adni az \u00FCgyn\u00F6k\u00F6t."
		}, {
			"106", "JMSConnection kapcsolaton nem lehet egyn\u00E9l t\u00F6bb megnyitott munkamenet."
		}, {
			"107", "A m\u0171velet nem enged\u00E9lyezett a k\u00F6vetkez\u0151 helyen: {0}"
		}, {
			"108", "{0} t\u00EDpus\u00FA \u00FCzenet nem enged\u00E9lyezett {1} t\u00EDpus\u00FA sz\u00E1ll\u00EDtm\u00E1nyt tartalmaz\u00F3 c\u00E9lokn\u00E1l."
		}, {
			"109", "Az oszt\u00E1ly nem tal\u00E1lhat\u00F3: {0}"
		}, {
			"110", "A(z) {0} tulajdons\u00E1g nem \u00EDrhat\u00F3."
		}, {
			"111", "Meg kell adni a kapcsolatot."
		}, {
			"112", "\u00C9rv\u00E9nytelen a kapcsolat."
		}, {
			"113", "A kapcsolat le van \u00E1ll\u00EDtva."
		}, {
			"114", "A kapcsolat be van z\u00E1rva."
		}, {
			"115", "A fogyaszt\u00F3 be van z\u00E1rva."
		}, {
			"116", "Meg kell adni az el\u0151fizet\u0151 nev\u00E9t."
		}, {
			"117", "\u00C9rv\u00E9nytelen tulajdons\u00E1g miatt hiba l\u00E9pett fel a konverzi\u00F3 k\u00F6zben."
		}, {
			"118", "\u00C9rv\u00E9nytelen \u00E9rt\u00E9k"
		}, {
			"119", "\u00C9rv\u00E9nytelen tulajdons\u00E1g\u00E9rt\u00E9k"
		}, {
			"120", "Nem siker\u00FClt a sorb\u00F3l t\u00F6rt\u00E9n\u0151 elt\u00E1vol\u00EDt\u00E1s."
		}, {
			"121", "Meg kell adni a DestinationProperty \u00E9rt\u00E9k\u00E9t."
		}, {
			"122", "Bels\u0151 hiba: {0}"
		}, {
			"123", "Az intervallumnak legal\u00E1bb {0} m\u00E1sodpercnek kell lennie."
		}, {
			"124", "\u00C9rv\u00E9nytelen elt\u00E1vol\u00EDt\u00E1si m\u00F3d"
		}, {
			"125", "\u00C9rv\u00E9nytelen sor"
		}, {
			"126", "\u00C9rv\u00E9nytelen t\u00E9mak\u00F6r"
		}, {
			"127", "\u00C9rv\u00E9nytelen c\u00E9l"
		}, {
			"128", "\u00C9rv\u00E9nytelen navig\u00E1ci\u00F3s m\u00F3d"
		}, {
			"129", "\u00C9rv\u00E9nytelen sz\u00E1ll\u00EDtm\u00E1nyt\u00EDpus"
		}, {
			"130", "A JMS-sorn\u00E1l nem enged\u00E9lyezhet\u0151 t\u00F6bb fogyaszt\u00F3."
		}, {
			"131", "Bejelentkez\u00E9s bez\u00E1rva."
		}, {
			"132", "A program el\u00E9rte a tulajdons\u00E1gok maxim\u00E1lis sz\u00E1m\u00E1t: {0}."
		}, {
			"133", "Meg kell adni az \u00FCzenetet."
		}, {
			"134", "Meg kell adni a nevet."
		}, {
			"135", "A(z) {0} illeszt\u0151program nem t\u00E1mogatott."
		}, {
			"136", "Csak ADT-sz\u00E1ll\u00EDtm\u00E1nnyal rendelkez\u0151 c\u00E9loknak lehet megadni sz\u00E1ll\u00EDtm\u00E1ny-factoryt."
		}, {
			"137", "ADT-sz\u00E1ll\u00EDtm\u00E1nnyal rendelkez\u0151 c\u00E9loknak meg kell adni sz\u00E1ll\u00EDtm\u00E1ny-factoryt."
		}, {
			"138", "Az \u00FCzenetk\u00E9sz\u00EDt\u0151 be van z\u00E1rva."
		}, {
			"139", "Meg kell adni a tulajdons\u00E1g nev\u00E9t."
		}, {
			"140", "\u00C9rv\u00E9nytelen rendszertulajdons\u00E1g"
		}, {
			"141", "A sort\u00E1bla \u00E9rv\u00E9nytelen."
		}, {
			"142", "A JMS-t\u00E9mak\u00F6rt t\u00F6bbfogyaszt\u00F3s sort\u00E1bl\u00E1ban kell l\u00E9trehozni."
		}, {
			"143", "Meg kell adni a sort."
		}, {
			"144", "JMS-sor nem hozhat\u00F3 l\u00E9tre t\u00F6bbfogyaszt\u00F3s sort\u00E1bl\u00E1ban."
		}, {
			"145", "\u00C9rv\u00E9nytelen c\u00EDmzettlista"
		}, {
			"146", "Sikertelen regisztr\u00E1ci\u00F3"
		}, {
			"147", "\u00C9rv\u00E9nytelen ReplyTo c\u00E9lt\u00EDpus"
		}, {
			"148", "T\u00FAl hossz\u00FA a tulajdons\u00E1gn\u00E9v."
		}, {
			"149", "Meg kell adni az el\u0151fizet\u0151t."
		}, {
			"150", "A tulajdons\u00E1g nem t\u00E1mogatott."
		}, {
			"151", "A t\u00E9mak\u00F6r\u00F6k t\u00EDpusa nem lehet EXCEPTION."
		}, {
			"152", "\u00C9rv\u00E9nytelen hozz\u00E1f\u00E9r\u00E9s-t\u00EDpus"
		}, {
			"153", "\u00C9rv\u00E9nytelen rendszertulajdons\u00E1g-t\u00EDpus"
		}, {
			"154", "\u00C9rv\u00E9nytelen sorozatelt\u00E9r\u00E9si \u00E9rt\u00E9k"
		}, {
			"155", "AQ-kiv\u00E9tel: {0}"
		}, {
			"156", "\u00C9rv\u00E9nytelen oszt\u00E1ly: {0}"
		}, {
			"157", "IO-kiv\u00E9tel: {0}"
		}, {
			"158", "SQL-kiv\u00E9tel: {0}"
		}, {
			"159", "\u00C9rv\u00E9nytelen sz\u00E9tugrat\u00F3: {0}"
		}, {
			"160", "EOF-kiv\u00E9tel: {0}"
		}, {
			"161", "MessageFormat-kiv\u00E9tel: {0}"
		}, {
			"162", "Az \u00FCzenet nem olvashat\u00F3."
		}, {
			"163", "Az \u00FCzenet nem \u00EDrhat\u00F3."
		}, {
			"164", "Nincs ilyen elem."
		}, {
			"165", "T\u00FAl hossz\u00FA a tulajdons\u00E1g\u00E9rt\u00E9k."
		}, {
			"166", "Meg kell adni a t\u00E9mak\u00F6rt."
		}, {
			"167", "Meg kell adni a sz\u00E1ll\u00EDtm\u00E1ny-factoryt vagy az Sql_data_classt."
		}, {
			"168", "Nem adhat\u00F3 meg egyszerre a sz\u00E1ll\u00EDtm\u00E1ny-factory \u00E9s az sql_data_class."
		}, {
			"169", "Az Sql_data_class nem lehet null \u00E9rt\u00E9k\u0171."
		}, {
			"170", "\u00C9rv\u00E9nytelen Relative messageID"
		}, {
			"171", "Az \u00FCzenet a defin\u00EDci\u00F3ja szerint nem tartalmazhatja a k\u00F6vetkez\u0151t: {0}."
		}, {
			"172", "Egyn\u00E9l t\u00F6bb sort\u00E1bla egyezik meg a(z) {0} lek\u00E9rdez\u00E9ssel."
		}, {
			"173", "A(z) {0} sort\u00E1bla nem tal\u00E1lhat\u00F3."
		}, {
			"174", "Az objektumsz\u00E1ll\u00EDtm\u00E1nyt tartalmaz\u00F3 sorokhoz meg kell adni oszt\u00E1lyt.\n  Haszn\u00E1lja a dequeue(deq_option, payload_fact) vagy dequeue(deq_option, sql_data_cl) f\u00FCggv\u00E9nyt?"
		}, {
			"175", "Meg kell adni a DequeueOptiont."
		}, {
			"176", "Meg kell adni az EnqueueOptiont."
		}, {
			"177", "\u00C9rv\u00E9nytelen sz\u00E1ll\u00EDtm\u00E1nyt\u00EDpus: Raw t\u00EDpus\u00FA sz\u00E1ll\u00EDtm\u00E1nysorokhoz haszn\u00E1lja a dequeue(deq_option) f\u00FCggv\u00E9nyt."
		}, {
			"178", "\u00C9rv\u00E9nytelen a sor neve: {0}"
		}, {
			"179", "\u00C9rv\u00E9nytelen a sort\u00E1bla neve: {0}"
		}, {
			"180", "\u00C9rv\u00E9nytelen sort\u00EDpus"
		}, {
			"181", "\u00C9rv\u00E9nytelen a wait_time \u00E9rt\u00E9ke."
		}, {
			"182", "Egyn\u00E9l t\u00F6bb sor felel meg a lek\u00E9rdez\u00E9snek."
		}, {
			"183", "Nincs regisztr\u00E1lt AQ-illeszt\u0151program."
		}, {
			"184", "A sorobjektum \u00E9rv\u00E9nytelen."
		}, {
			"185", "A QueueProperty \u00E9rt\u00E9k\u00E9t meg kell adni."
		}, {
			"186", "A QueueTableProperty \u00E9rt\u00E9k\u00E9t meg kell adni."
		}, {
			"187", "A sort\u00E1bla \u00E9rt\u00E9k\u00E9t meg kell adni."
		}, {
			"188", "A QueueTable objektum \u00E9rv\u00E9nytelen."
		}, {
			"189", "T\u00FAl kicsi b\u00E1jtt\u00F6mb"
		}, {
			"190", "A(z) {0} sor nem tal\u00E1lhat\u00F3."
		}, {
			"191", "Az sql_data_cl-nek egy, az SQLData illeszt\u0151t megval\u00F3s\u00EDt\u00F3 oszt\u00E1lynak kell lennie."
		}, {
			"192", "\u00C9rv\u00E9nytelen Visibility \u00E9rt\u00E9k"
		}, {
			"193", "A JMS-sorok nem tartalmazhatnak RAW t\u00EDpus\u00FA sz\u00E1ll\u00EDtm\u00E1nyt."
		}, {
			"194", "\u00C9rv\u00E9nytelen bejelentkez\u00E9s-objektum"
		}, {
			"195", "\u00C9rv\u00E9nytelen objektumt\u00EDpus: az objektumnak meg kell val\u00F3s\u00EDtania a CustomDatum vagy SQLData illeszt\u0151t."
		}, {
			"196", "JMS bejelentkez\u00E9sben, azonos c\u00E9lnak nem lehet egyn\u00E9l t\u00F6bb megnyitott QueueBrowsere."
		}, {
			"197", "Az \u00FCgyn\u00F6k c\u00EDm\u00E9t meg kell adni a t\u00E1voli el\u0151fizet\u0151 sz\u00E1m\u00E1ra."
		}, {
			"198", "\u00C9rv\u00E9nytelen m\u0171velet: Privilegiz\u00E1lt \u00FCzenetfigyel\u0151 be\u00E1ll\u00EDt\u00E1sa a bejelentkez\u00E9s sz\u00E1m\u00E1ra"
		}, {
			"199", "Az aszinkron \u00FCzenet\u00E1tv\u00E9tel regisztr\u00E1l\u00E1sa sikertelen."
		}, {
			"200", "A c\u00E9lt meg kell adni."
		}, {
			"201", "A recipient_list list\u00E1ban minden c\u00EDmzettet meg kell adni."
		}, {
			"202", "Az aszinkron \u00FCzenet\u00E1tv\u00E9tel regisztr\u00E1l\u00E1s\u00E1nak megsz\u00FCntet\u00E9se sikertelen."
		}, {
			"203", "Meg kell adni a sz\u00E1ll\u00EDtm\u00E1ny-factoryt."
		}, {
			"204", "Hiba t\u00F6rt\u00E9nt az AQ JNI r\u00E9tegen."
		}
	};
}
