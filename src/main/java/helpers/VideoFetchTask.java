/*
 * Runs the request and the parsing in doInBackground. onPostExecute then hands the list to the
 * listener on the main thread. When the background step returned null, it hands over the stored
 * exception text instead.
 */
package helpers;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

// Reads a fetch service's answer off the main thread: a JSON array of {url, label, title}.
public class VideoFetchTask extends AsyncTask<String, Void, ArrayList<VideoItem>> {

    private VideoFetchListener listener;
    /**
     * Set in the background step and read in onPostExecute; AsyncTask orders the two.
     */
    private String message;

    public void setListener(VideoFetchListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<VideoItem> doInBackground(String... addresses) {
        try {
            // Only the first address is used. A missing key, a non-array body or an HTTP error all
            // land in the catch, so a partly parsed list is never delivered.
            JSONArray answer = new JSONArray(HttpText.read(addresses[0]));
            ArrayList<VideoItem> videos = new ArrayList<>();
            for (int i = 0; i < answer.length(); i++) {
                JSONObject video = answer.getJSONObject(i);
                videos.add(new VideoItem(video.getString("url"), video.getString("label"), video.getString("title")));
            }
            return videos;
        } catch (Exception e) {
            message = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<VideoItem> videos) {
        if (videos == null) {
            listener.onMessage(message);
        } else {
            listener.onVideosFetched(videos);
        }
    }
}
