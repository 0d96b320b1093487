package adlist;

/**
 * One offer wall or ad of an AdCollection.
 */
public final class AdItem {
    private final String name;
    private final boolean available;
    private final boolean ready;

    public AdItem(String name, boolean available, boolean ready) {
        this.name = name;
        this.available = available;
        this.ready = ready;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isReady() {
        return ready;
    }
}
