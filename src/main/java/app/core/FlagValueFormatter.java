/*
 * Rounds to a whole number and formats it for the default locale; for example, 1234.6 becomes
 * 1,235 in English.
 */
package app.core;

import java.text.NumberFormat;

/**
 * 通知栏上的消耗数值：取整后按本地数字格式显示。
 */
public final class FlagValueFormatter {

    private FlagValueFormatter() {
    }

    public static String formatFlags(float value) {
        return NumberFormat.getInstance().format(Math.round(value));
    }
}
