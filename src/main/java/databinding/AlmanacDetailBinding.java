/*
 * Holds the nine text views of the almanac detail section, each found once by id so later code can
 * set their text without further lookups. bind checks them one by one, stops at the first absent
 * view and reports its resource name. FragmentAlmanacBinding also calls it on the included detail
 * view, so a change to this layout's ids surfaces there too.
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
 * Binding of almanac_detail, the almanac tab's nine detail texts.
 */
public final class AlmanacDetailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView wxText;

  @NonNull
  public final TextView collideText;

  @NonNull
  public final TextView baziText;

  @NonNull
  public final TextView luckyGodSuitableText;

  @NonNull
  public final TextView fetusGodOccupyText;

  @NonNull
  public final TextView luckyGodAvoidText;

  @NonNull
  public final TextView jc12GodText;

  @NonNull
  public final TextView penZuText;

  @NonNull
  public final TextView star28Text;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AlmanacDetailBinding(@NonNull LinearLayout root, @NonNull TextView wxText,
      @NonNull TextView collideText, @NonNull TextView baziText,
      @NonNull TextView luckyGodSuitableText, @NonNull TextView fetusGodOccupyText,
      @NonNull TextView luckyGodAvoidText, @NonNull TextView jc12GodText,
      @NonNull TextView penZuText, @NonNull TextView star28Text) {
    this.root = root;
    this.wxText = wxText;
    this.collideText = collideText;
    this.baziText = baziText;
    this.luckyGodSuitableText = luckyGodSuitableText;
    this.fetusGodOccupyText = fetusGodOccupyText;
    this.luckyGodAvoidText = luckyGodAvoidText;
    this.jc12GodText = jc12GodText;
    this.penZuText = penZuText;
    this.star28Text = star28Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlmanacDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so its own layout width and height attributes are dropped
    // until it is added to a container.
    return bind(inflater.inflate(R.layout.almanac_detail, null, false));
  }

  @NonNull
  public static AlmanacDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both wx_text and star28_text are
      // missing, the error names wx_text, and fixing that then reveals the next one.
      id = R.id.wx_text;
      // findChildViewById searches the descendants of the root's children, not the root itself, so
      // an id placed on the root view would not be found.
      TextView wxText = ViewBindings.findChildViewById(rootView, id);
      if (wxText == null) {
        break missingId;
      }

      id = R.id.collide_text;
      TextView collideText = ViewBindings.findChildViewById(rootView, id);
      if (collideText == null) {
        break missingId;
      }

      id = R.id.bazi_text;
      TextView baziText = ViewBindings.findChildViewById(rootView, id);
      if (baziText == null) {
        break missingId;
      }

      id = R.id.lucky_god_suitable_text;
      TextView luckyGodSuitableText = ViewBindings.findChildViewById(rootView, id);
      if (luckyGodSuitableText == null) {
        break missingId;
      }

      id = R.id.fetus_god_occupy_text;
      TextView fetusGodOccupyText = ViewBindings.findChildViewById(rootView, id);
      if (fetusGodOccupyText == null) {
        break missingId;
      }

      id = R.id.lucky_god_avoid_text;
      TextView luckyGodAvoidText = ViewBindings.findChildViewById(rootView, id);
      if (luckyGodAvoidText == null) {
        break missingId;
      }

      id = R.id.jc12_god_text;
      TextView jc12GodText = ViewBindings.findChildViewById(rootView, id);
      if (jc12GodText == null) {
        break missingId;
      }

      id = R.id.pen_zu_text;
      TextView penZuText = ViewBindings.findChildViewById(rootView, id);
      if (penZuText == null) {
        break missingId;
      }

      id = R.id.star28_text;
      TextView star28Text = ViewBindings.findChildViewById(rootView, id);
      if (star28Text == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout root, or the
      // included view passed in, to be a LinearLayout.
      return new AlmanacDetailBinding((LinearLayout) rootView, wxText, collideText, baziText,
          luckyGodSuitableText, fetusGodOccupyText, luckyGodAvoidText, jc12GodText, penZuText,
          star28Text);
    }
    // id still holds the value set just before the failed lookup, which is why each step assigns
    // it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
