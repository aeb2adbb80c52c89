/*
 * Turns a double price into short display text.
 */
package com.mellenor.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceFormatter {

    /** At most two decimals, no trailing zeros: 9.9 -> "9.9", 5.0 -> "5", 3.456 -> "3.46". */
    public static String format(double price) {
        // valueOf goes through Double.toString, so 2.675 stays 2.675 and rounds up to 2.68; NaN or
        // infinity throw NumberFormatException.
        BigDecimal value = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // A zero of any scale, e.g. 0.004 rounded to 0.00, comes back as "0"; toPlainString keeps
        // 100.0 as "100" rather than "1E+2".
        return value.signum() == 0 ? "0" : value.toPlainString();
    }
}
