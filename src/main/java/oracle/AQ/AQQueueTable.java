package oracle.AQ;

/**
 * A queue table of the AQ API. AQOracleQueueTable implements it for the Oracle database.
 */
public interface AQQueueTable
{
}
