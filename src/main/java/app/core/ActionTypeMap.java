package app.core;

// Maps ActionEvent.Type constants to switch case indices.
public final class ActionTypeMap {
    public static final int[] $SwitchMap$app$core$ActionEvent$Type = new int[ActionEvent.Type.values().length];

    static {
        $SwitchMap$app$core$ActionEvent$Type[ActionEvent.Type.SHOW.ordinal()] = 1;
        $SwitchMap$app$core$ActionEvent$Type[ActionEvent.Type.CLICK.ordinal()] = 2;
    }
}
