package app.telvolin;

/**
 * Step of the backend binary install, shown while it runs.
 */
public abstract class BackendInstallState {
}
