package s2;

/** The continuation a coroutine resumes when it completes. */
public interface d_2 {
}
