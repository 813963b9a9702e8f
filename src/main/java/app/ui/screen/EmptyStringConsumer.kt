package app.ui.screen

/** String callback that does nothing. */
object EmptyStringConsumer : Function1<String, Unit> {
    /**
     * Any string, empty included, is accepted and discarded.
     */
    override operator fun invoke(value: String): Unit = Unit
}
