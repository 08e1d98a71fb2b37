/*
 * Lock states published to the UI on the view model's eventSubject.
 */
package selvaza.flow;

public enum LockState implements UiEvent {
  TEMP_UNLOCKED,
  PERM_UNLOCKED,
  LOCKED
}
