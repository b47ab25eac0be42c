/*
 * onClick is final, so subclasses put their work in onSingleClick. Each instance keeps its own
 * lastClickTime, so one instance shared by several views debounces across all of them.
 */
package listener;

import android.os.SystemClock;
import android.view.View;

/** Calls onSingleClick, ignoring a click that comes less than MIN_INTERVAL ms after the last one. */
public abstract class OnSingleClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL = 500;
    /**
     * Starting at -MIN_INTERVAL lets the first click pass even at time 0, because 0 - (-500) =
     * 500, which is not below 500.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        // elapsedRealtime ignores wall-clock changes, so setting the clock cannot block clicks.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
