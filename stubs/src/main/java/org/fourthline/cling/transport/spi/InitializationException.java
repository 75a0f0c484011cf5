// Stand-in for Cling 2's InitializationException (org.fourthline.cling.transport.spi.InitializationException; the library's binary is not served here): the checked exception the project's network transport declares.
package org.fourthline.cling.transport.spi;

public class InitializationException extends Exception {
}
