// Stand-in for the tracker SDK's shared state type (StateHolder is the one used).
package sdk.tracker;

public interface StateHolderApi {
}
