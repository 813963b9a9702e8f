/*
 * Composes the rootfs repository picker sheet: a full-width ClearFocusOnClickOutside wrapper
 * around RepoSheetContent, with the title read from string resources through the captured context.
 * The view model, sheet state and repo callback are handed through unchanged, so selection
 * handling is left to RepoSheetContent and the callback.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.container.ImagePickerViewModel
import app.ui.util.ClearFocusOnClickOutside
import com.telvolin.app.R


class RootfsRepoSheetContent2(
  val `$onInstallClick`: ImagePickerViewModel,
  val `$context`: Context,
  val `$state`: MutableState<Boolean>,
  val `$viewModel`: (String) -> Unit,
) {
  @Composable
  operator fun invoke() {
    ClearFocusOnClickOutside(Modifier.fillMaxWidth()) {
      // Arguments match by type: the ImagePickerViewModel fills viewModel and the (String) -> Unit
      // callback fills onRepoClick.
      RepoSheetContent(
        title = `$context`.getString(R.string.select_rootfs_repo),
        viewModel = `$onInstallClick`,
        context = `$context`,
        state = `$state`,
        onRepoClick = `$viewModel`,
      )
    }
  }
}
