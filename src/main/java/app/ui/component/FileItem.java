/*
 * Value type pairing a name with an isDirectory flag; equality and hashing use both, so two
 * entries with the same name but different flags stay distinct.
 */
package app.ui.component;

import kotlin.jvm.internal.Intrinsics;

public final class FileItem {
    public final String name;
    public final boolean isDirectory;

    public FileItem(String name, boolean isDirectory) {
        this.name = name;
        this.isDirectory = isDirectory;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileItem)) {
            return false;
        }
        FileItem fileItem = (FileItem) other;
        if (!Intrinsics.areEqual(this.name, fileItem.name) || this.isDirectory != fileItem.isDirectory) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls name.hashCode directly, so name must be non-null for hashing.
        return (this.name.hashCode() * 31) + Boolean.hashCode(this.isDirectory);
    }

    @Override
    public final String toString() {
        return "FileItem(name=" + this.name + ", isDirectory=" + this.isDirectory + ")";
    }
}
