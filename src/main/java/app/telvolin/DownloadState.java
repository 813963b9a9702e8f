package app.telvolin;

/**
 * A rootfs download as DownloadFlow reports it: Progress until it ends Completed or Failed. The
 * end states are the install states CompletedState and FailedState.
 */
public abstract class DownloadState {
}
