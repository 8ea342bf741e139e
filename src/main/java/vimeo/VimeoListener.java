/*
 * Gets a stream lookup's outcome, always on the main thread.
 */
package vimeo;

public interface VimeoListener {

    void onSuccess(VimeoResult result);

    void onFailure(Throwable t);
}
