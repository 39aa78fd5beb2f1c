// Stand-in for firebase-components' Component internals (not served): compile-only.
package components;

/**
 * Keeps all seven arguments as untyped public fields and checks none, whereas the
 * firebase-components Component holds typed, unmodifiable sets.
 */
public class Component {
    public final String name;
    public final Object providedInterfaces, dependencies, instantiation, type, factory, publishedEvents;

    public Component(String name, Object providedInterfaces, Object dependencies, Object instantiation, Object type, Object factory, Object publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
