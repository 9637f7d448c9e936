/*
 * Binds an inflated layout rooted at a LinearLayout to typed fields for its app bar, navigation
 * container, tabs, panels, indicator and toolbars. It also builds two nested bindings for included
 * layouts. inflate and inflateAndAttach produce the tree and call bind, which resolves each child
 * in a fixed order. The two included views are handed to ProgressBinding.bind and
 * SearchBinding.bind as soon as they are found. The first child that cannot be found ends binding
 * with an exception naming its id, so every field of a returned binding is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.widget.CalendarToolbar;
import app.ui.widget.LoadingIndicator;
import app.widget.InterceptLinearLayout;
import app.library.calendar.view.core.CalendarWidget;
import app.shared.design.controls.view.TabStrip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidcalendar.projects.quictshow.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding whose progressBar and searchBar fields hold nested bindings of included layouts rather
 * than views. The other fields are views found under the LinearLayout root.
 */
public final class ToolbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final InterceptLinearLayout navigation;

  @NonNull
  public final TabStrip tabs;

  @NonNull
  public final CalendarWidget fab;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * Holds a ProgressBinding built from the view found at the progressBar id.
   */
  @NonNull
  public final ProgressBinding progressBar;

  /**
   * Like progressBar, this holds a nested SearchBinding built from the view at the search bar id,
   * which is the same id constant ContentBinding uses.
   */
  @NonNull
  public final SearchBinding searchBar;

  @NonNull
  public final LoadingIndicator indicator;

  @NonNull
  public final CalendarToolbar calendar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances only come from bind after every view and nested binding has been
   * resolved.
   */
  private ToolbarBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar,
      @NonNull InterceptLinearLayout navigation, @NonNull TabStrip tabs,
      @NonNull CalendarWidget fab, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull ProgressBinding progressBar,
      @NonNull SearchBinding searchBar, @NonNull LoadingIndicator indicator,
      @NonNull CalendarToolbar calendar, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.navigation = navigation;
    this.tabs = tabs;
    this.fab = fab;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.indicator = indicator;
    this.calendar = calendar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent and without attaching, the root is returned detached and has no
    // parent-supplied layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // attachToRoot is false, so parent only supplies layout params. A true attachParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.apqt7lfacwa, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if both leftPanel and
      // the toolbar are absent, only the leftPanel id is reported. appBar, tabs, calendar and
      // toolbar use the same id constants as EventDetailBinding.
      id = R.id.apqt7ixacly;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacmf;
      InterceptLinearLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.apqt7ixacmw;
      TabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.apqt7ixacna;
      CalendarWidget fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.apqt7ixacnb;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.apqt7ixacns;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.apqt7ixacnx;
      // The view is kept only as a plain View here. The field receives the nested binding built
      // from it, not the view itself.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the view is found and before the later lookups. Its work
      // is done even if a later lookup then fails and bind throws.
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      id = R.id.apqt7ixacny;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Built before indicator, calendar and toolbar are checked, so a later missing id still
      // discards this nested binding.
      SearchBinding binding_searchBar = SearchBinding.bind(searchBar);

      id = R.id.apqt7ixacqb;
      LoadingIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.apqt7ixacxj;
      CalendarToolbar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacxk;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a wrong root type
      // throws ClassCastException only when every child exists.
      return new ToolbarBinding((LinearLayout) rootView, appBar, navigation, tabs, fab, leftPanel,
          rightPanel, binding_progressBar, binding_searchBar, indicator, calendar, toolbar);
    }
    // Only reached through a break. id names the failed lookup, and its resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
