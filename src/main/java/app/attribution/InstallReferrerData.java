package app.attribution;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

import json.JsonObjectApi;
import json.JsonObjectImpl;

/**
 * Install referrer attribution data.
 */
@AnyThread
public final class InstallReferrerData
{
    /**
     * Raw referrer properties Json.
     */
    @NonNull
    public final JsonObjectApi raw;

    /**
     * Attribution data was retrieved.
     * @default false
     */
    public final boolean retrieved;

    /**
     * Properties should be considered attributed.
     * @default false
     */
    public final boolean attributed;

    /**
     * Properties represent the first install.
     * @default false
     */
    public final boolean firstInstall;

    /**
     * Creates an empty raw object with every flag false.
     */
    public InstallReferrerData()
    {
        this.raw = JsonObjectImpl.create();
        this.retrieved = false;
        this.attributed = false;
        this.firstInstall = false;
    }
    
    /**
     * Marshals the current InstallReferrerData instance to a JSONObject.
     */
    @NonNull
    public JSONObject toJson()
    {
        // Field names are written unchanged as the JSON keys. Readers of this JSON depend on
        // exactly these four key strings.
        JsonObjectImpl builder = JsonObjectImpl.create();
        builder.putJsonObject(this.raw, "raw");
        builder.putBoolean("retrieved", this.retrieved);
        builder.putBoolean("attributed", this.attributed);
        builder.putBoolean("firstInstall", this.firstInstall);
        return builder.build();
    }

    /**
     * Constructs a new InstallReferrerData instance.
     */
    public InstallReferrerData(@NonNull JsonObjectApi raw, boolean retrieved, boolean attributed, boolean firstInstall)
    {
        this.raw = raw;
        this.retrieved = retrieved;
        this.attributed = attributed;
        this.firstInstall = firstInstall;
    }
}
