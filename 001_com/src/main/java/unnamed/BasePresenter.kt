/*
 * Keeps the view from onAttach until onDetach. onDetach disposes the shared CompositeDisposable,
 * and anything added to it afterwards is disposed at once.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

open class BasePresenter<V : BasePresenterView>(
    val compositeDisposable: CompositeDisposable
) : Presenter<V> {

    var mAttachedView: V? = null

    override fun onAttach(view: V) {
        mAttachedView = view
    }

    override fun onDetach() {
        compositeDisposable.dispose()
        mAttachedView = null
    }
}
