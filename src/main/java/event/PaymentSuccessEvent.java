/*
 * EventBus event without fields; subscribers react to its type alone.
 */
package event;

public class PaymentSuccessEvent {
}
