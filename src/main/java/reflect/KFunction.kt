/*
 * Adds function modifier flags to KCallable and redeclares isSuspend as an override.
 */
package reflect

interface KFunction<out R> : KCallable<R> {
    abstract val isExternal: Boolean

    val isInfix: Boolean

    val isInline: Boolean

    val isOperator: Boolean

    override val isSuspend: Boolean
}
