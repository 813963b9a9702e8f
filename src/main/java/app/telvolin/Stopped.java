/*
 * Single shared ContainerState value; compare against INSTANCE.
 */
package app.telvolin;

public final class Stopped extends ContainerState {
    public static final Stopped INSTANCE = new Stopped();
}
