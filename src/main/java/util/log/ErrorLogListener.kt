/*
 * Forwards each error message from LogDispatcher to LogUtils under LogUtils.tag.
 */
package util.log

import util.LogUtils

class ErrorLogListener : LogDispatcher.LogListener {
    override fun logError(message: String) {
        LogUtils.log(LogUtils.tag, message)
    }
}
