// Stand-in for StartApp's BannerStandard: a plain View usable in XML layouts that draws a
// solid banner with the label "Ad" (shown when the app falls back to StartApp). Not the real library.
package com.startapp.android.publish.banner.bannerstandard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BannerStandard extends View {

    private static final int BANNER_HEIGHT_DP = 50;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BannerStandard(Context context) {
        this(context, null);
    }

    public BannerStandard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerStandard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.rgb(0x99, 0x44, 0x22));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives a banner-sized strip instead of the whole parent.
        int height = (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText("Ad", getWidth() / 2f, y, textPaint);
    }
}
