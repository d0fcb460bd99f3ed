/*
 * Reads and writes ADT4.POINT as a SQLData class. readSQL and writeSQL must keep the attribute
 * order x then label, and the no-argument constructor lets an instance exist before readSQL fills
 * it.
 */
package oracle.AQ;

import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

import oracle.jdbc2.SQLData;

/**
 * Test payload: the object type ADT4.POINT(x number, label varchar2) as a SQLData class.
 */
public class PointData implements SQLData
{
  int x;
  String label;

  public PointData()
  {
  }

  public PointData(int x, String label)
  {
    this.x = x;
    this.label = label;
  }

  public String getSQLTypeName() throws SQLException
  {
    return "ADT4.POINT";
  }

  public void readSQL(SQLInput stream, String type_name) throws SQLException
  {
    x = stream.readInt();
    label = stream.readString();
  }

  public void writeSQL(SQLOutput stream) throws SQLException
  {
    stream.writeInt(x);
    stream.writeString(label);
  }
}
