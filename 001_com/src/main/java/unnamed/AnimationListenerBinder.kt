/*
 * Recolours parts of a Lottie animation. Once the composition has loaded, three fill layers named
 * by key path get a colour callback that returns the app's style_color resource.
 */
package unnamed

import com.airbnb.lottie.LottieProperty

import com.airbnb.lottie.model.KeyPath

import com.airbnb.lottie.LottieAnimationView
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.getAppContext

class AnimationListenerBinder(var view: LottieAnimationView) {

    fun addListener(){
        // Key paths can only be matched against a loaded composition, so the callbacks are
        // registered inside this listener.
        view.addLottieOnCompositionLoadedListener {
            // Resolves every key path with the globstar wildcard, and the returned list is not
            // used.
            view.resolveKeyPath(KeyPath("**"))
            view.addValueCallback(
                    KeyPath("Shape Layer 2", "组 1", "填充 1"), LottieProperty.COLOR){
                getAppContext().resources.getColor(R.color.style_color)
            }
            view.addValueCallback(
                    KeyPath("Shape Layer 3", "组 1", "填充 1"), LottieProperty.COLOR){
                getAppContext().resources.getColor(R.color.style_color)
            }

            view.addValueCallback(
                    KeyPath("Shape Layer 1", "组 1", "填充 2"), LottieProperty.COLOR){
                getAppContext().resources.getColor(R.color.style_color)
            }
        }
    }
}
