// Stand-in for the image library's registry store, held by app.image.RegistryHolder.appInfo.
package app.registry;

public class RegistryStore {
}
