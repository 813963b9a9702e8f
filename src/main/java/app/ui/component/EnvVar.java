/*
 * Immutable record of an id, key and value, compared and hashed on all three fields.
 */
package app.ui.component;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class EnvVar {
    public final String id;
    public final String key;
    public final String value;

    public EnvVar(String id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    /**
     * Bit 1 of defaults assigns a random UUID id, otherwise id is null; bit 2 replaces key with ""
     * and bit 4 replaces value with "".
     */
    public EnvVar(String key, String value, int defaults) {
        this((defaults & 1) != 0 ? UUID.randomUUID().toString() : null, (defaults & 2) != 0 ? "" : key, (defaults & 4) != 0 ? "" : value);
    }

    /**
     * Bits 2 and 4 of mask take key and value from envVar instead of the arguments; the id is
     * copied only when bit 1 is set and is null otherwise.
     */
    public static EnvVar copy$default(EnvVar envVar, String key, String value, int mask) {
        String id = (mask & 1) != 0 ? envVar.id : null;
        if((mask & 2) != 0) {
            key = envVar.key;
        }
        if((mask & 4) != 0) {
            value = envVar.value;
        }
        return new EnvVar(id, key, value);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof EnvVar)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, ((EnvVar)other).id) ? Intrinsics.areEqual(this.key, ((EnvVar)other).key) && Intrinsics.areEqual(this.value, ((EnvVar)other).value) : false;
    }

    @Override
    public int hashCode() {
        // A null id adds 0; key and value must be non-null or this throws.
        return this.value.hashCode() + ((((this.id == null ? 0 : this.id.hashCode()) * 0x1F) + this.key.hashCode()) * 0x1F);
    }

    @Override
    public String toString() {
        return "EnvVar(id=" + this.id + ", key=" + this.key + ", value=" + this.value + ")";
    }
}
