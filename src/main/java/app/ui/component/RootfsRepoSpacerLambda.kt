/*
 * Emits, inside a lazy-list item, the repo source banner with 8 dp of space above it and 12 dp
 * below it.
 */
package app.ui.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RootfsRepoSpacerLambda {
    @Composable
    operator fun LazyItemScope.invoke() { Spacer(Modifier.height(8.dp)); RepoSourceBanner(); Spacer(Modifier.height(12.dp)) }
}
