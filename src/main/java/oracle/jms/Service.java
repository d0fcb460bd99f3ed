/*
 * Declares the per-connection contract: serve handles one connection's input and output streams,
 * and stopService ends the service.
 */
package oracle.jms;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.jms.JMSException;

/**
 * A service the event listener runs on each accepted connection.
 */
public interface Service
{
  void serve(InputStream in, OutputStream out) throws IOException, JMSException;

  void stopService();
}
