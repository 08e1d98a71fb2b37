package backends;

import eventstore.EventStore;
import eventstore.SchemaManager;

import inject.Provider;

import java.util.HashMap;

/**
 * Kind 1 provides the event store over the schema manager from first; kind 0 the registry of
 * transport backends by name, which this app starts empty.
 */
public final class RegistryFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public RegistryFactory(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 1) {
            return new EventStore((SchemaManager) first.get(), EventStore.Config.DEFAULT);
        }
        return new HashMap<String, Object>();
    }
}
