/*
 * Singleton "Checking" variant of InitSystemState, compared by type rather than by identity.
 */
package app.ui.screen;

public final class CheckingState extends InitSystemState {
    public static final CheckingState INSTANCE = new CheckingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every CheckingState instance equals INSTANCE, so a second copy still matches.
        return other instanceof CheckingState;
    }

    @Override
    public final int hashCode() {
        return -423020403;
    }

    @Override
    public final String toString() {
        return "Checking";
    }
}
