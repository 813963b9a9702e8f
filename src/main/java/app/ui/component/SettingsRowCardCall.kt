package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Kotlin's call form of the Java SettingsRowCard: value is the bold line and subtitle the
 * description under the title; modifier, enabled and painter keep their defaults.
 */
@Composable
fun SettingsRowCard(title: String, value: String, onClick: () -> Unit, icon: ImageVector?, subtitle: String?) =
    SettingsRowCardKt.SettingsRowCard(title, value, onClick, null, true, icon, null, subtitle, currentComposer, 0, 8 or 16 or 64)
