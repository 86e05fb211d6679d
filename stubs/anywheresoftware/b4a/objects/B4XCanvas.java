// Stand-in for the B4A XUI canvas (not served anywhere): an android.graphics.Canvas drawing into a
// bitmap of the panel's size, shown as the panel's background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class B4XCanvas {
	private View view;
	private Bitmap bitmap;
	private Canvas canvas;

	public void Initialize(B4XViewWrapper panel) {
		view = panel.getObject();
		bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	public B4XRect getTargetRect() {
		B4XRect r = new B4XRect();
		r.rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		return r;
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawCircle(x, y, radius, paint);
	}

	public void ClipPath(B4XPath path) {
		canvas.save();
		canvas.clipPath(path.path);
	}

	public void RemoveClip() {
		canvas.restore();
	}

	public void DrawBitmap(Bitmap source, B4XRect destination) {
		canvas.drawBitmap(source, null, destination.rect, new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	public void Invalidate() {
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
		B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
		b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
		return b;
	}

	/**
	 * Unlike B4A's B4XCanvas, where Release does nothing, this stub drops its Canvas, so any
	 * drawing call made after it throws NullPointerException.
	 */
	public void Release() {
		canvas = null;
	}

	public static class B4XRect {
		RectF rect;

		public float getCenterX() {
			return rect.centerX();
		}

		public float getCenterY() {
			return rect.centerY();
		}

		public float getWidth() {
			return rect.width();
		}
	}

	public static class B4XPath {
		Path path;

		public void InitializeOval(B4XRect rect) {
			path = new Path();
			path.addOval(rect.rect, Path.Direction.CW);
		}
	}
}
