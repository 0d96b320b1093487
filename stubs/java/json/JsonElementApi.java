// Stand-in for the tracker SDK's JSON element type: any JSON value the wrappers below hold.
package json;

public interface JsonElementApi {
}
