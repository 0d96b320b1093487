// Stand-in for the tracker SDK's install policy (normally sent by its server): the privacy lists,
// the feature switches and the timing the controller applies. Defaults: every feature on, no
// GDPR, empty lists.
package sdk.install;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DataPolicy {

    public static final class Gdpr { public boolean required; public boolean applies; }

    public static final class Privacy {
        @NonNull public final Gdpr gdpr = new Gdpr();
        @NonNull public String[] blocked = new String[0];
        @NonNull public String[] excluded = new String[0];
        @NonNull public String[] removed = new String[0];
        @NonNull public String[] denied = new String[0];
        @NonNull public String[] ids = new String[0];
    }

    public static final class Ident { @Nullable public String value; }

    public static final class Feature { public boolean enabled = true; }

    public static final class Timing { public double value; public long timeout; }

    public static final class Value { public boolean flag; }

    @NonNull public final Privacy privacy = new Privacy();
    @NonNull public final Ident ident = new Ident();
    @NonNull public final Feature session = new Feature();
    @NonNull public final Feature push = new Feature();
    @NonNull public final Feature update = new Feature();
    @NonNull public final Feature attribution = new Feature();
    @NonNull public final Timing timing = new Timing();
    @NonNull public final Value value = new Value();
}
