// Stand-in for the tracker SDK's preference storage: typed reads and writes on one
// SharedPreferences file.
package storage;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.task.TaskRunner;

public final class PreferenceStorage implements Storage {

    @NonNull public final SharedPreferences preferences;
    @NonNull public final TaskRunner taskRunner;

    public PreferenceStorage(@NonNull final SharedPreferences preferences, @NonNull final TaskRunner taskRunner) {
        this.preferences = preferences;
        this.taskRunner = taskRunner;
    }

    @Nullable public String getString(@NonNull final String key, @Nullable final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setString(@NonNull final String key, @Nullable final String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(@NonNull final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void setLong(@NonNull final String key, final long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(@NonNull final String key, final boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
