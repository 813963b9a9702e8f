package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

// Always describes the same path, so every instance is equal to every other.
public final class VerifyingState extends BackendInstallState {

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof VerifyingState) && Intrinsics.areEqual("telvolin and busybox", "telvolin and busybox");
    }

    /**
     * A fixed hash keeps the equals/hashCode contract, since all instances compare equal.
     */
    public int hashCode() {
        return 270963698;
    }

    public String toString() {
        return "Verifying(path=telvolin and busybox)";
    }
}
