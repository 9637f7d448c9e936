/*
 * A click listener that hands each click and its view to
 * PerpetualCalendarFragment.bindSuitableClick. That static method runs the fragment's
 * bindBackClickHandler and so openDayDetail. The fragment installs this listener on lunarDescText.
 */
package app.calendar.holiday;

import android.view.View;

public final class HomeClickListener
  implements View.OnClickListener
{
  /**
   * The fragment passed at construction. The listener holds it for as long as the view keeps the
   * listener.
   */
  public final PerpetualCalendarFragment fragment;

  public HomeClickListener(PerpetualCalendarFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    PerpetualCalendarFragment.bindSuitableClick(fragment, v);
  }

    /**
     * Calls repeatedClassName, which calls doubledClassName, before returning the simple name
     * twice: HomeClickListenerHomeClickListener.
     */
    public String duplicatedClassName() {
        repeatedClassName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    /**
     * End of the helper chain; it calls nothing else.
     */
    public String doubledClassName() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String repeatedClassName() {
        doubledClassName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String mirroredClassName() {
        doubledClassName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

  public void idleLoopOne() {
        for (int i = 0; i < 73; i++) {
        }
    }

    public void idleLoopTwo() {
        for (int i = 0; i < 76; i++) {
        }
    }

    public void idleLoopThree() {
        for (int i = 0; i < 87; i++) {
        }
    }

}
