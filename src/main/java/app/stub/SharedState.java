package app.stub;

/** A shared state object; it carries no data of its own. */
public class SharedState {
}
