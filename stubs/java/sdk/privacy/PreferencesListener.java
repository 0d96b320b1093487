// Stand-in for the tracker SDK's privacy preferences listener.
package sdk.privacy;

public interface PreferencesListener {

    void updateIdentifiers();
}
