/*
 * Acts as both a child request and a parent coordinator in the request tests. It counts begin,
 * clear and pause calls and keeps the request last reported as succeeded or failed. Tests flip its
 * public flags to steer what the code under test sees, and onBegin lets a test run code from
 * inside begin.
 */
package app.request;

/** A request that records what is asked of it; as a parent it answers with allow. */
public class FakeRequest implements RequestCoordinator, Request {
    public final String key;
    public int begins, clears, pauses;
    public boolean complete, cleared, resourceSet, allow = true;
    public Runnable onBegin;
    public Request succeeded, failed;

    public FakeRequest(String key) { this.key = key; }

    /**
     * onBegin runs after the counter is raised, so a callback that reads begins already sees this
     * call.
     */
    @Override public void begin() { begins++; if (onBegin != null) onBegin.run(); }
    @Override public void clear() { clears++; cleared = true; }
    @Override public void pause() { pauses++; }
    @Override public boolean isResourceSet() { return resourceSet; }
    @Override public boolean isRunning() { return false; }
    @Override public boolean isComplete() { return complete; }
    @Override public boolean isCleared() { return cleared; }
    /**
     * Equivalence depends only on the key, so two fakes built with the same key match.
     */
    @Override public boolean isEquivalentTo(Request o) { return o instanceof FakeRequest && key.equals(((FakeRequest) o).key); }
    /**
     * Returns itself as root, so a lookup of the root stops at this fake.
     */
    @Override public RequestCoordinator getRoot() { return this; }
    @Override public boolean canSetImage(Request request) { return allow; }
    @Override public boolean canNotifyStatusChanged(Request request) { return allow; }
    @Override public boolean canNotifyCleared(Request request) { return allow; }
    @Override public void onRequestSuccess(Request request) { succeeded = request; }
    @Override public void onRequestFailed(Request request) { failed = request; }
}
