/*
 * EventBus event; the tests expect exit true when the pending or success page is left.
 */
package event;

public class ExitEvent {
    public final boolean exit;

    public ExitEvent(boolean exit) {
        this.exit = exit;
    }
}
