package oracle.jms;

import java.util.ListResourceBundle;

/**
* Portuguese(Brazil) version of resource bundle
*/

public class AQjmsMessages_pt_BR extends ListResourceBundle
{
  /**
  *
  * Method to get the contents of the resource bundle
  *@return  returns the resource bundle contents
  */
  public Object[][] getContents() { return contents; }

  /**
  * Denotes the message string
  */
  static final Object[][] contents =
  {
    {"101", "Modo de entrega inv\u00e1lido {0}"},
    {"102", "Recurso n\u00e3o suportado {0}"},
    {"103", "M\u00e9todo deve ser implementado pelas subclasses"},
    {"104", "Carga \u00datil da Mensagem deve ser especificada"},
    {"105", "Agente deve ser especificado"},
    {"106", "N\u00e3o \u00e9 poss\u00edvel ter mais de uma Sess\u00e3o aberta em uma JMSConnection"},
    {"107", "Opera\u00e7\u00e3o n\u00e3o permitida em {0}"},
    {"108", "Mensagens do tipo {0} n\u00e3o s\u00e3o permitidas com Destinos que cont\u00eam carga \u00fatil do tipo {1}"},
    {"109", "Classe n\u00e3o encontrada: {0}"},
    {"110", "Propriedade {0} n\u00e3o grav\u00e1vel"},
    {"111", "Conex\u00e3o deve ser especificada"},
    {"112", "Conex\u00e3o \u00e9 inv\u00e1lida"},
    {"113", "Conex\u00e3o est\u00e1 em estado de interrup\u00e7\u00e3o"},
    {"114", "Conex\u00e3o est\u00e1 fechada"},
    {"115", "Consumidor est\u00e1 fechado"},
    {"116", "Nome do assinante deve ser especificado"},
    {"117", "Convers\u00e3o falhou - tipo de propriedade inv\u00e1lido"},
    {"118", "Valor inv\u00e1lido"},
    {"119", "Valor de Propriedade Inv\u00e1lido"},
    {"120", "Desenfileiramento falhou"},
    {"121", "Propriedade de Destino deve ser especificada"},
    {"122", "Erro interno {0}"},
    {"123", "Intervalo deve ter pelo menos {0} segundos"},
    {"124", "Modo de Desenfileiramento Inv\u00e1lido"},
    {"125", "Fila Inv\u00e1lida especificada"},
    {"126", "T\u00f3pico Inv\u00e1lido especificado"},
    {"127", "Destino Inv\u00e1lido"},
    {"128", "Modo de Navega\u00e7\u00e3o Inv\u00e1lido"},
    {"129", "Tipo de Carga \u00datil Inv\u00e1lido"},
    {"130", "Fila JMS n\u00e3o pode ser ativada para v\u00e1rios consumidores"},
    {"131", "Sess\u00e3o est\u00e1 fechada"},
    {"132", "N\u00famero m\u00e1ximo de propriedades {0} excedido"},
    {"133", "Mensagem deve ser especificada"},
    {"134", "Nome deve ser especificado"},
    {"135", "Driver {0} n\u00e3o suportado"},
    {"136", "Factory de carga \u00fatil s\u00f3 pode ser especificado para destinos com cargas \u00fateis ADT"},
    {"137", "Carga \u00fatil deve ser especificada para destinos com cargas \u00fateis ADT"},
    {"138", "Produtor est\u00e1 fechado"},
    {"139", "Nome do propriet\u00e1rio deve ser especificado"},
    {"140", "Propriedade de Sistema Inv\u00e1lida"},
    {"141", "Tabela de Filas \u00e9 inv\u00e1lida"},
    {"142", "T\u00f3pico JMS deve ser criado em tabelas de filas ativadas para v\u00e1rios consumidores"},
    {"143", "Fila deve ser especificada"},
    {"144", "Fila JMS n\u00e3o pode ser criada em tabelas de filas ativadas para v\u00e1rios consumidores"},
    {"145", "Lista de destinat\u00e1rios inv\u00e1lida"},
    {"146", "Registro falhou"},
    {"147", "Tipo de destino de Responder A inv\u00e1lido"},
    {"148", "Tamanho do nome de propriedade excedido"},
    {"149", "Assinante deve ser especificado"},
    {"150", "Propriedade n\u00e3o suportada"},
    {"151", "T\u00f3picos n\u00e3o podem ser do tipo EXCEPTION"},
    {"152", "Modo de acesso inv\u00e1lido"},
    {"153", "Tipo de propriedade de Sistema Inv\u00e1lido"},
    {"154", "Valor inv\u00e1lido para o desvio de seq\u00fc\u00eancia"},
    {"155", "Exce\u00e7\u00e3o AQ {0}"},
    {"156", "Classe Inv\u00e1lida {0}"},
    {"157", "Exce\u00e7\u00e3o de E/S {0}"},
    {"158", "Exce\u00e7\u00e3o SQL {0}"},
    {"159", "Seletor inv\u00e1lido {0}"},
    {"160", "Exce\u00e7\u00e3o de EOF {0}"},
    {"161", "Exce\u00e7\u00e3o MessageFormat: {0}"},
    {"162", "Mensagem N\u00e3o \u00c9 Leg\u00edvel"},
    {"163", "Mensagem N\u00e3o \u00c9 Grav\u00e1vel"},
    {"164", "N\u00e3o \u00e9 o elemento "},
    {"165", "Tamanho m\u00e1ximo de valor de propriedade excedido"},
    {"166", "T\u00f3pico deve ser especificado"},
    {"167", "Factory de carga \u00fatil ou Sql_data_class deve ser especificada(o)"},
    {"168", "N\u00e3o \u00e9 poss\u00edvel especificar factory de carga \u00fatil e sql_data_class"},
    {"169", "Sql_data_class n\u00e3o pode ser nula"},
    {"170", "Id de Mensagem Relativa Inv\u00e1lido"},
    {"171", "Mensagem n\u00e3o est\u00e1 definida para conter {0}"},
    {"172", "Mais de uma tabela de filas corresponde \u00e0 consulta {0}"},
    {"173", "Tabela de Filas {0} n\u00e3o encontrada"},
    {"174", "Classe deve ser especificada para filas com cargas \u00fateis de objeto\n Use dequeue(deq_option, payload_fact) ou dequeue(deq_option, sql_data_cl)"},
    {"175", "DequeueOption deve ser especificada"},
    {"176", "EnqueueOption deve ser especificada"},
    {"177", "Tipo de carga \u00fatil inv\u00e1lido: Use dequeue(deq_option) para filas de carga \u00fatil"},
    {"178", "Nome de Fila Inv\u00e1lido - {0}"},
    {"179", "Nome de Tabela de Filas Inv\u00e1lido - {0}"},
    {"180", "Tipo de Fila Inv\u00e1lido"},
    {"181", "Valor inv\u00e1lido para wait_time"},
    {"182", "Mais de uma fila corresponde \u00e0 consulta"},
    {"183", "N\u00e3o h\u00e1 driver AQ registrado"},
    {"184", "Objeto de fila inv\u00e1lido"},
    {"185", "QueueProperty deve ser especificada"},
    {"186", "TableProperty de Fila deve ser especificada"},
    {"187", "Tabela de Filas deve ser especificada"},
    {"188", "Objeto de Tabela de Filas \u00e9 inv\u00e1lido"},
    {"189", "Array de byte muito pequeno"},
    {"190", "Fila {0} n\u00e3o encontrada"},
    {"191", "sql_data_cl deve ser uma classe que implementa a interface SQLData"},
    {"192", "Valor de Visibilidade inv\u00e1lida"},
    {"193", "Filas JMS n\u00e3o podem conter carga \u00fatil do tipo RAW"},
    {"194", "Objeto de sess\u00e3o \u00e9 inv\u00e1lido"},
    {"195", "Tipo de objeto inv\u00e1lido: objeto deve implementar CustomDatum ou interface SQLData "},
    {"196", "N\u00e3o \u00e9 poss\u00edvel ter mais de um QueueBrowser aberto para o mesmo destino em uma Sess\u00e3o JMS"},
    {"197", "Endere\u00e7o de Agente deve ser especificado para assinante remoto"},
    {"198", "Opera\u00e7\u00e3o inv\u00e1lida: Listener de mensagem privilegiado definido para a Sess\u00e3o "},
    {"199", "Registro para recebimento ass\u00edncrono de mensagens falhou"},
    {"200", "Destino deve ser especificado"},
    {"201", "Todos os Destinat\u00e1rios em recipient_list devem ser especificados"},
    {"202", "O cancelamento do registro para recebimento ass\u00edncrono de mensagens falhou"},
    {"203", "Factory de Carga \u00datil deve ser especificado"},
    {"204", "Ocorreu um erro na camada AQ JNI"},

  };
}
