package com.syledor.utilities;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Translate animation along an arc: the view moves from fromX to toX while it first rises to a
 * peak height and then comes down to toY, like a ball in the air.
 * <p>
 * The arguments follow TranslateAnimation's form, but every value is taken as an offset in
 * pixels from the view's own position; the type arguments are not used, because the callers pass
 * pixel positions (with Animation.RELATIVE_TO_SELF they would be multiplied by the view's size).
 */
public class ArcTranslate extends Animation {

	private final float fromX;
	private final float toX;
	private final float controlY;
	private final float toY;

	/**
	 * @param duration length in milliseconds
	 * @param fromX start offset on x (the start offset on y is 0)
	 * @param toX end offset on x
	 * @param peakY highest point of the arc (negative is up)
	 * @param toY end offset on y
	 */
	public ArcTranslate(long duration, int fromXType, float fromX, int toXType, float toX, int yType,
			float peakY, float toY) {
		this.fromX = fromX;
		this.toX = toX;
		this.toY = toY;
		// The curve's top lies strictly between its ends only when peakY is above both 0 and toY.
		// Then peakY * (peakY - toY) is positive and the root is real. Example: peakY -100 and toY
		// 0 give controlY -200, and the curve's top at time 0.5 is 2 * 0.25 * -200 = -100.
		if (peakY < Math.min(0f, toY)) {
			// Control point of a quadratic Bezier from 0 to toY whose highest point is peakY.
			this.controlY = (float) (peakY - Math.sqrt(peakY * (peakY - toY)));
		} else {
			// The end is already higher than the peak: a gentle curve up to the end.
			this.controlY = (toY + peakY) / 2;
		}
		setDuration(duration);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float time = interpolatedTime;
		float x = fromX + (toX - fromX) * time;
		// This is a quadratic Bezier with ends 0 and toY, so y is 0 at time 0 and toY at time 1.
		// Meanwhile x moves at an even rate.
		float y = 2 * (1 - time) * time * controlY + time * time * toY;
		t.getMatrix().setTranslate(x, y);
	}
}
