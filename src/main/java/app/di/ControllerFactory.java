package app.di;

/**
 * Module object behind the I/O scheduler binding (DependencyProvider id 1).
 */
public class ControllerFactory {
}
