package transport;

import android.os.SystemClock;

import inject.Provider;

/** Provides the current time: kind 1 the uptime clock, any other kind the wall clock, in milliseconds. */
public final class TimeSource implements Provider {
    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 1 ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }
}
