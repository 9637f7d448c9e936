/*
 * Maps the day summary layout onto typed fields so the almanac tab can fill and wire them
 * directly. inflate creates a parentless view tree and passes it to bind. bind verifies eight
 * children in layout order and returns a binding only when all are present; otherwise it throws,
 * naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidcalendar.projects.quictshow.R;

/**
 * Binding of content_almanac, the almanac tab's day summary: the three-day strip with its previous
 * and next buttons, the lunar date and description, yi, ji and the good-day button.
 */
public final class ContentAlmanacBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView previousButton;

  @NonNull
  public final RecyclerView dayRecycler;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView lunarDateText;

  @NonNull
  public final TextView lunarDescText;

  @NonNull
  public final TextView suitableText;

  @NonNull
  public final TextView avoidText;

  @NonNull
  public final TextView goodDayQueryButton;

  /**
   * All fields are final and set once here, so a binding describes one inflated tree; binding a
   * new tree requires a new instance.
   */
  private ContentAlmanacBinding(@NonNull LinearLayout root, @NonNull TextView previousButton,
      @NonNull RecyclerView dayRecycler, @NonNull TextView nextButton,
      @NonNull TextView lunarDateText, @NonNull TextView lunarDescText,
      @NonNull TextView suitableText, @NonNull TextView avoidText,
      @NonNull TextView goodDayQueryButton) {
    this.root = root;
    this.previousButton = previousButton;
    this.dayRecycler = dayRecycler;
    this.nextButton = nextButton;
    this.lunarDateText = lunarDateText;
    this.lunarDescText = lunarDescText;
    this.suitableText = suitableText;
    this.avoidText = avoidText;
    this.goodDayQueryButton = goodDayQueryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentAlmanacBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent, with attach false, leaves the new root detached; the caller
    // places it and supplies its layout params.
    return bind(inflater.inflate(R.layout.content_almanac, null, false));
  }

  @NonNull
  public static ContentAlmanacBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. The first null jumps past the return to
      // the error path with id still set.
      id = R.id.previous_button;
      TextView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.day_recycler;
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.lunar_date_text;
      TextView lunarDateText = ViewBindings.findChildViewById(rootView, id);
      if (lunarDateText == null) {
        break missingId;
      }

      id = R.id.lunar_desc_text;
      TextView lunarDescText = ViewBindings.findChildViewById(rootView, id);
      if (lunarDescText == null) {
        break missingId;
      }

      // suitableText and avoidText are separate views, so the yi list and the ji list are set
      // independently.
      id = R.id.suitable_text;
      TextView suitableText = ViewBindings.findChildViewById(rootView, id);
      if (suitableText == null) {
        break missingId;
      }

      id = R.id.avoid_text;
      TextView avoidText = ViewBindings.findChildViewById(rootView, id);
      if (avoidText == null) {
        break missingId;
      }

      id = R.id.good_day_query_button;
      TextView goodDayQueryButton = ViewBindings.findChildViewById(rootView, id);
      if (goodDayQueryButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the declared type of getRoot; a layout with
      // another root class fails with a ClassCastException.
      return new ContentAlmanacBinding((LinearLayout) rootView, previousButton, dayRecycler,
          nextButton, lunarDateText, lunarDescText, suitableText, avoidText, goodDayQueryButton);
    }
    // Resolving the name here, after the block, means only failed binds pay for the resource
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
