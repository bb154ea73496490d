/*
 * A serializable ad record with display text, icon and store links, a country and a weight used by
 * the weighted picker.
 */
package ads.model;

import java.io.Serializable;

public class AdItem implements Serializable {
    public int weight;
    public String icon_url;

    public String title;
    public String description;
    public String package_name;
    public String country;
    public String gp_url;

    public AdItem() {

    }

    public AdItem(String icon_url, String title, String description, String package_name, String gp_url, String country, int weight) {
        this.icon_url = icon_url;
        this.title = title;
        this.description = description;
        this.package_name = package_name;
        this.weight = weight;
        this.country = country;
        this.gp_url = gp_url;
    }

    /**
     * Equality uses only the package name, so picker removal drops any item with the same package,
     * whatever its other fields. hashCode is not overridden to match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof AdItem)) return false;
        return ((AdItem) obj).package_name.equals(package_name);
    }
}
