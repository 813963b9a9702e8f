package app.telvolin;

/**
 * Step of the module install, shown while it runs.
 */
public abstract class InstallState extends DownloadState {
}
