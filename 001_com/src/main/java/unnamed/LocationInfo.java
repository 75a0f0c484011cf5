/*
 * Holds a place name and a city as a mutable pair. Two instances are equal exactly when both
 * fields match, and a null field matches only null.
 */
package unnamed;

public class LocationInfo {
    private String city;
    private String locationName;

    public LocationInfo(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true before any field is compared.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance never equals a plain
        // LocationInfo.
        if (getClass() != obj.getClass()) {
            return false;
        }
        LocationInfo locationInfo = (LocationInfo) obj;
        String city = this.city;
        // City is compared first; a null city equals only another null city.
        if (city == null) {
            if (locationInfo.city != null) {
                return false;
            }
        } else if (!city.equals(locationInfo.city)) {
            return false;
        }
        String locationName = this.locationName;
        String otherLocationName = locationInfo.locationName;
        if (locationName == null) {
            if (otherLocationName != null) {
                return false;
            }
        } else if (!locationName.equals(otherLocationName)) {
            return false;
        }
        return true;
    }

    public String getCity() {
        return this.city;
    }

    public String getLocationName() {
        return this.locationName;
    }

    @Override
    public int hashCode() {
        String city = this.city;
        int i = 0;
        // The hash is (cityHash + 31) * 31 + nameHash, with a null field hashing to 0, so two
        // nulls give 31 * 31 = 961.
        int hashCode = ((city == null ? 0 : city.hashCode()) + 31) * 31;
        String locationName = this.locationName;
        if (locationName != null) {
            i = locationName.hashCode();
        }
        return hashCode + i;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
