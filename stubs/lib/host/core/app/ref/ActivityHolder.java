/* Stand-in for the small host helper lib.host.core.app.ref, which no registry serves: holds the main activity. */
package lib.host.core.app.ref;

import android.app.Activity;

public final class ActivityHolder {
    public static Activity activity;
}
