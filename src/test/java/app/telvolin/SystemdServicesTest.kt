/*
 * Builds a ServiceContainer whose systemctl script prints fixed unit files for each state, three
 * loaded units, and set output for show, status and list-dependencies. listsUnitsByState loads the
 * systemd script and checks the merged list that ServiceListLoader returns. inspectsUnit checks
 * how ServiceInspector parses each query, and unsafeUnitNameRunsNothing expects null for a name
 * holding a shell separator.
 */
package app.telvolin

import app.ui.screen.SystemdScriptLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The list of systemd units (chksystemd.sh run in the container) and the unit detail, against a
// container whose systemctl is a script answering the queries the app makes.
@RunWith(RobolectricTestRunner::class)
class SystemdServicesTest {
    private lateinit var container: ServiceContainer

    @Before
    fun setUp() {
        // The state filter is read from $3, so list-unit-files only answers when --state=... is
        // its third argument; any other call prints nothing.
        container = ServiceContainer("systemd-test-box", mapOf("bin/systemctl" to """
            case $1 in
              list-unit-files) case $3 in
                --state=enabled) printf '%s\n' 'ssh.service enabled enabled' 'cron.service enabled enabled' ;;
                --state=disabled) printf '%s\n' 'nginx.service disabled enabled' 'foo.service disabled enabled' ;;
                --state=masked) echo 'bar.service masked enabled' ;;
                --state=static) echo 'getty.service static -' ;;
              esac ;;
              list-units) printf '%s\n' 'ssh.service loaded active running OpenBSD Secure Shell server' \
                'nginx.service loaded active running Web server' 'extra.service loaded active running Extra' ;;
              show) printf '%s\n' 'Description=OpenBSD Secure Shell server' 'ActiveState=active' 'Environment=A=1' ;;
              status) printf '%s\n' "* $2 - OpenBSD Secure Shell server" '     Active: active (running)' ;;
              list-dependencies) printf '%s\n' "$2" '  system.slice' '' '  sysinit.target' ;;
            esac
        """))
    }

    @After
    fun tearDown() = container.remove()

    @Test
    fun listsUnitsByState() = runBlocking {
        withContext(Dispatchers.IO, SystemdScriptLoader(RuntimeEnvironment.getApplication(), null) as suspend CoroutineScope.() -> Unit)
        val services = ServiceListLoader(container.name).load()
        // A unit that runs without being enabled is ABNORMAL: nginx is disabled and extra has no
        // unit file, yet both are listed as active. cron is enabled but not running.
        assertEquals(
            listOf("bar.service" to ServiceStatus.MASKED, "cron.service" to ServiceStatus.ENABLED_STOPPED,
                "extra.service" to ServiceStatus.ABNORMAL, "foo.service" to ServiceStatus.DISABLED_STOPPED,
                "getty.service" to ServiceStatus.STATIC, "nginx.service" to ServiceStatus.ABNORMAL,
                "ssh.service" to ServiceStatus.ENABLED_RUNNING),
            services.map { it.name to it.status })
        // ssh.service comes last, and its description matches the text of its list-units line.
        assertEquals("OpenBSD Secure Shell server", services.last().description)
    }

    @Test
    fun inspectsUnit() = runBlocking {
        val inspection = ServiceInspector.inspect(container.name, "ssh.service")!!
        // Each show line splits at its first =, so Environment keeps A=1 as its value.
        assertEquals(mapOf("Description" to "OpenBSD Secure Shell server", "ActiveState" to "active", "Environment" to "A=1"),
            inspection.properties)
        assertEquals(listOf("* ssh.service - OpenBSD Secure Shell server", "     Active: active (running)"), inspection.statusText)
        // The dependency lines come back with their indentation trimmed and the blank line
        // dropped.
        assertEquals(listOf("ssh.service", "system.slice", "sysinit.target"), inspection.dependencies)
    }

    @Test
    fun unsafeUnitNameRunsNothing() = runBlocking {
        assertNull(ServiceInspector.inspect(container.name, "ssh.service; reboot"))
    }
}
