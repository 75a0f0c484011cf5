package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Adds this subscription to [composite], which disposes it with the others. */
fun Disposable.addComposite(composite: CompositeDisposable) {
    composite.add(this)
}
