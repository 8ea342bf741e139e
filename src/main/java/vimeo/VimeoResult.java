/*
 * Wraps the stream map; only the vimeo package can construct it, and getStreams returns the stored
 * map itself.
 */
package vimeo;

import java.util.Map;

public class VimeoResult {

    private final Map<String, String> streams;

    VimeoResult(Map<String, String> streams) {
        this.streams = streams;
    }

    // Quality name, such as "720p", to the stream's address.
    public Map<String, String> getStreams() {
        return streams;
    }
}
