package app.telvolin;

public final class MainDispatcher extends ValidationResult {
    /**
     * Single shared instance: the passing result of a ValidationResult check.
     */
    public static final MainDispatcher INSTANCE = new MainDispatcher();
}
