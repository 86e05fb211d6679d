/*
 * Robolectric tests for Firebase messaging, where push sends a MESSAGING_EVENT broadcast with two
 * extras. The token tests run an ApiServer created with port 0 and point main._serverlink at its
 * port(). They check that each new token is stored under the client's phone, and that an
 * unreachable server makes the token update finish with false and log the ConnectException. Other
 * tests check that a message becomes a notification opening main when permitted or a toast when
 * refused, and that each topic is subscribed.
 */
package cz.dorroro.TaxiKasna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

import apiserver.ApiServer;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private static final String NOTIFY = Manifest.permission.POST_NOTIFICATIONS;

	private static void push(String key, String value, String key2, String value2) {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("com.google.firebase.MESSAGING_EVENT").putExtra(key, value).putExtra(key2, value2));
		TestApp.idle(100);
	}

	@Test
	public void newTokensReachTheServer() throws Exception {
		TestApp.start();
		ApiServer server = new ApiServer(0);
		try {
			main._serverlink = "http://localhost:" + server.port() + "/";
			main._phoneclient = "+420600100200";
			push("token", "t1", "x", "");
			// Waits until the server holds t1 for the phone before pushing t2, so the second push
			// is an update.
			TestApp.idleUntil(() -> "t1".equals(server.tokens.get("+420600100200")));
			push("token", "t2", "x", "");
			// The log line with FbToken t2 marks the second send; afterwards both the app and the
			// server hold t2.
			TestApp.idleUntil(() -> TestApp.logged("\"FbToken\":\"t2\""));
			assertEquals("t2", main._fbtoken);
			assertEquals("t2", server.tokens.get("+420600100200"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void serverDownLogsTheErrorAndReturnsFalse() throws Exception {
		TestApp.start();
		ApiServer server = new ApiServer(0);
		// Stopped before use, so the link points at a port nothing listens on.
		server.stop();
		main._serverlink = "http://localhost:" + server.port() + "/";
		BA.ResumableSub update = b4xpages._mmanager._mainpage._updatefirebasetoken().getObject();
		TestApp.idleUntil(() -> update.completed);
		assertEquals(false, update.returnValue);
		assertTrue(TestApp.logged("Error: java.net.ConnectException"));
	}

	@Test
	public void messageShowsANotificationWhenAllowed() throws Exception {
		TestApp.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(NOTIFY);
		push("title", "Your taxi", "body", "arrives in 3 min");
		TestApp.idle(100);
		List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, all.size());
		assertEquals("Your taxi", all.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("arrives in 3 min", all.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(main.class.getName(), shadowOf(all.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(TestApp.logged("App is in the foreground"));
	}

	@Test
	public void messageWithoutPermissionShowsTheToast() throws Exception {
		main activity = TestApp.start();
		push("title", "Your taxi", "body", "arrives in 3 min");
		// The denial comes after the message, through the activity callback. It must end in the
		// toast without logging notif permissions true.
		activity.onRequestPermissionsResult(1, new String[] {NOTIFY}, new int[] {PackageManager.PERMISSION_DENIED});
		TestApp.idle(100);
		assertEquals("No permission to show notification", ShadowToast.getTextOfLatestToast());
		assertFalse(TestApp.logged("notif permissions true"));
	}

	@Test
	public void subscribesToEachTopic() throws Exception {
		TestApp.start();
		firebasemessaging._subscribetotopics(new Object[] {"a", "b"});
		assertEquals(Set.of("a", "b"), firebasemessaging._fm.topics);
	}
}
