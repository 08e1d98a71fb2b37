package R1;

/**
 * Implemented by the Application: hands out the injector every component injects itself with.
 */
public interface c_2 {
    y1.c_2 c();
}
