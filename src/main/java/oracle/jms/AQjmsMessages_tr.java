package oracle.jms;

import java.util.ListResourceBundle;

/**
 * Turkish messages for the oracle.jms error codes, picked by ResourceBundle lookup when the
 * requested locale is Turkish. A key missing here falls back to the parent bundle in the lookup
 * chain, so a code added elsewhere but not here still resolves, just not in Turkish.
 */
public class AQjmsMessages_tr extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this on first lookup and builds its own key map from the rows.
   * Changes made to the array after that are not seen by a bundle that is already loaded. This
   * returns the static array itself, not a copy.
   */
  public Object [][] getContents() {
    return contents;
  }

  /**
   * Each row is a key and its message text. Keys are the numeric error codes as strings, 101
   * through 204, and must match the code a caller passes exactly, so "101" and "0101" are
   * different keys. A null key or value makes the bundle throw NullPointerException when it loads,
   * and a repeated key keeps only the later row. Placeholders such as {0} and {1} are filled by
   * position from the caller's arguments. Keep the same indices as the other language tables so
   * each argument lands in the right place; for code 108, for example, {0} is the message type and
   * {1} is the destination payload type. Code 174 holds a line break, so its text prints on two
   * lines.
   */
  static final Object[][] contents = {

    {"101" ,"Ge\u00e7ersiz teslim etme modu {0}"},

    {"102" ,"\u00d6zellik desteklenmiyor {0}"},

    {"103" ,"Y\u00f6ntem, alt s\u00fdn\u00fdflar taraf\u00fdndan uygulanmal\u00fdd\u00fdr"},

    {"104" ,"Mesaj \u00dd\u00felenmi\u00fe Bilgileri belirlenmeli"},

    {"105" ,"Arac\u00fd belirlenmelidir"},

    {"106" ,"JMSConnection \u00fczerinde birden fazla a\u00e7\u00fdk Oturum olamaz"},

    {"107" ,"{0} \u00fczerinde i\u00feleme izin verilmiyor"},

    {"108" ,"{0} t\u00fcr\u00fcndeki mesajlar\u00fdn\u00fdn, {1}  t\u00fcr\u00fcnde i\u00felenmi\u00fe bilgileri i\u00e7eren Hedeflerle birlikte olmas\u00fdna izin verilmez"},

    {"109" ,"S\u00fdn\u00fdf bulunamad\u00fd: {0}"},

    {"110" ,"{0} \u00f6zelli\u00f0i yaz\u00fdlabilir de\u00f0il"},

    {"111" ,"Ba\u00f0lant\u00fd belirlenmeli"},

    {"112" ,"Ba\u00f0lant\u00fd ge\u00e7ersiz"},

    {"113" ,"Ba\u00f0lant\u00fd durdurulmu\u00fe durumda"},

    {"114" ,"Ba\u00f0lant\u00fd kapat\u00fdld\u00fd"},

    {"115" ,"M\u00fc\u00feteri kapat\u00fdld\u00fd"},

    {"116" ,"Abone ad\u00fd belirlenmeli"},

    {"117" ,"D\u00f6n\u00fc\u00fet\u00fcrme ba\u00fear\u00fds\u00fdz oldu - ge\u00e7ersiz \u00f6zellik t\u00fcr\u00fc"},

    {"118" ,"Ge\u00e7ersiz de\u00f0er"},

    {"119" ,"Ge\u00e7ersiz \u00d6zellik de\u00f0eri"},

    {"120" ,"Kuyruktan \u00e7\u00fdkartma ba\u00fear\u00fds\u00fdz oldu"},

    {"121" ,"DestinationProperty belirlenmeli"},

    {"122" ,"Dahili hata {0}"},

    {"123" , "Aral\u00fdk en az {0} saniye olmal\u00fdd\u00fdr"},

    {"124" ,"Ge\u00e7ersiz Kuyruktan Atma modu"},

    {"125" ,"Ge\u00e7ersiz Kuyruk belirlendi"},

    {"126" ,"Ge\u00e7ersiz Konu belirlendi"},

    {"127" ,"Ge\u00e7ersiz Hedef"},

    {"128" ,"Ge\u00e7ersiz Gezinme modu"},

    {"129" ,"Ge\u00e7ersiz \u00dd\u00felenmi\u00fe Bilgi t\u00fcr\u00fc"},

    {"130" ,"JMS kuyru\u00f0u birden \u00e7ok m\u00fc\u00feteri i\u00e7in etkinle\u00fetirilemez"},

    {"131" ,"Oturum kapat\u00fdld\u00fd"},

    {"132" ,"En fazla \u00f6zellik say\u00fds\u00fd {0} a\u00fe\u00fdld\u00fd"},

    {"133" ,"Mesaj belirlenmeli"},

    {"134" ,"Ad belirlenmeli"},

    {"135" ,"{0} s\u00fcr\u00fcc\u00fcs\u00fc desteklenmiyor"},

    {"136" , "\u00dd\u00felenmi\u00fe bilgi fabrikas\u00fd, yaln\u00fdzca ADT i\u00felenmi\u00fe bilgi hedefleri i\u00e7in belirlenebilir"},

    {"137" , "\u00dd\u00felenmi\u00fe Bilgi fabrikas\u00fd, ADT i\u00felenmi\u00fe bilgi hedefleri i\u00e7in belirlenmeli"},

    {"138" ,"\u00dcretici kapat\u00fdld\u00fd"},

    {"139" , "\u00d6zellik ad\u00fd belirlenmeli"},

    {"140" , "Ge\u00e7ersiz Sistem \u00f6zelli\u00f0i"},

    { "141" ,"Kuyruk Tablosu ge\u00e7ersiz"},

    {"142" ,"JMS konusu, etkinle\u00fetirilmi\u00fe kuyruk tablolar\u00fdnda birden \u00e7ok m\u00fc\u00feteri i\u00e7in yarat\u00fdlmal\u00fdd\u00fdr"},

    {"143" ,"Kuyruk belirlenmeli"},

    {"144" ,"JMS kuyru\u00f0u, kuyruk tablolar\u00fdnda etkinle\u00fetirmi\u00fe birden \u00e7ok m\u00fc\u00feteri i\u00e7in yarat\u00fdlamaz"},

    {"145" , "Ge\u00e7ersiz al\u00fdc\u00fd listesi"},

    {"146" , "Kay\u00fdt olma ba\u00fear\u00fds\u00fdz oldu"},

    {"147" , "Ge\u00e7ersiz ReplyTo hedef t\u00fcr\u00fc"},

    {"148" ,"\u00d6zellik ad\u00fd boyutu a\u00fe\u00fdld\u00fd"},

    {"149" , "Abone belirlenmeli"},

    {"150" ,"\u00d6zellik desteklenmiyor"},

    {"151" ,"Konular EXCEPTION t\u00fcr\u00fcnde olamaz"},

    {"152" ,"Ge\u00e7ersiz eri\u00feim modu"},

    {"153" , "Ge\u00e7ersiz Sistem \u00f6zelli\u00f0i tipi"},

    {"154" ,"S\u00fdra sapmas\u00fd i\u00e7in ge\u00e7ersiz de\u00f0er"},

    {"155" , "AQ \u00ddstisnas\u00fd {0}"},

    {"156" , "Ge\u00e7ersiz S\u00fdn\u00fdf {0}"},

    {"157" , "G\u00c7 \u00ddstisnas\u00fd {0}"},

    {"158" , "SQL \u00ddstisnas\u00fd {0}"},

    {"159" , "Ge\u00e7ersiz se\u00e7ici {0}"},

    {"160" , "EOF \u00ddstisnas\u00fd {0}"},

    {"161" , "MessageFormat \u00ddstisnas\u00fd: {0}"},

    {"162" , "Mesaj Okunabilir de\u00f0il"},

    {"163" , "Mesaj Yaz\u00fdlabilir de\u00f0il"},

    {"164" , "B\u00f6yle bir \u00f6\u00f0e yok"},

    {"165" , "\u00d6zellik de\u00f0erinin en b\u00fcy\u00fck boyutu a\u00fe\u00fdld\u00fd"},

    { "166" , "Konu belirlenmeli"},

    {"167" , "\u00dd\u00felenmi\u00fe bilgi fabrikas\u00fd veya Sql_data_class belirlenmeli"},

    {"168" , "\u00dd\u00felenmi\u00fe bilgi fabrikas\u00fd ve sql_data_class belirlenemiyor"},
    {"169" , "Sql_data_class bo\u00fe olamaz"},

    {"170" , "Ge\u00e7ersiz Ba\u00f0\u00fdl Mesaj Numaras\u00fd"},

    {"171" , "Mesaj {0} bulunduracak \u00feekilde tan\u00fdmlanmam\u00fd\u00fe"},

    {"172" , "Birden fazla kuyruk tablosu {0} sorgusu ile e\u00fele\u00feiyor"},

    {"173" , "Kuyruk Tablosu {0} bulunamad\u00fd"},

    {"174" , "\u00dd\u00felenmi\u00fe bilgi nesneli kuyruk i\u00e7in s\u00fdn\u00fdf belirlenmeli\n dequeue(deq_option, payload_fact) veya dequeue(deq_option, sql_data_cl) fonksiyonunu deneyin"},

    {"175" , "DequeueOption se\u00e7ene\u00f0i belirtilmeli"},

    {"176" , "EnqueueOption belirlenmeli "},

    {"177" , "Ge\u00e7ersiz i\u00felenmi\u00fe bilgi t\u00fcr\u00fc: Raw i\u00felenmi\u00fe bilgi kuyru\u00f0u i\u00e7in dequeue(deq_option) fonksiyonunu kullan\u00fdn"},

    {"178" , "Ge\u00e7ersiz Kuyruk ad\u00fd - {0}"},

    {"179" , "Ge\u00e7ersiz Kuyruk Tablosu ad\u00fd - {0}"},

    {"180" , "Ge\u00e7ersiz Kuyruk T\u00fcr\u00fc"},

    {"181" , "wait_time i\u00e7in ge\u00e7ersiz de\u00f0er "},

    {"182" , "Birden fazla kuyruk sorguyla e\u00fele\u00feiyor"},

    {"183" , "Kay\u00fdtl\u00fd AQ s\u00fcr\u00fcc\u00fcs\u00fc yok"},

    {"184" , "Kuyruk nesnesi ge\u00e7ersiz"},

    {"185" , "QueueProperty belirlenmeli"},

    {"186" , "QueueTableProperty belirlenmeli"},

    {"187" , "QueueTable belirlenmeli"},

    {"188" , "Kuyruk Tablosu nesnesi ge\u00e7ersiz"},

    {"189" , "Bayt aral\u00fd\u00f0\u00fd \u00e7ok k\u00fc\u00e7\u00fck"},

    {"190" , "Kuyruk {0} bulunamad\u00fd"},

    {"191" , "sql_data_cl, SQLData aray\u00fcz\u00fcn\u00fc uygulayan bir s\u00fdn\u00fdf olmal\u00fdd\u00fdr"},

    {"192" , "Ge\u00e7ersiz G\u00f6r\u00fclebilirlik de\u00f0eri"},

    {"193" , "JMS kuyruklar\u00fd RAW t\u00fcr\u00fcnde i\u00felenmi\u00fe bilgi i\u00e7eremez"},

    {"194" , "Oturum nesnesi ge\u00e7ersiz"},

    {"195" , "Ge\u00e7ersiz nesne t\u00fcr\u00fc: nesne CustomDatum veya SQLData aray\u00fcz\u00fc uygulamal\u00fd"},

    {"196" , "JMS Oturumu'nda ayn\u00fd hedef i\u00e7in birden fazla QueueBrowser olamaz"},

    {"197" , "Uzak abone i\u00e7in arac\u00fd adresi belirlenmelidir"},

    {"198" , "Ge\u00e7ersiz i\u00felem: Yetkili mesaj dinleyicisi, Oturum i\u00e7in ayarland\u00fd"},

    {"199" , "Mesajlar\u00fdn asenkron al\u00fdnmas\u00fd i\u00e7in kay\u00fdt i\u00felemi ba\u00fear\u00fds\u00fdz oldu"},

    {"200" , "Hedef belirlenmeli"},

    {"201" , "recipient_list i\u00e7indeki t\u00fcm al\u00fdc\u00fdlar belirlenmelidir"},

    {"202" , "Asenkron mesaj alma kayd\u00fdn\u00fd kald\u00fdrma ba\u00fear\u00fds\u00fdz oldu"},

    {"203" , "\u00dd\u00felenmi\u00fe Bilgi Fabrikas\u00fd belirlenmeli "},

    {"204" , "AQ JNI katman\u00fdnda bir hata olu\u00fetu."},

};// end table
} // end class
