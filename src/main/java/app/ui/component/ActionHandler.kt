/*
 * Packs several UI callbacks into one invokable object, and its integer kind picks the behaviour.
 * The kinds cover adding an entry, building a port forward rule, deleting a font file, starting a
 * container backup export, picking an icon, copying kernel requirement commands, choosing a list
 * entry, or checking whether edited values changed. Each constructor fixes or takes the kind and
 * puts its arguments into four untyped fields, which the kind's branch casts back later. Kind 4
 * alone returns a Boolean; every other kind runs handle() and returns Unit.
 */
package app.ui.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.telvolin.app.R
import app.ui.screen.ChipIconItem
import app.ui.screen.IconItem
import app.ui.screen.ImageIconItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.telvolin.ContainerInfo
import app.telvolin.PortForward

/**
 * The four Any? fields have no fixed meaning, so a value of the wrong type for the chosen kind
 * shows up only as a ClassCastException when invoked.
 */
class ActionHandler private constructor(
    val kind: Int,
    val value: Any?,
    val state: Any?,
    val arg: Any?,
    val extra: Any?
) : Function0<Any> {
    /**
     * Parameter names do not match the fields: extra goes to state and kind goes to arg. So kind 4
     * compares extra against value and kind against arg.
     */
    constructor(extra: MutableState<*>, value: MutableState<*>, kind: MutableState<*>, arg: MutableState<*>) :
        this(4, value, extra, kind, arg)

    /**
     * tag becomes the kind, while the kind parameter goes to value and the value parameter goes to
     * extra.
     */
    constructor(kind: MutableState<*>, extra: MutableState<*>, arg: Any?, value: MutableState<*>, tag: Int) :
        this(tag, kind, extra, arg, value)

    /**
     * The trailing Int is the kind; state goes to value, arg to state, extra to arg and kind to
     * extra.
     */
    constructor(state: Any?, extra: Any?, kind: Any?, arg: Any?, value: Int) :
        this(value, state, arg, extra, kind)

    /**
     * Fixes kind 7, which falls to the else branch: opts is the selection callback, extra the
     * index, label the list of pairs and value the closing callback.
     */
    constructor(label: List<*>, opts: Function1<Any?, Unit>, value: Function0<*>, extra: MutableIntState) :
        this(7, opts, extra, label, value)

    override fun invoke(): Any {
        // Kind 4 reports whether either edited value differs from its original
        if (this.kind == 4) {
            val kindInput = this.state as MutableState<*>
            val v1 = this.value as MutableState<*>
            val argInput = this.arg as MutableState<*>
            val v2 = this.extra as MutableState<*>
            // Example: originals "a" and "b" edited to "a" and "c" give true; comparison uses
            // equals, so equal strings count as unchanged.
            return kindInput.value != v1.value || argInput.value != v2.value
        }
        handle()
        return Unit
    }

    private fun handle() {
        when (this.kind) {
            0 -> {
                // Runs the add callback first, then hides the dialog flag and clears focus so no
                // input stays focused.
                val onAdd = this.value as Function1<Any?, Unit>
                onAdd(this.arg)
                val show = this.state as MutableState<Boolean>
                show.value = false
                val kindClearUrl = this.extra as FocusManager
                kindClearUrl.clearFocus()
            }
            1 -> {
                val host = this.state as MutableState<String>
                val argContainer = this.arg as MutableState<String>
                val extraProto = this.extra as MutableState<String>
                val onAddRule = this.value as Function1<PortForward, Unit>
                // Example: host " 8080 " with a blank container field gives PortForward("8080",
                // null, proto); the protocol is passed untrimmed.
                onAddRule(PortForward(host.value.trim().toString(), if (!argContainer.value.isBlank()) argContainer.value.trim().toString() else null, extraProto.value))
            }
            2 -> {
                val argFile = this.value as File
                argFile.delete()
                val kindSuccess = this.state as MutableState<String>
                // Clears the selection only when the deleted file was the selected one, then
                // rereads the font list after the delete call.
                if (kindSuccess.value == argFile.name) {
                    kindSuccess.value = ""
                }
                val argContext = this.arg as Context
                val extraSuccess = this.extra as MutableState<List<File>>
                extraSuccess.value = listFontFiles(argContext)
            }
            3 -> {
                val archivePlain = this.value as Function1<ContainerInfo?, Unit>
                archivePlain(null)
                // Locale.US keeps the timestamp digits ASCII whatever the device locale, giving
                // names shaped like name_yyyyMMdd_HHmmss.tar.gz.
                val valueDate = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                val format = valueDate
                val nowTimestamp = Date()
                val dateStr = format.format(nowTimestamp)
                val argContainer = this.arg as ContainerInfo
                val container = argContainer
                val containerName = container.name
                val kindTarget = this.state as MutableState<ContainerInfo>
                val extraTarget = this.extra as ActivityResultLauncher<String>
                val backupFilename = "${containerName}_$dateStr.tar.gz"
                // The container is stored in state before launch(), so it is already set when any
                // result is delivered.
                kindTarget.value = container
                extraTarget.launch(backupFilename)
            }
            5 -> {
                (this.state as MutableState<Boolean>).value = false
                val kindIcon = this.value as IconItem
                if (kindIcon is ChipIconItem) {
                    val valueOnIconSelected = this.arg as Function2<String, Any?, Unit>
                    val value = kindIcon.labelRes
                    val labelArg = (this.extra as Context).getString(value)
                    valueOnIconSelected(labelArg, kindIcon.action)
                } else if (kindIcon is ImageIconItem) {
                    kindIcon.action.invoke()
                }
            }
            6 -> {
                val argContext = this.value as Context
                val kindCmds = this.arg as String
                val stateKernelLabel = argContext
                // !! throws if the clipboard service is missing; the clip's description is the
                // kernel requirements string.
                val valueCmds = stateKernelLabel.getSystemService(ClipboardManager::class.java)!!
                val descr = stateKernelLabel.getString(R.string.kernel_requirements)
                val clip = ClipData.newPlainText(descr, kindCmds)
                valueCmds.setPrimaryClip(clip)
                // Duration 0 is Toast.LENGTH_SHORT. The same copied message is also shown as a
                // snackbar, launched in the scope because showSnackbar suspends.
                val toast = Toast.makeText(stateKernelLabel, R.string.kernel_requirements_copied, 0)
                toast.show()
                val scope = this.extra as CoroutineScope
                val snackbarHostState = this.state as SnackbarHostState
                val message = stateKernelLabel.getString(R.string.kernel_requirements_copied)
                scope.launch { snackbarHostState.showSnackbar(message) }
            }
            else -> {
                val extraIndex = this.state as MutableIntState
                val i = extraIndex.intValue
                // The selection callback runs only when the index lies in 0 until the list size,
                // so -1 skips it; the extra callback after this block runs in every case.
                if (i >= 0) {
                    val stateIndex = this.state as MutableIntState
                    val i2 = stateIndex.intValue
                    val arTypes = this.arg as List<Pair<String, Any?>>
                    if (i2 < arTypes.size) {
                        val onNew = this.value as Function1<String, Unit>
                        val labelNewValue = (this.state as MutableIntState).intValue
                        val pair = arTypes[labelNewValue]
                        onNew(pair.first)
                    }
                }
                (this.extra as Function0<*>).invoke()
            }
        }
    }
}
