// Stand-in for Cling 2's UnsupportedDataException (org.fourthline.cling.model.UnsupportedDataException; the library's binary is not served here): the checked exception the project's message body codec declares.
package org.fourthline.cling.model;

public class UnsupportedDataException extends Exception {
}
