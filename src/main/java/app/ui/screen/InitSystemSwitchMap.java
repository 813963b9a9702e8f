package app.ui.screen;

import app.ui.screen.InitSystem;

// Maps enum ordinals to the case labels of a switch statement.
public abstract class InitSystemSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is indexed by enum ordinal. Slots left unset stay 0 and match no case label.
        int[] iArr = new int[InitSystem.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
