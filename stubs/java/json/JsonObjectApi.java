// Stand-in for the tracker SDK's JSON object interface (implemented by JsonObjectImpl).
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface JsonObjectApi extends JsonElementApi {

    void remove(@NonNull String key);

    @Nullable JsonObjectApi getJsonObject(@NonNull String key, boolean createIfMissing);

    int length();

    void put(@NonNull String key, @Nullable Object value);
}
