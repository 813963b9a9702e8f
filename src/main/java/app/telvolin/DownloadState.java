package app.telvolin;

/**
 * A rootfs download as DownloadFlow reports it: Progress until it ends Completed or Failed.
 */
public abstract sealed class DownloadState permits Progress, CompletedState, FailedState {
}
