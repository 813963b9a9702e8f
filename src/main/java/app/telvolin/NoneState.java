/*
 * Supplies a ContainerState subtype whose shared instance is held in INSTANCE.
 */
package app.telvolin;

public final class NoneState extends ContainerState {
    public static final NoneState INSTANCE = new NoneState();
}
