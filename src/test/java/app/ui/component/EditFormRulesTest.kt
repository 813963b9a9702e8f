/*
 * Checks the edit form's rule functions directly, and PortForwardingList through Compose. The
 * rules cover port text and ranges, range width and overlap, the limit on the add entry, container
 * paths, and parsing and formatting of .env rows.
 */
package app.ui.component

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.telvolin.PortForward
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules under the edit form: port forwards, bind-mount paths and .env rows. */
@RunWith(RobolectricTestRunner::class)
class EditFormRulesTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun portInputNeedsPortsOrRisingRangesWithin1To65535() {
        assertNull(validatePortInput(ctx, "80"))
        assertNull(validatePortInput(ctx, "8000-8010"))
        assertEquals(ctx.getString(R.string.error_port_out_of_range), validatePortInput(ctx, "65536"))
        // 0-10 is out of range because its start, 0, lies below 1.
        assertEquals(ctx.getString(R.string.error_port_out_of_range), validatePortInput(ctx, "0-10"))
        assertEquals(ctx.getString(R.string.error_port_must_be_number), validatePortInput(ctx, "http"))
        // A range needs its start strictly below its end, so 80-80 fails.
        assertEquals(ctx.getString(R.string.error_start_must_be_less_than_end), validatePortInput(ctx, "80-80"))
        assertEquals(ctx.getString(R.string.error_invalid_range_format), validatePortInput(ctx, "1-2-3"))
        // Host and container ranges must be as wide; equal ends touch.
        assertEquals(10, portRangeWidth("8000-8010"))
        // A lone 90 parses as a one-port range, so it overlaps 80-90 at 90, while 80-89 and 90-100
        // share no port.
        assertTrue(rangesOverlap(parsePortRange("80-90"), parsePortRange("90")))
        assertFalse(rangesOverlap(parsePortRange("80-89"), parsePortRange("90-100")))
    }

    @Test
    fun theListOffersAddOnlyBelow32Rules() {
        val items = mutableStateOf(List(31) { PortForward("${it + 1}", null, "tcp") })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { PortForwardingList(items.value, { items.value = it }) } }
        ComposeTree.settle()
        val add = ctx.getString(R.string.port_forward_add)
        assertTrue(add in ComposeTree.texts(activity))
        // The 32nd rule reaches the limit, so the add entry must disappear.
        items.value = items.value + PortForward("100", "200", "udp")
        ComposeTree.settle()
        assertFalse(add in ComposeTree.texts(activity))
    }

    @Test
    fun containerPathsAreAbsoluteAndEnvRowsRoundTrip() {
        assertTrue(isValidContainerPath("/mnt/sd"))
        assertFalse(isValidContainerPath("mnt/sd"))
        val rows = parseEnv("A=1\nB=x=y\nC\n")
        // A row splits at its first =, so B keeps x=y, and a line without = becomes a key with an
        // empty value.
        assertEquals(listOf("A" to "1", "B" to "x=y", "C" to ""), rows)
        // Formatting writes C back as C= and adds no trailing newline.
        assertEquals("A=1\nB=x=y\nC=", formatEnv(rows))
    }
}
