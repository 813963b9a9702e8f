/*
 * Value for one terminal tab: LoadSessionTabsEffect fills id with a session id, user with that
 * session's user and label with text such as root@box, and PruneTabsEffect matches id against live
 * sessions. equals, hashCode and toString cover all three fields, which must be non-null for
 * hashCode.
 */
package app.ui.screen;

import kotlin.jvm.internal.Intrinsics;

public final class TerminalTab {

    public final String id;

    public final String user;

    public final String label;

    public TerminalTab(String id, String user, String label) {
        this.id = id;
        this.user = user;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TerminalTab)) {
            return false;
        }
        TerminalTab terminalTab = (TerminalTab) obj;
        return Intrinsics.areEqual(this.id, terminalTab.id) && Intrinsics.areEqual(this.user, terminalTab.user) && Intrinsics.areEqual(this.label, terminalTab.label);
    }

    @Override
    public final int hashCode() {
        return this.label.hashCode() + (((this.id.hashCode() * 31) + this.user.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("TerminalTab(id=").append(this.id).append(", user=").append(this.user).append(", label=").append(this.label).append(")").toString();
    }
}
