/*
 * Moves focus to a terminal text view and asks a TerminalClient for input focus on 12-key
 * keyboards. It then copies saved integers into fixed slots of the emulator's cell array.
 */
package app.ui.screen;

import app.terminal.TerminalClient;
import app.terminal.emulator.ScreenBuffer;
import app.terminal.emulator.TerminalEmulator;
import app.terminal.view.AppTextView;
import app.terminal.view.TerminalViewClient;

// Focuses the view and restores saved values in the emulator's screen state.
public final class DeferredFocusRunnable implements Runnable {
    public final AppTextView $view;
    public final int $mSavedSelX1;
    public final boolean $restoreSelY1;
    public final int $mSavedSelY1;

    public DeferredFocusRunnable(AppTextView appTextView, int i, boolean z, int i2) {
        this.$view = appTextView;
        this.$mSavedSelX1 = i;
        this.$restoreSelY1 = z;
        this.$mSavedSelY1 = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppTextView view = this.$view;
        view.requestFocus();
        // Any client that is not a TerminalClient, including null, skips the input focus request.
        TerminalViewClient viewClient = view.viewClient;
        TerminalClient client;
        if (viewClient instanceof TerminalClient) {
            client = (TerminalClient) viewClient;
        } else {
            client = null;
        }
        // 3 is Configuration.KEYBOARD_12KEY
        if (client != null && client.getActivity().getResources().getConfiguration().keyboard == 3) {
            client.requestInputFocus();
        }
        // A null emulator, screen or cell array ends the run quietly, after focus was already
        // requested.
        TerminalEmulator emulator = view.emulator;
        if (emulator != null) {
            ScreenBuffer screen = emulator.screen;
            if (screen != null) {
                int[] iArr = screen.cells;
                if (iArr != null) {
                    // The X value goes to both slots 256 and 258, so the array needs at least 259
                    // entries or this throws ArrayIndexOutOfBoundsException.
                    iArr[256] = this.$mSavedSelX1;
                    iArr[258] = this.$mSavedSelX1;
                    // When the flag is false, slot 257 keeps its old value and the saved Y field
                    // goes unused.
                    if (this.$restoreSelY1) {
                        iArr[257] = this.$mSavedSelY1;
                    }
                }
            }
        }
    }
}
