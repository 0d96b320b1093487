/*
 * Runnable that reports one message through Logger.registry, but only when Logger.tag is
 * non-empty, the registry is set and the message is non-empty.
 */
package app.log;

import android.text.TextUtils;

public final class LogTask implements Runnable {
	public final String message;

	public LogTask(String message) {
		this.message = message;
	}

	@Override
	public final void run() {
		// Any exception is printed rather than rethrown, so a failing report does not end the
		// thread running this task.
		try {
			boolean ready = false;
			if (!TextUtils.isEmpty(Logger.tag) && Logger.registry != null) ready = true;
			if (ready && message != null && !message.isEmpty()) Logger.registry.report(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
