package app.store;

import java.util.Map;
import java.util.Objects;

/**
 * The custom user properties ("cup") with the version they were saved under ("vs"). Each value
 * keeps the form it is sent in.
 */
public final class VersionedProperties {
    public final Map<String, PropertyHolder> properties;
    public final int version;

    public VersionedProperties(Map<String, PropertyHolder> properties, int version) {
        this.properties = properties;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionedProperties)) {
            return false;
        }
        VersionedProperties that = (VersionedProperties) other;
        return version == that.version && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return properties.hashCode() * 31 + version;
    }

    public static final class PropertyHolder {
        public final ConfigEntry.Mode metadata;
        public Object value;

        public PropertyHolder(ConfigEntry.Mode metadata) {
            this.metadata = metadata;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PropertyHolder)) {
                return false;
            }
            PropertyHolder that = (PropertyHolder) other;
            return metadata.equals(that.metadata) && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return metadata.hashCode() * 31 + Objects.hashCode(value);
        }
    }
}
