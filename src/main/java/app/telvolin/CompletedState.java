/*
 * Install state carrying the Uri of a finished file. Two instances are equal when their Uris are
 * equal, and the hash is the Uri's own hash, so fileUri must not be null.
 */
package app.telvolin;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedState extends InstallState {

    public final Uri fileUri;

    public CompletedState(Uri uri) {
        this.fileUri = uri;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CompletedState) && Intrinsics.areEqual(this.fileUri, ((CompletedState) obj).fileUri);
    }

    public int hashCode() {
        return this.fileUri.hashCode();
    }

    public String toString() {
        return "Completed(fileUri=" + this.fileUri + ")";
    }
}
