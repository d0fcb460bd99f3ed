package oracle.AQ;

/**
 * A session of the AQ API. AQOracleSession implements it over a JDBC connection.
 */
public interface AQSession
{
}
