/*
 * Binds the whole almanac tab in one pass: inflate builds the tree, and bind collects eleven views
 * plus a nested AlmanacDetailBinding for the included detail section. Lookups go in layout order
 * and stop at the first absent id, which the thrown exception names. The nested bind can throw its
 * own exception for an id inside the detail section. Fields are final, so a binding always refers
 * to the views of the tree given to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.widget.CalendarToolbar;

import com.androidcalendar.projects.quictshow.R;

/**
 * Binding of fragment_almanac: the title bar, the scroll view with the day summary (content, bound by
 * ContentAlmanacBinding), the header anchor, the lucky gods, the details, the hours, the good-bad
 * button and the today bar, and the today button, under a LinearLayout root.
 */
public final class FragmentAlmanacBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CalendarToolbar titleBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * content sits under scrollView, yet it is still found from rootView, because the search covers
   * all descendants of the root's children.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * headerAnchor is kept as a plain View, so only View methods such as position and size queries
   * apply to it without a cast.
   */
  @NonNull
  public final View headerAnchor;

  @NonNull
  public final RecyclerView luckyGodRecycler;

  /**
   * Not a view but the binding of the included detail layout. Its views are reached as
   * detail.wxText and so on, and its root is detail.getRoot().
   */
  @NonNull
  public final AlmanacDetailBinding detail;

  @NonNull
  public final RecyclerView timeLuckyRecycler;

  @NonNull
  public final TextView goodBadButton;

  @NonNull
  public final TextView collapsedPanel;

  @NonNull
  public final TextView expandedPanel;

  @NonNull
  public final TextView todayButton;

  private FragmentAlmanacBinding(@NonNull LinearLayout root, @NonNull CalendarToolbar titleBar,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout content,
      @NonNull View headerAnchor, @NonNull RecyclerView luckyGodRecycler,
      @NonNull AlmanacDetailBinding detail, @NonNull RecyclerView timeLuckyRecycler,
      @NonNull TextView goodBadButton, @NonNull TextView collapsedPanel,
      @NonNull TextView expandedPanel, @NonNull TextView todayButton) {
    this.root = root;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.content = content;
    this.headerAnchor = headerAnchor;
    this.luckyGodRecycler = luckyGodRecycler;
    this.detail = detail;
    this.timeLuckyRecycler = timeLuckyRecycler;
    this.goodBadButton = goodBadButton;
    this.collapsedPanel = collapsedPanel;
    this.expandedPanel = expandedPanel;
    this.todayButton = todayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAlmanacBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_almanac, null, false));
  }

  @NonNull
  public static FragmentAlmanacBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      CalendarToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_anchor;
      View headerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (headerAnchor == null) {
        break missingId;
      }

      id = R.id.lucky_god_recycler;
      RecyclerView luckyGodRecycler = ViewBindings.findChildViewById(rootView, id);
      if (luckyGodRecycler == null) {
        break missingId;
      }

      id = R.id.detail;
      // The include is first found as a plain View by its include id; only once it exists is its
      // inner content bound.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // A missing inner view throws from AlmanacDetailBinding.bind directly and escapes this
      // block, so the message names the inner id rather than detail. The include's root must also
      // be a LinearLayout.
      AlmanacDetailBinding binding_detail = AlmanacDetailBinding.bind(detail);

      id = R.id.time_lucky_recycler;
      RecyclerView timeLuckyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timeLuckyRecycler == null) {
        break missingId;
      }

      id = R.id.good_bad_button;
      TextView goodBadButton = ViewBindings.findChildViewById(rootView, id);
      if (goodBadButton == null) {
        break missingId;
      }

      // Both panels must exist in the layout at the same time; bind does not treat either of them
      // as optional.
      id = R.id.collapsed_panel;
      TextView collapsedPanel = ViewBindings.findChildViewById(rootView, id);
      if (collapsedPanel == null) {
        break missingId;
      }

      id = R.id.expanded_panel;
      TextView expandedPanel = ViewBindings.findChildViewById(rootView, id);
      if (expandedPanel == null) {
        break missingId;
      }

      id = R.id.today_button;
      TextView todayButton = ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      // All eleven views and the nested binding are known to be non-null here, and the root cast
      // follows the same LinearLayout rule as the other bindings.
      return new FragmentAlmanacBinding((LinearLayout) rootView, titleBar, scrollView, content,
          headerAnchor, luckyGodRecycler, binding_detail, timeLuckyRecycler, goodBadButton,
          collapsedPanel, expandedPanel, todayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
