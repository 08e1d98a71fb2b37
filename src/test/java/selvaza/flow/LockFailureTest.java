/*
 * Unit test of LockFailure. fromCustomData turns an int array, or null, into the rawData list, and
 * equality, hash, toString and getValue are checked against a fixed type and data.
 */
package selvaza.flow;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LockFailureTest {
    // Custom data becomes the raw list; value, hash, text and equality follow type and data.
    @Test
    public void failureCarriesItsCustomData() throws Exception {
        assertEquals(Collections.emptyList(), LockFailure.fromCustomData(null, 2).rawData);
        LockFailure one = LockFailure.fromCustomData(new int[] {5}, 2);
        assertEquals(Arrays.asList(5), one.rawData);
        // The fixed 98 ties the test to LockFailure's current hash formula for type 2 and [5]. Any
        // change to that formula breaks this line.
        assertEquals(98, one.hashCode());
        assertEquals("Fail(type=2, rawData=[5])", one.toString());
        assertEquals(one, new LockFailure(2, Arrays.asList(5)));
        assertNotEquals(one, LockFailure.fromCustomData(new int[] {5}, 3));
        LockFailure two = LockFailure.fromCustomData(new int[] {3, 7}, 2);
        assertEquals(Arrays.asList(3, 7), two.rawData);
        assertEquals("3, 7", two.getValue());
    }
}
