package util;

import java.math.BigDecimal;
import java.util.Locale;

public final class MoneyUtils {
    /** The amount as a number, without grouping commas or spaces; missing or unreadable is zero. */
    public static BigDecimal normalize(String amount) {
        try {
            return new BigDecimal(amount.replace(",", "").trim());
        } catch (NullPointerException | NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Grouped thousands and two decimals, e.g. 1,234.50. */
    public static String format(BigDecimal amount) {
        return String.format(Locale.US, "%,.2f", amount);
    }
}
