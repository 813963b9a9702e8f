package app.ui.component;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.Dp;

public abstract class Dimens {
    public static final PaddingValues contentPadding;
    public static final float minTouchSize;

    static {
        // 16 dp horizontal and 12 dp vertical padding.
        contentPadding = PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl(16.0f), Dp.constructor_impl(12.0f));
        // 48 dp minimum touch target size.
        minTouchSize = Dp.constructor_impl(48.0f);
    }
}
