/*
 * Abstract base that adds nothing to BaseController; subclasses inherit it unchanged.
 */
package unnamed

abstract class BaseLifecycleHolder : BaseController()
