package app.ui

import androidx.activity.result.ActivityResultLauncher

/** A picker handed down to a dialog, launched when the user asks for it. */
class PendingAction(private val launcher: ActivityResultLauncher<Array<String>>) {
    fun launch() = launcher.launch(arrayOf("*/*"))
}

/** Kind 0: opens the pending picker. */
class PendingActionClick(private val action: PendingAction, private val kind: Int) : () -> Unit {
    override fun invoke() = action.launch()
}
