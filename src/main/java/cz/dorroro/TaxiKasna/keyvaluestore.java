/*
 * Keeps a single table named main, with the key as primary key and an untyped value column.
 * _initialize creates the table on first use and must run before _get.
 */
package cz.dorroro.TaxiKasna;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/** A key/value store in an SQLite table. */
public class keyvaluestore extends B4AClass.ImplB4AClass {
public SQL _sql1 = null;

public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
ba = new BA(_ba, this, null, "cz.dorroro.TaxiKasna.keyvaluestore");
_sql1 = new SQL();
_sql1.Initialize(_dir,_filename,Common.True);
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value NONE)");
return "";
}
/** Returns the key's value, or null when the key is absent. */
public Object  _get(String _key) throws Exception{
SQL.ResultSetWrapper _rs = new SQL.ResultSetWrapper();
_rs.setObject(_sql1.ExecQuery2("SELECT value FROM main WHERE key = ?",new String[]{_key}));
String _value = null;
if (_rs.NextRow()) {
// Values are read back as strings whatever was stored, so callers get either a String or null.
_value = _rs.GetString("value");
}
_rs.Close();
return _value;
}
}
