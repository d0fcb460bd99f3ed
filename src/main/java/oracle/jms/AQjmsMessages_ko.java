package oracle.jms;

import java.util.ListResourceBundle;

// You will need to edit both this file and AQjmsMessages.java
// AQjmsMessages_ko.java contains the same messages in Korean
/**
 * AQ JMS 구현에 대하여 로컬로 처리되어야 할 예외 메세지를 제공합니다. 코드가 왜 발생하는지를 기술하는 인덱스값은 코드 앞에 나옵니다.
 * 내부 사용을 위하여 100을 더합니다. {0}", {1}"과 같은 것들은 전체 메세지는 풀어쓰여진 인덱스 값은 에러를 유발한 특정 값입니다. 메세지에 변수를
 * 집이 넣는 것은 부가적인 텍스트를 추출하는데 유용합니다. 예를 들면 목적지 이름을 넣을 수 있습니다.
 */
public class AQjmsMessages_ko extends ListResourceBundle
{

  /**
   * 기본적으로 생성된 값을 리턴합니다.
   */
  public Object[][] getContents()
  {
    // Returns the shared static table itself, not a copy, so callers must not modify it.
    // ListResourceBundle reads this table once, on the first lookup, to build its key map; later
    // edits to the array may not show up in lookups.
    return contents;
  }

  /**
   * Each row is a key and a message pattern. Keys are decimal strings from "101" to "204" and must
   * match the key used in the lookup exactly; "0108" would not find "108". A key missing here
   * falls back to the base AQjmsMessages bundle when this bundle is loaded through
   * ResourceBundle.getBundle, which makes that bundle its parent. Keep the same keys in both files
   * so Korean users do not get a mix of languages. No key or value may be null, since
   * ListResourceBundle rejects null entries when it builds its map. Placeholders {0} and {1} are
   * filled from the caller's arguments by position. For example, "108" needs two arguments, the
   * message type and the payload type, while "101" needs one. Entry "174" embeds a newline, so its
   * message spans two lines.
   */
  static final Object[][] contents = {
    //LOCALIZE THIS
    {"101", "부적합한 전달 모드 {0}"}
    //LOCALIZE THIS
    ,{"102", "지원되지 않는 기능 {0}"}
    //LOCALIZE THIS
    ,{"103", "메소드는 하위 클래스로 구현되어야 합니다."}
    //LOCALIZE THIS
    ,{"104", "메시지 페이로드를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"105", "대행자를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"106", "JMSConnection에서 하나 이상의 세션을 열 수 없습니다."}
    //LOCALIZE THIS
    ,{"107", "{0}에서 작업이 허용되지 않습니다."}
    //LOCALIZE THIS
    ,{"108", "{0} 유형의 메시지는 {1} 유형의 페이로드를 포함하는 대상에 허용되지 않습니다."}
    //LOCALIZE THIS
    ,{"109", "찾을 수 없는 클래스: {0}"}
    //LOCALIZE THIS
    ,{"110", "{0} 등록정보는 쓰기 가능한 것이 아닙니다."}
    //LOCALIZE THIS
    ,{"111", "접속을 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"112", "접속이 부적합합니다."}
    //LOCALIZE THIS
    ,{"113", "접속이 중지 상태입니다."}
    //LOCALIZE THIS
    ,{"114", "접속이 종료되었습니다."}
    //LOCALIZE THIS
    ,{"115", "소비자가 종료되었습니다."}
    //LOCALIZE THIS
    ,{"116", "가입자 이름을 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"117", "등록정보 유형이 부적합하여 변환을 실패했습니다."}
    //LOCALIZE THIS
    ,{"118", "부적합한 값입니다."}
    //LOCALIZE THIS
    ,{"119", "부적합한 등록정보 값입니다."}
    //LOCALIZE THIS
    ,{"120", "대기열에서 빼는 데 실패했습니다."}
    //LOCALIZE THIS
    ,{"121", "DestinationProperty를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"122", "내부 오류 {0}입니다."}
    //LOCALIZE THIS
    ,{"123", "간격은 최소 {0}초여야 합니다."}
    //LOCALIZE THIS
    ,{"124", "부적합한 대기열에서 빼기 모드입니다."}
    //LOCALIZE THIS
    ,{"125", "부적합한 대기열이 지정되었습니다."}
    //LOCALIZE THIS
    ,{"126", "부적합한 항목이 지정되었습니다."}
    //LOCALIZE THIS
    ,{"127", "부적합한 대상입니다."}
    //LOCALIZE THIS
    ,{"128", "부적합한 탐색 모드입니다."}
    //LOCALIZE THIS
    ,{"129", "부적합한 페이로드 유형입니다."}
    //LOCALIZE THIS
    ,{"130", "JMS 대기열은 복수 소비자를 사용할 수 없습니다."}
    //LOCALIZE THIS
    ,{"131", "세션이 종료되었습니다."}
    //LOCALIZE THIS
    ,{"132", "{0} 등록정보의 최대 수가 초과되었습니다."}
    //LOCALIZE THIS
    ,{"133", "메시지를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"134", "이름을 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"135", "{0} 드라이버는 지원되지 않습니다."}
    //LOCALIZE THIS
    ,{"136", "페이로드 팩토리는 ADT 페이로드를 가진 대상에만 지정할 수 있습니다."}
    //LOCALIZE THIS
    ,{"137", "ADT 페이로드를 가진 대상에 페이로드 팩토리를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"138", "생산자가 종료되었습니다."}
    //LOCALIZE THIS
    ,{"139", "속성 이름을 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"140", "부적합한 시스템 등록정보입니다."}
    //LOCALIZE THIS
    ,{"141", "대기열 테이블이 부적합합니다."}
    //LOCALIZE THIS
    ,{"142", "JMS 항목은 복수의 소비자를 사용하는 대기열 테이블에서 생성되어야 합니다."}
    //LOCALIZE THIS
    ,{"143", "대기열을 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"144", "JMS 대기열은 복수의 소비자를 사용하는 대기열 테이블에서 생성될 수 없습니다."}
    //LOCALIZE THIS
    ,{"145", "부적합한 수신자 목록입니다."}
    //LOCALIZE THIS
    ,{"146", "등록을 실패했습니다."}
    //LOCALIZE THIS
    ,{"147", "부적합한 ReplyTo 대상 유형입니다."}
    //LOCALIZE THIS
    ,{"148", "등록정보 이름 크기를 초과했습니다."}
    //LOCALIZE THIS
    ,{"149", "가입자를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"150", "등록정보가 지원되지 않습니다."}
    //LOCALIZE THIS
    ,{"151", "항목은 EXCEPTION 유형이 될 수 없습니다."}
    //LOCALIZE THIS
    ,{"152", "부적합한 액세스 모드입니다."}
    //LOCALIZE THIS
    ,{"153", "부적합한 시스템 등록정보 유형입니다."}
    //LOCALIZE THIS
    ,{"154", "시퀀스 편차에 부적합한 값입니다."}
    //LOCALIZE THIS
    ,{"155", "AQ 예외 {0}"}
    //LOCALIZE THIS
    ,{"156", "부적합한 클래스 {0}"}
    //LOCALIZE THIS
    ,{"157", "입출력 예외 {0}"}
    //LOCALIZE THIS
    ,{"158", "SQL 예외 {0}"}
    //LOCALIZE THIS
    ,{"159", "부적합한 선택기 {0}"}
    //LOCALIZE THIS
    ,{"160", "EOF 예외 {0}"}
    //LOCALIZE THIS
    ,{"161", "MessageFormat 예외: {0}"}
    //LOCALIZE THIS
    ,{"162", "메시지가 읽기 가능한 것이 아닙니다."}
    //LOCALIZE THIS
    ,{"163", "메시지가 쓰기 가능한 것이 아닙니다."}
    //LOCALIZE THIS
    ,{"164", "해당 요소가 없습니다."}
    //LOCALIZE THIS
    ,{"165", "속성 값의 최대 크기를 초과했습니다."}
    //LOCALIZE THIS
    ,{"166", "항목을 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"167", "페이로드 팩토리 또는 Sql_data_class를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"168", "페이로드 팩토리와 sql_data_class를 동시에 지정할 수 없습니다."}
    //LOCALIZE THIS
    ,{"169", "Sql_data_class는 널이 될 수 없습니다."}
    //LOCALIZE THIS
    ,{"170", "부적합한 상대 messageID입니다."}
    //LOCALIZE THIS
    ,{"171", "{0}을(를) 포함하도록 메시지가 정의되지 않았습니다."}
    //LOCALIZE THIS
    ,{"172", "하나 이상의 대기열 테이블이 {0} 질의와 일치합니다."}
    //LOCALIZE THIS
    ,{"173", "질의 테이블 {0}을(를) 찾을 수 없습니다."}
    //LOCALIZE THIS
    ,{"174", "객체 페이로드를 갖는 대기열에 클래스를 지정해야 합니다.\n  dequeue(deq_option, payload_fact) 또는 dequeue(deq_option, sql_data_cl)를 사용하십시오."}
    //LOCALIZE THIS
    ,{"175", "DequeueOption을 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"176", "EnqueueOption을 지정해야 합니다. "}
    //LOCALIZE THIS
    ,{"177", "부적합한 페이로드 유형: 원시 페이로드 대기열의 경우 dequeue(deq_option)를 사용하십시오."}
    //LOCALIZE THIS
    ,{"178", "부적합한 대기열 이름 - {0}"}
    //LOCALIZE THIS
    ,{"179", "부적합한 대기열 테이블 이름 - {0}"}
    //LOCALIZE THIS
    ,{"180", "부적합한 대기열 유형"}
    //LOCALIZE THIS
    ,{"181", "wait_time에 부적합한 값입니다."}
    //LOCALIZE THIS
    ,{"182", "하나 이상의 대기열이 질의와 일치합니다."}
    //LOCALIZE THIS
    ,{"183", "등록된 AQ 드라이버가 없습니다."}
    //LOCALIZE THIS
    ,{"184", "대기열 객체가 부적합합니다."}
    //LOCALIZE THIS
    ,{"185", "QueueProperty를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"186", "QueueTableProperty를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"187", "대기열 테이블을 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"188", "대기열 테이블 객체가 부적합합니다."}
    //LOCALIZE THIS
    ,{"189", "바이트 배열이 너무 작습니다."}
    //LOCALIZE THIS
    ,{"190", "{0} 대기열이 없습니다."}
    //LOCALIZE THIS
    ,{"191", "sql_data_cl은 SQLData 인터페이스를 구현하는 클래스여야 합니다."}
    //LOCALIZE THIS
    ,{"192", "부적합한 가시성 값입니다."}
    //LOCALIZE THIS
    ,{"193", "JMS 대기열은 RAW 유형의 페이로드를 포함할 수 없습니다."}
    //LOCALIZE THIS
    ,{"194", "세션 객체가 부적합합니다."}
    //LOCALIZE THIS
    ,{"195", "부적합한 객체 유형: 객체는 CustomDatum 또는 SQLData 인터페이스를 구현해야 합니다."}
    //LOCALIZE THIS
    ,{"196", "JMS 세션에서 동일한 대상에 대해 하나 이상의 QueueBrowser를 열 수 없습니다."}
    //LOCALIZE THIS
    ,{"197", "원격 가입자의 경우 대행자 주소를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"198", "부적합한 작업: 세션에 권한이 있는 메시지 리스너가 설정되었습니다."}
    //LOCALIZE THIS
    ,{"199", "메시지 비동기 수신의 등록을 실패했습니다."}
    //LOCALIZE THIS
    ,{"200", "대상을 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"201", "recipient_list에 모든 수신자를 지정해야 합니다."}
    //LOCALIZE THIS
    ,{"202", "메시지의 비동기 수신의 등록 취소를 실패했습니다."}
    //LOCALIZE THIS
    ,{"203", "페이로드 팩토리를 지정해야 합니다. "}
	,{"204", "An error occurred in the AQ JNI layer"}



  };
}
