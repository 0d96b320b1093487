package app.request;

/**
 * A request for a resource that can be started, paused and cleared.
 */
public interface Request{

    /**
     * Starts the request.
     */
    void begin();

    /**
     * Clears the request.
     *
     * @see #pause
     */
    void clear();
    /**
     * Pauses the request.
     */
    void pause();
    /**
     * Returns true if a resource is currently set.
     */
    boolean isResourceSet();
    /**
     * Returns true if a request is currently running.
     */
    boolean isRunning();
    /**
     * Returns true if the request completed successfully.
     */
    boolean isComplete();
    /**
     * Returns true if the request has been cleared.
     */
    boolean isCleared();
    /**
     * Returns true if this request is equivalent to the given request.
     *
     * @param other Compare requests.
     */
    boolean isEquivalentTo(Request other);
}
