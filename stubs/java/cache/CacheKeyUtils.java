// Stand-in for PictureSelector's file name key: one key per media kind, id and size value.
package cache;

public final class CacheKeyUtils {
    public static String getKey(int kind, long id, int extra) {
        return kind + "_" + id + "_" + extra;
    }
}
