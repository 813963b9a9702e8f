package app.ui.component

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.nav.NavActionLambda
import app.navigation.ContainerRouteLambda
import app.ui.list.DragListState
import app.ui.list.DraggableItemKt
import app.ui.screen.MainTabScreenKt
import app.ui.screen.Destination
import app.util.StateCallbacks
import kotlin.jvm.internal.Lambda

/**
 * Content lambda shared by three screens:
 * variant 0 renders a list of strings, variant 1 the main tab destination,
 * variant 2 a list of containers.
 */
class ContentLambda2 : Lambda<Unit>, Function4<Any?, Any?, Composer, Int, Unit> {
    /**
     * Each constructor stores values of different types in data, extra, state and handle. invoke
     * casts them by this value, so the fields must match the variant. Variant 0 keeps a Function1
     * in handle and the full list in extra. Variant 2 keeps a Context in handle and a MutableState
     * in extra.
     */
    @JvmField val variant: Int
    @JvmField val data: Any?
    @JvmField val extra: Any?
    @JvmField val state: Any?
    @JvmField val handle: Any?

    constructor(
        repository: ContainerRepository,
        viewModel: ContainerViewModel,
        pageState: MutableState<*>,
        navController: NavHostController
    ) : super(4) {
        this.variant = 1
        this.data = repository
        this.extra = viewModel
        this.state = pageState
        this.handle = navController
    }

    /**
     * Shared by variants 0 and 2. Index must lie within the data list, or get() throws
     * IndexOutOfBoundsException.
     */
    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                var dirty: Int
                // A zero slot means the caller passed no change state for the scope. The composer
                // is asked instead: 4 means changed, 2 means unchanged.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Masked to 146 only when recomposition isn't forced and every tracked argument is
                // reported unchanged. Even then, skipping happens only if the composer allows it.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                        )
                    }
                    val element = (data as List<*>)[index]
                    val scopeFlags = dirty and 0xe
                    // A non-String element in data throws here.
                    val item = element as String
                    DraggableItemKt.DraggableItem(
                        scope, state as DragListState, item, null, false,
                        composableLambda(
                            composer, -345713434, true,
                            StringItemContentLambda(item, handle as Function1<*, *>, extra as List<*>)
                        ),
                        composer, 0x30000 or scopeFlags or ((scopeFlags shl 3) and 0x380), 12
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                var dirty: Int
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                        )
                    }
                    // A non-ContainerInfo element in data throws here.
                    val container = (data as List<*>)[index] as ContainerInfo
                    DraggableItemKt.DraggableItem(
                        scope, state as DragListState, container.name, null, false,
                        composableLambda(
                            composer, 1800695177, true,
                            ItemContentLambda(container, extra as MutableState<*>, handle as Context, 3)
                        ),
                        composer, (dirty and 0xe) or 0x30000, 12
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    constructor(
        containers: List<*>,
        listState: DragListState,
        expandedState: MutableState<*>,
        context: Context
    ) : super(4) {
        this.variant = 2
        this.data = containers
        this.state = listState
        this.extra = expandedState
        this.handle = context
    }

    constructor(
        items: List<*>,
        listState: DragListState,
        onItemAction: Function1<*, *>,
        allItems: List<*>
    ) : super(4) {
        this.variant = 0
        this.data = items
        this.state = listState
        this.handle = onItemAction
        this.extra = allItems
    }

    override fun invoke(p1: Any?, p2: Any?, composer: Composer, changed: Int) {
        when (variant) {
            // The index arrives boxed, so it is unboxed through Number.
            0 -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), composer, changed)
            1 -> {
                p1 as AnimatedContentScope
                val backStackEntry = p2 as NavBackStackEntry
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1126092642, changed, -1,
                        "com.telvolin.app.ui.navigation.TelvolinNavigation.<anonymous>.<anonymous> (TelvolinNavigation.kt:296)"
                    )
                }
                val arguments = backStackEntry.arguments
                // Without navigation arguments the flag counts as false, so the install button is
                // shown.
                val fromInstallation = if (arguments != null) arguments.getBoolean("fromInstallation") else false
                val repository = data as ContainerRepository
                val viewModel = extra as ContainerViewModel
                val showInstallButton = !fromInstallation
                val pageState = state as MutableState<*>
                val currentPage = pageState.value as Destination
                // The callback is built once, on the first composition of this group, when the
                // slot holds Composer.Empty. Later compositions reuse the stored instance, so
                // MainTabScreen gets a stable reference. The create call is expected to store it.
                composer.startReplaceableGroup(-768973821)
                val rememberedValue = composer.rememberedValue()
                val pageCallback = (
                    if (rememberedValue === Composer.Empty) StateCallbacks.create(pageState, 16, composer)
                    else rememberedValue
                    ) as Function0<*>
                composer.endReplaceableGroup()
                val navController = handle as NavHostController
                MainTabScreenKt.MainTabScreen(
                    repository,
                    viewModel,
                    showInstallButton,
                    currentPage,
                    pageCallback,
                    NavActionLambda(navController, 20),
                    NavActionLambda(navController, 21),
                    ContainerRouteLambda(navController, 0),
                    ContainerRouteLambda(navController, 1),
                    ContainerRouteLambda(navController, 2),
                    ContainerRouteLambda(navController, 3),
                    composer,
                    24648,
                    0,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), composer, changed)
        }
    }
}
