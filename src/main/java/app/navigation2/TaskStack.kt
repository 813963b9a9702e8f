/*
 * Builds a back stack from an activity's parent metadata and launches it as a new task;
 * startActivities needs at least one intent.
 */
package app.navigation2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

class TaskStack internal constructor(private val context: Context) : Iterable<Intent> {
    private val intents = ArrayList<Intent>()
    fun addParentStack(sourceActivityName: ComponentName) {
        val origSize = intents.size
        try {
            var parent = getParentIntent(context, sourceActivityName)
            while (parent != null) {
                // Inserting at origSize keeps earlier entries first and puts each ancestor before
                // its child: for A with parent B, whose parent is C, this adds C, then B.
                intents.add(origSize, parent)
                parent = getParentIntent(context, parent.component)
            }
            return
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata")
            throw IllegalArgumentException(e)
        }
    }

    fun startActivities() {
        if (intents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities")
        }

        val intentArr = intents.toTypedArray()
        // The flags go only on a copy of the first intent, so the stored list stays unchanged.
        intentArr[0] = Intent(intentArr[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        context.startActivities(intentArr, null)
    }

    override fun iterator() = intents.iterator()
}
