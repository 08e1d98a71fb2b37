package util.random;

import util.random.platform.DefaultRandomSource;

import util.platform.BuildVersion;

public abstract class RandomFactory
{
    public static final Companion companion = new Companion();
    public static final RandomSource impl;

    static {
        RandomSource impl2;
        Integer sdkInt = BuildVersion.sdkInt;
        // A per-thread Random is used only below SDK 34. At 34 or above, or when sdkInt is null,
        // DefaultRandomSource is used.
        if (sdkInt != null && sdkInt.intValue() < 34) {
            impl2 = new ThreadLocalRandomSource();
        }
        else {
            impl2 = new DefaultRandomSource();
        }
        impl = impl2;
    }
}
