// Stand-in for the image library's registry source; the default source adds nothing.
package app.registry;

public interface RegistrySource {
}
