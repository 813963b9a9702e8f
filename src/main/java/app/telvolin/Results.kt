@file:JvmName("Results")

package app.telvolin

/** `kotlin.Result.box-impl`, which Java can't name: wraps a suspend call's raw result as a Result. */
fun box(value: Any?): Any = Result.success(value)
