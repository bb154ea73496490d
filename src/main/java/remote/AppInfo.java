/*
 * Plain holder of one app entry's icon URL, title, description and target link.
 */
package remote;

public class AppInfo {
    public String iconUrl;
    public String title;
    public String description;
    public String targetUrl;
}
