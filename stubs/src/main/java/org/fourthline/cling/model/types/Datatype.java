// Stand-in for Cling 2's state variable data type (org.fourthline.cling.model.types.Datatype; the library's binary is not served here): the type the
// project's attribute values and state variable builder hold; valueOf reads a value from its text, getString writes it.
package org.fourthline.cling.model.types;

public interface Datatype<V> {

    V valueOf(String s) throws InvalidValueException;

    String getString(V value) throws InvalidValueException;
}
