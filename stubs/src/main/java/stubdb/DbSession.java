/*
 * Part of the stand-in for the database (see README, stubs/): one connection's state inside the
 * in-process database, its open transaction and its browse positions.
 */
package stubdb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds per-connection lists and a map that other stubdb classes read and fill; nothing here
 * synchronizes them.
 */
public final class DbSession
{
  /* connected schema, upper-case */
  public final String user;

  /* messages enqueued in the open transaction (ON_COMMIT) */
  final List<AqQueue.Msg> enqueued = new ArrayList<AqQueue.Msg>();
  /* shares locked in the open transaction, LOCKED or REMOVE */
  final List<AqQueue.Share> locked = new ArrayList<AqQueue.Share>();
  /* browse position per queue and consumer: sequence number of the last message returned */
  final Map<String, Long> cursors = new HashMap<String, Long>();

  DbSession(String user)
  {
    this.user = user;
  }
}
