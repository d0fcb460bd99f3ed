/*
 * Stand-in for the database driver (see README, stubs/): the value conversions between Java
 * objects and the plain data the in-process database stores (null, String, Integer, Long, Double,
 * BigDecimal, Boolean, byte[], Timestamp/Date, STRUCT, ARRAY, BLOB, CLOB).
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLOutput;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.sql.ARRAY;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.CustomDatum;
import oracle.sql.STRUCT;

final class StubValues
{
  private StubValues()
  {
  }

  /* A value bound by the application (or an OUT value set by the database) as a fresh copy in
   * plain data: CustomDatum -> toDatum(conn), SQLData -> STRUCT written by writeSQL, STRUCT and
   * ARRAY rebuilt with converted attributes/elements, byte[] and Timestamp copied. */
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
    if (v instanceof Timestamp)
    {
      Timestamp t = new Timestamp(((Timestamp) v).getTime());
      t.setNanos(((Timestamp) v).getNanos());
      return t;
    }
    if (v instanceof java.sql.Date)
      return new java.sql.Date(((java.sql.Date) v).getTime());
    if (v instanceof Short || v instanceof Byte)
      return Integer.valueOf(((Number) v).intValue());
    if (v instanceof Float)
      return Double.valueOf(((Number) v).doubleValue());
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

  /* A stored value as the Java type a getter or SQLInput reader returns. Object applies the type
   * map. A null gives null, or 0/false for primitives. */
  static Object convert(Object v, Class<?> type, Map typeMap) throws SQLException
  {
    if (type == Object.class)
      return OracleTypes.toJava(v, typeMap);
    if (v == null)
    {
      if (type == int.class)
        return Integer.valueOf(0);
      if (type == long.class)
        return Long.valueOf(0);
      if (type == double.class)
        return Double.valueOf(0);
      if (type == float.class)
        return Float.valueOf(0);
      if (type == short.class)
        return Short.valueOf((short) 0);
      if (type == byte.class)
        return Byte.valueOf((byte) 0);
      if (type == boolean.class)
        return Boolean.FALSE;
      return null;
    }
    try
    {
      if (type == String.class)
      {
        if (v instanceof BigDecimal)
          return ((BigDecimal) v).toPlainString();
        if (v instanceof CLOB)
          return ((CLOB) v).getSubString(1, (int) ((CLOB) v).length());
        if (v instanceof String || v instanceof Number || v instanceof Boolean
            || v instanceof java.util.Date)
          return v.toString();
      }
      else if (type == int.class || type == Integer.class)
        return Integer.valueOf(number(v).intValue());
      else if (type == long.class || type == Long.class)
        return Long.valueOf(number(v).longValue());
      else if (type == double.class || type == Double.class)
        return Double.valueOf(number(v).doubleValue());
      else if (type == float.class || type == Float.class)
        return Float.valueOf(number(v).floatValue());
      else if (type == short.class || type == Short.class)
        return Short.valueOf(number(v).shortValue());
      else if (type == byte.class || type == Byte.class)
        return Byte.valueOf(number(v).byteValue());
      else if (type == boolean.class || type == Boolean.class)
        return Boolean.valueOf(v instanceof Boolean ? ((Boolean) v).booleanValue()
                               : number(v).doubleValue() != 0);
      else if (type == BigDecimal.class)
        return new BigDecimal(number(v).toString());
      else if (type == byte[].class)
      {
        if (v instanceof byte[])
          return ((byte[]) v).clone();
        if (v instanceof BLOB)
          return ((BLOB) v).getBytes(1, (int) ((BLOB) v).length());
      }
      else if (type == Timestamp.class)
      {
        if (v instanceof java.util.Date)
          return toPlain(v instanceof Timestamp ? v : new Timestamp(((java.util.Date) v).getTime()),
                         null);
      }
      else if (type == java.sql.Date.class)
      {
        if (v instanceof java.util.Date)
          return new java.sql.Date(((java.util.Date) v).getTime());
      }
      else if (type.isInstance(v))
        return v;
    }
    catch (NumberFormatException e)
    {
      throw invalidConversion();
    }
    throw invalidConversion();
  }

  /* SQL equality of two stored or bound values: NULL equals nothing; numbers (and Booleans as
   * 1/0) by value, also against a numeric string; byte[] by content; others by equals */
  static boolean sqlEquals(Object a, Object b)
  {
    if (a == null || b == null)
      return false;
    if (a instanceof Boolean)
      a = Integer.valueOf(((Boolean) a).booleanValue() ? 1 : 0);
    if (b instanceof Boolean)
      b = Integer.valueOf(((Boolean) b).booleanValue() ? 1 : 0);
    if (a instanceof Number || b instanceof Number)
    {
      try
      {
        return new BigDecimal(a.toString().trim()).compareTo(new BigDecimal(b.toString().trim())) == 0;
      }
      catch (NumberFormatException e)
      {
        return false;
      }
    }
    if (a instanceof byte[] && b instanceof byte[])
      return java.util.Arrays.equals((byte[]) a, (byte[]) b);
    return a.equals(b);
  }

  private static Number number(Object v) throws SQLException
  {
    if (v instanceof Number)
      return (Number) v;
    if (v instanceof Boolean)
      return Integer.valueOf(((Boolean) v).booleanValue() ? 1 : 0);
    if (v instanceof String)
      return new BigDecimal(((String) v).trim());
    throw invalidConversion();
  }

  private static SQLException invalidConversion()
  {
    return new SQLException("Invalid column type", "99999", 17004);
  }
}
