package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The four promo buttons over the game. AdActivity.overlayHandler adds them to the container and
 * removes them, and AdTouchListener presses and releases them.
 */
public class PromoLayout
{
	public final FrameLayout container;
	public final ArrayList<PromoButton> buttons = new ArrayList<>();
	public boolean shown = false;
	// The display's longer side in pixels; the button sizes step with it.
	public final int screenSize;
	public final PromoButton leadingInnerButton;
	public final PromoButton leadingOuterButton;
	public final PromoButton trailingOuterButton;
	public final PromoButton trailingInnerButton;

	public PromoLayout(Context context, FrameLayout container)
	{
		this.container = container;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenSize = Math.max(metrics.widthPixels, metrics.heightPixels);
		leadingInnerButton = new PromoButton(context);
		leadingOuterButton = new PromoButton(context);
		trailingOuterButton = new PromoButton(context);
		trailingInnerButton = new PromoButton(context);
	}

	/**
	 * Bottom of the leading (left) edge, margin pixels in from it.
	 */
	public static FrameLayout.LayoutParams leadingParams(int width, int height, int margin)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.LEFT);
		params.leftMargin = margin;
		return params;
	}

	/**
	 * Bottom of the trailing (right) edge, margin pixels in from it.
	 */
	public static FrameLayout.LayoutParams trailingParams(int width, int height, int margin)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.RIGHT);
		params.rightMargin = margin;
		return params;
	}

	/**
	 * A round promo button: blue with white text when idle, amber with black text while pressed.
	 */
	public static class PromoButton extends View
	{
		public int touchX;
		public int touchY;
		// The pointer that holds the button, MotionEvent.INVALID_POINTER_ID while it is not held.
		public int pointerId = MotionEvent.INVALID_POINTER_ID;
		private boolean active;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public PromoButton(Context context)
		{
			super(context);
			paint.setTextAlign(Paint.Align.CENTER);
		}

		public void setActive(boolean active)
		{
			this.active = active;
		}

		public void update()
		{
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			paint.setColor(active ? Color.rgb(255, 193, 7) : Color.rgb(21, 101, 192));
			canvas.drawOval(0, 0, getWidth(), getHeight(), paint);
			paint.setColor(active ? Color.BLACK : Color.WHITE);
			paint.setTextSize(getHeight() / 4f);
			canvas.drawText("Promo", getWidth() / 2f, (getHeight() + paint.getTextSize() * 0.7f) / 2f, paint);
		}
	}
}
