/*
 * Four visibility levels, used as the value of KCallable.visibility, which may be null.
 */
package reflect

enum class KVisibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
