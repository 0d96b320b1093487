// Stand-in for the tracker SDK's JSON array interface (implemented by JsonArrayImpl).
package json;

import androidx.annotation.Nullable;

public interface JsonArrayApi extends JsonElementApi {

    int length();

    @Nullable String getString(int index);
}
