/*
 * Holds FlowCollector.emit as a plain suspend function value.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal val EmitFunctionRef: suspend (FlowCollector<Any?>, Any?) -> Unit = FlowCollector<Any?>::emit
