/*
 * Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize), which no registry here serves.
 * autoConvertDensity sets the density of the activity's and the application's resources so that
 * the screen's width (isBaseOnWidth) or height spans sizeInDp; views inflated afterwards are sized
 * with it.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        float density = (isBaseOnWidth ? screen.widthPixels : screen.heightPixels) / sizeInDp;
        float scaledDensity = density * screen.scaledDensity / screen.density;
        for (DisplayMetrics metrics : new DisplayMetrics[]{screen,
                activity.getApplication().getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
    }
}
