/*
 * The three init systems that InitSystemAvailable can carry.
 */
package app.ui.screen;

public enum InitSystem {
    SYSTEMD,
    PROCD,
    OPENRC
}
