/*
 * Part of the stand-in for the database (see README, stubs/): notification registrations of the
 * in-process database and the sending of notifications. A notification goes to 127.0.0.1 at the
 * registered port (the stand-in is a database on this machine), written as bytes, one a value, in
 * the layout the library's AQjmsHttpRcv.readMessage reads; the notifications of one message to one
 * port share a connection.
 */
package stubdb;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps pairs of subscription name and port, and ignores a repeat registration of the same pair.
 * messageAvailable builds each consumer's subscription name and checks it against every pair. Each
 * match appends one layout to the text for that port. Each port's text then goes to a single
 * daemon thread, which writes it through an ISO-8859-1 writer, so every char below 256 becomes one
 * byte.
 */
final class Notifier
{
  private static final class Reg
  {
    String subname;
    int port;
  }

  private final List<Reg> regs = new ArrayList<Reg>();
  private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "stubdb-notifier");
    t.setDaemon(true);
    return t;
  });

  void register(String subname, int port)
  {
    for (Reg r : regs)
      if (r.subname.equals(subname) && r.port == port)
        return;
    Reg r = new Reg();
    r.subname = subname;
    r.port = port;
    regs.add(r);
  }

  void unregister(String subname, int port)
  {
    regs.removeIf(r -> r.subname.equals(subname) && r.port == port);
  }

  /*
   * Sends, in the background, one notification for the message to every registration of each
   * consumer's subscription: "OWNER.QUEUE" (consumer null) or "OWNER.QUEUE:CONSUMER".
   */
  void messageAvailable(AqQueue.Msg m, List<String> consumers)
  {
    String q = m.queue.fullName();
    Map<Integer, StringBuilder> texts = new LinkedHashMap<Integer, StringBuilder>();
    for (String consumer : consumers)
    {
      String subname = consumer == null ? q : q + ":" + consumer;
      for (Reg r : regs)
        if (r.subname.equals(subname))
          texts.computeIfAbsent(r.port, p -> new StringBuilder())
               .append(layout(m, subname, q, consumer == null ? "" : consumer));
    }
    texts.forEach((port, text) -> sender.execute(() -> send(port, text.toString())));
  }

  private static void send(int port, String text)
  {
    try (Socket s = new Socket())
    {
      s.connect(new InetSocketAddress("127.0.0.1", port), 2000);
      Writer w = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.ISO_8859_1);
      w.write(text);
      w.flush();
    }
    catch (Exception e)
    {
      // nobody listens: the notification is lost, as with a real database
    }
  }

  // ---------------------------------------------------------------- layout

  /* each field: a code, four length values (the last is the length), then the values */
  private static void field(StringBuilder b, int len)
  {
    b.append((char) 1).append((char) 0).append((char) 0).append((char) 0).append((char) len);
  }

  private static void text(StringBuilder b, String s)
  {
    s = s == null ? "" : s;
    field(b, s.length());
    b.append(s);
  }

  private static void bytes(StringBuilder b, byte[] v)
  {
    v = v == null ? new byte[0] : v;
    field(b, v.length);
    for (byte x : v)
      b.append((char) (x & 0xFF));
  }

  private static void one(StringBuilder b, int v)
  {
    field(b, 1);
    b.append((char) (v & 0xFF));
  }

  private static void number(StringBuilder b, int v)
  {
    field(b, 4);
    for (int sh = 24; sh >= 0; sh -= 8)
      b.append((char) ((v >> sh) & 0xFF));
  }

  static String layout(AqQueue.Msg m, String subname, String queue, String consumer)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < 6; i++)                 // leading values
      b.append((char) 0);
    one(b, 0);                                  // first field
    one(b, 1);                                  // presentation
    one(b, 1);                                  // version
    for (int i = 0; i < 13; i++)                // skipped values
      b.append((char) 0);
    text(b, subname);                           // subscriber name
    one(b, 0);                                  // subscriber address: namespace
    field(b, 0);                                // address (no values)
    text(b, queue);
    bytes(b, m.id);
    text(b, consumer);
    one(b, m.priority < 0 ? 1 : 0);             // sign of priority
    number(b, Math.abs(m.priority));
    number(b, m.delay);
    one(b, m.expiration < 0 ? 1 : 0);           // sign of expiration
    number(b, Math.abs(m.expiration));
    number(b, m.attempts);
    Calendar cal = Calendar.getInstance();      // enqueue time as a 7-byte DATE
    cal.setTime(m.enqTime);
    int y = cal.get(Calendar.YEAR);
    bytes(b, new byte[] { (byte) (y / 100 + 100), (byte) (y % 100 + 100),
                          (byte) (cal.get(Calendar.MONTH) + 1), (byte) cal.get(Calendar.DAY_OF_MONTH),
                          (byte) (cal.get(Calendar.HOUR_OF_DAY) + 1), (byte) (cal.get(Calendar.MINUTE) + 1),
                          (byte) (cal.get(Calendar.SECOND) + 1) });
    one(b, m.state(System.currentTimeMillis()));
    text(b, m.exceptionQueue);
    text(b, m.correlation);
    bytes(b, m.origId);
    text(b, m.senderName);
    text(b, m.senderAddr);
    one(b, m.senderProtocol == null ? 0 : m.senderProtocol.intValue());
    List<AqQueue.Sub> rcpts = m.recipients == null ? new ArrayList<AqQueue.Sub>() : m.recipients;
    number(b, rcpts.size());
    for (AqQueue.Sub r : rcpts)
    {
      text(b, r.name);
      text(b, r.address);
      one(b, r.protocol == null ? 0 : r.protocol.intValue());
    }
    return b.toString();
  }
}
