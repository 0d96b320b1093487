package u3aa4;

/**
 * Stand-in for the attribution tracker's instance. The app never starts the tracker: it has no
 * controller (not configured) and its attribution is empty.
 */
public final class u3c5b {
    public static final Object 㷬 = new Object();
    private static final u3c5b INSTANCE = new u3c5b();

    /** The running tracker's controller; null until started. */
    public Object ፕ;

    public static u3c5b ᕳ() {
        return INSTANCE;
    }

    /** The attribution state. */
    public u3c5b 㽏() {
        return this;
    }

    /** The attribution result: empty, since no attribution ran. */
    public String 㱛() {
        return "";
    }
}
