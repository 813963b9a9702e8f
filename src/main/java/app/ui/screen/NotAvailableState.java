/*
 * Singleton "NotAvailable" variant of InitSystemState; every instance is equal, and all share one
 * fixed hash.
 */
package app.ui.screen;

public final class NotAvailableState extends InitSystemState {
    public static final NotAvailableState INSTANCE = new NotAvailableState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check alone decides equality, since the class has no fields.
        return other instanceof NotAvailableState;
    }

    @Override
    public final int hashCode() {
        return 1152446057;
    }

    @Override
    public final String toString() {
        return "NotAvailable";
    }
}
