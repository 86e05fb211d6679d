// Stand-in for the B4A Notification object (not served anywhere), over NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	public final int IMPORTANCE_HIGH = NotificationManager.IMPORTANCE_HIGH;
	private Notification.Builder builder;

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void Initialize2(int importance) {
		String channel = "channel_" + importance;
		manager().createNotificationChannel(new NotificationChannel(channel, "Notifications", importance));
		builder = new Notification.Builder(BA.applicationContext, channel);
	}

	public void setIcon(String drawableName) {
		builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(drawableName, "drawable", BA.packageName));
	}

	/**
	 * The ba argument is ignored in this stub, and activity is cast straight to a Class, so
	 * anything but a Class object throws ClassCastException; B4A's Notification takes the activity
	 * module to start when the notification is tapped.
	 */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Intent intent = new Intent(BA.applicationContext, (Class<?>) activity);
		builder.setContentTitle(title).setContentText(body).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(BA.applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		manager().notify(id, builder.build());
	}
}
