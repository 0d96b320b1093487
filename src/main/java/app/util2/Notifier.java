/*
 * Wakes every thread waiting on this object's monitor.
 */
package app.util2;

final public class Notifier
{
    public synchronized void wakeUp()
    {
        notifyAll();
    }
}
