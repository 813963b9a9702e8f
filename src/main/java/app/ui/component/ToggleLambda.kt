package app.ui.component

/** A card's click: flips [checked] through [onCheckedChange] while the card is enabled. */
class ToggleLambda(private val enabled: Boolean, private val checked: Boolean, private val onCheckedChange: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        if (enabled) onCheckedChange(!checked)
    }
}
