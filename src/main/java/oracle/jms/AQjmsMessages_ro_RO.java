package oracle.jms;

import java.util.ListResourceBundle;

/**
 * Romanian resource bundle file
 */

public class AQjmsMessages_ro_RO extends ListResourceBundle
{

  /**
   *
   * Method to get the contents of the resource bundle
   * @return  returns the resource bundle contents
   */
  public Object[][] getContents() { return contents; }

  /**
   * Denotes the message string
   */
  static final Object[][] contents =
  {
    {"101", "Mod de livrare incorect {0}"},
    {"102", "Caracteristic\u00e3 neacceptat\u00e3 {0}"},
    {"103", "Metoda trebuie implementat\u00e3 dup\u00e3 subclase"},
    {"104", "Trebuie specificat costul mesajului"},
    {"105", "Trebuie specificat agentul"},
    {"106", "\u00centr-o conexiune JMS poate exista cel mult o sesiune deschis\u00e3"},
    {"107", "Opera\u00feie nepermis\u00e3 pe {0}"},
    {"108", "Nu este permis ca mesajele de tip {0} s\u00e3 aib\u00e3 destina\u00feii care con\u00fein costuri de tip {1}"},
    {"109", "Nu a fost g\u00e3sit\u00e3 clasa {0}"},
    {"110", "Proprietatea {0} nu poate fi scris\u00e3"},
    {"111", "Trebuie specificat\u00e3 conexiunea"},
    {"112", "Conexiunea este incorect\u00e3"},
    {"113", "Conexiunea este \u00een starea oprit"},
    {"114", "Conexiunea este \u00eenchis\u00e3"},
    {"115", "Consumatorul este \u00eenchis"},
    {"116", "Trebuie specificat numele abonatului"},
    {"117", "Conversia a e\u00bauat - tip de proprietate incorect"},
    {"118", "Valoare incorect\u00e3"},
    {"119", "Valoarea propriet\u00e3\u00feii este incorect\u00e3"},
    {"120", "Desc\u00e3rcarea din coad\u00e3 a e\u00bauat"},
    {"121", "Trebuie specificat\u00e3 proprietatea destina\u00feie"},
    {"122", "Eroare intern\u00e3 {0}"},
    {"123", "Intervalul trebuie s\u00e3 fie de cel pu\u00fein {0} secunde"},
    {"124", "Mod incorect de desc\u00e3rcare din coad\u00e3"},
    {"125", "Coada specificat\u00e3 este incorect\u00e3"},
    {"126", "Subiectul specificat este incorect"},
    {"127", "Destina\u00feie incorect\u00e3"},
    {"128", "Mod de navigare incorect"},
    {"129", "Tip de cost incorect"},
    {"130", "Coada JMS nu poate fi activat\u00e3 ca multi-consumator"},
    {"131", "Sesiunea este \u00eenchis\u00e3"},
    {"132", "A fost dep\u00e3\u00bait num\u00e3rul maxim de propriet\u00e3\u00fei {0}"},
    {"133", "Trebuie specificat mesajul"},
    {"134", "Trebuie specificat numele"},
    {"135", "Driverul {0} nu este acceptat"},
    {"136", "Generatorul de costuri poate fi specificat numai pentru destina\u00feiile cu costuri ADT"},
    {"137", "Pentru destina\u00feiile cu costuri ADT trebuie specificat generatorul de costuri"},
    {"138", "Produc\u00e3torul este \u00eenchis"},
    {"139", "Trebuie specificat numele propriet\u00e3\u00feii"},
    {"140", "Proprietate de sistem incorect\u00e3"},
    {"141", "Tabelul de cozi este nevalid"},
    {"142", "Trebuie creat subiectul JMS \u00een tabelele de cozi activate ca multi-consumatori"},
    {"143", "Trebuie specificat\u00e3 coada"},
    {"144", "Coada JMS nu poate fi creat\u00e3 \u00een tabele de cozi activate ca multi-consumatori"},
    {"145", "Lista destinatarilor este nevalid\u00e3"},
    {"146", "\u00cenregistrarea a e\u00bauat"},
    {"147", "Tip de destina\u00feie nevalid pentru Adresa de r\u00e3spuns"},
    {"148", "A fost dep\u00e3\u00bait\u00e3 dimensiunea alocat\u00e3 numelui propriet\u00e3\u00feii"},
    {"149", "Trebuie specificat numele abonatului"},
    {"150", "Proprietate neacceptat\u00e3"},
    {"151", "Subiectul nu poate fi de tip EXCEPTION"},
    {"152", "Mod de acces incorect"},
    {"153", "Tip incorect de proprietate de sistem"},
    {"154", "Valoare incorect\u00e3 pentru abaterea de la secven\u00fe\u00e3"},
    {"155", "Excep\u00feie AQ {0}"},
    {"156", "Clas\u00e3 incorect\u00e3 {0}"},
    {"157", "Excep\u00feie I/O {0}"},
    {"158", "Excep\u00feie SQL {0}"},
    {"159", "Selector incorect {0}"},
    {"160", "Excep\u00feie EOF {0}"},
    {"161", "Excep\u00feie depistat\u00e3 \u00een formatul mesajului: {0}"},
    {"162", "Mesajul nu poate fi citit"},
    {"163", "Mesajul nu poate fi scris"},
    {"164", "Nu exist\u00e3 un astfel de element"},
    {"165", "Dimensiunea maxim\u00e3 a valorii propriet\u00e3\u00feii a fost dep\u00e3\u00bait\u00e3"},
    {"166", "Trebuie specificat subiectul"},
    {"167", "Trebuie specificate generatorul de costuri sau Sql_data_class"},
    {"168", "Trebuie specificat fie generatorul de costuri, fie sql_data_class"},
    {"169", "Sql_data_class nu poate avea valoarea nul"},
    {"170", "ID-ul relativ al mesajului este nevalid"},
    {"171", "Mesajul nu a fost definit s\u00e3 con\u00fein\u00e3 {0}"},
    {"172", "Mai multe tabele de cozi corespund interog\u00e3rii {0}"},
    {"173", "Tabelul de cozi {0} nu a fost g\u00e3sit"},
    {"174", "Pentru cozile cu costuri obiectuale trebuie specificat\u00e3 clasa\n" +"  Utiliza\u00fei dequeue(deq_option, payload_fact) sau dequeue(deq_option, sql_data_cl)"},
    {"175", "Trebuie specificat DequeueOption"},
    {"176", "Trebuie specificat EnqueueOption"},
    {"177", "Tipul costului este incorect: pentru cozile cu costuri brute utiliza\u00fei"+" dequeue(deq_option)"},
    {"178", "Numele cozii este incorect - {0}"},
    {"179", "Numele tabelului de cozi este incorect - {0}"},
    {"180", "Tipul cozii este incorect"},
    {"181", "Valoare incorect\u00e3 pentru wait_time"},
    {"182", "Mai multe cozi corespund interog\u00e3rii"},
    {"183", "Nu este \u00eenregistrat nici un driver AQ"},
    {"184", "Obiectul Queue este nevalid"},
    {"185", "Trebuie specificat QueueProperty"},
    {"186", "Trebuie specificat QueueTableProperty"},
    {"187", "Trebuie specificat tabelul de cozi"},
    {"188", "Obiectul QueueTable este incorect"},
    {"189", "Tabloul de octe\u00fei este prea mic"},
    {"190", "Coada {0} nu a fost g\u00e3sit\u00e3"},
    {"191", "sql_data_cl trebuie s\u00e3 fie o clas\u00e3 care implementeaz\u00e3 interfa\u00fea SQLData"},
    {"192", "Valoare incorect\u00e3 pentru Visibility"},
    {"193", "Cozile JMS nu pot con\u00feine costuri de tip RAW"},
    {"194", "Obiectul Session este incorect"},
    {"195", "Tip de obiect incorect: obiectul trebuie s\u00e3 implementeze una din interfe\u00feele CustomDatum sau SQLData"},
    {"196", "\u00centr-o sesiune JMS nu pot exista mai multe obiecte QueueBrowser deschise pentru aceea\u00bai destina\u00feie"},
    {"197", "Trebuie specificat\u00e3 adresa agentului pentru abonatul la distan\u00fe\u00e3"},
    {"198", "Opera\u00feie incorect\u00e3: a fost stabilit un listener de mesaje privilegiate pentru sesiune"},
    {"199", "\u00cenregistrarea pentru primirea asincron\u00e3 a mesajelor a e\u00bauat"},
    {"200", "Trebuie specificat\u00e3 destina\u00feia"},
    {"201", "Trebuie specifica\u00fei to\u00fei destinatarii din recipient_list"},
    {"202", "Anularea \u00eenregistr\u00e3rii pentru primirea asincron\u00e3 a mesajelor a e\u00bauat"},
    {"203", "Trebuie specificat generatorul de costuri"},
    {"204", "A survenit o eroare \u00een stratul AQ JNI"},
  };
}
