package app.telvolin;

public final class MainDispatcher extends p3.b_2 {
    /**
     * Single shared instance; the class adds nothing to its p3.b_2 base.
     */
    public static final MainDispatcher INSTANCE = new MainDispatcher();
}
