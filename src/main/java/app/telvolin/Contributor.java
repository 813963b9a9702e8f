package app.telvolin;

import a.b_2;
import androidx.compose.foundation.text.modifiers.a_2;

/**
 * Equality covers all four fields, commits included.
 */
public final class Contributor {
    public final String avatarB64;
    public final int commits;
    public final String githubUrl;
    public final String login;

    public Contributor(String login, int commits, String githubUrl, String avatarB64) {
        this.login = login;
        this.commits = commits;
        this.githubUrl = githubUrl;
        this.avatarB64 = avatarB64;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Contributor)) {
            return false;
        }
        Contributor contributor = (Contributor) obj;
        return m3.h_2.t(this.login, contributor.login) && this.commits == contributor.commits && m3.h_2.t(this.githubUrl, contributor.githubUrl) && m3.h_2.t(this.avatarB64, contributor.avatarB64);
    }

    /**
     * login, githubUrl and avatarB64 must be non-null, or hashCode throws. The int commits needs
     * no such check.
     */
    public int hashCode() {
        return this.avatarB64.hashCode() + a_2.f(this.githubUrl, b_2.c(this.commits, this.login.hashCode() * 31, 31), 31);
    }

    public String toString() {
        return "Contributor(login=" + this.login + ", commits=" + this.commits + ", githubUrl=" + this.githubUrl + ", avatarB64=" + this.avatarB64 + ")";
    }
}
