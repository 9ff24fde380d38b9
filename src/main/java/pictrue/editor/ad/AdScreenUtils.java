/*
 * Screen size helpers read from the context's display metrics; dp is pixels divided by density,
 * e.g. 720 px at density 2.0 gives 360 dp, the width AdManager sizes express ads by.
 */
package pictrue.editor.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    public static float pxToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.density;
    }
}
