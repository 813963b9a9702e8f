/*
 * Value holder for one contributor's login, commits, githubUrl and avatarB64. Equality compares
 * all four fields, and hashCode combines the same four.
 */
package app.telvolin;

import kotlin.jvm.internal.Intrinsics;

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
        return Intrinsics.areEqual(this.login, contributor.login) && this.commits == contributor.commits && Intrinsics.areEqual(this.githubUrl, contributor.githubUrl) && Intrinsics.areEqual(this.avatarB64, contributor.avatarB64);
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 as ((login*31 + commits)*31 + githubUrl)*31 +
        // avatarB64, where Integer.hashCode(commits) is commits itself. For example, commits 3
        // adds 3*961 = 2883. All three strings must be non-null.
        return this.avatarB64.hashCode() + (((this.login.hashCode() * 31 + Integer.hashCode(this.commits)) * 31) + this.githubUrl.hashCode()) * 31;
    }

    public String toString() {
        return "Contributor(login=" + this.login + ", commits=" + this.commits + ", githubUrl=" + this.githubUrl + ", avatarB64=" + this.avatarB64 + ")";
    }
}
