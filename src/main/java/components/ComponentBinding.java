package components;

/** A component's registration: the factory that creates it. */
public final class ComponentBinding {
    public final ComponentFactory factory;

    public ComponentBinding(ComponentFactory factory) {
        this.factory = factory;
    }
}
