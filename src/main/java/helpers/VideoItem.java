/*
 * Immutable description of one stream: its address, a quality label and a title.
 */
package helpers;

public class VideoItem {

    private final String url;
    private final String label;
    private final String title;

    public VideoItem(String url, String label, String title) {
        this.url = url;
        this.label = label;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }
}
