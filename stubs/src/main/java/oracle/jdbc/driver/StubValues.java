/*
 * Stand-in for the database driver (see README, stubs/): the value conversions between Java
 * objects and the plain data the in-process database stores (null, String, numbers, Boolean,
 * byte[], Timestamp, STRUCT, ARRAY, BLOB, CLOB).
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.sql.ARRAY;
import oracle.sql.CustomDatum;
import oracle.sql.STRUCT;

final class StubValues
{
  private StubValues()
  {
  }

  /* A value bound by the application (or an OUT value set by the database) as a fresh copy in
   * plain data: CustomDatum -> toDatum(conn), SQLData -> STRUCT written by writeSQL, STRUCT and
   * ARRAY rebuilt with converted attributes/elements, byte[] copied. */
  static Object toPlain(Object v, OracleConnection conn) throws SQLException
  {
    if (v == null)
      return null;
    if (v instanceof CustomDatum)
      return toPlain(((CustomDatum) v).toDatum(conn), conn);
    if (v instanceof java.sql.SQLData)
    {
      java.sql.SQLData d = (java.sql.SQLData) v;
      List<Object> attrs = new ArrayList<Object>();
      d.writeSQL(newOutput(attrs, conn));
      return new STRUCT(d.getSQLTypeName(), attrs.toArray());
    }
    if (v instanceof STRUCT)
    {
      STRUCT s = (STRUCT) v;
      return new STRUCT(s.getSQLTypeName(), toPlain(s.getAttributes(), conn));
    }
    if (v instanceof ARRAY)
    {
      ARRAY a = (ARRAY) v;
      return new ARRAY(a.getSQLTypeName(), toPlain(a.getOracleArray(), conn));
    }
    if (v instanceof byte[])
      return ((byte[]) v).clone();
    return v;
  }

  private static Object[] toPlain(Object[] values, OracleConnection conn) throws SQLException
  {
    if (values == null)
      return null;
    Object[] res = new Object[values.length];
    for (int i = 0; i < values.length; i++)
      res[i] = toPlain(values[i], conn);
    return res;
  }

  /* an SQLOutput that appends each written value, as plain data, to attrs */
  private static SQLOutput newOutput(final List<Object> attrs, final OracleConnection conn)
  {
    InvocationHandler h = new InvocationHandler()
    {
      public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
      {
        String name = m.getName();
        if (m.getDeclaringClass() == Object.class)
          return objectMethod(proxy, m, args, "SQLOutput");
        if (name.startsWith("write") && args != null && args.length == 1)
        {
          attrs.add(toPlain(args[0], conn));
          return null;
        }
        throw new SQLFeatureNotSupportedException("SQLOutput." + name);
      }
    };
    return (SQLOutput) Proxy.newProxyInstance(StubValues.class.getClassLoader(),
                                              new Class<?>[] { SQLOutput.class }, h);
  }

  /* equals/hashCode/toString of a proxy: identity */
  static Object objectMethod(Object proxy, Method m, Object[] args, String what)
  {
    String name = m.getName();
    if (name.equals("equals"))
      return Boolean.valueOf(proxy == args[0]);
    if (name.equals("hashCode"))
      return Integer.valueOf(System.identityHashCode(proxy));
    return "oracle.jdbc.driver." + what + "@" + Integer.toHexString(System.identityHashCode(proxy));
  }

  /* A stored value as the Java type a getter or SQLInput reader returns: Object applies the type
   * map; String, int and double convert; any other type takes a value of that type. A null gives
   * null, or 0 for int and double. */
  static Object convert(Object v, Class<?> type, Map typeMap) throws SQLException
  {
    if (type == Object.class)
      return StubTypeMap.toJava(v, typeMap);
    if (v == null)
    {
      if (type == int.class)
        return Integer.valueOf(0);
      if (type == double.class)
        return Double.valueOf(0);
      return null;
    }
    if (type == String.class && (v instanceof String || v instanceof Number))
      return v.toString();
    if (type == int.class)
      return Integer.valueOf(number(v).intValue());
    if (type == double.class)
      return Double.valueOf(number(v).doubleValue());
    if (type.isInstance(v))
      return v;
    throw invalidConversion();
  }

  /* SQL equality of two stored or bound values: NULL equals nothing; numbers by value; others by
   * equals */
  static boolean sqlEquals(Object a, Object b)
  {
    if (a == null || b == null)
      return false;
    if (a instanceof Number && b instanceof Number)
      return ((Number) a).doubleValue() == ((Number) b).doubleValue();
    return a.equals(b);
  }

  /* a number, or a numeric string */
  private static Number number(Object v) throws SQLException
  {
    if (v instanceof Number)
      return (Number) v;
    try
    {
      return new BigDecimal(v.toString().trim());
    }
    catch (NumberFormatException e)
    {
      throw invalidConversion();
    }
  }

  private static SQLException invalidConversion()
  {
    return new SQLException("Invalid column type", "99999", 17004);
  }
}
