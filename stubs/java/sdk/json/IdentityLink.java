// Stand-in for the tracker SDK's typed registry value (an identity link's value and its JSON type).
package sdk.json;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IdentityLink {

    @Nullable public final Object value;

    public IdentityLink(@Nullable final Object value) {
        this.value = value;
    }

    /**
     * 1 boolean, 2 number, 3 string, 4 object, 5 array, 0 anything else.
     */
    public int getType() {
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        if (value instanceof JSONObject) return 4;
        if (value instanceof JSONArray) return 5;
        return 0;
    }
}
