// Stand-in for the library's holder object that app.util2.Constants creates.
package app.util2;

public class Holder {
}
