/*
 * Supplies Finnish text for numbered JMS and queueing error messages as a
 * java.util.ListResourceBundle. The standard ResourceBundle lookup creates the class through its
 * public no-argument constructor. ListResourceBundle then calls getContents on first lookup and
 * indexes the returned key/value pairs, so a code such as "114" resolves to its Finnish sentence.
 * Codes not found here are resolved by the library through the bundle's parent chain. The only
 * state is the static contents table, which getContents hands out by reference.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _fi suffix of the class name against a Finnish locale.
 * Renaming the class or moving it out of this package breaks that match, and lookups then fall
 * back to a less specific bundle.
 */
public class AQjmsMessages_fi extends ListResourceBundle
{

  /**
   * Kept public and argument-free because ResourceBundle.getBundle creates bundle classes
   * reflectively through exactly such a constructor. Adding parameters or narrowing its access
   * would stop the library from creating this bundle.
   */
  public AQjmsMessages_fi() 
  {
  }

  /**
   * Returns the static table itself, not a copy. ListResourceBundle reads it once to build its
   * lookup map, so every key must be a String and no key or value may be null, or that load
   * throws. If a code appeared twice, the later pair would replace the earlier one in the map.
   */
  public Object[][] getContents() 
  {
    // The same array reference is returned on every call. A caller that writes into it therefore
    // changes the text seen by any bundle instance that has not yet built its lookup from this
    // table.
    return contents;
  }

  static final Object[][] contents = 
  {
    {"101", "Virheellinen toimitustila {0}"},                         
    {"102", "Ominaisuutta ei tueta {0}"},
    {"103", "Aliluokkien on toteutettava metodi"},
    {"104", "Sanoman k\u00E4sitellyn tiedon Payload-luokka on m\u00E4\u00E4ritett\u00E4v\u00E4"}, 
    {"105", "Agentti on m\u00E4\u00E4ritett\u00E4v\u00E4"}, 
    {"106", "Vain yksi avoin istunto on sallittu JMSConnection-yhteydess\u00E4"}, 
    {"107", "Toimintoa ei sallita kohteessa {0}"}, 
    {"108", "Tyypin {0} sanomia ei sallita kohteille, joissa on tyypin {1} k\u00E4siteltyj\u00E4 tietoja"}, 
    {"109", "Luokkaa ei l\u00F6ydy: {0}"}, 
    {"110", "Ominaisuuteen {0} ei voi kirjoittaa"}, 
    {"111", "Yhteys on m\u00E4\u00E4ritett\u00E4v\u00E4"}, 
    {"112", "Yhteys on virheellinen"},
    {"113", "Yhteys on pys\u00E4ytetyss\u00E4 tilassa"},
    {"114", "Yhteys on suljettu"},
    {"115", "Consumer-luokka on suljettu"},
    {"116", "Tilaajan nimi on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"117", "Muunto ep\u00E4onnistui - virheellinen ominaisuuden tyyppi"},
    {"118", "Virheellinen arvo"},
    {"119", "Virheellinen ominaisuuden arvo"},
    {"120", "Dequeue ep\u00E4onnistui"}, 
    {"121", "DestinationProperty on m\u00E4\u00E4ritett\u00E4v\u00E4"}, 
    {"122", "Sis\u00E4inen virhe {0}"}, 
    {"123", "V\u00E4lin on oltava v\u00E4hint\u00E4\u00E4n {0} sekuntia"}, 
    {"124", "Virheellinen Dequeue-tila"},
    {"125", "Virheellisesti m\u00E4\u00E4ritetty jono"},
    {"126", "Virheellisesti m\u00E4\u00E4ritetty aihe"},
    {"127", "Virheellinen kohde"},
    {"128", "Virheellinen siirtym\u00E4tila"},
    {"129", "Virheellinen k\u00E4sitellyn tiedon tyyppi"},
    {"130", "JMS-jonoa ei voi jakaa usean consumer-luokan kesken"},
    {"131", "Istunto on suljettu"},
    {"132", "Ominaisuuksien enimm\u00E4ism\u00E4\u00E4r\u00E4 {0} ylitettiin"},
    {"133", "Sanoma on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"134", "Nimi on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"135", "Ohjainta {0} ei tueta"},
    {"136", "K\u00E4sitellyn tiedon factory-objektityyppi voidaan m\u00E4\u00E4ritt\u00E4\u00E4 ainoastaan ADT-kohteille, joissa on k\u00E4sitelty\u00E4 tietoa"},
    {"137", "K\u00E4sitellyn tiedon factory-objektityyppi on m\u00E4\u00E4ritett\u00E4v\u00E4 ADT-kohteille, joissa on k\u00E4sitelty\u00E4 tietoa"},
    {"138", "Producer-luokka on suljettu"},
    {"139", "Ominaisuuden nimi on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"140", "Virheellinen j\u00E4rjestelm\u00E4ominaisuus"},
    {"141", "Jonotaulu on virheellinen"},
    {"142", "JMS-aihe on luotava useita consumer-luokkia k\u00E4ytt\u00E4viss\u00E4 jonotauluissa"},
    {"143", "Jono on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"144", "JMS-jonoa ei voi luoda useita consumer-luokkia k\u00E4ytt\u00E4viin jonotauluihin"},
    {"145", "Virheellinen vastaanottajalista"},
    {"146", "Rekister\u00F6inti ep\u00E4onnistui" },
    {"147", "Virheellinen ReplyTo-kohdetyyppi" },
    {"148", "Ominaisuuden nimen enimm\u00E4ispituus ylitettiin"},
    {"149", "Tilaaja on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"150", "Ominaisuutta ei tueta"},
    {"151", "Aiheet eiv\u00E4t voi olla tyyppi\u00E4 EXCEPTION"},
    {"152", "Virheellinen k\u00E4ytt\u00F6oikeustila" },
    {"153", "Virheellinen j\u00E4rjestelm\u00E4ominaisuuden tyyppi" },
    {"154", "Virheellinen j\u00E4rjestyksen muutoksen arvo"},
    {"155", "AQ-poikkeus {0}"},
    {"156", "Virheellinen luokka {0}"},
    {"157", "IO-poikkeus {0}"},
    {"158", "SQL-poikkeus {0}"},
    {"159", "Virheellinen valitsin {0}"},
    {"160", "EOF-poikkeus {0}"},
    {"161", "MessageFormat-poikkeus: {0}"},
    {"162", "Sanomaa ei voi lukea"},
    {"163", "Sanomaa ei voi kirjoittaa"},
    {"164", "Elementti\u00E4 ei ole olemassa"},
    {"165", "Ominaisuuden arvon enimm\u00E4iskoko ylitettiin"},
    {"166", "Aihe on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"167", "K\u00E4sitellyn tiedon factory tai Sql_data_class on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"168", "Sek\u00E4 k\u00E4sitellyn tiedon factory\u00E4 ja sql_data_class-m\u00E4\u00E4rityst\u00E4 ei voi m\u00E4\u00E4ritt\u00E4\u00E4"},
    {"169", "Sql_data_class-m\u00E4\u00E4rityksell\u00E4 ei voi olla tyhj\u00E4\u00E4 arvoa"}, 
    {"170", "Virheellinen suhteellinen sanomatunnus" }, 
    {"171", "Sanomaa ei ole m\u00E4\u00E4ritetty sis\u00E4lt\u00E4m\u00E4\u00E4n kohdetta {0}" }, 
    {"172", "Useampi kuin yksi jonon taulu vastaa kysely\u00E4 {0}" }, 
    {"173", "Jonotaulua {0} ei l\u00F6ydy" }, 
    {"174", "Luokka on m\u00E4\u00E4ritett\u00E4v\u00E4 jonoille, joissa on objektien k\u00E4siteltyj\u00E4 tietoja\n" + 
            "  K\u00E4yt\u00E4 joko dequeue(deq_option, payload_fact)- tai dequeue(deq_option, sql_data_cl)-m\u00E4\u00E4rityst\u00E4" }, 
    {"175", "DequeueOption on m\u00E4\u00E4ritett\u00E4v\u00E4" }, 
    {"176", "EnqueueOption on m\u00E4\u00E4ritett\u00E4v\u00E4" }, 
    {"177", "Virheellinen k\u00E4sitellyn tiedon tyyppi: K\u00E4yt\u00E4 dequeue(deq_option)-m\u00E4\u00E4rityst\u00E4 raw-tyypin k\u00E4sitellyn tiedon jonoissa"},
    {"178", "Virheellinen jonon nimi - {0}"},
    {"179", "Virheellinen jonotaulun nimi - {0}"},
    {"180", "Virheellinen jonotyyppi"},
    {"181", "Virheellinen wait_time-arvo"},
    {"182", "Useampi kuin yksi jono vastaa kyselyn m\u00E4\u00E4ritteit\u00E4"},
    {"183", "Yht\u00E4\u00E4n AQ-ohjainta ei ole rekister\u00F6ity"},
    {"184", "Jonon objekti on virheellinen"},
    {"185", "QueueProperty on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"186", "QueueTableProperty on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"187", "Jonotaulu on m\u00E4\u00E4ritett\u00E4v\u00E4"},
    {"188", "QueueTable-objekti on virheellinen"},
    {"189", "Tavutaulukko on liian pieni" },
    {"190", "Jonoa {0} ei l\u00F6ydy" },
    {"191", "sql_data_cl:n on oltava luokkaa, joka toteuttaa SQLData-liittym\u00E4n" },
    {"192", "Virheellinen n\u00E4kyvyysarvo" },
    {"193", "JMS-jonoissa ei voi esiinty\u00E4 RAW-tyyppisi\u00E4 k\u00E4siteltyj\u00E4 tietoja" },
    {"194", "Istunto-objekti on virheellinen"},
    {"195", "Virheellinen objektin tyyppi: objektin on toteutettava CustomDatum- tai SQLData-liittym\u00E4"},
    {"196", "Samaan kohteeseen sallitaan vain yksi avoin QueueBrowser JMS-istunnossa" },
    {"197", "Agentin osoite on m\u00E4\u00E4ritett\u00E4v\u00E4 et\u00E4tilaajalle" },
    {"198", "Virheellinen toiminto: Etuoikeutettu sanomien kuuntelija on asetettu istunnolle" },
    {"199", "Rekister\u00F6inti sanomien asynkronista vastaanottoa varten ep\u00E4onnistui" },
    {"200", "Kohde on m\u00E4\u00E4ritett\u00E4v\u00E4" },
    {"201", "Kaikki recipient_list-listan vastaanottajat on m\u00E4\u00E4ritett\u00E4v\u00E4" },
    {"202", "Rekister\u00F6innin poisto sanomien asynkronista vastaanottoa varten ep\u00E4onnistui" },
    {"203", "K\u00E4sitellyn tiedon Factory-objektityyppi on m\u00E4\u00E4ritett\u00E4v\u00E4" },
    {"204", "Virhe AQ JNI -kerroksessa" }
  };  
}
