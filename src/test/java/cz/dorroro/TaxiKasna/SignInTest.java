/*
 * Robolectric tests that sign a user in by raising Auth_SignedIn on the main page's BA, then check
 * the User row in DataUser.db, the statics on main and the B4XPages stack. The helpers open the
 * app's database files by path and always close their own handles, so the open-database check sees
 * only handles the app left open.
 */
package cz.dorroro.TaxiKasna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.objects.FirebaseAuthWrapper.FirebaseUserWrapper;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private static void signIn(String name, String uid) {
		b4xpages._mmanager._mainpage.getBA().raiseEvent(null, "Auth_SignedIn",
				new FirebaseUserWrapper(name, uid, uid + "@example.com", "https://example.com/" + uid));
	}

	private static SQLiteDatabase open(String file) {
		return SQLiteDatabase.openOrCreateDatabase(new File(main._dirdatabase, file), null);
	}

	private static boolean userDatabaseOpen() {
		// getActiveDatabases is a hidden static of SQLiteDatabase, reached by reflection; a match
		// on DataUser.db's path means some handle to that file is still open.
		java.util.List<SQLiteDatabase> open = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
		return open.stream().anyMatch(db -> db.getPath().equals(new File(main._dirdatabase, "DataUser.db").getPath()));
	}

	private static boolean userLogged() throws Exception {
		// The sub's value is read at once, so this needs _userlogged to return without a Sleep or
		// Wait For; otherwise returnValue is still null and unboxing it throws.
		return (Boolean) b4xpages._mmanager._mainpage._userlogged().getObject().returnValue;
	}

	@Test
	public void secondSignInReplacesTheFirstAndShowsTheMap() throws Exception {
		TestApp.start();
		signIn("Ann", "u1");
		signIn("Bob", "u2");
		try (SQLiteDatabase db = open("DataUser.db"); Cursor c = db.rawQuery("SELECT Name, idUser, Email FROM User", null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals("Bob u2 u2@example.com", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
		}
		assertEquals("Bob", main._nameclient);
		assertEquals("https://example.com/u2", main._photoclient);
		assertEquals(List.of("pagemainmap"), b4xpages._mmanager._stack);
	}

	@Test
	public void startWithAStoredUserGoesStraightToTheMap() throws Exception {
		TestApp.start();
		signIn("Ann", "u1");
		try (SQLiteDatabase db = open("datastore2")) {
			db.execSQL("INSERT INTO main VALUES ('appGuid', 'g-7')");
		}
		TestApp.start();
		assertEquals(List.of("pagemainmap"), b4xpages._mmanager._stack);
		assertEquals("Ann", main._nameclient);
		assertEquals("g-7", main._appguid);
		assertEquals("null", main._lastrideid);
	}

	@Test
	public void userLoggedNeedsAUserRow() throws Exception {
		TestApp.start();
		assertFalse(userLogged());
		signIn("Ann", "u1");
		assertTrue(userLogged());
		try (SQLiteDatabase db = open("DataUser.db")) {
			// With the table gone, the app's check must fail quietly: it returns false, logs the
			// error and leaves DataUser.db closed.
			db.execSQL("DROP TABLE User");
		}
		assertFalse(userLogged());
		assertTrue(TestApp.logged("no such table"));
		assertFalse(userDatabaseOpen());
		TestApp.start();
		assertEquals("pagestartlogin", TestApp.shownPage());
		assertFalse(userDatabaseOpen());
	}
}
