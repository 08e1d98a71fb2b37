package selvaza.flow;

/**
 * An event the view model shows to the user.
 */
public interface UiEvent {
}
