/*
 * Reads and prints money as BigDecimal, so no binary floating-point rounding enters the amounts.
 */
package util;

import java.math.BigDecimal;
import java.util.Locale;

public final class MoneyUtils {
    /** Grouping commas and spaces dropped; a missing or unreadable amount is zero. */
    public static BigDecimal normalize(String amount) {
        try {
            // Only outer spaces are trimmed, so "1 234" is unreadable and gives zero, while "
            // 1,234.5 " gives 1234.5.
            return new BigDecimal(amount.replace(",", "").trim());
        } catch (NullPointerException | NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static String format(BigDecimal amount) {
        // Locale.US fixes comma grouping and the dot decimal on any device, and BigDecimal rounds
        // half up. For example, 1234.5 prints 1,234.50 and 0.005 prints 0.01.
        return String.format(Locale.US, "%,.2f", amount);
    }
}
