/*
 * Declares the operations for filling a Service descriptor from XML, given either as text or as a
 * parsed DOM Document, and for turning a Service back into XML text or a DOM Document.
 */
package unnamed;

import org.fourthline.cling.binding.xml.DescriptorBindingException;
import org.fourthline.cling.model.ValidationException;
import org.fourthline.cling.model.meta.Service;
import org.w3c.dom.Document;

public interface DescriptorBinder {
    public <T extends Service> T describe(T descriptor, String descriptorXml) throws DescriptorBindingException, ValidationException;

    public <T extends Service> T describe(T descriptor, Document descriptorDoc) throws DescriptorBindingException, ValidationException;

    public String generate(Service descriptor) throws DescriptorBindingException;

    public Document buildDOM(Service descriptor) throws DescriptorBindingException;
}
