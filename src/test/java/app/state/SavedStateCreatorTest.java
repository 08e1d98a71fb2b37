package app.state;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import l.o1_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import Z.X_2;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SavedStateCreatorTest {
    // Each kind's creator reads its own state type through both overloads and makes arrays of it.
    @Test
    public void creatorsReadTheirKindsState() {
        Object[][] kinds = {{BaseSavedState.CREATOR, BaseSavedState.class}, {X_2.CREATOR, X_2.class},
            {o1_2.CREATOR, o1_2.class}};
        for (Object[] kind : kinds) {
            SavedStateCreator creator = (SavedStateCreator) kind[0];
            assertEquals(kind[1], creator.createFromParcel(state(null)).getClass());
            assertEquals(kind[1], creator.createFromParcel(state(null), getClass().getClassLoader()).getClass());
            assertEquals(kind[1], creator.newArray(3).getClass().getComponentType());
        }
        SavedStateCreator empty = (SavedStateCreator) BaseSavedState.CREATOR;
        assertSame(BaseSavedState.EMPTY, empty.createFromParcel(state(null)));
        assertSame(BaseSavedState.EMPTY, empty.createFromParcel(state(null), null));
        assertEquals("superState must be null", assertThrows(IllegalStateException.class,
                () -> empty.createFromParcel(state(Bundle.EMPTY))).getMessage());
        assertThrows(IllegalStateException.class, () -> empty.createFromParcel(state(Bundle.EMPTY), null));
    }

    private static Parcel state(Bundle superState) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(superState, 0);
        parcel.setDataPosition(0);
        return parcel;
    }
}
