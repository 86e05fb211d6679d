// Plain stand-in for the Firebase push service (not rebuilt here). An intent handed to HandleIntent
// with a "token" extra raises <event>_TokenRefresh(token); any other raises
// <event>_MessageArrived(message) whose data are the intent's extras.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.HashMap;
import java.util.LinkedHashSet;

public class FirebaseNotificationsService {
	public static class FirebaseMessageWrapper {
		/** The topics subscribed to. */
		public final LinkedHashSet<String> topics = new LinkedHashSet<String>();
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase();
		}

		public void HandleIntent(Intent intent) {
			Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
			if (extras.containsKey("token")) {
				ba.raiseEvent(this, eventName + "_tokenrefresh", extras.getString("token"));
				return;
			}
			RemoteMessageWrapper message = new RemoteMessageWrapper();
			for (String key : extras.keySet())
				message.data.put(key, extras.get(key));
			ba.raiseEvent(this, eventName + "_messagearrived", message);
		}

		/**
		 * Only records the topic in topics; the library also subscribes the device to the topic
		 * with Firebase Cloud Messaging.
		 */
		public void SubscribeToTopic(String topic) {
			topics.add(topic);
		}
	}

	public static class RemoteMessageWrapper {
		private final HashMap<Object, Object> data = new HashMap<Object, Object>();

		public Map GetData() {
			Map m = new Map();
			m.setObject(data);
			return m;
		}
	}
}
