// Stand-in for the B4A RuntimePermissions library (not served anywhere). The answer reaches the
// activity module's Activity_PermissionResult: at once when granted, else after the user answers.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
	public final String PERMISSION_POST_NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS;

	public void CheckAndRequest(BA ba, String permission) {
		BA activityBA = ba.processBA;
		if (activityBA.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			new Handler(Looper.getMainLooper()).post(() -> activityBA.raiseEvent(null, "activity_permissionresult", permission, true));
		else
			((Activity) activityBA.context).requestPermissions(new String[] {permission}, 1);
	}
}
