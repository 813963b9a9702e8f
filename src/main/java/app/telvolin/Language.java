/*
 * Immutable value describing a language by code, display name and native name, with equality over
 * all three fields and a matching hash.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

public final class Language {
    public final String code;

    public final String displayName;

    public final String nativeName;

    public Language(String code, String displayName, String nativeName) {
        this.code = code;
        this.displayName = displayName;
        this.nativeName = nativeName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Language)) {
            return false;
        }
        Language language = (Language) obj;
        // Intrinsics.areEqual treats two nulls as equal, so equals tolerates null fields, unlike
        // hashCode below.
        if (!Intrinsics.areEqual(this.code, language.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, language.displayName)) {
            return false;
        }
        return Intrinsics.areEqual(this.nativeName, language.nativeName);
    }

    @Override
    public final int hashCode() {
        // Expands to code*961 + displayName*31 + nativeName; for hashes 97, 98 and 99 ("a", "b",
        // "c") that is 93217 + 3038 + 99 = 96354. Every field must be non-null here.
        return this.nativeName.hashCode() + (this.code.hashCode() * 31 + this.displayName.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Language(code=");
        sb.append(this.code);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", nativeName=");
        return sb.append(this.nativeName).append(")").toString();
    }
}
