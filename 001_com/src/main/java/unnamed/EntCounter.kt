/*
 * Holds one mutable entNumber integer and defines no other behaviour.
 */
package unnamed

class EntCounter(var entNumber:Int){


}
