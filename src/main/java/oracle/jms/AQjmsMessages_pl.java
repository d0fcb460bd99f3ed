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
    // ListResourceBundle calls this on the first lookup, not at load time. It hands back the
    // shared static array itself, not a copy. Lookup goes by the numeric string code, as in
    // getString("131"). A code missing here is sought in the parent bundle that
    // ResourceBundle.getBundle links for the Polish locale. If no bundle in that chain has the
    // code, MissingResourceException follows.
    return contents;
  }

  static final Object[][] contents = {
    {"101", "Niepoprawny tryb dostarczania {0}"},
    {"102", "Funkcja nieobs\u00b3ugiwana {0}"},
    {"103", "Metoda powinna by\u00e6 zaimplementowana za pomoc\u00b9 podklas"},
    {"104", "\u00a3adunek komunikatu musi by\u00e6 okre\u009clony"},
    {"105", "Agent musi by\u00e6 okre\u009clony"},
    {"106", "Mo\u00bfna otworzy\u00e6 tylko jedn\u00b9 sesj\u00ea na po\u00b3\u00b9czenie JMS"},
    {"107", "Operacja jest zabroniona na {0}"},
    {"108", "Komunikaty typu {0} nie mog\u00b9 by\u00e6 u\u00bfyte z celami "+
            "zawieraj\u00b9cymi \u00b3adunek typu {1}"},
    {"109", "Nie znaleziono klasy: {0}"},
    {"110", "Nie mo\u00bfna zapisa\u00e6 cechy {0}"},
    {"111", "Trzeba okre\u009cli\u00e6 po\u00b3\u00b9czenie"},
    {"112", "Po\u00b3\u00b9czenie nie jest poprawne"},
    {"113", "Po\u00b3\u00b9czenie jest zatrzymane"},
    {"114", "Po\u00b3\u00b9czenie jest zamkni\u00eate"},
    {"115", "Konsument jest zamkni\u00eaty"},
    {"116", "Trzeba poda\u00e6 nazw\u00ea abonenta"},
    {"117", "Niepowodzenie konwersji - niepoprawny typ cechy"},
    {"118", "Niepoprawna warto\u009c\u00e6"},
    {"119", "Niepoprawna warto\u009c\u00e6 cechy"},
    {"120", "Usuni\u00eacie z kolejki nie powiod\u00b3o si\u00ea"},
    {"121", "Trzeba poda\u00e6 DestinationProperty"},
    {"122", "B\u00b3\u00b9d wewn\u00eatrzny {0}"},
    {"123", "Interwa\u00b3 musi trwa\u00e6 co najmniej {0} sekund(y,\u00ea)"},
    {"124", "Niepoprawny tryb usuwania z kolejki"},
    {"125", "Okre\u009clono niepoprawn\u00b9 kolejk\u00ea"},
    {"126", "Okre\u009clono niepoprawny temat"},
    {"127", "Niepoprawny punkt docelowy"},
    {"128", "Niepoprawny tryb nawigacji"},
    {"129", "Niepoprawny typ \u00b3adunku"},
    {"130", "Kolejka JMS nie mo\u00bfe by\u00e6 w\u00b3\u00b9czona dla wielu konsument\u00f3w"},
    {"131", "Sesja jest zamkni\u00eata"},
    {"132", "Przekroczono maksymaln\u00b9 liczb\u00ea cech {0}"},
    {"133", "Trzeba okre\u009cli\u00e6 komunikat"},
    {"134", "Trzeba okre\u009cli\u00e6 nazw\u00ea"},
    {"135", "Nieobs\u00b3ugiwany program obs\u00b3ugi {0}"},
    {"136", "Fabryka \u00b3adunk\u00f3w mo\u00bfe by\u00e6 okre\u009clona tylko dla "+
            "punkt\u00f3w docelowych z \u00b3adunkami ADT"},
    {"137", "Fabryka \u00b3adunk\u00f3w musi by\u00e6 okre\u009clona dla "+
            "punkt\u00f3w docelowych z \u00b3adunkami ADT"},
    {"138", "Producent jest zamkni\u00eaty"},
    {"139", "Trzeba poda\u00e6 nazw\u00ea cechy"},
    {"140", "Niepoprawna cecha systemowa"},
    {"141", "Niepoprawna tabela kolejek"},
    {"142", "Temat JMS musi by\u00e6 utworzony w tabelach kolejek w\u00b3\u00b9czonych dla wielu konsument\u00f3w"},
    {"143", "Trzeba okre\u009cli\u00e6 kolejk\u00ea"},
    {"144", "Kolejka JMS nie mo\u00bfe by\u00e6 utworzona w tabelach kolejek w\u00b3\u00b9czonych dla wielu konsument\u00f3w"},
    {"145", "Niepoprawna lista adresat\u00f3w"},
    {"146", "Niepowodzenie rejestracji"},
    {"147", "Niepoprawny typ docelowy ReplyTo"},
    {"148", "Przekroczono d\u00b3ugo\u009c\u00e6 nazwy cechy"},
    {"149", "Trzeba okre\u009cli\u00e6 abonenta"},
    {"150", "Nieobs\u00b3ugiwana cecha"},
    {"151", "Tematy nie mog\u00b9 by\u00e6 typu EXCEPTION"},
    {"152", "Niepoprawny tryb dost\u00eapu"},
    {"153", "Niepoprawny typ cechy systemowej"},
    {"154", "Niepoprawna warto\u009c\u00e6 odchylenia sekwencyjnego"},
    {"155", "Wyj\u00b9tek AQ {0}"},
    {"156", "Niepoprawna klasa {0}"},
    {"157", "Wyj\u00b9tek we-wy {0}"},
    {"158", "Wyj\u00b9tek SQL {0}"},
    {"159", "Niepoprawny selektor {0}"},
    {"160", "Wyj\u00b9tek EOF {0}"},
    {"161", "Wyj\u00b9tek MessageFormat: {0}"},
    {"162", "Nie mo\u00bfna odczyta\u00e6 wiadomo\u009cci"},
    {"163", "Nie mo\u00bfna zapisa\u00e6 wiadomo\u009cci"},
    {"164", "Nie ma takiego elementu"},
    {"165", "Przekroczono maksymalny rozmiar warto\u009cci cechy"},
    {"166", "Trzeba okre\u009cli\u00e6 temat"},
    {"167", "Trzeba okre\u009cli\u00e6 fabryk\u00ea \u00b3adunk\u00f3w lub Sql_data_class"},
    {"168", "Nie mo\u00bfna okre\u009cli\u00e6 r\u00f3wnocze\u009cnie fabryki \u00b3adunk\u00f3w i sql_data_class"},
    {"169", "Sql_data_class nie mo\u00bfe by\u00e6 NULL"},
    {"170", "Niepoprawny wzgl\u00eadny messageID"},
    {"171", "Wiadomo\u009c\u00e6 nie mo\u00bfe zawiera\u00e6 {0}"},
    {"172", "Zapytaniu {0} odpowiada wi\u00eacej ni\u00bf jedna tabela kolejek"},
    {"173", "Tabela kolejek {0} nie zosta\u00b3a znaleziona"},
    {"174", "Trzeba okre\u009cli\u00e6 klas\u00ea dla kolejek z \u00b3adunkami obiekt\u00f3w\n  "+
            "Prosz\u00ea u\u00bfy\u00e6 polecenia dequeue(deq_option, payload_fact) lub dequeue(deq_option, sql_data_cl)"},
    {"175", "Trzeba okre\u009cli\u00e6 DequeueOption"},
    {"176", "Trzeba okre\u009cli\u00e6 EnqueueOption "},
    {"177", "Niepoprawny typ \u00b3adunku: Prosz\u00ea u\u00bfy\u00e6 polecenia dequeue(deq_option) dla kolejek \u00b3adunk\u00f3w typu RAW"},
    {"178", "Niepoprawna nazwa kolejki - {0}"},
    {"179", "Niepoprawna nazwa tablicy kolejek - {0}"},
    {"180", "Niepoprawny typ kolejki"},
    {"181", "Niepoprawna warto\u009c\u00e6 wait_time"},
    {"182", "Zapytaniu odpowiada wi\u00eacej ni\u00bf jedna kolejka"},
    {"183", "Nie zarejestrowano \u00bfadnego programu obs\u00b3ugi AQ"},
    {"184", "Obiekt kolejki jest niepoprawny"},
    {"185", "Trzeba okre\u009cli\u00e6 QueueProperty"},
    {"186", "Trzeba okre\u009cli\u00e6 QueueTableProperty"},
    {"187", "Trzeba okre\u009cli\u00e6 Queue Table"},
    {"188", "Obiekt QueueTable jest niepoprawny"},
    {"189", "Tablica bajt\u00f3w jest za ma\u00b3a"},
    {"190", "Nie znaleziono kolejki {0}"},
    {"191", "sql_data_cl musi by\u00e6 klas\u00b9 implementuj\u00b9c\u00b9 interfejs SQLData"},
    {"192", "Niepoprawna warto\u009c\u00e6 Visibility"},
    {"193", "Kolejki JMS nie mog\u00b9 zawiera\u00e6 \u00b3adunk\u00f3w typu RAW"},
    {"194", "Obiekt sesji jest niepoprawny"},
    {"195", "Niepoprawny typ obiektu: obiekt musi implementowa\u00e6 "+
            "interfejs CustomDatum lub SQLData"},
    {"196", "Mo\u00bfna otworzy\u00e6 tylko jeden QueueBrowser dla "+
            "jednego punktu docelowego w sesji JMS"},
    {"197", "Trzeba okre\u009cli\u00e6 adres agenta dla zdalnego abonenta"},
    {"198", "Niepoprawna operacja: Dla sesji skonfigurowano "+
            "uprzywilejowany nas\u00b3uch komunikat\u00f3w"},
    {"199", "Niepowodzenie rejestracji asynchronicznego "+
            "odbioru komunikat\u00f3w"},
    {"200", "Trzeba okre\u009cli\u00e6 punkt docelowy"},
    {"201", "Trzeba okre\u009cli\u00e6 wszystkich odbiorc\u00f3w w recipient_list"},
    {"202", "Niepowodzenie wyrejestrowania asynchronicznego odbioru komunikat\u00f3w"},
    {"203", "Trzeba okre\u009cli\u00e6 fabryk\u00ea \u00b3adunk\u00f3w"},
    {"204", "W warstwie AQ JNI wyst\u00b9pi\u00b3 b\u00b3\u00b9d"},
  };
}
