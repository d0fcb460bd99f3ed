/*
 * Supplies French text for the same numbered JMS and queueing error codes, as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects this class for a French locale by
 * its _fr suffix and instantiates it through the public no-argument constructor.
 * ListResourceBundle then calls getContents once and maps each code string to its sentence. Codes
 * not present here fall through to the parent bundle chain. The static contents table is the only
 * state and is returned by reference.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * The _fr suffix is how the standard locale lookup finds this bundle. The class must stay in this
 * package beside its sibling bundles for a lookup on the shared base name to reach it.
 */
public class AQjmsMessages_fr extends ListResourceBundle
{

  /**
   * Must stay public with no parameters, because the ResourceBundle loader creates bundle classes
   * reflectively through such a constructor.
   */
  public AQjmsMessages_fr() 
  {
  }

  /**
   * Hands back the shared static table without copying. ListResourceBundle builds its key map from
   * it on first use. That requires String keys and non-null entries, and a repeated key would
   * leave only its last pair visible.
   */
  public Object[][] getContents() 
  {
    // Any caller that modifies the returned array alters the French text for every bundle instance
    // that has not yet read the table, since all calls share one array.
    return contents;
  }

  static final Object[][] contents = 
  {
    {"101", "Mode de livraison non valide {0}"},
    {"102", "Fonction non prise en charge {0}"},
    {"103", "La m\u00E9thode doit \u00EAtre mise en oeuvre par les sous-classes"},
    {"104", "Vous devez indiquer une valeur pour le traitement des donn\u00E9es du message"},
    {"105", "Vous devez indiquer un agent"},
    {"106", "Vous ne pouvez pas avoir plusieurs sessions ouvertes sur une connexion JMS"},
    {"107", "Op\u00E9ration interdite sur {0}"},
    {"108", "Messages de type {0} interdits avec des destinations contenant des donn\u00E9es trait\u00E9es de type {1}"},
    {"109", "Classe introuvable : {0}"},
    {"110", "Impossible d''\u00E9crire la propri\u00E9t\u00E9 {0}"},
    {"111", "Vous devez indiquer une connexion"},
    {"112", "Connexion non valide"},
    {"113", "Etat de la connexion : Arr\u00EAt\u00E9"},
    {"114", "Connexion ferm\u00E9e"},
    {"115", "Agent ferm\u00E9"},
    {"116", "Vous devez indiquer un nom d'abonn\u00E9"},
    {"117", "Echec de conversion - type de propri\u00E9t\u00E9 non valide"}, 
    {"118", "Valeur non valide"},
    {"119", "Valeur de propri\u00E9t\u00E9 non valide"},
    {"120", "Echec du retrait d'une file d'attente"},
    {"121", "Vous devez indiquer une valeur pour DestinationProperty"},
    {"122", "Erreur interne {0}"},
    {"123", "L''intervalle doit \u00EAtre d''au moins {0} secondes"},
    {"124", "Mode de retrait d'une file d'attente non valide"},
    {"125", "File d'attente indiqu\u00E9e non valide"},
    {"126", "Rubrique indiqu\u00E9e non valide"},
    {"127", "Destination non valide"},
    {"128", "Mode de navigation non valide"},
    {"129", "Type de donn\u00E9es trait\u00E9es non valide"},
    {"130", "La file d'attente JMS ne peut pas \u00EAtre multi-agent"},
    {"131", "Session ferm\u00E9e"},
    {"132", "Nombre maximum de propri\u00E9t\u00E9s {0} d\u00E9pass\u00E9" },
    {"133", "Vous devez indiquer un message"},
    {"134", "Vous devez indiquer un nom"},
    {"135", "Pilote {0} non pris en charge"},
    {"136", "Le cr\u00E9ateur des donn\u00E9es trait\u00E9es (Payload) ne peut \u00EAtre indiqu\u00E9 que pour des destinations avec des payloads ADT"},
    {"137", "Le cr\u00E9ateur de donn\u00E9es trait\u00E9es (Payload) doit \u00EAtre indiqu\u00E9 pour des destinations avec des payloads ADT"},
    {"138", "Producer ferm\u00E9"},
    {"139", "Vous devez indiquer un nom de propri\u00E9t\u00E9"},
    {"140", "Propri\u00E9t\u00E9 System non valide"},
    {"141", "Table de file d'attente non valide"},
    {"142", "La rubrique JMS doit \u00EAtre cr\u00E9\u00E9e dans des tables de file d'attente multi-agents"},
    {"143", "Vous devez indiquer une file d'attente"},
    {"144", "Impossible de cr\u00E9er la file d'attente JMS dans des tables de file d'attente multi-agents"},
    {"145", "Liste de destinataires non valide"},
    {"146", "Echec d'inscription"},
    {"147", "Type de destination ReplyTo non valide"},
    {"148", "Nom de propri\u00E9t\u00E9 trop long"},
    {"149", "Vous devez indiquer un abonn\u00E9"},
    {"150", "Propri\u00E9t\u00E9 non prise en charge"},
    {"151", "Les rubriques ne peuvent pas \u00EAtre de type EXCEPTION" },
    {"152", "Mode d'acc\u00E8s non valide"},
    {"153", "Type de propri\u00E9t\u00E9 Syst\u00E8me non valide" },
    {"154", "Valeur non valide pour l'\u00E9cart de s\u00E9quence"},
    {"155", "Exception AQ {0}"},
    {"156", "Classe non valide {0}"},
    {"157", "Exception d''E/S {0}"},
    {"158", "Exception SQL {0}"},
    {"159", "S\u00E9lecteur non valide {0}"},
    {"160", "Exception de type fin de fichier {0}"},
    {"161", "Exception de type format de message : {0}"},
    {"162", "Impossible de lire le message"},
    {"163", "Impossible d'\u00E9crire le message"},
    {"164", "Aucun \u00E9l\u00E9ment de ce type"},
    {"165", "Taille maximale de la valeur de propri\u00E9t\u00E9 d\u00E9pass\u00E9e"},
    {"166", "Vous devez indiquer une rubrique"},
    {"167", "Vous devez indiquer le cr\u00E9ateur de donn\u00E9es trait\u00E9es (Payload) ou Sql_data_class"},
    {"168", "Vous ne pouvez pas indiquer \u00E0 la fois le cr\u00E9ateur de donn\u00E9es trait\u00E9es (Payload) et sql_data_class"},
    {"169", "Sql_data_class ne peut pas \u00EAtre NULL"}, 
    {"170", "ID message relatif non valide" }, 
    {"171", "Message non d\u00E9fini pour contenir {0}" }, 
    {"172", "Plusieurs tables de file d''attente correspondent \u00E0 l''interrogation {0}" }, 
    {"173", "Table de file d''attente {0} introuvable" }, 
    {"174", "Vous devez indiquer la classe pour les files d'attente avec des donn\u00E9es trait\u00E9es d'objet\n" + 
            " Utilisez dequeue(deq_option, payload_fact) ou dequeue(deq_option, sql_data_cl)" }, 
    {"175", "Vous devez indiquer une valeur pour DequeueOption" }, 
    {"176", "Vous devez indiquer une valeur pour EnqueueOption " }, 
    {"177", "Type de donn\u00E9es trait\u00E9es non valide : utilisez dequeue(deq_option) pour les files d'attente de donn\u00E9es trait\u00E9es de type RAW"},
    {"178", "Nom de file d''attente non valide - {0}"},
    {"179", "Nom de table de files d''attente non valide - {0}"},
    {"180", "Type de file d'attente non valide"},
    {"181", "Valeur non valide pour wait_time"},
    {"182", "Plusieurs files d'attente correspondent \u00E0 l'interrogation"},
    {"183", "Aucun pilote AQ inscrit"},
    {"184", "Objet de file d'attente non valide"},
    {"185", "Vous devez indiquer une valeur pour QueueProperty"},
    {"186", "Vous devez indiquer une valeur pour QueueTableProperty"},
    {"187", "Vous devez indiquer une table de files d'attente"},
    {"188", "Objet de table de file d'attente non valide"},
    {"189", "Tableau d'octets trop petit" },
    {"190", "File d''attente {0} introuvable" },
    {"191", "sql_data_cl doit \u00EAtre une classe mettant en oeuvre l'interface SQLData" },
    {"192", "Valeur de visibilit\u00E9 non valide" },
    {"193", "Les files d'attente JMS ne peuvent pas contenir des donn\u00E9es trait\u00E9es de type RAW" },
    {"194", "Objet de session non valide"},
    {"195", "Type d'objet non valide : l'objet doit mettre en oeuvre l'interface CustomDatum ou SQLData"},
    {"196", "Vous ne pouvez pas avoir plusieurs QueueBrowser ouverts pour la m\u00EAme destination dans une session JMS" },
    {"197", "Vous devez indiquer l'adresse de l'agent pour l'abonn\u00E9 distant" },
    {"198", "Op\u00E9ration non valide : module d'\u00E9coute de messages privil\u00E9gi\u00E9 d\u00E9fini pour la session" },
    {"199", "Echec d'inscription pour la r\u00E9ception asynchrone des messages" },
    {"200", "Vous devez indiquer une destination" },
    {"201", "Vous devez indiquer tous les destinataires dans recipient_list" },
    {"202", "Echec de d\u00E9sinscription pour la r\u00E9ception asynchrone des messages" },
    {"203", "Vous devez indiquer le cr\u00E9ateur de donn\u00E9es trait\u00E9es " },
    {"204", "Une erreur s'est produite dans la couche AQ JNI" }
  };  
}
