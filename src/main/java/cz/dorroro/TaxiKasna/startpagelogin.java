/*
 * On sign-in, replaces whatever user row DataUser.db held with the signed-in user's name, uid,
 * email and photo link. It then closes the database and moves on to the main page's home.
 */
package cz.dorroro.TaxiKasna;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.sql.SQL;

/** The login page: a signed-in user becomes the one row of User in DataUser.db. */
public class startpagelogin extends B4AClass.ImplB4AClass {
public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this, null, "cz.dorroro.TaxiKasna.startpagelogin");
return "";
}
public String  _auth_signedininicio(FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception{
SQL _sql1 = new SQL();
// The database lives in main._dirdatabase, which main's process globals set to the internal files
// directory.
_sql1.Initialize(main._dirdatabase,"DataUser.db",Common.True);
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS User (Name TEXT, idUser TEXT, Phone TEXT, Language TEXT, Email TEXT, PhotoLink TEXT, StateUser TEXT, City TEXT)");
// Deleting first keeps the table at one row, however many times sign-in happens.
_sql1.ExecNonQuery("DELETE FROM User");
// Sign-in gives no phone, language, state or city: those start empty.
_sql1.ExecNonQuery2("INSERT INTO User VALUES (?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_user.getDisplayName(),_user.getUid(),"","",_user.getEmail(),_user.getPhotoUrl(),"",""}));
_sql1.Close();
b4xpages._mainpage(ba)._startpagehome();
return "";
}
}
