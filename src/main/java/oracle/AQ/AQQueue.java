package oracle.AQ;

/**
 * A queue of the AQ API. AQOracleQueue implements it for the Oracle database.
 */
public interface AQQueue
{
}
