/*
 * Runs the name check for a new name against one existing name, "My-Box", by calling
 * ValidateNameLambda as a suspend block and reading the error state it leaves behind.
 */
package app.ui.screen

import androidx.compose.runtime.mutableStateOf
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The name field's check normalises the name and rejects a clash that differs only in case,
// spaces or hyphens.
@RunWith(RobolectricTestRunner::class)
class ValidateNameTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun errorFor(name: String): String? = runBlocking {
        // Starts non-null, so a null result shows that the check itself cleared the error.
        val error = mutableStateOf<String?>("stale")
        (ValidateNameLambda(ctx, listOf("My-Box"), mutableStateOf(name), error, null) as suspend CoroutineScope.() -> Unit)(this)
        error.value
    }

    @Test
    fun clashIgnoresCaseSpacesAndHyphens() {
        // Extra and repeated spaces and lower case still match "My-Box", so the clash message is
        // given.
        assertEquals(ctx.getString(R.string.container_name_exists), errorFor("  my   box "))
        assertEquals(ctx.getString(R.string.error_container_name_invalid), errorFor("my/box"))
        // The added "2" makes the name distinct from "My-Box", so no error is left.
        assertEquals(null, errorFor("my box 2"))
    }
}
