package app.container

/** Whether a container operation runs; InProgress carries the progress dialog's message. */
sealed class ScanningState {
    object Idle : ScanningState()

    class InProgress(val message: String) : ScanningState()
}
