package app.ui.screen;

import util.ComposeNodeHelper;

/**
 * One open terminal tab. id is a key of TerminalSessionService.sessions, and label is the shown
 * text.
 */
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
        return m3.h_2.t(this.id, terminalTab.id) && m3.h_2.t(this.user, terminalTab.user) && m3.h_2.t(this.label, terminalTab.label);
    }

    @Override
    public final int hashCode() {
        // Hashes id, user and label, the same fields equals compares. All three must be non-null
        // here.
        return this.label.hashCode() + androidx.compose.foundation.text.modifiers.a_2.f(this.user, this.id.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return ComposeNodeHelper.appendAndBuild(new StringBuilder("TerminalTab(id=").append(this.id).append(", user=").append(this.user).append(", label="), this.label, ")");
    }
}
