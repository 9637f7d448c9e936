/*
 * Implementations expose a request code and an attach hook, and receive the matching result code
 * and intent through onResult.
 */
package interaction;

import android.app.Activity;
import android.content.Intent;

/**
 * One request for an activity result: its request code, the activity it is registered with, and the
 * result when it comes back.
 */
public interface Talk {
    int requestCode();

    void attach(Activity activity);

    void onResult(int resultCode, Intent data);
}
