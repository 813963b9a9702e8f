/*
 * Checks ContainerInfoReader's pure helpers against the application's string resources. These
 * cover name normalisation and validation, hostname validation and derivation, and
 * resolveEffectiveGatewayConnection. That last one returns GatewayErrors with one nullable message
 * per field (container, net, bridge, iface), so a test can read just the field it checks.
 */
package app.telvolin

import com.telvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Name and hostname checks, and the gateway checks.
@RunWith(RobolectricTestRunner::class)
class ContainerInfoReaderTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun namesAndHostnames() {
        // The outer blanks are trimmed, and the inner run of spaces and tab collapses to one
        // space.
        assertEquals("my box", ContainerInfoReader.normalizeName("  my \t box "))
        // A valid name returns MainDispatcher.INSTANCE, compared by identity here.
        assertTrue(ContainerInfoReader.validateName(ctx, "ubuntu 24.04_lts-1") === MainDispatcher.INSTANCE)
        assertEquals(ctx.getString(R.string.error_container_name_empty), ContainerInfoReader.validateName(ctx, "").errorMessage())
        assertTrue(ContainerInfoReader.validateName(ctx, "a/b") is ErrorState)
        // An empty hostname gives no error message, unlike an empty name.
        assertNull(ContainerInfoReader.validateValue(ctx, "").errorMessage())
        // An underscore makes the hostname invalid.
        assertTrue(ContainerInfoReader.validateValue(ctx, "my_host") is ErrorState)
        // The space and the dot each become a hyphen and "!" is dropped, giving "Ubuntu-24-04".
        assertEquals("Ubuntu-24-04", ContainerInfoReader.defaultHostname("Ubuntu 24.04!"))
    }

    @Test
    fun gatewaySegmentsMayNotShareABridgeOrAnInterface() {
        // Builds a gateway-mode client of gw, with net and interface empty unless given.
        fun box(name: String, net: String = "", iface: String = "", gw: String = "router") =
            ContainerInfo(name, name, "/r", netMode = "gateway", gatewayContainer = gw, gatewayNet = net, gatewayLanIfname = iface)
        // kali joins router on its default segment, other joins router2's "lab" segment, and
        // router, router2 and me are plain containers.
        val all = listOf(ContainerInfo("router", "router", "/r"), box("kali"), box("other", net = "lab", gw = "router2"),
            ContainerInfo("router2", "r2", "/r"), ContainerInfo("me", "me", "/r"))
        // me may join router's default segment even though kali is already on it, so all four
        // fields come back null.
        val ok = ContainerInfoReader.resolveEffectiveGatewayConnection("me", "router", "", "", "", all, ctx)
        assertEquals(GatewayErrors(null, null, null, null), ok)
        // A container cannot be its own gateway.
        assertEquals(ctx.getString(R.string.error_gateway_invalid),
            ContainerInfoReader.resolveEffectiveGatewayConnection("me", "me", "", "", "", all, ctx).container)
        assertEquals(ctx.getString(R.string.error_gateway_name_invalid),
            ContainerInfoReader.resolveEffectiveGatewayConnection("me", "router", "a b", "", "", all, ctx).net)
        // "lab" of router2 already owns bridge ds-lab.
        assertEquals(ctx.getString(R.string.error_gateway_bridge_taken, "other"),
            ContainerInfoReader.resolveEffectiveGatewayConnection("me", "router", "lab", "eth2", "", all, ctx).bridge)
        // A second segment of router needs its own interface; kali uses eth1 on ds-lan.
        assertEquals(ctx.getString(R.string.error_gateway_iface_taken, "kali"),
            ContainerInfoReader.resolveEffectiveGatewayConnection("me", "router", "dmz", "", "", all, ctx).iface)
        // Choosing an interface no other segment of router uses clears the interface error for
        // "dmz".
        assertNull(ContainerInfoReader.resolveEffectiveGatewayConnection("me", "router", "dmz", "eth2", "", all, ctx).iface)
    }
}
