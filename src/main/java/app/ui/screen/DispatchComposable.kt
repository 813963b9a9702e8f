/*
 * Stores three untyped argument slots and one callback, then picks one of five composables by kind
 * and casts each slot back to the type that composable expects. The secondary constructors fix
 * kind to 2, 3 or 4 and place their arguments into slots. If a slot holds the wrong type, the `as`
 * cast throws ClassCastException during composition.
 */
package app.ui.screen

import android.net.Uri
import androidx.compose.runtime.Composable
import app.telvolin.ContainerInfo

/*
 * Single composable dispatcher that fans out to multiple @Composable functions based on kind.
 */
private class DispatchComposable(
    private val arg0:  Any?,
    private val arg1:  Any?,
    private val arg2:  Any?,
    private val callback: Function<*>,
    private val flags: Int,
    private val kind:  Int,
) : @Composable () -> Unit {

    /**
     * Kind 2 stores info→arg0, a→arg1, name→arg2 and b→callback. The kind 2 branch reads them back
     * so that InstallationSummaryScreen receives (info, name, a, b).
     */
    constructor(info: ContainerInfo, name: String, a: () -> Unit, b: () -> Unit, flags: Int) : this(info, a, name, b, flags, 2)
    /**
     * Kind 3 stores a→arg0, d→arg1, name→arg2 and c→callback. SummaryItemWithIcon then receives
     * (name, a, c, d).
     */
    constructor(name: String, a: () -> Unit, c: (String) -> Unit, d: (String) -> Unit, flags: Int) : this(a, d, name, c, flags, 3)
    /**
     * Kind 4 stores other→arg0, a→arg1, name→arg2 and b→callback. ServiceListUi receives (name,
     * other, a, b) through the else branch.
     */
    constructor(name: String, other: String, a: () -> Unit, b: () -> Unit, flags: Int) : this(other, a, name, b, flags, 4)

    @Composable
    override fun invoke() {
        // Any kind other than 0–3 reaches ServiceListUi, and kind 4 depends on this.
        when (kind) {
            // Kinds 0 and 1 have no secondary constructor, so their slots must be filled in the
            // right order through the primary constructor.
            0 -> InitServiceFilterChipsRow(
                arg0 as List<String>,
                arg1 as Map<String, String>,
                arg2 as String,
                callback  as (String) -> Unit,
            )
            1 -> UriImportContent(
                arg0 as Uri,
                arg1 as ContainerInfo,
                arg2 as () -> Unit,
                callback  as () -> Unit,
            )
            2 -> InstallationSummaryScreen(
                arg0 as ContainerInfo,
                arg2  as String,
                arg1 as () -> Unit,
                callback as () -> Unit,
            )
            3 -> SummaryItemWithIcon(
                arg2 as String,
                arg0  as () -> Unit,
                callback as (String) -> Unit,
                arg1 as (String) -> Unit,
            )
            else -> ServiceListUi(
                arg2 as String,
                arg0  as String,
                arg1 as () -> Unit,
                callback as () -> Unit,
            )
        }
    }
}
