/*
 * Resolves a Vimeo page address to its progressive streams. The numeric id is taken from the path,
 * and the player config for that id is read from playerHost on a new thread. Each progressive
 * entry's quality and URL go into an ordered map. Success and failure are both posted to the main
 * looper, so listeners may touch views.
 */
package vimeo;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import helpers.HttpText;

// Lists a Vimeo video's progressive streams from its player configuration.
public class Vimeo {

    // Where the player configurations are read from.
    public static String playerHost = "https://player.vimeo.com";

    /**
     * A slash and digits that end the string or are followed by /, ? or #; a path ending in
     * /76979871 yields 76979871, and find takes the first such run.
     */
    private static final Pattern VIDEO_ID = Pattern.compile("/(\\d+)(?=[/?#]|$)");
    private static Vimeo instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Vimeo getInstance() {
        if (instance == null) {
            instance = new Vimeo();
        }
        return instance;
    }

    // The password of a private video is not supported: the callers pass null.
    public void fetch(final String url, String password, final VimeoListener listener) {
        new Thread(() -> {
            try {
                Matcher id = VIDEO_ID.matcher(url);
                if (!id.find()) {
                    throw new IllegalArgumentException("No Vimeo video id in " + url);
                }
                JSONObject config = new JSONObject(HttpText.read(playerHost + "/video/" + id.group(1) + "/config"));
                JSONArray files = config.getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
                // Keeps the config's order; a repeated quality keeps its first position but takes
                // the last URL.
                Map<String, String> streams = new LinkedHashMap<>();
                for (int i = 0; i < files.length(); i++) {
                    streams.put(files.getJSONObject(i).getString("quality"), files.getJSONObject(i).getString("url"));
                }
                handler.post(() -> listener.onSuccess(new VimeoResult(streams)));
            } catch (Exception e) {
                handler.post(() -> listener.onFailure(e));
            }
        }).start();
    }
}
