package oracle.jms;

import oracle.AQ.AQOracleDebug;

/**
 * Tracing for the JMS classes; the methods and the trace level are those of AQOracleDebug.
 */
public class AQjmsOracleDebug extends AQOracleDebug
{
}
