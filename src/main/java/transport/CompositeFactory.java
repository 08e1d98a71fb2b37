package transport;

import inject.Provider;

/**
 * A part of the runtime made of three others: kind 1 the work scheduler (context, store, clock),
 * kind 0 the runtime itself (scheduler, uploader, work initializer). The part is this object.
 */
public final class CompositeFactory implements Provider {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CompositeFactory(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return this;
    }
}
