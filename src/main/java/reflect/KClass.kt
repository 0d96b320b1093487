/*
 * A classifier that also carries annotations and declares no members of its own.
 */
package reflect

interface KClass<T> : KClassifier, KAnnotatedElement
