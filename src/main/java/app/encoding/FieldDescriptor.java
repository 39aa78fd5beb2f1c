/*
 * Pairs a field name with a property map. Both take part in equals and hashCode, so two
 * descriptors match only when their names and their properties are equal.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /** Creates a descriptor with the given name and no properties. */
    public static FieldDescriptor of(String name) {
        // Uses the shared empty map, so of("id") equals any descriptor named id whose map is
        // empty.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor other = (FieldDescriptor) o;

            if (!this.name.equals(other.name) || !this.properties.equals(other.properties)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.name.hashCode();
        // Combines the name hash times 31 with the map hash, which keeps it consistent with
        // equals.
        hash = hash * 31 + this.properties.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // Prints only the map's values, not its keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
