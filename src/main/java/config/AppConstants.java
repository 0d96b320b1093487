/*
 * A holder of one mutable static setting, shared by all readers, which starts at 0.
 */
package config;

/**
 * Settings of the web shell.
 */
public final class AppConstants {
    /** Log level of the web shell's debug output. */
    public static int level;

    private AppConstants() {
    }
}
