/*
 * Callback contract with a result, an error and a completion step.
 */
package listeners;

import models.ResultData;

public interface ResultListener {

    void onResult(String s, ResultData result);

    void onError(String s);

    void onComplete();
}
