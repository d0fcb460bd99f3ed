/*
 * Stand-in for the database driver's oracle.sql.Datum (see README, stubs/): the base of the
 * plain values that the in-process database stores.
 */
package oracle.sql;

/**
 * Empty, while the driver's class has value accessors.
 */
public abstract class Datum
{
}
