// Stand-in for the B4A runtime's ImageView wrapper (not served anywhere).
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends AbsObjectWrapper<ImageView> {
	public void Initialize(BA ba, String eventName) {
		setObject(new ImageView(ba.context));
	}
}
