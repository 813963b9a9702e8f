package app.telvolin;

import app.ComposeNodeHelper;

public final class ErrorMessage extends DownloadItemSource {
    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof ErrorMessage) && m3.h_2.t(this.message, ((ErrorMessage) other).message));
    }

    /**
     * Calls message.hashCode() directly, so this needs a non-null message.
     */
    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return ComposeNodeHelper.r(new StringBuilder("Error(message="), this.message, ")");
    }
}
