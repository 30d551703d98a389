/*
 * Holds a lookup table indexed by ReferrerChecker.Mode ordinal, giving SHOW the case number 1,
 * CLICK the number 2 and any other mode 0.
 */
package app.core;

// Maps ActionEvent.Type constants to switch case indices.
public final class ActionTypeMap {
    public static final int[] $SwitchMap$app$core$ActionEvent$Type = new int[ReferrerChecker.Mode.values().length];

    static {
        $SwitchMap$app$core$ActionEvent$Type[ReferrerChecker.Mode.SHOW.ordinal()] = 1;
        $SwitchMap$app$core$ActionEvent$Type[ReferrerChecker.Mode.CLICK.ordinal()] = 2;
    }
}
