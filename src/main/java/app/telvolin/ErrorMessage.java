/*
 * Download-source variant that carries an error message and is compared and hashed by that message
 * alone.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessage extends DownloadItemSource {
    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof ErrorMessage) && Intrinsics.areEqual(this.message, ((ErrorMessage) other).message));
    }

    public final int hashCode() {
        // Calls message.hashCode() directly, so it expects a non-null message, while equals
        // tolerates null.
        return this.message.hashCode();
    }

    public final String toString() {
        return new StringBuilder("Error(message=").append(this.message).append(")").toString();
    }
}
