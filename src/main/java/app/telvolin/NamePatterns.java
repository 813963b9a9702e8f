/*
 * Holds one regex matching whole strings made only of letters, digits and _.@:+- characters.
 */
package app.telvolin;

import kotlin.text.Regex;

public abstract class NamePatterns {
    public static final Regex SAFE_NAME_PATTERN = new Regex("^[A-Za-z0-9_.@:+-]+$");
}
