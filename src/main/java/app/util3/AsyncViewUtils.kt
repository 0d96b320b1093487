/*
 * Bundles a centre-pivot rotation for an ImageView with helpers built on internal Kotlin and
 * coroutines types: unwrapFailure turns a CompletedExceptionally into a Failure, which
 * throwOnFailure rethrows, while other values pass through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util3

import android.view.animation.RotateAnimation
import android.widget.ImageView
import kotlin.Result.Failure
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.Symbol

object AsyncViewUtils {

    fun rotateView(view: ImageView) {
        // The pivot is the view's centre, so a 100x40 view turns about (50, 20).
        val cx = view.width / 2f
        val cy = view.height / 2f
        val animation = RotateAnimation(180f, 360f, cx, cy)
        animation.duration = 350
        view.startAnimation(animation)
    }

    fun createFailure(exception: Throwable): Failure {
        return Failure(exception)
    }

    fun throwOnFailure(o: Any?) {
        if (o is Failure) {
            throw o.exception
        }
    }

    fun unwrapFailure(o: Any?): Any? {
        if (o is CompletedExceptionally) {
            return createFailure(o.cause)
        }
        return o
    }

    val removedTask = Symbol("REMOVED_TASK")
    val closedEmpty = Symbol("CLOSED_EMPTY")
}
