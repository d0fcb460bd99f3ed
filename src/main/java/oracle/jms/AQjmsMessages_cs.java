package oracle.jms;

import java.util.ListResourceBundle;

/**
 * This class provides a ResourceBundle of error messages - these messages
 * are used by JMS. It is written in Czech.
 *
 * @see AQjmsMessages
 */
public class AQjmsMessages_cs extends ListResourceBundle
{
   /**
    * Hands ListResourceBundle its key/value table. The base class calls this method when the first
    * key is requested and copies the rows into its own lookup map. Every row must therefore be a
    * two-element array whose first element is a String key and whose second element is non-null,
    * or loading the bundle fails with an exception. If two rows shared a key, the later row would
    * replace the earlier one in that map, but the keys here are all distinct. A lookup such as
    * getString("131") returns the text stored in the row keyed "131", unchanged.
    */
   public Object[][] getContents()
   {
      // Returns the static array itself rather than a copy, so every instance of this bundle reads
      // the same 104 rows. Several texts hold placeholders, for example {0} in row "122" and both
      // {0} and {1} in row "108". The bundle stores these placeholders verbatim, and they become
      // values only when a caller formats the text, for instance with java.text.MessageFormat. The
      // comma after the last row is legal in a Java array initializer and adds no empty element,
      // so row "204" is the final entry. Row "174" joins two literals around a \n, giving a
      // message that spans two lines.
      return contents;
   }

   /* Textual error messages, keyed by error number. */
   static final Object[][] contents = {
        {"101", "Neplatn\u00fd re\u017eim doru\u010den\u00ed {0}"},
        {"102", "Funkce nen\u00ed podporov\u00e1na {0}"},
        {"103", "Metoda mus\u00ed b\u00fdt implementov\u00e1na podt\u0159\u00eddami"},
        {"104", "Mus\u00ed b\u00fdt zad\u00e1no zat\u00ed\u017een\u00ed zpr\u00e1vy"},
        {"105", "Mus\u00ed b\u00fdt zad\u00e1n agent"},
        {"106", "Na JMSConnection nelze m\u00edt otev\u0159enu v\u00edc ne\u017e jednu relaci"},
        {"107", "Operace na {0} nen\u00ed povolena"},
        {"108", "U m\u00edsta ur\u010den\u00ed obsahuj\u00edc\u00edho zat\u00ed\u017een\u00ed typu {1} nejsou povoleny zpr\u00e1vy typu {0}"},
        {"109", "T\u0159\u00edda nenalezena: {0}"},
        {"110", "Do vlastnosti {0} nelze zapisovat"},
        {"111", "Je nutno zadat p\u0159ipojen\u00ed"},
        {"112", "P\u0159ipojen\u00ed je neplatn\u00e9"},
        {"113", "P\u0159ipojen\u00ed je zastaveno"},
        {"114", "P\u0159ipojen\u00ed je uzav\u0159eno."},
        {"115", "Spot\u0159ebitel je uzav\u0159en"},
        {"116", "Je nutno zadat jm\u00e9no \u00fa\u010dastn\u00edka"},
        {"117", "Konverze selhala - neplatn\u00fd typ vlastnosti"},
        {"118", "Neplatn\u00e1 hodnota"},
        {"119", "Neplatn\u00e1 hodnota vlastnosti"},
        {"120", "Vyjmut\u00ed z fronty selhalo"},
        {"121", "Je nutno zadat DestinationProperty"},
        {"122", "Vnit\u0159n\u00ed chyba {0}"},
        {"123", "Interval mus\u00ed b\u00fdt alespo\u0148 {0} sekund"},
        {"124", "Neplatn\u00fd re\u017eim Vyjmut\u00ed z fronty"},
        {"125", "Zad\u00e1na neplatn\u00e1 fronta"},
        {"126", "Zad\u00e1no neplatn\u00e9 t\u00e9ma "},
        {"127", "Neplatn\u00e9 m\u00edsto ur\u010den\u00ed"},
        {"128", "Neplatn\u00fd re\u017eim navigace"},
        {"129", "Neplatn\u00fd typ zat\u00ed\u017een\u00ed"},
        {"130", "Frontu JMS nem\u016f\u017ee aktivovat v\u00edce spot\u0159ebitel\u016f"},
        {"131", "Relace je uzav\u0159ena"},
        {"132", "Byl p\u0159ekro\u010den maxim\u00e1ln\u00ed po\u010det vlastnost\u00ed {0}"},
        {"133", "Je nutno zadat zpr\u00e1vu"},
        {"134", "Je nutno zadat n\u00e1zev"},
        {"135", "Ovlada\u010d {0} nen\u00ed podporov\u00e1n"},
        {"136", "Producenta zat\u00ed\u017een\u00ed lze zadat pouze pro m\u00edsta ur\u010den\u00ed se zat\u00ed\u017een\u00edm ADT"},
        {"137", "Pro m\u00edsta ur\u010den\u00ed se zat\u00ed\u017een\u00edm ADT je nutno zadat producenta zat\u00ed\u017een\u00ed"},
        {"138", "V\u00fdrobce je uzav\u0159en"},
        {"139", "Je nutno zadat n\u00e1zev vlastnosti"},
        {"140", "Neplatn\u00e1 syst\u00e9mov\u00e1 vlastnost"},
        {"141", "Tabulka fronty je neplatn\u00e1"},
        {"142", "V tabulk\u00e1ch fronty pro v\u00edce spot\u0159ebitel\u016f je nutno vytvo\u0159it t\u00e9ma JMS."},
        {"143", "Je nutno zadat frontu"},
        {"144", "JMS frontu nelze vytvo\u0159it v tabulk\u00e1ch fronty pro v\u00edce spot\u0159ebitel\u016f"},
        {"145", "Neplatn\u00fd seznam p\u0159\u00edjemc\u016f"},
        {"146", "Registrace selhala"},
        {"147", "Neplatn\u00fd typ m\u00edsta ur\u010den\u00ed ReplyTo"},
        {"148", "P\u0159ekro\u010dena d\u00e9lka n\u00e1zvu vlastnosti"},
        {"149", "Je nutno zadat \u00fa\u010dastn\u00edka"},
        {"150", "Vlastnost nen\u00ed podporov\u00e1na"},
        {"151", "T\u00e9mata nemohou b\u00fdt typu EXCEPTION"},
        {"152", "Neplatn\u00fd re\u017eim p\u0159\u00edstupu"},
        {"153", "Neplatn\u00fd typ syst\u00e9mov\u00e9 vlastnosti"},
        {"154", "Neplatn\u00e1 hodnota odchylky sekvence"},
        {"155", "V\u00fdjimka AQ {0}"},
        {"156", "Neplatn\u00e1 t\u0159\u00edda {0}"},
        {"157", "V\u00fdjimka IO {0}"},
        {"158", "V\u00fdjimka SQL {0}"},
        {"159", "Neplatn\u00fd selektor {0}"},
        {"160", "V\u00fdjimka EOF {0}"},
        {"161", "V\u00fdjimka MessageFormat: {0}"},
        {"162", "Zpr\u00e1vu nelze \u010d\u00edst"},
        {"163", "Do zpr\u00e1vy nelze zapisovat"},
        {"164", "Tento prvek neexistuje"},
        {"165", "P\u0159ekro\u010dena maxim\u00e1ln\u00ed velikost hodnoty vlastnosti"},
        {"166", "Je nutno zadat t\u00e9ma"},
        {"167", "Je nutno zadat producenta zat\u00ed\u017een\u00ed nebo Sql_data_class "},
        {"168", "Nelze zadat producenta zat\u00ed\u017een\u00ed i sql_data_class"},
        {"169", "Sql_data_class nem\u016f\u017ee m\u00edt hodnotu null"},
        {"170", "Neplatn\u00e9 relativn\u00ed messageID"},
        {"171", "Nen\u00ed definov\u00e1no obsa\u017een\u00ed {0} ve zpr\u00e1v\u011b"},
        {"172", "S dotazem se shoduje v\u00edce ne\u017e jedna tabulka fronty {0}"},
        {"173", "Tabulka fronty {0} nenalezena"},
        {"174", "Je nutno zadat t\u0159\u00eddu pro fronty s objektem zat\u00ed\u017een\u00ed\n" +
         ".  Pou\u017eijte dequeue(deq_option, payload_fact) nebo dequeue(deq_option, sql_data_cl)"},
        {"175", "Je nutno zadat DequeueOption "},
        {"176", "Je nutno zadat EnqueueOption "},
        {"177", "Neplatn\u00fd typ zat\u00ed\u017een\u00ed: Pro z\u00e1kladn\u00ed fronty zat\u00ed\u017een\u00ed pou\u017eijte dequeue(deq_option)"},
        {"178", "Neplatn\u00fd n\u00e1zev fronty - {0}"},
        {"179", "Neplatn\u00fd n\u00e1zev tabulky fronty - {0}"},
        {"180", "Neplatn\u00fd typ fronty"},
        {"181", "Neplatn\u00e1 hodnota pro wait_time"},
        {"182", "S dotazem se shoduje v\u00edce ne\u017e jedna fronta"},
        {"183", "Nen\u00ed registrov\u00e1n \u017e\u00e1dn\u00fd ovlada\u010d AQ "},
        {"184", "Objekt fronty je neplatn\u00fd"},
        {"185", "Je nutno zadat QueueProperty "},
        {"186", "Je nutno zadat TableProperty fronty"},
        {"187", "Je nutno zadat tabulku fronty"},
        {"188", "Objekt Tabulka fronty je neplatn\u00fd"},
        {"189", "P\u0159\u00edli\u0161 mal\u00e9 bytov\u00e9 pole"},
        {"190", "Fronta {0} nenalezena"},
        {"191", "sql_data_cl mus\u00ed b\u00fdt t\u0159\u00edda, kter\u00e1 implementuje rozhran\u00ed SQLData"},
        {"192", "Neplatn\u00e1 hodnota viditelnosti"},
        {"193", "Fronty JMS nemohou obsahovat zat\u00ed\u017een\u00ed typu RAW"},
        {"194", "Objekt relace je neplatn\u00fd"},
        {"195", "Neplatn\u00fd typ objektu: Objekt mus\u00ed implementovat CustomDatum nebo rozhran\u00ed SQLData "},
        {"196", "Pro jedno m\u00edsto ur\u010den\u00ed na relaci JMS nem\u016f\u017ee b\u00fdt otev\u0159en v\u00edce ne\u017e jeden QueueBrowser"},
        {"197", "U vzd\u00e1len\u00e9ho \u00fa\u010dastn\u00edka je nutno zadat adresu agenta"}, 
        {"198", "Neplatn\u00e1 operace: Nastaven privilegovan\u00fd listener zpr\u00e1vy pro relaci"},
        {"199", "Selhala registrace asynchronn\u00edho p\u0159\u00edjmu zpr\u00e1v"},
        {"200", "Je nutno zadat m\u00edsto ur\u010den\u00ed"},
        {"201", "Mus\u00ed b\u00fdt zad\u00e1ni v\u0161ichni p\u0159\u00edjemci v  recipient_list"},
        {"202", "Selhalo zru\u0161en\u00ed registrace asynchronn\u00edho p\u0159\u00edjmu zpr\u00e1v"},
        {"203", "Je nutno zadat producenta zat\u00ed\u017een\u00ed"},
        {"204", "Ve vrstv\u011b  AQ JNI se vyskytla chyba"},
       

    };
}
