/*
 * Constructing an instance creates a Holder and keeps no reference.
 */
package app.util2;

final public class Constants
{
    public Constants() {new Holder();}
}
