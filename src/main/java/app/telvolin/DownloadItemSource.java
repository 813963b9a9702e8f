package app.telvolin;

/**
 * What fetching a rootfs catalogue gives: its assets, or an error message.
 */
public abstract sealed class DownloadItemSource permits AssetsLoaded, ErrorMessage {
}
