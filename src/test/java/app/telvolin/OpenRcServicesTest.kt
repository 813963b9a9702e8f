/*
 * Builds a ServiceContainer whose rc-update and rc-service scripts answer from fixed lists and
 * /run files, loads the OpenRC script, and checks the fetched service list. It then starts crond
 * through ContainerOpenRcCommand and sees its status change. Each /run/<service> file holds true
 * or false and is sourced by the status case, so its exit status gives the running state.
 */
package app.telvolin

import app.ui.screen.OpenRcScriptLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// OpenRC services: the list (chkopenrc.sh run in the container) and a start through
// rc-service, against a container whose rc-update and rc-service are scripts keeping each
// service's state in /run/<service>.
@RunWith(RobolectricTestRunner::class)
class OpenRcServicesTest {
    private lateinit var container: ServiceContainer

    @Before
    fun setUp() {
        // rc-update puts sshd and crond in the default runlevel and leaves nginx and syslog
        // without one. With the /run files this gives crond enabled but stopped, nginx running
        // without being enabled, sshd enabled and running, and syslog disabled and stopped.
        container = ServiceContainer("openrc-test-box", mapOf(
            "bin/rc-update" to "printf '%s\\n' ' sshd | default' ' crond | default' ' nginx |' ' syslog |'",
            "bin/rc-service" to """
                case $1 in
                  -l) printf '%s\n' crond nginx sshd syslog ;;
                  *) case $2 in
                    status) . /run/$1 ;;
                    start) echo true > /run/$1; echo " * Starting $1 ... [ ok ]" ;;
                  esac ;;
                esac
            """,
            "etc/init.d/sshd" to "description=\"OpenBSD Secure Shell server\"",
            "run/sshd" to "true", "run/nginx" to "true", "run/crond" to "false", "run/syslog" to "false"))
    }

    @After
    fun tearDown() = container.remove()

    @Test
    fun listsAndStartsServices() = runBlocking {
        withContext(Dispatchers.IO, OpenRcScriptLoader(RuntimeEnvironment.getApplication(), null) as suspend CoroutineScope.() -> Unit)
        val services = coroutineScope { ServiceStatusFetcher(container.name)(this) }
        // nginx runs without a runlevel, which is reported as ABNORMAL.
        assertEquals(listOf("crond" to ServiceStatusLite.ENABLED_STOPPED, "nginx" to ServiceStatusLite.ABNORMAL,
            "sshd" to ServiceStatusLite.ENABLED_RUNNING, "syslog" to ServiceStatusLite.DISABLED_STOPPED),
            services.map { it.name to it.status })
        // Index 2 is sshd in the order asserted above, and only sshd has an init.d script with a
        // description line.
        assertEquals("OpenBSD Secure Shell server", services[2].description)

        val command = ServiceActionFunction.RC_START("crond") as String
        val result = withContext(Dispatchers.IO, ContainerOpenRcCommand(container.name, command, null) as suspend CoroutineScope.() -> CommandResult)
        // The start prints one line on stdout, nothing on stderr, and exits 0.
        assertEquals(CommandResult(listOf(" * Starting crond ... [ ok ]"), emptyList<String>(), 0), result)
        // Index 0 is crond; the start wrote true to /run/crond, so the next fetch sees it running.
        assertEquals(ServiceStatusLite.ENABLED_RUNNING, coroutineScope { ServiceStatusFetcher(container.name)(this) }[0].status)
    }
}
