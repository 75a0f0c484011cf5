// Stand-in for Cling 2's base data type (org.fourthline.cling.model.types.AbstractDatatype; the library's binary is not served here): the base the
// project's boolean type extends; the project's type supplies its own conversions.
package org.fourthline.cling.model.types;

public abstract class AbstractDatatype<V> implements Datatype<V> {
}
