/*
 * An empty base class with no members; the constants live in its subclasses.
 */
package oracle.AQ;

/**
 * Base of the constant classes. AQjmsConstants extends it.
 */
public class AQConstants
{
  public AQConstants()
  {
  }
}
