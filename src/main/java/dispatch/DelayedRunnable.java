package dispatch;

/** Work posted to run after a delay; cancelling removes it from its handler. */
public interface DelayedRunnable extends Runnable {
}
