/*
 * Single shared ContainerState value; compare against INSTANCE.
 */
package app.telvolin;

public final class Failed extends ContainerState {
    public static final Failed INSTANCE = new Failed();
}
