/*
 * Posts to EventBus's default instance, the one RepayJobsTest registers with.
 */
package util;

import org.greenrobot.eventbus.EventBus;

public final class EventBusUtils {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
