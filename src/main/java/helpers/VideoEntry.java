/*
 * Mutable row for the status list: the file name as title, a size string as label and the file
 * path as url. Every field starts null.
 */
package helpers;

public class VideoEntry {

    private String title;
    private String label;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
