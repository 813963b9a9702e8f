/*
 * Serves a fixed map of paths over HTTPS on localhost, using a new RSA key and self-signed
 * certificate that keytool writes and the JVM then loads into memory. One SSLContext both presents
 * that key and trusts it. The server uses that context, and so does every HttpsURLConnection in
 * this JVM, because the context replaces the default socket factory. close stops the server and
 * puts back the factory captured when this object was built, so an instance is meant to live
 * inside use.
 */
package app.container

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * An HTTPS server on this machine (the catalogue code fetches HTTPS only) that serves [files] by
 * path, with a fresh self-signed certificate for localhost that HTTPS connections are told to trust.
 */
class LocalCatalogServer(private val files: Map<String, String>) : AutoCloseable {
    private val server: HttpsServer
    /**
     * Read before init replaces the default, so close restores whatever factory was active when
     * this server was created.
     */
    private val previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    /**
     * Scheme, host and the port the OS picked, with no trailing slash; callers append paths such
     * as "/rootfs.json".
     */
    val base: String

    init {
        val dir = kotlin.io.path.createTempDirectory("catalog").toFile()
        val store = File(dir, "ks.p12")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val rc = ProcessBuilder(keytool, "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret", "-keypass", "secret").inheritIO().start().waitFor()
        check(rc == 0) { "keytool failed" }
        // The key store is read fully into memory here, which is why the temporary directory can
        // be removed on the next line.
        val ks = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        dir.deleteRecursively()
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, "secret".toCharArray()) }
        // Trust managers built from the same store accept exactly this certificate, so one context
        // serves as both the server and the client side.
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ks) }
        val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
        // Process-wide: any HttpsURLConnection opened after this point, on any thread, uses this
        // context until close.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        // Port 0 lets the OS choose a free port, and backlog 0 means the system default.
        server = HttpsServer.create(InetSocketAddress("localhost", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.createContext("/") { ex ->
            val body = files[ex.requestURI.path]?.toByteArray()
            // A length of -1 means no response body follows; a known length sends a fixed-length
            // body.
            ex.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        server.start()
        base = "https://localhost:${server.address.port}"
    }

    override fun close() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0)
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory)
    }
}
