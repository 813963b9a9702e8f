/*
 * A two-valued state, RUNNING or STOPPED, with no further data attached.
 */
package app.telvolin;

public enum RunState {
    RUNNING,
    STOPPED
}
