package r2;

import java.util.List;

/** The shared empty list. */
public final class l_2 {
    public static final List i = kotlin.collections.CollectionsKt.emptyList();

    private l_2() {
    }
}
