/*
 * Declares an empty marker type with no methods or state.
 */
package app.push.job;

import androidx.annotation.AnyThread;

@AnyThread
public interface Controller {

}
