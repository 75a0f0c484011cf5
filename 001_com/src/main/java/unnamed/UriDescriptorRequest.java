/*
 * Binds a URI to a descriptor object, passing both unchanged to the generic base request.
 */
package unnamed;

import java.net.URI;

public class UriDescriptorRequest extends UriRequestBase<org.fourthline.cling.model.meta.c> {

    public UriDescriptorRequest(URI uri, org.fourthline.cling.model.meta.c descriptor) {
        super(uri, descriptor);
    }

}
