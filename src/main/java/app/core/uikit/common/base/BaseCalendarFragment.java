/*
 * Turns the fragment lifecycle into simpler hooks. The no-argument onCreateView and onViewCreated
 * replace the framework's versions, and resume and hide events are folded into one visibility
 * callback. initImmersionBar applies ImmersionBar's default status bar setup.
 */
package app.core.uikit.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

/**
 * The base of the app's fragments: they build their view in onCreateView(), set it up in
 * onViewCreated(), and hear when they are shown or hidden.
 */
public abstract class BaseCalendarFragment extends SimpleImmersionFragment {

    /** The fragment's root view. */
    public abstract View onCreateView();

    public void onViewCreated() {
    }

    /** Called with true when the fragment is shown (resumed while not hidden, or unhidden), false when hidden. */
    public void onFragmentVisibilityChanged(boolean isVisibleToUser) {
    }

    /** Called on every resume. */
    public void resumed() {
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // This method is final, so subclasses build their root in onCreateView() without the
        // inflater or container.
        return onCreateView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed runs first, before any visibility report, and on every resume even while the
        // fragment is hidden.
        resumed();
        // A hidden fragment still resumes but reports nothing; it reports true later, when it is
        // unhidden. Pausing never reports false.
        if (!isHidden()) {
            onFragmentVisibilityChanged(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onFragmentVisibilityChanged(!hidden);
    }
}
