package app.telvolin;

import a.b_2;

public final class ErrorState extends p3.b_2 {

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
        return m3.h_2.t(this.message, ((ErrorState) obj).message);
    }

    /**
     * message must be non-null, since hashCode calls it directly. Two errors with the same message
     * are equal.
     */
    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return b_2.r(new StringBuilder("Error(message="), this.message, ")");
    }
}
