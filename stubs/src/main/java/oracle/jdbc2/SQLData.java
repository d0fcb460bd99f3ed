/*
 * Stand-in for the database driver's oracle.jdbc2.SQLData (see README, stubs/): a Java class an
 * object type maps to through the connection's type map.
 */
package oracle.jdbc2;

public interface SQLData extends java.sql.SQLData
{
}
