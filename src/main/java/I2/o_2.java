package I2;

/** The scope a coroutine block runs in. */
public interface o_2 {
}
