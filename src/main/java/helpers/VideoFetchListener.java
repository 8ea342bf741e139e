/*
 * Gets a fetch's result on the main thread: videos or a message.
 */
package helpers;

import java.util.ArrayList;

public interface VideoFetchListener {

    void onVideosFetched(ArrayList<VideoItem> videos);

    void onMessage(String text);
}
