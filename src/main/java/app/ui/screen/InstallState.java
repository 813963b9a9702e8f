/*
 * Three install outcomes: in progress, succeeded, or failed with an error.
 */
package app.ui.screen;

public enum InstallState {
    INSTALLING,
    SUCCESS,
    ERROR
}
