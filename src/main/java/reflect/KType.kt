/*
 * A type description whose only member is the inherited annotation list.
 */
package reflect

interface KType : KAnnotatedElement
