/*
 * Receives a stream of binary notification messages, decodes each one and passes its queue name
 * and consumer name to an event listener. serve stores the streams, then loops calling readMessage
 * and handing each returned Hashtable to the listener until stopService sets the shared stopFlag.
 * stopService also closes the streams that serve stored. readMessage walks every field of a
 * message in a fixed order, reading each field's code and length even when the value is discarded,
 * so the stream is left at the start of the next message. readBytes consumes a declared number of
 * values while keeping only what fits in a buffer.
 */
package oracle.jms;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.jms.JMSException;

public class AQjmsHttpRcv implements Service {

  /**
   * Set by stopService and reset by serve; volatile so that a value written on one thread is seen
   * by the loop in serve running on another.
   */
  volatile boolean stopFlag = false; 

  AQjmsEventListener theEventListener;
  /**
   * Stored by serve so that stopService can close them; both stay null until serve has run, which
   * stopService checks before closing.
   */
  InputStream m_is;
  OutputStream m_os;

  /**
   * The listener receives every table that serve decodes.
   */
  public AQjmsHttpRcv(AQjmsEventListener eventListener) {
    theEventListener = eventListener;
  }

  /**
   * Each close is in its own try, so a failure closing the input still lets the output be closed;
   * exceptions are printed, not thrown to the caller.
   */
  public void stopService() {
    stopFlag = true;
    try {
      if (m_is != null)
        m_is.close();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    try {
      if (m_os != null)
        m_os.close();
    }
    catch(Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Returns normally only after stopFlag is seen set at the top of the loop; an IOException from
   * readMessage is not caught here and ends the method.
   */
  public void serve(InputStream inputStream, OutputStream outputStream) 
      throws IOException, JMSException {
    m_is = inputStream;
    m_os = outputStream;
    // A connection accepted after the listener was stopped and started again is served.
    stopFlag = false;
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.serve", "In service");
    // ISO-8859-1 turns each byte into the char of the same value, so each read() yields one raw
    // byte value from 0 to 255, or -1 at end of stream, whatever the platform charset.
    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "ISO-8859-1"));
    Hashtable mProp = null;
    // read notifications until the service is stopped
    while (!stopFlag) {
      // The flag is checked only between messages, so a stop that comes while readMessage is
      // waiting for input takes effect only once that read completes.
      AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.serve", "Got message");
      // readMessage never returns null; each call builds a new table holding at most the two keys
      // QueueName and Consumer.
      mProp = readMessage(in);
      // notify the listener
      theEventListener.notifyEventListener(mProp);
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.serve", "exit");
  }

  /**
   * Reads one notification message and returns its queue name
   * and consumer name.
   */
  Hashtable readMessage(BufferedReader in)
    throws IOException
  {
    // Scratch values reused for every field: code is read for each field but never tested, and
    // each later field overwrites len and val.
    int code = 0;
    int len = 0;
    int val = 0;

    // Buffers are sized by the maximums in AQjmsConstants; readBytes drops any values past a
    // buffer's end, so an oversize field is truncated instead of raising an exception.
    byte subname[] = new byte[AQjmsConstants.MAX_SUBSCRIPTION_NAME];
    byte queue[] = new byte[AQjmsConstants.MAX_FULL_QUEUE_NAME];
    byte msgid[] = new byte[AQjmsConstants.MSGID_LEN];
    byte cons[] = new byte[AQjmsConstants.MAX_CONSUMER_NAME];
    // eqt has room for 7 values; a longer enqueue time field still has all its values consumed,
    // and the extras are dropped.
    byte eqt[] = new byte[7];
    byte exq[] = new byte[AQjmsConstants.MAX_FULL_QUEUE_NAME];
    byte corr[] = new byte[AQjmsConstants.MAX_CORRELATION_LEN];
    byte omsgid[] = new byte[AQjmsConstants.MSGID_LEN];
    byte sname[] = new byte[AQjmsConstants.MAX_CONSUMER_NAME];
    byte saddr[] = new byte[AQjmsConstants.MAX_ADDRESS];
    byte rname[] = new byte[AQjmsConstants.MAX_CONSUMER_NAME];
    byte raddr[] = new byte[AQjmsConstants.MAX_ADDRESS];
    int sbit = 0;
    int nrcpt = 0;
    Hashtable mProp = new Hashtable();


    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "enter");
    // The first 6 values are consumed and only traced, never interpreted.
    for (int cnt=0; cnt < 6; cnt++) {
      int chr;

      chr = in.read();
      AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                             "Int :"+chr);
    }
    code = in.read();
    // Each length is read as INT_LENGTH values, of which only the last stays in len; if that last
    // value is 12, the next loop consumes 12 values.
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
     len = in.read();
    }
    // The payload of this field is skipped value by value, with val keeping only the last one for
    // the trace.
    for (int cnt = 0; cnt < len; cnt++) {
      val = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "code "+code);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "len "+len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "val "+val);
    /* presentation */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    for (int cnt = 0; cnt < len; cnt++) {
      val = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "code "+code);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "len "+len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "presentation "+val);
    /* version */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    for (int cnt = 0; cnt < len; cnt++) {
      val = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "code "+code);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "len "+len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "version "+val);

    // 13 further values are consumed and only traced.
    for (int cnt=0; cnt < 13; cnt++) {
      int chr;

      chr = in.read();
      AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                             "Int :"+chr);
    }
    /* read subscriber name */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    readBytes(in, subname, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "subname:"+new String(subname));
    /* read subscriber address */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "length "+len);
      // Only one value is read here for the subscriber address, and it is traced as the namespace.
      val = in.read();
      AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "namespace:"+val);
    /* address */
    code = in.read();
    // The address field contributes only its code and length; no payload values are read after it.
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    /* queue */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "queue length "+len);
    readBytes(in, queue, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "queue:"+new String(queue));
    // Math.min limits the name to the values actually stored. With len 9 the name is the first 9
    // characters, without the zeros left in the rest of the buffer. A len larger than the buffer
    // is cut to the buffer's length. The bytes are decoded with the platform default charset.
    mProp.put("QueueName", new String(queue, 0, Math.min(len, queue.length)));
    /* msgid */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    readBytes(in, msgid, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "message id");
    /* consumer name */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    readBytes(in, cons, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "consumer name:"+new String(cons));
    // Built the same way as QueueName; this is the second and last entry put into the table.
    mProp.put("Consumer", new String(cons, 0, Math.min(len, cons.length)));
    /* sign bit */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    // The sign field carries a single value after its length, not a payload sized by the length.
    sbit = in.read();
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "sign bit:"+sbit);
    /* priority */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    // Priority, delay, expiration and attempts each take INT_LENGTH values, but val keeps only the
    // last one, so only that value appears in the trace.
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      val = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "priority:"+val);
    /* delay */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      val = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "delay:"+val);
    /* sign */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    sbit = in.read();
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "sign:"+sbit);
    /* expiration */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      val = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "expiration:"+val);
    /* attempts */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      val = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "attempts:"+val);
    /* enqtime */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    readBytes(in, eqt, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "enq time");
    /* state */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    // The state is a single value; its length is read but not used to size the read.
    val = in.read();
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           " state:"+val);
    /* exceptionq */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           " excp queue len "+len);
    readBytes(in, exq, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           " excp queue"+(new String(exq)));
    /* correlation */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "correlation len "+len);
    readBytes(in, corr, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "correlation"+(new String(corr)));
    /* omsgid */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "omsgid len"+len);
    readBytes(in, omsgid, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           " omsgid");
    /* sender id */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "sender len"+len);
    readBytes(in, sname, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "sname"+(new String(sname)));
    /* sender addr */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "sender addr len"+len);
    readBytes(in, saddr, len);
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "saddr"+(new String(saddr)));
    /* sender protocoll */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    val = in.read();
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage",
                           "s protocoll:"+val);
    /* nreceipients */
    code = in.read();
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      len = in.read();
    }
    // The count takes four values, the first the highest.
    for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
      // Unlike the length fields, every value is combined here: 0, 0, 1, 2 give
      // ((0*256+0)*256+1)*256+2 = 258.
      nrcpt = nrcpt * 256 + in.read();
    }
    // Each recipient has a name, an address and a protocol value. All of them are read only to
    // move past them, and rname and raddr are overwritten for each recipient.
    for (int cnt1=0; cnt1 < nrcpt; cnt1++ ) {
      /* name */
      code = in.read();
      for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
        len = in.read();
      }
      readBytes(in, rname, len);
      /* addre */
      code = in.read();
      for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
        len = in.read();
      }
      readBytes(in, raddr, len);
      /*protoocll*/
      code = in.read();
      for (int cnt=0; cnt < AQjmsConstants.INT_LENGTH; cnt++) {
        len = in.read();
      }
      val = in.read();
    }
    AQjmsOracleDebug.trace(5, "AQjmsHttpRcv.readMessage", "exit");
    return mProp;
  }

  /**
   * Reads len values from the stream, storing as many as fit into buf.
   */
  private static void readBytes(BufferedReader in, byte[] buf, int len)
    throws IOException
  {
    // All len values are read even when buf is shorter, which keeps the stream in step for the
    // next field. With len 10 and a 7-value buf, 10 values are read and the first 7 are kept. A
    // len of zero or less reads nothing. Each value is cast to byte, so 200 is stored as -56.
    for (int cnt = 0; cnt < len; cnt++) {
      int chr = in.read();
      if (cnt < buf.length)
        buf[cnt] = (byte) chr;
    }
  }
}
