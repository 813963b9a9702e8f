/*
 * Six service states; DetailedServiceInfo holds one per service.
 */
package app.telvolin;

public enum ServiceStatus {
    ENABLED_RUNNING,
    ENABLED_STOPPED,
    DISABLED_STOPPED,
    STATIC,
    ABNORMAL,
    MASKED;
}
