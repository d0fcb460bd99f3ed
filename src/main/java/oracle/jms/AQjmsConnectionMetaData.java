/*
 * Reports fixed JMS and provider version facts held in static fields, which every instance shares.
 * getJMSXPropertyNames is the only method that looks elsewhere: it returns the keys of the message
 * class's system property table.
 */
package oracle.jms;

import java.util.Enumeration;

import javax.jms.ConnectionMetaData;
import javax.jms.JMSException;

public class AQjmsConnectionMetaData implements ConnectionMetaData
 {
  static String provider_name = "Oracle";
  static String provider_version = "8.1.6.0.0";
  static int prov_major_version = 8;
  static int prov_minor_version = 1;
  static String jms_version = "1.0";
  static int jms_major_version = 1;
  static int jms_minor_version = 0;

  public String getJMSVersion() throws JMSException
  {
    return jms_version;
  }

  public int getJMSMajorVersion() throws JMSException
  {
    return jms_major_version;
  }

  public int getJMSMinorVersion() throws JMSException
  {
    return jms_minor_version;
  }

  public String getJMSProviderName() throws JMSException
  {
    return provider_name;
  }

  public String getProviderVersion() throws JMSException
  {
    return provider_version;
  }

  public int getProviderMajorVersion() throws JMSException
  {
    return prov_major_version;
  }

  public int getProviderMinorVersion() throws JMSException
  {
    return prov_minor_version;
  }

  public Enumeration getJMSXPropertyNames() throws JMSException
  {
    Enumeration enumeration = null;

    // Each call returns a fresh Enumeration over that table's current keys.
    enumeration =  AQjmsMessage.m_systemProperties.keys();
    return enumeration;
  }
}
