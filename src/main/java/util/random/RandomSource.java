package util.random;

import java.util.Random;

/** A source of random numbers backed by a platform Random. */
public abstract class RandomSource {
    public abstract Random random();
}
