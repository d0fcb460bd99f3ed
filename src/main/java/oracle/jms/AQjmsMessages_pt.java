/*
 * Supplies Portuguese texts for the same numbered error messages as a ListResourceBundle, chosen
 * by ResourceBundle.getBundle through the _pt suffix of its class name when the requested locale
 * is Portuguese. The static contents table is the only data. getContents exposes it to the
 * inherited lookup code, which turns the rows into a map on first use and answers getString calls
 * by code. No formatting happens here: texts are returned with their numbered markers still in
 * place.
 */
package oracle.jms;

import java.util.ListResourceBundle;

/**
 * The resource bundle that holds the warning message texts
 * in Portuguese.
 *
 * @see java.util.ListResourceBundle
 */

public class AQjmsMessages_pt extends ListResourceBundle
{
  /**
   *
   * @return objects array for each event key - value pair
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array directly, not a copy, so all instances read the same
    // rows. ListResourceBundle walks this array once while building its lookup map. During that
    // pass, a null key or value makes it throw NullPointerException, and a repeated key would
    // leave only the later text. The map is built lazily, so changes to the array made before the
    // first lookup would still be picked up.
    return contents;
  }

  /**
   * Holds the codes 101 to 204, each paired with a Portuguese text. Unlike the Polish table,
   * accented letters are written directly rather than as Unicode escape sequences. The file must
   * therefore be compiled with a source encoding that matches how it was saved, or those letters
   * become wrong characters at run time. Identifiers such as DequeueOption, recipient_list and the
   * dequeue call forms in 174 and 177 appear untranslated in both tables. As in the Polish rows,
   * the text for 174 carries an embedded newline plus indentation, and pieces joined with + form a
   * single compile-time constant.
   */
  static final Object[][] contents = {
    {"101", "Modo de entrega inválido {0}"},
    {"102", "Funcionalidade não suportada {0}"},
    {"103", "O método deve ser implementado por subclasses"},
    {"104", "É necessário especificar o Payload de Mensagens"},
    {"105", "É necessário especificar o Agente"},
    {"106", "Não é possível ter mais do que uma Sessão aberta numa JMSConnection"},
    {"107", "Operação não permitida em {0}"},
    {"108", "Não são permitidas mensagens do tipo {0} com Destinos que contenham "+
            "payload do tipo {1}"},
    {"109", "Classe não encontrada: {0}"},
    {"110", "Não é possível escrever a propriedade {0}"},
    {"111", "É necessário especificar a ligação"},
    {"112", "A ligação é inválida"},
    {"113", "A ligação está no estado parado"},
    {"114", "A ligação está fechada"},
    {"115", "O consumidor está fechado"},
    {"116", "É necessário especificar o nome do subscritor"},
    {"117", "Falha na conversão - tipo de propriedade inválido"},
    {"118", "Valor inválido"},
    {"119", "Valor de Propriedade inválido"},
    {"120", "Falha na eliminação da fila de espera"},
    {"121", "É necessário especificar DestinationProperty"},
    {"122", "Erro interno {0}"},
    {"123", "É necessário que a duração do intervalo não seja inferior a {0} segundos"},
    {"124", "Modo de Eliminação da Fila de Espera inválido"},
    {"125", "Foi especificada uma Fila de Espera inválida"},
    {"126", "Foi especificado um Tópico inválido"},
    {"127", "Destino Inválido"},
    {"128", "Modo de Navegação inválido"},
    {"129", "Tipo de Payload inválido"},
    {"130", "Não é possível activar a fila de espera de JMS para vários consumidores"},
    {"131", "A sessão está fechada"},
    {"132", "Foi excedido o número máximo de propriedades {0}"},
    {"133", "É necessário especificar a mensagem"},
    {"134", "É necessário especificar o nome"},
    {"135", "Driver {0} não suportado"},
    {"136", "Só é possível especificar a factory de payload para destinos com payloads de ADT"},
    {"137", "É necessário especificar a factory de payload para destinos com payloads de ADT"},
    {"138", "O produtor está fechado"},
    {"139", "É necessário especificar o nome da propriedade"},
    {"140", "Propriedade do Sistema inválida"},
    {"141", "A Tabela de Fila de Espera é inválida"},
    {"142", "É necessário criar o tópico de JMS em tabelas de fila de espera activadas para vários consumidores"},
    {"143", "É necessário especificar a fila de espera"},
    {"144", "Não é possível criar a fila de espera de JMS em tabelas de fila de espera "+
            "activadas para vários consumidores"},
    {"145", "Lista de destinatários inválida"},
    {"146", "Falha no registo"},
    {"147", "Tipo de destino ReplyTo inválido"},
    {"148", "Foi excedida a dimensão do nome da propriedade"},
    {"149", "É necessário especificar o subscritor"},
    {"150", "Propriedade não suportada"},
    {"151", "Não é possível utilizar tópicos do tipo EXCEPTION"},
    {"152", "Modo de acesso inválido"},
    {"153", "Tipo de propriedade do Sistema inválida"},
    {"154", "Valor inválido para o desvio de sequência"},
    {"155", "Excepção de AQ {0}"},
    {"156", "Classe Inválida {0}"},
    {"157", "Excepção de E/S {0}"},
    {"158", "Excepção de SQL {0}"},
    {"159", "Selector inválido {0}"},
    {"160", "Excepção de EOF {0}"},
    {"161", "Excepção de MessageFormat: {0}"},
    {"162", "Não é possível Ler a Mensagem"},
    {"163", "Não é possível Escrever a Mensagem"},
    {"164", "O elemento não existe"},
    {"165", "Foi excedida a dimensão máxima do valor da propriedade"},
    {"166", "É necessário especificar o tópico"},
    {"167", "É necessário especificar a factory de payload ou Sql_data_class"},
    {"168", "Não é possível especificar a factory de payload e sql_data_class"},
    {"169", "Não é possível que Sql_data_class seja nulo"},
    {"170", "messageID Relativa Inválida"},
    {"171", "A mensagem não está definida para conter {0}"},
    {"172", "Mais do que uma tabela de fila de espera corresponde à consulta {0}"},
    {"173", "Tabela de Fila de Espera {0} não encontrada"},
    {"174", "É necessário especificar a classe de filas de espera com payloads de objectos\n  "+
            "Utilize dequeue(deq_option, payload_fact) ou dequeue(deq_option, sql_data_cl)"},
    {"175", "É necessário especificar DequeueOption"},
    {"176", "É necessário especificar EnqueueOption"},
    {"177", "Tipo de payload inválido: Utilize dequeue(deq_option) para filas de espera de payload "+
            "de valores desformatados"},
    {"178", "Nome de Fila de Espera inválido - {0}"},
    {"179", "Nome de Tabela de Fila de Espera inválido - {0}"},
    {"180", "Tipo de Fila de Espera inválido"},
    {"181", "Valor inválido de wait_time"},
    {"182", "Mais do que uma fila de espera corresponde à consulta"},
    {"183", "Não existe nenhum driver de AQ registado"},
    {"184", "O objecto da fila de espera é inválido"},
    {"185", "É necessário especificar QueueProperty"},
    {"186", "É necessário especificar QueueTableProperty"},
    {"187", "É necessário especificar a Tabela de Fila de Espera"},
    {"188", "O objecto QueueTable é inválido"},
    {"189", "A matriz de bytes é demasiado pequena"},
    {"190", "Fila de espera {0} não encontrada"},
    {"191", "É necessário que sql_data_cl seja uma classe que implemente a interface SQLData"},
    {"192", "Valor de Visibilidade inválido"},
    {"193", "Não é possível que as filas de espera de JMS contenham payloads do tipo RAW"},
    {"194", "O objecto da sessão é inválido"},
    {"195", "Tipo de objecto inválido: é necessário que o objecto implemente a interface "+
            "CustomDatum ou SQLData"},
    {"196", "Não é possível ter mais do que um Navegador de Filas de Espera aberto para o mesmo "+
            "destino numa Sessão de JMS"},
    {"197", "É necessário especificar o endereço do agente para o subscritor remoto"},
    {"198", "Operação inválida: Listener de mensagens privilegiado definido para a Sessão"},
    {"199", "Falha no registo de recepção assíncrona de mensagens"},
    {"200", "É necessário especificar o destino"},
    {"201", "É necessário especificar todos os destinatários em recipient_list"},
    {"202", "Falha na anulação do registo de recepção assíncrona de mensagens"},
    {"203", "É necessário especificar a Factory de Payload"},
    {"204", "Ocorrência de erro na camada AQ JNI"},
  };
}
