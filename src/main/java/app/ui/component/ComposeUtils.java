/*
 * Small Compose helpers: one joins text and numbers into a StringBuilder, the others make a
 * TextFieldUpdateHandler over a MutableState.
 */
package app.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public abstract class ComposeUtils {
    /**
     * Returns the unfinished builder, so callers can append more or call toString; ("x=", 3, ",
     * y=", 4, "") gives "x=3, y=4".
     */
    public static StringBuilder concatMixed(String first, int firstNumber, String middle, int secondNumber, String last) {
        return new StringBuilder(first).append(firstNumber).append(middle).append(secondNumber).append(last);
    }

    /**
     * Always builds a new handler and stores it in the composer's current remembered slot without
     * reading the old one first.
     */
    public static TextFieldUpdateHandler rememberObject(MutableState state, int strictMode, Composer composer) {
        TextFieldUpdateHandler handler = new TextFieldUpdateHandler(state, strictMode);
        composer.updateRememberedValue(handler);
        return handler;
    }

    /** The handler alone, for callers that remember it themselves. */
    public static TextFieldUpdateHandler rememberObject(MutableState state, int kind) {
        return new TextFieldUpdateHandler(state, kind);
    }
}
