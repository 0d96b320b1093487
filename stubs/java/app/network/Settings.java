// Stand-in for the tracker SDK's provider settings type (handed to RequestQueue.updateSettings).
package app.network;

public interface Settings {
}
