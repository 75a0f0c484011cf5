/*
 * Contract for presenters offering an initial load and a repeat load.
 */
package unnamed

interface ReloadablePresenter {
     fun startLoad()
     fun reLoad()
}
