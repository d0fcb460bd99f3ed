/*
 * Supplies Turkish texts for a numbered set of JMS and queue error messages, read through the
 * standard ResourceBundle lookup. ResourceBundle.getBundle finds this class by its _tr suffix when
 * the requested locale is Turkish. ListResourceBundle then calls getContents once, builds a
 * key-to-text map from the rows, and serves getString by key. A key absent here falls back to the
 * parent bundle that getBundle links in, usually the base-named class with no suffix. Callers ask
 * with string codes and may fill the numbered {n} placeholders afterwards.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * Being a ListResourceBundle subclass, the class needs only getContents; lookup, key enumeration
 * and parent fallback come from the superclass. ResourceBundle.getBundle creates it reflectively,
 * so it must stay public with a public no-argument constructor, which here is the implicit default
 * one, and keep this exact name for the Turkish locale to be matched.
 */
public class AQjmsMessages_tr extends ListResourceBundle
{
  /**
   * Hands back the shared static table itself, not a copy, so every instance sees the same rows.
   * ListResourceBundle reads it when it first builds its lookup map. Row order does not affect
   * results. A null key or value in any row makes that load fail with a NullPointerException.
   * Because the array object is returned directly, a caller that writes into it before the map is
   * built would change the texts for every later load.
   */
  public Object [][] getContents() {
    return contents;
  }

  static final Object[][] contents = {

    {"101" ,"Ge\u00e7ersiz teslim etme modu {0}"},

    {"102" ,"\u00d6zellik desteklenmiyor {0}"},

    {"103" ,"Y\u00f6ntem, alt s\u0131n\u0131flar taraf\u0131ndan uygulanmal\u0131d\u0131r"},

    {"104" ,"Mesaj \u0130\u015flenmi\u015f Bilgileri belirlenmeli"},

    {"105" ,"Arac\u0131 belirlenmelidir"},

    {"106" ,"JMSConnection \u00fczerinde birden fazla a\u00e7\u0131k Oturum olamaz"},

    {"107" ,"{0} \u00fczerinde i\u015fleme izin verilmiyor"},

    {"108" ,"{0} t\u00fcr\u00fcndeki mesajlar\u0131n\u0131n, {1}  t\u00fcr\u00fcnde i\u015flenmi\u015f bilgileri i\u00e7eren Hedeflerle birlikte olmas\u0131na izin verilmez"},

    {"109" ,"S\u0131n\u0131f bulunamad\u0131: {0}"},

    {"110" ,"{0} \u00f6zelli\u011fi yaz\u0131labilir de\u011fil"},

    {"111" ,"Ba\u011flant\u0131 belirlenmeli"},

    {"112" ,"Ba\u011flant\u0131 ge\u00e7ersiz"},

    {"113" ,"Ba\u011flant\u0131 durdurulmu\u015f durumda"},

    {"114" ,"Ba\u011flant\u0131 kapat\u0131ld\u0131"},

    {"115" ,"M\u00fc\u015fteri kapat\u0131ld\u0131"},

    {"116" ,"Abone ad\u0131 belirlenmeli"},

    {"117" ,"D\u00f6n\u00fc\u015ft\u00fcrme ba\u015far\u0131s\u0131z oldu - ge\u00e7ersiz \u00f6zellik t\u00fcr\u00fc"},

    {"118" ,"Ge\u00e7ersiz de\u011fer"},

    {"119" ,"Ge\u00e7ersiz \u00d6zellik de\u011feri"},

    {"120" ,"Kuyruktan \u00e7\u0131kartma ba\u015far\u0131s\u0131z oldu"},

    {"121" ,"DestinationProperty belirlenmeli"},

    {"122" ,"Dahili hata {0}"},

    {"123" , "Aral\u0131k en az {0} saniye olmal\u0131d\u0131r"},

    {"124" ,"Ge\u00e7ersiz Kuyruktan Atma modu"},

    {"125" ,"Ge\u00e7ersiz Kuyruk belirlendi"},

    {"126" ,"Ge\u00e7ersiz Konu belirlendi"},

    {"127" ,"Ge\u00e7ersiz Hedef"},

    {"128" ,"Ge\u00e7ersiz Gezinme modu"},

    {"129" ,"Ge\u00e7ersiz \u0130\u015flenmi\u015f Bilgi t\u00fcr\u00fc"},

    {"130" ,"JMS kuyru\u011fu birden \u00e7ok m\u00fc\u015fteri i\u00e7in etkinle\u015ftirilemez"},

    {"131" ,"Oturum kapat\u0131ld\u0131"},

    {"132" ,"En fazla \u00f6zellik say\u0131s\u0131 {0} a\u015f\u0131ld\u0131"},

    {"133" ,"Mesaj belirlenmeli"},

    {"134" ,"Ad belirlenmeli"},

    {"135" ,"{0} s\u00fcr\u00fcc\u00fcs\u00fc desteklenmiyor"},

    {"136" , "\u0130\u015flenmi\u015f bilgi fabrikas\u0131, yaln\u0131zca ADT i\u015flenmi\u015f bilgi hedefleri i\u00e7in belirlenebilir"},

    {"137" , "\u0130\u015flenmi\u015f Bilgi fabrikas\u0131, ADT i\u015flenmi\u015f bilgi hedefleri i\u00e7in belirlenmeli"},

    {"138" ,"\u00dcretici kapat\u0131ld\u0131"},

    {"139" , "\u00d6zellik ad\u0131 belirlenmeli"},

    {"140" , "Ge\u00e7ersiz Sistem \u00f6zelli\u011fi"},

    { "141" ,"Kuyruk Tablosu ge\u00e7ersiz"},

    {"142" ,"JMS konusu, etkinle\u015ftirilmi\u015f kuyruk tablolar\u0131nda birden \u00e7ok m\u00fc\u015fteri i\u00e7in yarat\u0131lmal\u0131d\u0131r"},

    {"143" ,"Kuyruk belirlenmeli"},

    {"144" ,"JMS kuyru\u011fu, kuyruk tablolar\u0131nda etkinle\u015ftirmi\u015f birden \u00e7ok m\u00fc\u015fteri i\u00e7in yarat\u0131lamaz"},

    {"145" , "Ge\u00e7ersiz al\u0131c\u0131 listesi"},

    {"146" , "Kay\u0131t olma ba\u015far\u0131s\u0131z oldu"},

    {"147" , "Ge\u00e7ersiz ReplyTo hedef t\u00fcr\u00fc"},

    {"148" ,"\u00d6zellik ad\u0131 boyutu a\u015f\u0131ld\u0131"},

    {"149" , "Abone belirlenmeli"},

    {"150" ,"\u00d6zellik desteklenmiyor"},

    {"151" ,"Konular EXCEPTION t\u00fcr\u00fcnde olamaz"},

    {"152" ,"Ge\u00e7ersiz eri\u015fim modu"},

    {"153" , "Ge\u00e7ersiz Sistem \u00f6zelli\u011fi tipi"},

    {"154" ,"S\u0131ra sapmas\u0131 i\u00e7in ge\u00e7ersiz de\u011fer"},

    {"155" , "AQ \u0130stisnas\u0131 {0}"},

    {"156" , "Ge\u00e7ersiz S\u0131n\u0131f {0}"},

    {"157" , "G\u00c7 \u0130stisnas\u0131 {0}"},

    {"158" , "SQL \u0130stisnas\u0131 {0}"},

    {"159" , "Ge\u00e7ersiz se\u00e7ici {0}"},

    {"160" , "EOF \u0130stisnas\u0131 {0}"},

    {"161" , "MessageFormat \u0130stisnas\u0131: {0}"},

    {"162" , "Mesaj Okunabilir de\u011fil"},

    {"163" , "Mesaj Yaz\u0131labilir de\u011fil"},

    {"164" , "B\u00f6yle bir \u00f6\u011fe yok"},

    {"165" , "\u00d6zellik de\u011ferinin en b\u00fcy\u00fck boyutu a\u015f\u0131ld\u0131"},

    { "166" , "Konu belirlenmeli"},

    {"167" , "\u0130\u015flenmi\u015f bilgi fabrikas\u0131 veya Sql_data_class belirlenmeli"},

    {"168" , "\u0130\u015flenmi\u015f bilgi fabrikas\u0131 ve sql_data_class belirlenemiyor"},
    {"169" , "Sql_data_class bo\u015f olamaz"},

    {"170" , "Ge\u00e7ersiz Ba\u011f\u0131l Mesaj Numaras\u0131"},

    {"171" , "Mesaj {0} bulunduracak \u015fekilde tan\u0131mlanmam\u0131\u015f"},

    {"172" , "Birden fazla kuyruk tablosu {0} sorgusu ile e\u015fle\u015fiyor"},

    {"173" , "Kuyruk Tablosu {0} bulunamad\u0131"},

    {"174" , "\u0130\u015flenmi\u015f bilgi nesneli kuyruk i\u00e7in s\u0131n\u0131f belirlenmeli\n dequeue(deq_option, payload_fact) veya dequeue(deq_option, sql_data_cl) fonksiyonunu deneyin"},

    {"175" , "DequeueOption se\u00e7ene\u011fi belirtilmeli"},

    {"176" , "EnqueueOption belirlenmeli "},

    {"177" , "Ge\u00e7ersiz i\u015flenmi\u015f bilgi t\u00fcr\u00fc: Raw i\u015flenmi\u015f bilgi kuyru\u011fu i\u00e7in dequeue(deq_option) fonksiyonunu kullan\u0131n"},

    {"178" , "Ge\u00e7ersiz Kuyruk ad\u0131 - {0}"},

    {"179" , "Ge\u00e7ersiz Kuyruk Tablosu ad\u0131 - {0}"},

    {"180" , "Ge\u00e7ersiz Kuyruk T\u00fcr\u00fc"},

    {"181" , "wait_time i\u00e7in ge\u00e7ersiz de\u011fer "},

    {"182" , "Birden fazla kuyruk sorguyla e\u015fle\u015fiyor"},

    {"183" , "Kay\u0131tl\u0131 AQ s\u00fcr\u00fcc\u00fcs\u00fc yok"},

    {"184" , "Kuyruk nesnesi ge\u00e7ersiz"},

    {"185" , "QueueProperty belirlenmeli"},

    {"186" , "QueueTableProperty belirlenmeli"},

    {"187" , "QueueTable belirlenmeli"},

    {"188" , "Kuyruk Tablosu nesnesi ge\u00e7ersiz"},

    {"189" , "Bayt aral\u0131\u011f\u0131 \u00e7ok k\u00fc\u00e7\u00fck"},

    {"190" , "Kuyruk {0} bulunamad\u0131"},

    {"191" , "sql_data_cl, SQLData aray\u00fcz\u00fcn\u00fc uygulayan bir s\u0131n\u0131f olmal\u0131d\u0131r"},

    {"192" , "Ge\u00e7ersiz G\u00f6r\u00fclebilirlik de\u011feri"},

    {"193" , "JMS kuyruklar\u0131 RAW t\u00fcr\u00fcnde i\u015flenmi\u015f bilgi i\u00e7eremez"},

    {"194" , "Oturum nesnesi ge\u00e7ersiz"},

    {"195" , "Ge\u00e7ersiz nesne t\u00fcr\u00fc: nesne CustomDatum veya SQLData aray\u00fcz\u00fc uygulamal\u0131"},

    {"196" , "JMS Oturumu'nda ayn\u0131 hedef i\u00e7in birden fazla QueueBrowser olamaz"},

    {"197" , "Uzak abone i\u00e7in arac\u0131 adresi belirlenmelidir"},

    {"198" , "Ge\u00e7ersiz i\u015flem: Yetkili mesaj dinleyicisi, Oturum i\u00e7in ayarland\u0131"},

    {"199" , "Mesajlar\u0131n asenkron al\u0131nmas\u0131 i\u00e7in kay\u0131t i\u015flemi ba\u015far\u0131s\u0131z oldu"},

    {"200" , "Hedef belirlenmeli"},

    {"201" , "recipient_list i\u00e7indeki t\u00fcm al\u0131c\u0131lar belirlenmelidir"},

    {"202" , "Asenkron mesaj alma kayd\u0131n\u0131 kald\u0131rma ba\u015far\u0131s\u0131z oldu"},

    {"203" , "\u0130\u015flenmi\u015f Bilgi Fabrikas\u0131 belirlenmeli "},

    {"204" , "AQ JNI katman\u0131nda bir hata olu\u015ftu."},

};// end table
} // end class
