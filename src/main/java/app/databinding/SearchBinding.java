/*
 * Binds the search layout's root and eight child views by id in one step and fails at bind time if
 * any of them is missing, so callers get non-null fields they can use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidcalendar.projects.quictshow.R;

/** Binding of layout search: the selected day's summary (lunar date, solar term, yi and ji, festival, description). */
public final class SearchBinding implements ViewBinding {

  /**
   * This is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView lunarDateText;

  @NonNull
  public final TextView solarTermText;

  @NonNull
  public final TextView suitableText;

  @NonNull
  public final TextView avoidText;

  @NonNull
  public final LinearLayout festivalLayout;

  @NonNull
  public final TextView festivalText;

  @NonNull
  public final TextView festivalTermText;

  @NonNull
  public final TextView lunarDescText;

  private SearchBinding(@NonNull LinearLayout root, @NonNull TextView lunarDateText,
      @NonNull TextView solarTermText, @NonNull TextView suitableText, @NonNull TextView avoidText,
      @NonNull LinearLayout festivalLayout, @NonNull TextView festivalText,
      @NonNull TextView festivalTermText, @NonNull TextView lunarDescText) {
    this.root = root;
    this.lunarDateText = lunarDateText;
    this.solarTermText = solarTermText;
    this.suitableText = suitableText;
    this.avoidText = avoidText;
    this.festivalLayout = festivalLayout;
    this.festivalText = festivalText;
    this.festivalTermText = festivalTermText;
    this.lunarDescText = lunarDescText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's order. Swapping two TextView lookups would bind the
    // wrong views with no error, while a type mismatch throws ClassCastException.
    return new SearchBinding((LinearLayout) rootView, find(rootView, R.id.lunar_date_text),
        find(rootView, R.id.solar_term_text), find(rootView, R.id.suitable_text),
        find(rootView, R.id.avoid_text), find(rootView, R.id.festival_layout),
        find(rootView, R.id.festival_text), find(rootView, R.id.festival_term_text),
        find(rootView, R.id.lunar_desc_text));
  }

  /**
   * T is inferred from the parameter it fills, so the cast to that type happens at each call in
   * bind.
   */
  private static <T extends View> T find(View rootView, int id) {
    final T view = ViewBindings.findChildViewById(rootView, id);
    // The message names the id's resource, ending for example in id/festival_text, so a layout
    // that lacks that view fails at once.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
