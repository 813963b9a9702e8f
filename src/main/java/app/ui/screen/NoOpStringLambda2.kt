/*
 * A string callback that ignores its argument and has no effect.
 */
package app.ui.screen

fun NoOpStringLambda2(value: String) {}
