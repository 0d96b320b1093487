/*
 * Shows that Notifier.wakeUp releases a thread blocked in wait on the same Notifier's monitor.
 */
package app.util2;

import static org.junit.Assert.*;

import org.junit.Test;

public class NotifierTest {
    @Test(timeout = 5000)
    public void wakeUpReleasesWaiter() throws InterruptedException {
        Notifier notifier = new Notifier();
        Thread waiter = new Thread(() -> {
            synchronized (notifier) {
                try {
                    notifier.wait();
                } catch (InterruptedException ignored) {
                }
            }
        });
        waiter.start();
        while (waiter.getState() != Thread.State.WAITING) Thread.sleep(5);
        notifier.wakeUp();
        waiter.join(2000);
        assertFalse(waiter.isAlive());
    }
}
