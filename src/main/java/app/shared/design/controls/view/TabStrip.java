/*
 * A bare View that only forwards its inflation constructor, so layouts can declare it by class
 * name.
 */
package app.shared.design.controls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tab strip slot of the bindings' layouts: a plain view (nothing calls it).
 */
public class TabStrip extends View {

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
