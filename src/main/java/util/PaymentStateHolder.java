/*
 * Process-wide paid flag; volatile, so a write on one thread is seen by reads on others.
 */
package util;

public final class PaymentStateHolder {
    private static volatile boolean paid;

    public static void setPaid(boolean paid) {
        PaymentStateHolder.paid = paid;
    }

    public static boolean isPaid() {
        return paid;
    }
}
