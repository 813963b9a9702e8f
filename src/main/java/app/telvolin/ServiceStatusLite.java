package app.telvolin;

/**
 * Service states without STATIC or MASKED; UNKNOWN is a procd service whose state its script
 * could not tell.
 */
public enum ServiceStatusLite {
    ENABLED_RUNNING,
    ENABLED_STOPPED,
    DISABLED_STOPPED,
    ABNORMAL,
    UNKNOWN
}
