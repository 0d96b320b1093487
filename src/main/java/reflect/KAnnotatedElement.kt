/*
 * Marks an element that exposes its list of annotations.
 */
package reflect

interface KAnnotatedElement {
    abstract val annotations: List<Annotation>
}
