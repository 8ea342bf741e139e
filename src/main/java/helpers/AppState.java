/*
 * Process-wide flags read by ad code and screens; tests reset them.
 */
package helpers;

public class AppState {

    // True until a lost network is reported.
    public static boolean connected = true;

    public static boolean youtubeNoticeShown = false;
}
