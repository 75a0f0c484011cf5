/*
 * Wraps one mutable state string; toString reports it as NonetCompleteEntity.
 */
package unnamed

data class NetCompleteState(var state:String){

        override fun toString(): String {
                return "NonetCompleteEntity(state=$state)"
        }
}
