/*
 * An empty marker interface, which KClass extends to count as a classifier.
 */
package reflect

interface KClassifier
