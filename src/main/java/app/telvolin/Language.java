package app.telvolin;

/**
 * Two languages are equal only when code, displayName and nativeName all match; hashCode must keep
 * using the same three fields.
 */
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
        if (!m3.h_2.t(this.code, language.code)) {
            return false;
        }
        if (!m3.h_2.t(this.displayName, language.displayName)) {
            return false;
        }
        return m3.h_2.t(this.nativeName, language.nativeName);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode directly on nativeName and code, so a null in either throws
        // NullPointerException here.
        return this.nativeName.hashCode() + androidx.compose.foundation.text.modifiers.a_2.f(this.displayName, this.code.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Language(code=");
        sb.append(this.code);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", nativeName=");
        return a.b_2.r(sb, this.nativeName, ")");
    }
}
