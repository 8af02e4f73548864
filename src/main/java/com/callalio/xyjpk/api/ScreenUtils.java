package com.callalio.xyjpk.api;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

public class ScreenUtils {

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts a text size in sp to pixels.
     */
    public static float getTextSizePx(Context context, float sp) {
        // Follows the user's font scale: 14 sp at density 2.0 and scale 1.0 is 28 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Width in pixels of the text drawn at the given pixel size.
     */
    public static float measureTextWidth(float textSize, String text) {
        // Default typeface, so the width matches only text drawn in it.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }
}
