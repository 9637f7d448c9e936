/*
 * Binds one hour card's five text views under a LinearLayout root, created either by inflate or by
 * bind on an existing view. bind checks the ids in order and throws naming the first absent one,
 * so a card either has all five fields or fails to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidcalendar.projects.quictshow.R;

/**
 * Binding of fragment_good_bad_time: one hour's pillar, luck, time span, duty god and its text
 * under a LinearLayout root. The ids are those the hour card layout (apqt7lfacsw) uses.
 */
public final class FragmentGoodBadTimeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  /**
   * The field names differ from their ids, so this binding is where tvTimeChina, tvLuck, tvTime,
   * tvDutyGod and tvDutyGodDesc are tied to the apqt7ixacm ids.
   */
  @NonNull
  public final TextView tvTimeChina;

  @NonNull
  public final TextView tvLuck;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDutyGod;

  @NonNull
  public final TextView tvDutyGodDesc;

  private FragmentGoodBadTimeBinding(@NonNull LinearLayout root, @NonNull TextView tvTimeChina,
      @NonNull TextView tvLuck, @NonNull TextView tvTime, @NonNull TextView tvDutyGod,
      @NonNull TextView tvDutyGodDesc) {
    this.root = root;
    this.tvTimeChina = tvTimeChina;
    this.tvLuck = tvLuck;
    this.tvTime = tvTime;
    this.tvDutyGod = tvDutyGod;
    this.tvDutyGodDesc = tvDutyGodDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGoodBadTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the caller attaches getRoot and supplies its layout params.
    return bind(inflater.inflate(R.layout.fragment_good_bad_time, null, false));
  }

  @NonNull
  public static FragmentGoodBadTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id suffixes do not follow the checking order: apqt7ixacmm is checked first and
      // apqt7ixacmh fourth. The checks follow the field order tvTimeChina, tvLuck, tvTime,
      // tvDutyGod, tvDutyGodDesc.
      id = R.id.apqt7ixacmm;
      TextView tvTimeChina = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeChina == null) {
        break missingId;
      }

      id = R.id.apqt7ixacmk;
      TextView tvLuck = ViewBindings.findChildViewById(rootView, id);
      if (tvLuck == null) {
        break missingId;
      }

      id = R.id.apqt7ixacml;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.apqt7ixacmh;
      TextView tvDutyGod = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyGod == null) {
        break missingId;
      }

      id = R.id.apqt7ixacmi;
      TextView tvDutyGodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDutyGodDesc == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all five lookups succeed.
      return new FragmentGoodBadTimeBinding((LinearLayout) rootView, tvTimeChina, tvLuck, tvTime,
          tvDutyGod, tvDutyGodDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
