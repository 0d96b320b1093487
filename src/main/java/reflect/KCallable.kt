/*
 * Something callable by position or by argument map, with parameters, return type, visibility and
 * modifier flags.
 */
package reflect

interface KCallable<out R> : KAnnotatedElement {
    abstract fun call(vararg args: Any?): R

    abstract fun callBy(args: Map<Any, Any?>): R

    val parameters: List<Any>

    abstract val returnType: KType

    val typeParameters: List<Any>

    abstract val visibility: KVisibility?

    val isAbstract: Boolean

    val isFinal: Boolean

    val isOpen: Boolean

    val isSuspend: Boolean
}
