/*
 * Delegates to inspectServices with the "--masked" flag and returns its Boolean and line list.
 */
package app.telvolin

class MaskServiceCommand(private val containerName: String) {
    suspend operator fun invoke(): Pair<Boolean, List<String>> {
        return inspectServices(this.containerName, "--masked")
    }
}
