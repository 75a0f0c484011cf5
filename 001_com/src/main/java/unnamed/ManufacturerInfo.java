/*
 * Names a manufacturer by name, by URI, or by both, and is read only through getters once built.
 */
package unnamed;

import java.net.URI;

public class ManufacturerInfo {
    private String manufacturer;
    private URI manufacturerURI;

    /**
     * Leaves both the name and the URI null.
     */
    ManufacturerInfo() {
    }

    public ManufacturerInfo(String str) {
        this.manufacturer = str;
    }

    public ManufacturerInfo(String str, String str2) throws IllegalArgumentException {
        this.manufacturer = str;
        // URI.create throws IllegalArgumentException for a string that is not a valid URI.
        this.manufacturerURI = URI.create(str2);
    }

    public ManufacturerInfo(String str, URI uri) {
        this.manufacturer = str;
        this.manufacturerURI = uri;
    }

    public ManufacturerInfo(URI uri) {
        this.manufacturerURI = uri;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public URI getManufacturerURI() {
        return this.manufacturerURI;
    }
}
