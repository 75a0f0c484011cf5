// Stand-in for Cling 2's DescriptorBindingException (org.fourthline.cling.binding.xml.DescriptorBindingException; the library's binary is not served here): the checked exception the project's descriptor binder declares.
package org.fourthline.cling.binding.xml;

public class DescriptorBindingException extends Exception {
}
