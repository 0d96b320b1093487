// Stand-in for the image library's registry, built from a source.
package app.registry;

public class Registry {
    public final RegistrySource source;

    public Registry(RegistrySource source) {
        this.source = source;
    }
}
