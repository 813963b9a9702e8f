/*
 * Builds a ServiceContainer with four procd-style scripts made by initScript plus one legacy
 * script, and loads the chkprocd script. It checks the statuses that ProcdServiceFetcher reports
 * and that a start through ServiceActions.runAction takes effect. It also checks that a bad
 * service name or an unknown action gets exit code 2 and an error line.
 */
package app.telvolin

import app.ui.screen.LoadChkprocdScript
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Procd (OpenWrt) services: the list (chkprocd.sh run in the container) and actions through
// ServiceActions.runAction, against a container whose /etc/init.d entries are procd-style scripts
// (enabled when /etc/rc.d/S50<name> exists, state in /run/<name>) and one legacy script.
@RunWith(RobolectricTestRunner::class)
class ProcdServicesTest {
    private lateinit var container: ServiceContainer

    /**
     * Each script answers enabled by whether its S50 link exists and status by sourcing
     * /run/<name>, which echoes running or inactive. Start rewrites that file to echo running and
     * prints a line.
     */
    private fun initScript(name: String) = """
        case $1 in
          enabled) [ -e /etc/rc.d/S50$name ] ;;
          status) . /run/$name ;;
          start) echo 'echo running' > /run/$name; echo "$name started" ;;
        esac
    """

    @Before
    fun setUp() {
        val services = listOf("dropbear", "firewall", "odhcpd", "uhttpd")
        // legacy has an S50 link but only prints a usage line for any command.
        container = ServiceContainer("procd-test-box", services.associate { "etc/init.d/$it" to initScript(it) } + mapOf(
            "etc/init.d/legacy" to "echo \"Syntax: $0 [command]\"",
            "etc/rc.d/S50dropbear" to "", "etc/rc.d/S50firewall" to "", "etc/rc.d/S50legacy" to "",
            "run/dropbear" to "echo running", "run/uhttpd" to "echo running",
            "run/firewall" to "echo inactive", "run/odhcpd" to "echo inactive"))
    }

    @After
    fun tearDown() = container.remove()

    /**
     * Bridges the continuation-taking ServiceActions.runAction into a suspend call and casts its
     * result to CommandResult.
     */
    private suspend fun runAction(service: String, action: String) =
        suspendCoroutineUninterceptedOrReturn<Any?> { ServiceActions.runAction(container.name, service, action, it) } as CommandResult

    @Test
    fun listsAndStartsServices() = runBlocking {
        withContext(Dispatchers.IO, LoadChkprocdScript(RuntimeEnvironment.getApplication(), null) as suspend CoroutineScope.() -> Unit)
        // dropbear is linked and running, and firewall is linked but inactive. odhcpd is neither
        // linked nor running, and uhttpd runs without a link, hence ABNORMAL. legacy gives no
        // status, hence UNKNOWN.
        assertEquals(listOf("dropbear" to ServiceStatusLite.ENABLED_RUNNING, "firewall" to ServiceStatusLite.ENABLED_STOPPED,
            "legacy" to ServiceStatusLite.UNKNOWN, "odhcpd" to ServiceStatusLite.DISABLED_STOPPED,
            "uhttpd" to ServiceStatusLite.ABNORMAL),
            ProcdServiceFetcher(container.name).fetch().map { it.name to it.status })

        assertEquals(CommandResult(listOf("firewall started"), emptyList<String>(), 0), runAction("firewall", "start"))
        // Index 1 is firewall in the order asserted above; its /run file now echoes running.
        assertEquals(ServiceStatusLite.ENABLED_RUNNING, ProcdServiceFetcher(container.name).fetch()[1].status)
    }

    @Test
    fun rejectsUnsafeNameAndUnknownAction() = runBlocking {
        // The semicolon makes the name invalid, and the rejection comes back as exit code 2 with
        // the message on stderr.
        assertEquals(CommandResult(emptyList<String>(), listOf("Invalid OpenWrt service name: fw;reboot"), 2), runAction("fw;reboot", "start"))
        assertEquals(CommandResult(emptyList<String>(), listOf("Unsupported OpenWrt service action: kill"), 2), runAction("firewall", "kill"))
    }
}
