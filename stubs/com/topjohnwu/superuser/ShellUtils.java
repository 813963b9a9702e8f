// Stand-in for libsu's ShellUtils, written for this project: the commands run for real through
// `sh -c` on this machine, which plays the rooted device.
package com.topjohnwu.superuser;

public final class ShellUtils {

    private ShellUtils() {
    }

    // True when the commands exit with code 0.
    public static boolean fastCmdResult(String... commands) {
        return Shell.cmd(commands).exec().isSuccess();
    }
}
