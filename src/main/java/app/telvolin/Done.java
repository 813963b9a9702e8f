/*
 * Single shared InstallState value; compare against INSTANCE.
 */
package app.telvolin;

public final class Done extends InstallState {
    public static final Done INSTANCE = new Done();
}
