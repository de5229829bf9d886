package com.syledor.libs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ViewPagerIndicator library's dot indicator under the app's own name, for use in layouts.
 */
public class CirclePageIndicator extends com.viewpagerindicator.CirclePageIndicator {

	public CirclePageIndicator(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this two-argument constructor; the other two only pass their
	 * arguments on as well.
	 */
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
