@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(InternalCoroutinesApi::class)

package app.main

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.telvolin.ContainerInfo
import app.telvolin.ContainerInfoReader
import app.ui.screen.IconItem
import ui.theme.EnumValue
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

/**
 * The index picks what to draw, and value must have the type that index casts it to, or a
 * ClassCastException is thrown. The fold overload expects value to be a SafeCollector.
 */
class ComposeContentLambda(private val value: Any, private val index: Int) : (Int, CoroutineContext.Element) -> Int {

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                val f = (value as @Composable () -> Unit)
                f()
            }

            1 -> {
                val text = (value as EnumValue).label
                Text(
                    text = text,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            2 -> {
                val imageVector = (value as ImageVector)
                Icon(
                    imageVector = imageVector,
                    contentDescription = null,
                )
            }

            3 -> {
                val stateText = (value as ContainerInfo).state
                Text(ContainerInfoReader.formatLabel(stateText))
            }

            else -> {
                Icon(
                    imageVector = (value as IconItem).icon,
                    contentDescription = null,
                )
            }
        }
    }

    // Folds over an emission context: counts elements shared with the collector's context
    // and rejects emissions coming from a coroutine other than the collecting one.
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        // This is the element with the same key in the collector's context, or null if that
        // context has none.
        val collectElement = (value as SafeCollector<*>).collectContext[key]
        // Only this key gets the parent walk; every other key must match by identity.
        if (key === Job.Key) {
            val collectJob = collectElement as Job?
            var emissionJob: Job? = element as Job
            // The walk climbs parents until it reaches the collector's element, hits a value that
            // is not a ScopeCoroutine, or runs out.
            while (emissionJob != null) {
                if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) {
                    break
                }
                val parentHandle = (emissionJob as JobSupport).parentHandle as ChildHandle?
                emissionJob = parentHandle?.parent
            }
            if (emissionJob !== collectJob) {
                throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
            }
            // With no collector element there is nothing to match, so the count stays unchanged.
            return if (collectJob != null) count + 1 else count
        }
        // Int.MIN_VALUE on a mismatch keeps the fold result negative even after later elements
        // each add 1.
        return if (element !== collectElement) Int.MIN_VALUE else count + 1
    }
}
