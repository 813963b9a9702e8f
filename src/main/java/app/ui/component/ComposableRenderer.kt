/*
 * Holds a kind tag and four untyped arguments and, when composed, casts them to the parameter
 * types of the screen for that tag. Secondary constructors fix the tag for kinds 1, 2, 4 and 5,
 * while kinds 0, 3 and any other value need the primary constructor. Nothing is type-checked at
 * construction, so a wrong argument shows up only as a cast exception during composition.
 */
package app.ui.component

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.telvolin.ContainerInfo
import app.telvolin.RootPermissionState
import app.navigation.ui.ContentState
import app.ui.screen.CodeBox
import app.ui.screen.ContainerDetailsScreen
import app.ui.screen.ExpandableKernelRequirementsSection
import app.ui.screen.RootCheckScreen

// Renders one of several composables, chosen by kind, with the captured arguments.
class ComposableRenderer(
    private val kind: Int,
    private val value: Any?,
    private val value2: Any?,
    private val value3: Any?,
    private val value4: Any?
) : @Composable () -> Unit {

    constructor(
        text: String,
        onValueChange: (String) -> Unit,
        onDismiss: () -> Unit,
        title: String
    ) : this(1, text, onValueChange, onDismiss, title)

    constructor(
        contentState: ContentState,
        appRelease: () -> Unit,
        text: String,
        richContainerDetails: () -> Unit
    ) : this(2, contentState, appRelease, text, richContainerDetails)

    constructor(
        code: String,
        modifier: Modifier,
        title: String,
        snackbarHostState: SnackbarHostState
    ) : this(4, code, modifier, title, snackbarHostState)

    /**
     * Arguments bind by position for kind 5: the second String becomes
     * ExpandableKernelRequirementsSection's second argument, and the SnackbarHostState goes
     * fourth.
     */
    constructor(
        model: String,
        snackbarHostState: String,
        elfDetailsErrorLabel: String,
        elfDetailsMissingLabel: SnackbarHostState
    ) : this(5, model, snackbarHostState, elfDetailsErrorLabel, elfDetailsMissingLabel)

    /**
     * Kinds 0 to 5 each map to one screen; every other kind, negatives included, falls through to
     * RootCheckScreen.
     */
    @Composable
    override fun invoke() { when (kind) {
        0 -> EmptyState(value as ImageVector, value2 as String, value3 as String, value4 as Modifier)
        1 -> EnvironmentVariablesDialog(value as String, value2 as (String) -> Unit, value3 as () -> Unit, value4 as String)
        2 -> ContentStateScreen(value as ContentState, value2 as () -> Unit, value3 as String, value4 as () -> Unit)
        // Function-type casts only check that the value is a one-argument function; the erased
        // parameter type is not checked here.
        3 -> ContainerDetailsScreen(value as ContainerInfo, value2 as () -> Unit, value3 as (Any?) -> Unit, value4 as () -> Unit)
        4 -> CodeBox(value as String, value2 as Modifier, value3 as String, value4 as SnackbarHostState)
        5 -> ExpandableKernelRequirementsSection(value as String, value2 as String, value3 as String, value4 as SnackbarHostState)
        else -> RootCheckScreen(value as RootPermissionState, value2 as (Any?) -> Unit, value3 as () -> Unit, value4 as () -> Unit)
    } }
}
