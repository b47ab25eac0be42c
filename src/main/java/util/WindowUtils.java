/*
 * Adds window flags, such as WindowManager.LayoutParams flags, to an activity's window.
 */
package util;

import android.app.Activity;

public final class WindowUtils {
    public static void addFlags(Activity activity, int flags) {
        activity.getWindow().addFlags(flags);
    }
}
