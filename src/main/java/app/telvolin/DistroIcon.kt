package app.telvolin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/** Icon for a distro by its name; the app ships no per-distro artwork, so every distro gets the terminal icon. */
@Composable
fun distroIconPainter(name: String): Painter = rememberVectorPainter(Icons.Default.Terminal)
