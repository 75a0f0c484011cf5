/*
 * IOException subtype that carries only a caller-supplied detail message.
 */
package com.bradabex.exception;

import java.io.IOException;

public class MessageIOException extends IOException {
	public MessageIOException(String message){
        super(message);
	}
}
