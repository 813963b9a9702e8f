package app.ui.screen;

import androidx.compose.ui.graphics.Color;
import kotlin.jvm.functions.Function1;

/**
 * One category of a services screen: key, label, legend color (null for none), empty-list text and
 * the selector of its rows.
 */
public final class InitServiceInfo {
    public final String key;
    public final int labelRes;
    public final Color color;
    public final int emptyRes;
    public final Function1<InitServiceRow, Boolean> predicate;

    public InitServiceInfo(String key, int labelRes, Color color, int emptyRes, Function1 predicate) {
        this.key = key;
        this.labelRes = labelRes;
        this.color = color;
        this.emptyRes = emptyRes;
        this.predicate = predicate;
    }
}
