/*
 * Singleton whose context argument is not read; it builds file names from titles.
 */
package helpers;

import android.content.Context;

import java.io.File;

public class FileHelper {

    private static FileHelper instance;

    public static FileHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FileHelper();
        }
        return instance;
    }

    // A relative file name made from the title; characters a file name can't hold become '_'.
    public File createFile(String title, String extension) {
        // For example, "Cats: the movie?" with ".mp4" becomes "Cats_ the movie_.mp4". trim runs
        // after the replacement, so only the spaces at the ends go.
        return new File(title.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim() + extension);
    }
}
