/*
 * Supplies Polish texts for numbered error messages as a ListResourceBundle, so
 * ResourceBundle.getBundle can pick it by the _pl suffix of its class name when the requested
 * locale is Polish. All of its data lives in the static contents table of key and message pairs.
 * getContents hands that table to the ListResourceBundle machinery, which copies the pairs into
 * its own lookup map the first time a key is requested. Callers then fetch a text with getString
 * using a code such as "115" and fill any numbered markers themselves. The Portuguese bundle lists
 * the same codes, so the two tables are kept in step key by key.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * The resource bundle that holds the warning message texts
 * in Polish.
 *
 * @see java.util.ListResourceBundle
 */

public class AQjmsMessages_pl extends ListResourceBundle
{
  /**
   *
   * @return objects array for each event key - value pair
   */
  public Object[][] getContents()
  {
    // Returns the static table itself rather than a copy, so every instance of this bundle shares
    // one array. ListResourceBundle reads it when building its lookup map, and a caller that
    // altered the returned rows before that point would change what later lookups see. Each row
    // must hold a non-null String key and a non-null value, because ListResourceBundle throws
    // NullPointerException while loading otherwise. If a key were listed twice, the later row
    // would replace the earlier one in that map.
    return contents;
  }

  /**
   * Each row pairs a numeric code, kept as a String in the range 101 to 204, with its Polish text.
   * A lookup by any other key misses here and goes to whatever parent bundle getBundle has chained
   * in, or ends in MissingResourceException. Non-ASCII letters are written as Unicode escape
   * sequences, which the Java compiler turns into the real characters before parsing, so this file
   * does not depend on the source encoding. Texts split with + are joined into one constant at
   * compile time. Markers such as {0} and {1} stay literal in the stored text. The row for 174
   * embeds a newline and two spaces, so its hint starts on a second, indented line.
   */
  static final Object[][] contents = {
    {"101", "Niepoprawny tryb dostarczania {0}"},
    {"102", "Funkcja nieobs\u0142ugiwana {0}"},
    {"103", "Metoda powinna by\u0107 zaimplementowana za pomoc\u0105 podklas"},
    {"104", "\u0141adunek komunikatu musi by\u0107 okre\u015blony"},
    {"105", "Agent musi by\u0107 okre\u015blony"},
    {"106", "Mo\u017cna otworzy\u0107 tylko jedn\u0105 sesj\u0119 na po\u0142\u0105czenie JMS"},
    {"107", "Operacja jest zabroniona na {0}"},
    {"108", "Komunikaty typu {0} nie mog\u0105 by\u0107 u\u017cyte z celami "+
            "zawieraj\u0105cymi \u0142adunek typu {1}"},
    {"109", "Nie znaleziono klasy: {0}"},
    {"110", "Nie mo\u017cna zapisa\u0107 cechy {0}"},
    {"111", "Trzeba okre\u015bli\u0107 po\u0142\u0105czenie"},
    {"112", "Po\u0142\u0105czenie nie jest poprawne"},
    {"113", "Po\u0142\u0105czenie jest zatrzymane"},
    {"114", "Po\u0142\u0105czenie jest zamkni\u0119te"},
    {"115", "Konsument jest zamkni\u0119ty"},
    {"116", "Trzeba poda\u0107 nazw\u0119 abonenta"},
    {"117", "Niepowodzenie konwersji - niepoprawny typ cechy"},
    {"118", "Niepoprawna warto\u015b\u0107"},
    {"119", "Niepoprawna warto\u015b\u0107 cechy"},
    {"120", "Usuni\u0119cie z kolejki nie powiod\u0142o si\u0119"},
    {"121", "Trzeba poda\u0107 DestinationProperty"},
    {"122", "B\u0142\u0105d wewn\u0119trzny {0}"},
    {"123", "Interwa\u0142 musi trwa\u0107 co najmniej {0} sekund(y,\u0119)"},
    {"124", "Niepoprawny tryb usuwania z kolejki"},
    {"125", "Okre\u015blono niepoprawn\u0105 kolejk\u0119"},
    {"126", "Okre\u015blono niepoprawny temat"},
    {"127", "Niepoprawny punkt docelowy"},
    {"128", "Niepoprawny tryb nawigacji"},
    {"129", "Niepoprawny typ \u0142adunku"},
    {"130", "Kolejka JMS nie mo\u017ce by\u0107 w\u0142\u0105czona dla wielu konsument\u00f3w"},
    {"131", "Sesja jest zamkni\u0119ta"},
    {"132", "Przekroczono maksymaln\u0105 liczb\u0119 cech {0}"},
    {"133", "Trzeba okre\u015bli\u0107 komunikat"},
    {"134", "Trzeba okre\u015bli\u0107 nazw\u0119"},
    {"135", "Nieobs\u0142ugiwany program obs\u0142ugi {0}"},
    {"136", "Fabryka \u0142adunk\u00f3w mo\u017ce by\u0107 okre\u015blona tylko dla "+
            "punkt\u00f3w docelowych z \u0142adunkami ADT"},
    {"137", "Fabryka \u0142adunk\u00f3w musi by\u0107 okre\u015blona dla "+
            "punkt\u00f3w docelowych z \u0142adunkami ADT"},
    {"138", "Producent jest zamkni\u0119ty"},
    {"139", "Trzeba poda\u0107 nazw\u0119 cechy"},
    {"140", "Niepoprawna cecha systemowa"},
    {"141", "Niepoprawna tabela kolejek"},
    {"142", "Temat JMS musi by\u0107 utworzony w tabelach kolejek w\u0142\u0105czonych dla wielu konsument\u00f3w"},
    {"143", "Trzeba okre\u015bli\u0107 kolejk\u0119"},
    {"144", "Kolejka JMS nie mo\u017ce by\u0107 utworzona w tabelach kolejek w\u0142\u0105czonych dla wielu konsument\u00f3w"},
    {"145", "Niepoprawna lista adresat\u00f3w"},
    {"146", "Niepowodzenie rejestracji"},
    {"147", "Niepoprawny typ docelowy ReplyTo"},
    {"148", "Przekroczono d\u0142ugo\u015b\u0107 nazwy cechy"},
    {"149", "Trzeba okre\u015bli\u0107 abonenta"},
    {"150", "Nieobs\u0142ugiwana cecha"},
    {"151", "Tematy nie mog\u0105 by\u0107 typu EXCEPTION"},
    {"152", "Niepoprawny tryb dost\u0119pu"},
    {"153", "Niepoprawny typ cechy systemowej"},
    {"154", "Niepoprawna warto\u015b\u0107 odchylenia sekwencyjnego"},
    {"155", "Wyj\u0105tek AQ {0}"},
    {"156", "Niepoprawna klasa {0}"},
    {"157", "Wyj\u0105tek we-wy {0}"},
    {"158", "Wyj\u0105tek SQL {0}"},
    {"159", "Niepoprawny selektor {0}"},
    {"160", "Wyj\u0105tek EOF {0}"},
    {"161", "Wyj\u0105tek MessageFormat: {0}"},
    {"162", "Nie mo\u017cna odczyta\u0107 wiadomo\u015bci"},
    {"163", "Nie mo\u017cna zapisa\u0107 wiadomo\u015bci"},
    {"164", "Nie ma takiego elementu"},
    {"165", "Przekroczono maksymalny rozmiar warto\u015bci cechy"},
    {"166", "Trzeba okre\u015bli\u0107 temat"},
    {"167", "Trzeba okre\u015bli\u0107 fabryk\u0119 \u0142adunk\u00f3w lub Sql_data_class"},
    {"168", "Nie mo\u017cna okre\u015bli\u0107 r\u00f3wnocze\u015bnie fabryki \u0142adunk\u00f3w i sql_data_class"},
    {"169", "Sql_data_class nie mo\u017ce by\u0107 NULL"},
    {"170", "Niepoprawny wzgl\u0119dny messageID"},
    {"171", "Wiadomo\u015b\u0107 nie mo\u017ce zawiera\u0107 {0}"},
    {"172", "Zapytaniu {0} odpowiada wi\u0119cej ni\u017c jedna tabela kolejek"},
    {"173", "Tabela kolejek {0} nie zosta\u0142a znaleziona"},
    {"174", "Trzeba okre\u015bli\u0107 klas\u0119 dla kolejek z \u0142adunkami obiekt\u00f3w\n  "+
            "Prosz\u0119 u\u017cy\u0107 polecenia dequeue(deq_option, payload_fact) lub dequeue(deq_option, sql_data_cl)"},
    {"175", "Trzeba okre\u015bli\u0107 DequeueOption"},
    {"176", "Trzeba okre\u015bli\u0107 EnqueueOption "},
    {"177", "Niepoprawny typ \u0142adunku: Prosz\u0119 u\u017cy\u0107 polecenia dequeue(deq_option) dla kolejek \u0142adunk\u00f3w typu RAW"},
    {"178", "Niepoprawna nazwa kolejki - {0}"},
    {"179", "Niepoprawna nazwa tablicy kolejek - {0}"},
    {"180", "Niepoprawny typ kolejki"},
    {"181", "Niepoprawna warto\u015b\u0107 wait_time"},
    {"182", "Zapytaniu odpowiada wi\u0119cej ni\u017c jedna kolejka"},
    {"183", "Nie zarejestrowano \u017cadnego programu obs\u0142ugi AQ"},
    {"184", "Obiekt kolejki jest niepoprawny"},
    {"185", "Trzeba okre\u015bli\u0107 QueueProperty"},
    {"186", "Trzeba okre\u015bli\u0107 QueueTableProperty"},
    {"187", "Trzeba okre\u015bli\u0107 Queue Table"},
    {"188", "Obiekt QueueTable jest niepoprawny"},
    {"189", "Tablica bajt\u00f3w jest za ma\u0142a"},
    {"190", "Nie znaleziono kolejki {0}"},
    {"191", "sql_data_cl musi by\u0107 klas\u0105 implementuj\u0105c\u0105 interfejs SQLData"},
    {"192", "Niepoprawna warto\u015b\u0107 Visibility"},
    {"193", "Kolejki JMS nie mog\u0105 zawiera\u0107 \u0142adunk\u00f3w typu RAW"},
    {"194", "Obiekt sesji jest niepoprawny"},
    {"195", "Niepoprawny typ obiektu: obiekt musi implementowa\u0107 "+
            "interfejs CustomDatum lub SQLData"},
    {"196", "Mo\u017cna otworzy\u0107 tylko jeden QueueBrowser dla "+
            "jednego punktu docelowego w sesji JMS"},
    {"197", "Trzeba okre\u015bli\u0107 adres agenta dla zdalnego abonenta"},
    {"198", "Niepoprawna operacja: Dla sesji skonfigurowano "+
            "uprzywilejowany nas\u0142uch komunikat\u00f3w"},
    {"199", "Niepowodzenie rejestracji asynchronicznego "+
            "odbioru komunikat\u00f3w"},
    {"200", "Trzeba okre\u015bli\u0107 punkt docelowy"},
    {"201", "Trzeba okre\u015bli\u0107 wszystkich odbiorc\u00f3w w recipient_list"},
    {"202", "Niepowodzenie wyrejestrowania asynchronicznego odbioru komunikat\u00f3w"},
    {"203", "Trzeba okre\u015bli\u0107 fabryk\u0119 \u0142adunk\u00f3w"},
    {"204", "W warstwie AQ JNI wyst\u0105pi\u0142 b\u0142\u0105d"},
  };
}
