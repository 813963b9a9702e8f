package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import app.telvolin.RootPermissionState
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RootDeniedTest {
    @Test
    fun deniedRootOffersSkipOnlyAfterACheck() {
        val status = mutableStateOf<RootPermissionState?>(RootPermissionState.Denied)
        val checked = mutableStateOf(false)
        var skipped = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                Column {
                    with(RootCheckContent(status, checked, RoundedCornerShape(20.dp), { skipped = true }, activity)) { invoke() }
                }
            }
        }
        ComposeTree.settle()
        val skip = activity.getString(R.string.skip)
        assertFalse(skip in ComposeTree.texts(activity))

        checked.value = true
        ComposeTree.settle()
        ComposeTree.click(activity, skip)
        assertTrue(skipped)
    }
}
