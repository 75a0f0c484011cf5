/*
 * Final subclass with no members, adding nothing to NoOpBase.
 */
package unnamed;

public final class NoOpSubclass extends NoOpBase {
}
