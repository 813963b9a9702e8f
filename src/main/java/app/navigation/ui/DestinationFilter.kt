package app.navigation.ui

class DestinationFilter(
    val controller: NavController,
    val switchId: Int,
) : (NavDestination) -> Boolean {

    override fun invoke(candidate: NavDestination): Boolean {
        // Keeps destinations whose id has no saved back stack entry.
        return when (switchId) {
            // Both branches run the same check, so switchId never changes the result.
            0 -> !controller.backStackMap.containsKey(candidate.id)
            else -> !controller.backStackMap.containsKey(candidate.id)
        }
    }
}
