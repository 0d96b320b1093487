// Stand-in for the tracker SDK's queue change, as the request worker reports it to its listeners.
package app.network.worker;

public enum Response {
    Add
}
