package app.telvolin;

public abstract class NamePatterns {
    /**
     * One or more letters, digits or _ . @ : + -; "my-box_1" matches, while "a b" and "" fail.
     */
    public static final c4.j_2 SAFE_NAME_PATTERN = new c4.j_2("^[A-Za-z0-9_.@:+-]+$");
}
