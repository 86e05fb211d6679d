// Stand-in for the B4A XUI view wrapper (not served anywhere), over android.view.View. Positions and
// sizes are kept in the view's layout params, so they read back as set before any layout pass.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<View> {
	private FrameLayout.LayoutParams params() {
		View v = getObject();
		if (!(v.getLayoutParams() instanceof FrameLayout.LayoutParams))
			v.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
		return (FrameLayout.LayoutParams) v.getLayoutParams();
	}

	public int getLeft() {
		return params().leftMargin;
	}

	public int getTop() {
		return params().topMargin;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	/** The layout is set at once; the screen's drawing of the change is the renderer's. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = params();
		lp.leftMargin = left;
		lp.topMargin = top;
		lp.width = width;
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		((ViewGroup) getObject()).addView(view, lp);
	}

	public void RemoveViewFromParent() {
		if (getObject().getParent() != null)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper child = new B4XViewWrapper();
		child.setObject(((ViewGroup) getObject()).getChildAt(index));
		return child;
	}

	public void SetBitmap(Bitmap bitmap) {
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImageBitmap(bitmap);
		else
			getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	/** In pixels, as setTextSize takes it. */
	public float getTextSize() {
		return ((TextView) getObject()).getTextSize();
	}

	public void setTextSize(float size) {
		((TextView) getObject()).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void SetRotationAnimated(int duration, float degrees) {
		getObject().animate().rotation(degrees).setDuration(duration).start();
	}

	public void SetVisibleAnimated(int duration, boolean visible) {
		View v = getObject();
		v.setVisibility(View.VISIBLE);
		v.animate().alpha(visible ? 1 : 0).setDuration(duration).withEndAction(() -> v.setVisibility(visible ? View.VISIBLE : View.GONE)).start();
	}

	public static class XUI {
		/**
		 * eventName is ignored, so the panel raises no Touch or Click events; an XUI panel raises
		 * them under that name.
		 */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			B4XViewWrapper panel = new B4XViewWrapper();
			panel.setObject(new FrameLayout(ba.context));
			return panel;
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
