/*
 * Part of the stand-in for the database (see README, stubs/): the arguments of one PL/SQL call as
 * the JDBC layer hands them to the in-process database.
 */
package stubdb;

public interface CallArgs
{
  /* named call: argument name in lower case; positional call: "1".."n" */
  boolean has(String name);

  /* bound value as plain data, or a literal (true/false, null, number, 'text') */
  Object get(String name);

  /* OUT value (plain data) for a placeholder argument */
  void setOut(String name, Object value);
}
