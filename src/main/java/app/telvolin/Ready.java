/*
 * Single shared ContainerState value; compare against INSTANCE.
 */
package app.telvolin;

public final class Ready extends ContainerState {
    public static final Ready INSTANCE = new Ready();
}
