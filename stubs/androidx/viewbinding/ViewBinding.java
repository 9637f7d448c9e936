/*
 * Stand-in for androidx.viewbinding (Android Gradle plugin's view-binding runtime), which no Maven
 * registry here serves: the interface the app's binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
