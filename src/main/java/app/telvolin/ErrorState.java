/*
 * Validation result carrying one error message. Equality and hash depend only on that text, so two
 * errors with the same message are equal, and toString renders it as Error(message=...).
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends ValidationResult {

    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((ErrorState) obj).message);
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return new StringBuilder("Error(message=").append(this.message).append(")").toString();
    }
}
