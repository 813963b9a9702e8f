/*
 * Seven service states; OpenRcScreen uses four of them to colour its filter chips.
 */
package app.ui.screen;

public enum ServiceStatus {
    ENABLED_RUNNING,
    ENABLED_STOPPED,
    DISABLED_STOPPED,
    ABNORMAL,
    STATIC,
    MASKED,
    UNKNOWN
}
