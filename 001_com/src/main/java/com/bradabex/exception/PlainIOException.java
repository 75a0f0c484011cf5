/*
 * IOException subtype thrown with no detail message or cause.
 */
package com.bradabex.exception;

import java.io.IOException;

public class PlainIOException extends IOException {
    public PlainIOException(){

    }
}
