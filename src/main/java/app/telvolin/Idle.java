/*
 * Single shared ContainerState value; compare against INSTANCE.
 */
package app.telvolin;

public final class Idle extends ContainerState {
    public static final Idle INSTANCE = new Idle();
}
