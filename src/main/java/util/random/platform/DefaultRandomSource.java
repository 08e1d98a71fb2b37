package util.random.platform;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import util.random.RandomSource;

/** Uses the current thread's ThreadLocalRandom. */
public final class DefaultRandomSource extends RandomSource {
    @Override
    public Random random() {
        return ThreadLocalRandom.current();
    }
}
