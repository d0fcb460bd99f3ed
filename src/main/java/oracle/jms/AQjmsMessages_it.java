/*
 * Holds the Italian versions of the oracle.jms error messages as a static key/value table, exposed
 * to java.util.ResourceBundle through getContents. The base ListResourceBundle turns the table
 * into a lookup map on first use. Callers then fetch a message pattern by its code string and fill
 * any {0} or {1} slots with their own values.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * The _it suffix on the class name is the locale part of the name that ResourceBundle.getBundle
 * searches for when asked for an Italian locale. If the class were renamed, that match would be
 * lost and the lookup would fall back to a less specific bundle in the chain.
 */
public class AQjmsMessages_it extends ListResourceBundle
{

	/**
	 * Needed for reflective creation by ResourceBundle.getBundle, which requires a public
	 * constructor with no parameters. The body stays empty because the class keeps no per-instance
	 * data.
	 */
	public AQjmsMessages_it()
	{
	}

	/**
	 * The base class consults this lazily and only once per bundle instance, building its map from
	 * the returned rows. Any row with a null key or value raises NullPointerException at that
	 * point, not when the class is loaded.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static table itself, which every instance of this bundle has in
		// common.
		return contents;
	}

	static final Object contents[][] = {
		{
			"101", "Modalit\u00E0 di invio {0} non valida"
		}, {
			"102", "Funzione non supportata {0}"
		}, {
			"103", "Il metodo deve essere implementato da classi secondarie"
		}, {
			"104", "\u00C8 necessario specificare il payload di tipo MESSAGE"
		}, {
			"105", "\u00C8 necessario specificare un agente"
		}, {
			"106", "Impossibile avere pi\u00F9 di una sessione aperta su un JMSConnection"
		}, {
			"107", "Operazione non consentita su {0}"
		}, {
			"108", "Messaggi di tipo {0} non consentiti con destinazioni contenenti payload di tipo {1}"
		}, {
			"109", "Classe non trovata: {0}"
		}, {
			"110", "Propriet\u00E0 {0} non scrivibile"
		}, {
			"111", "\u00C8 necessario specificare una connessione"
		}, {
			"112", "Connessione non valida"
		}, {
			"113", "Connessione in stato di arresto"
		}, {
			"114", "Connessione chiusa"
		}, {
			"115", "Consumatore chiuso"
		}, {
			"116", "\u00C8 necessario specificare il nome di un destinatario predefinito"
		}, {
			"117", "Conversione non riuscita: tipo di propriet\u00E0 non valido"
		}, {
			"118", "Valore non valido"
		}, {
			"119", "Valore di propriet\u00E0 non valido"
		}, {
			"120", "Rimozione dalla coda non riuscita"
		}, {
			"121", "\u00C8 necessario specificare DestinationProperty"
		}, {
			"122", "Errore interno {0}"
		}, {
			"123", "L''intervallo deve essere almeno di {0} secondi"
		}, {
			"124", "Modalit\u00E0 di rimozione dalla coda non valida"
		}, {
			"125", "Specificata coda non valida"
		}, {
			"126", "Specificato argomento non valido"
		}, {
			"127", "Destinazione non valida"
		}, {
			"128", "Modalit\u00E0 di navigazione non valida"
		}, {
			"129", "Tipo di payload non valido"
		}, {
			"130", "La coda JMS non pu\u00F2 essere attivata per pi\u00F9 consumatori"
		}, {
			"131", "Sessione chiusa"
		}, {
			"132", "Numero massimo di propriet\u00E0 {0} superato"
		}, {
			"133", "\u00C8 necessario specificare un messaggio"
		}, {
			"134", "\u00C8 necessario specificare un nome"
		}, {
			"135", "Driver {0} non supportato"
		}, {
			"136", "\u00C8 possibile specificare factory payload solo per destinazioni con payload ADT"
		}, {
			"137", "\u00C8 necessario specificare factory payload per destinazioni con payload ADT"
		}, {
			"138", "Produttore chiuso"
		}, {
			"139", "\u00C8 necessario specificare un nome di propriet\u00E0"
		}, {
			"140", "Propriet\u00E0 di sistema non valida"
		}, {
			"141", "Tabella di coda non valida"
		}, {
			"142", "\u00C8 necessario creare l'argomento JMS nelle tabelle di coda attivate per pi\u00F9 consumatori"
		}, {
			"143", "\u00C8 necessario specificare una coda"
		}, {
			"144", "La coda JMS non pu\u00F2 essere creata in tabelle di coda attivate per pi\u00F9 consumatori"
		}, {
			"145", "Lista destinatari non valida"
		}, {
			"146", "Registrazione non riuscita"
		}, {
			"147", "Tipo di destinazione ReplyTo non valido"
		}, {
			"148", "Dimensioni del nome di propriet\u00E0 superate"
		}, {
			"149", "\u00C8 necessario specificare un destinatario predefinto"
		}, {
			"150", "Propriet\u00E0 non supportata"
		}, {
			"151", "Gli argomenti non possono essere di tipo EXCEPTION"
		}, {
			"152", "Modalit\u00E0 di accesso non valida"
		}, {
			"153", "Tipo di propriet\u00E0 di sistema non valido"
		}, {
			"154", "Valore non valido per la deviazione di sequenza"
		}, {
			"155", "Eccezione AQ {0}"
		}, {
			"156", "Classe {0} non valida"
		}, {
			"157", "Eccezione IO {0}"
		}, {
			"158", "Eccezione SQL {0}"
		}, {
			"159", "Selettore {0} non valido"
		}, {
			"160", "Eccezione EOF {0}"
		}, {
			"161", "Eccezione MessageFormat: {0}"
		}, {
			"162", "Messaggio non leggibile"
		}, {
			"163", "Messaggio non scrivibile"
		}, {
			"164", "Nessun elemento di questo tipo"
		}, {
			"165", "Dimensioni massime del valore della propriet\u00E0 superate"
		}, {
			"166", "\u00C8 necessario specificare un argomento"
		}, {
			"167", "\u00C8 necessario specificare factory payload o Sql_data_class"
		}, {
			"168", "Non \u00E8 possibile specificare sia factory payload che sql_data_class"
		}, {
			"169", "Sql_data_class non pu\u00F2 essere nullo"
		}, {
			"170", "ID messaggio relativo non valido"
		}, {
			"171", "Messaggio non definito per contenere {0}"
		}, {
			"172", "Pi\u00F9 tabelle di coda corrispondono alla query {0}"
		}, {
			"173", "Tabella di coda {0} non trovata"
		}, {
			"174", "\u00C8 necessario specificare una classe per le code con payload di tipo OBJECT\n  Usare dequeue(deq_option, payload_fact) o dequeue(deq_option, sql_data_cl)"
		}, {
			"175", "\u00C8 necessario specificare DequeueOption"
		}, {
			"176", "\u00C8 necessario specificare EnqueueOption "
		}, {
			"177", "Tipo di payload non valido: usare dequeue(deq_option) per le code con payload di tipo RAW"
		}, {
			"178", "Nome di coda non valido: {0}"
		}, {
			"179", "Nome di tabella di coda non valido: {0}"
		}, {
			"180", "Tipo di coda non valido"
		}, {
			"181", "Valore non valido per wait_time"
		}, {
			"182", "Pi\u00F9 code corrispondono alla query"
		}, {
			"183", "Nessun driver AQ registrato"
		}, {
			"184", "Oggetto coda non valido"
		}, {
			"185", "\u00C8 necessario specificare QueueProperty"
		}, {
			"186", "\u00C8 necessario specificare QueueTableProperty"
		}, {
			"187", "\u00C8 necessario specificare una tabella di coda"
		}, {
			"188", "Oggetto tabella di coda non valido"
		}, {
			"189", "Array di byte troppo piccolo"
		}, {
			"190", "Coda {0} non trovata"
		}, {
			"191", "sql_data_cl deve essere una classe che implementa l'interfaccia SQLData"
		}, {
			"192", "Valore di visibilit\u00E0 non valido"
		}, {
			"193", "Le code JMS non possono contenere payload di tipo RAW"
		}, {
			"194", "Oggetto sessione non valido"
		}, {
			"195", "Tipo di oggetto non valido: l'oggetto deve implementare l'interfaccia CustomDatum o SQLData"
		}, {
			"196", "Impossibile avere pi\u00F9 di un QueueBrowser aperto per la stessa destinazione in una sessione JMS"
		}, {
			"197", "\u00C8 necessario specificare l'indirizzo di un agente per il destinatario predefinito remoto"
		}, {
			"198", "Operazione non valida: listener di messaggi privilegiato impostato per la sessione"
		}, {
			"199", "Registrazione della ricevuta asincrona dei messaggi non riuscita"
		}, {
			"200", "\u00C8 necessario specificare una destinazione"
		}, {
			"201", "\u00C8 necessario specificare tutti i destinatari in recipient_list"
		}, {
			"202", "Annullamento della registrazione della ricevuta asincrona dei messaggi non riuscito"
		}, {
			"203", "\u00C8 necessario specificare factory payload "
		}, {
			"204", "Si \u00E8 verificato un errore nel layer AQ JNI"
		}
	};
}
