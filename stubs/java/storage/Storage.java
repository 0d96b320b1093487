// Stand-in for the tracker SDK's storage type (PreferenceStorage is the one used).
package storage;

public interface Storage {
}
