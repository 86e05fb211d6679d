// Stand-in for the B4A runtime's receiver helper (not served anywhere); the app only creates it.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
	public ReceiverHelper(BroadcastReceiver receiver) {
	}
}
