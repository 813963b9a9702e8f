/*
 * Download-state value carrying a percent figure; equality compares percent alone, and the hash
 * code is the percent value itself, since Integer.hashCode returns its argument.
 */
package app.telvolin;

public final class Progress extends DownloadState {
    public final int percent;

    public Progress(int percent) {
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Progress) && this.percent == ((Progress) obj).percent;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return "Progress(percent=" + this.percent + ")";
    }
}
