/*
 * An empty FileProvider subclass that inherits all behaviour and adds nothing.
 */
package com.evdanix.fileprovider;

import androidx.core.content.FileProvider;

public class PaymentFileProvider extends FileProvider {
}
