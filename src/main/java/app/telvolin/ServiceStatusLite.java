package app.telvolin;

/**
 * Four-state subset of ServiceStatus, without STATIC or MASKED.
 */
public enum ServiceStatusLite {
    ENABLED_RUNNING,
    ENABLED_STOPPED,
    DISABLED_STOPPED,
    ABNORMAL
}
