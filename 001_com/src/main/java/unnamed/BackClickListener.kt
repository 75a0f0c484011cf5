/*
 * Declares a single callback, onClickBack, through which implementers receive a back click.
 */
package unnamed

interface BackClickListener {
    fun onClickBack()

}
