package defaults;

import controller.ControllerFactory;

import java.util.Objects;

import pool.ConnectionPool;

/** The do-nothing callbacks and the null check. */
public final class Defaults {
    /** An Action that does nothing. */
    public static final ConnectionPool connectionPool = () -> { };
    /** A Consumer that does nothing. */
    public static final ControllerFactory controllerFactory = value -> { };

    private Defaults() {
    }

    /** Returns the value; throws NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
