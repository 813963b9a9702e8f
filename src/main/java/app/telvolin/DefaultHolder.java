/*
 * Exposes one shared ContainerState subclass instance through the INSTANCE constant.
 */
package app.telvolin;

public final class DefaultHolder extends ContainerState {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
