// Stand-in for the B4A runtime's bitmap wrapper (not served anywhere), over android.graphics.Bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public BitmapWrapper Crop(int left, int top, int width, int height) {
			return wrap(Bitmap.createBitmap(getObject(), left, top, width, height));
		}

		public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
			if (keepAspectRatio) {
				float scale = Math.min(width / getWidth(), height / getHeight());
				width = getWidth() * scale;
				height = getHeight() * scale;
			}
			return wrap(Bitmap.createScaledBitmap(getObject(), (int) width, (int) height, true));
		}

		private static BitmapWrapper wrap(Bitmap bitmap) {
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(bitmap);
			return b;
		}
	}
}
