package app.telvolin

/** Outcome of a field check: ErrorState(message) or the MainDispatcher object when it passes. */
abstract class ValidationResult {
    fun errorMessage(): String? = (this as? ErrorState)?.message
}
