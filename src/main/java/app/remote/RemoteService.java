package app.remote;

/** A client-side view of a remote service. */
public interface RemoteService {
}
