/*
 * Stand-in for the database driver (see README, stubs/): turns a database value into its Java
 * value through a type map, for ARRAY.getArray(map) and getObject.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLInput;
import java.util.Map;

import oracle.sql.STRUCT;

public class StubTypeMap
{
  /**
   * A STRUCT whose SQL type name is a key of the map (the value a Class or a class name) becomes
   * a new instance of that class, filled by readSQL; any other value is returned unchanged.
   */
  public static Object toJava(Object value, Map typeMap) throws SQLException
  {
    if (!(value instanceof STRUCT))
      return value;
    STRUCT s = (STRUCT) value;
    String typeName = s.getSQLTypeName();
    Object target = typeMap.get(typeName);
    if (target == null)
      return value;

    java.sql.SQLData data;
    try
    {
      Class<?> cl = target instanceof Class ? (Class<?>) target : Class.forName(target.toString());
      data = (java.sql.SQLData) cl.getConstructor().newInstance();
    }
    catch (Exception e)
    {
      throw new SQLException("Inconsistent java and sql object types: " + typeName, "99999",
                             17049, e);
    }
    data.readSQL(newInput(s.getAttributes(), typeMap), typeName);
    return data;
  }

  /* an SQLInput reading the attributes in order */
  private static SQLInput newInput(final Object[] attrs, final Map typeMap)
  {
    InvocationHandler h = new InvocationHandler()
    {
      private int next = 0;

      public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
      {
        String name = m.getName();
        if (m.getDeclaringClass() == Object.class)
          return StubValues.objectMethod(proxy, m, args, "SQLInput");
        if (name.startsWith("read") && (args == null || args.length == 0))
          return StubValues.convert(attrs[next++], m.getReturnType(), typeMap);
        // wasNull fails here like any method not starting with read, although SQLInput defines it.
        throw new SQLFeatureNotSupportedException("SQLInput." + name);
      }
    };
    return (SQLInput) Proxy.newProxyInstance(StubTypeMap.class.getClassLoader(),
                                             new Class<?>[] { SQLInput.class }, h);
  }
}
