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
    {"102", "Caracteristic\u0103 neacceptat\u0103 {0}"},
    {"103", "Metoda trebuie implementat\u0103 dup\u0103 subclase"},
    {"104", "Trebuie specificat costul mesajului"},
    {"105", "Trebuie specificat agentul"},
    {"106", "\u00centr-o conexiune JMS poate exista cel mult o sesiune deschis\u0103"},
    {"107", "Opera\u0163ie nepermis\u0103 pe {0}"},
    {"108", "Nu este permis ca mesajele de tip {0} s\u0103 aib\u0103 destina\u0163ii care con\u0163in costuri de tip {1}"},
    {"109", "Nu a fost g\u0103sit\u0103 clasa {0}"},
    {"110", "Proprietatea {0} nu poate fi scris\u0103"},
    {"111", "Trebuie specificat\u0103 conexiunea"},
    {"112", "Conexiunea este incorect\u0103"},
    {"113", "Conexiunea este \u00een starea oprit"},
    {"114", "Conexiunea este \u00eenchis\u0103"},
    {"115", "Consumatorul este \u00eenchis"},
    {"116", "Trebuie specificat numele abonatului"},
    {"117", "Conversia a e\u015fuat - tip de proprietate incorect"},
    {"118", "Valoare incorect\u0103"},
    {"119", "Valoarea propriet\u0103\u0163ii este incorect\u0103"},
    {"120", "Desc\u0103rcarea din coad\u0103 a e\u015fuat"},
    {"121", "Trebuie specificat\u0103 proprietatea destina\u0163ie"},
    {"122", "Eroare intern\u0103 {0}"},
    {"123", "Intervalul trebuie s\u0103 fie de cel pu\u0163in {0} secunde"},
    {"124", "Mod incorect de desc\u0103rcare din coad\u0103"},
    {"125", "Coada specificat\u0103 este incorect\u0103"},
    {"126", "Subiectul specificat este incorect"},
    {"127", "Destina\u0163ie incorect\u0103"},
    {"128", "Mod de navigare incorect"},
    {"129", "Tip de cost incorect"},
    {"130", "Coada JMS nu poate fi activat\u0103 ca multi-consumator"},
    {"131", "Sesiunea este \u00eenchis\u0103"},
    {"132", "A fost dep\u0103\u015fit num\u0103rul maxim de propriet\u0103\u0163i {0}"},
    {"133", "Trebuie specificat mesajul"},
    {"134", "Trebuie specificat numele"},
    {"135", "Driverul {0} nu este acceptat"},
    {"136", "Generatorul de costuri poate fi specificat numai pentru destina\u0163iile cu costuri ADT"},
    {"137", "Pentru destina\u0163iile cu costuri ADT trebuie specificat generatorul de costuri"},
    {"138", "Produc\u0103torul este \u00eenchis"},
    {"139", "Trebuie specificat numele propriet\u0103\u0163ii"},
    {"140", "Proprietate de sistem incorect\u0103"},
    {"141", "Tabelul de cozi este nevalid"},
    {"142", "Trebuie creat subiectul JMS \u00een tabelele de cozi activate ca multi-consumatori"},
    {"143", "Trebuie specificat\u0103 coada"},
    {"144", "Coada JMS nu poate fi creat\u0103 \u00een tabele de cozi activate ca multi-consumatori"},
    {"145", "Lista destinatarilor este nevalid\u0103"},
    {"146", "\u00cenregistrarea a e\u015fuat"},
    {"147", "Tip de destina\u0163ie nevalid pentru Adresa de r\u0103spuns"},
    {"148", "A fost dep\u0103\u015fit\u0103 dimensiunea alocat\u0103 numelui propriet\u0103\u0163ii"},
    {"149", "Trebuie specificat numele abonatului"},
    {"150", "Proprietate neacceptat\u0103"},
    {"151", "Subiectul nu poate fi de tip EXCEPTION"},
    {"152", "Mod de acces incorect"},
    {"153", "Tip incorect de proprietate de sistem"},
    {"154", "Valoare incorect\u0103 pentru abaterea de la secven\u0163\u0103"},
    {"155", "Excep\u0163ie AQ {0}"},
    {"156", "Clas\u0103 incorect\u0103 {0}"},
    {"157", "Excep\u0163ie I/O {0}"},
    {"158", "Excep\u0163ie SQL {0}"},
    {"159", "Selector incorect {0}"},
    {"160", "Excep\u0163ie EOF {0}"},
    {"161", "Excep\u0163ie depistat\u0103 \u00een formatul mesajului: {0}"},
    {"162", "Mesajul nu poate fi citit"},
    {"163", "Mesajul nu poate fi scris"},
    {"164", "Nu exist\u0103 un astfel de element"},
    {"165", "Dimensiunea maxim\u0103 a valorii propriet\u0103\u0163ii a fost dep\u0103\u015fit\u0103"},
    {"166", "Trebuie specificat subiectul"},
    {"167", "Trebuie specificate generatorul de costuri sau Sql_data_class"},
    {"168", "Trebuie specificat fie generatorul de costuri, fie sql_data_class"},
    {"169", "Sql_data_class nu poate avea valoarea nul"},
    {"170", "ID-ul relativ al mesajului este nevalid"},
    {"171", "Mesajul nu a fost definit s\u0103 con\u0163in\u0103 {0}"},
    {"172", "Mai multe tabele de cozi corespund interog\u0103rii {0}"},
    {"173", "Tabelul de cozi {0} nu a fost g\u0103sit"},
    {"174", "Pentru cozile cu costuri obiectuale trebuie specificat\u0103 clasa\n" +"  Utiliza\u0163i dequeue(deq_option, payload_fact) sau dequeue(deq_option, sql_data_cl)"},
    {"175", "Trebuie specificat DequeueOption"},
    {"176", "Trebuie specificat EnqueueOption"},
    {"177", "Tipul costului este incorect: pentru cozile cu costuri brute utiliza\u0163i"+" dequeue(deq_option)"},
    {"178", "Numele cozii este incorect - {0}"},
    {"179", "Numele tabelului de cozi este incorect - {0}"},
    {"180", "Tipul cozii este incorect"},
    {"181", "Valoare incorect\u0103 pentru wait_time"},
    {"182", "Mai multe cozi corespund interog\u0103rii"},
    {"183", "Nu este \u00eenregistrat nici un driver AQ"},
    {"184", "Obiectul Queue este nevalid"},
    {"185", "Trebuie specificat QueueProperty"},
    {"186", "Trebuie specificat QueueTableProperty"},
    {"187", "Trebuie specificat tabelul de cozi"},
    {"188", "Obiectul QueueTable este incorect"},
    {"189", "Tabloul de octe\u0163i este prea mic"},
    {"190", "Coada {0} nu a fost g\u0103sit\u0103"},
    {"191", "sql_data_cl trebuie s\u0103 fie o clas\u0103 care implementeaz\u0103 interfa\u0163a SQLData"},
    {"192", "Valoare incorect\u0103 pentru Visibility"},
    {"193", "Cozile JMS nu pot con\u0163ine costuri de tip RAW"},
    {"194", "Obiectul Session este incorect"},
    {"195", "Tip de obiect incorect: obiectul trebuie s\u0103 implementeze una din interfe\u0163ele CustomDatum sau SQLData"},
    {"196", "\u00centr-o sesiune JMS nu pot exista mai multe obiecte QueueBrowser deschise pentru aceea\u015fi destina\u0163ie"},
    {"197", "Trebuie specificat\u0103 adresa agentului pentru abonatul la distan\u0163\u0103"},
    {"198", "Opera\u0163ie incorect\u0103: a fost stabilit un listener de mesaje privilegiate pentru sesiune"},
    {"199", "\u00cenregistrarea pentru primirea asincron\u0103 a mesajelor a e\u015fuat"},
    {"200", "Trebuie specificat\u0103 destina\u0163ia"},
    {"201", "Trebuie specifica\u0163i to\u0163i destinatarii din recipient_list"},
    {"202", "Anularea \u00eenregistr\u0103rii pentru primirea asincron\u0103 a mesajelor a e\u015fuat"},
    {"203", "Trebuie specificat generatorul de costuri"},
    {"204", "A survenit o eroare \u00een stratul AQ JNI"},
  };
}
