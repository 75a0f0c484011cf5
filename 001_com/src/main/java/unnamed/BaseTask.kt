/*
 * Abstract base with no members of its own; everything comes from CancelHandler.
 */
package unnamed

abstract class BaseTask : CancelHandler()
