/*
 * A click listener that forwards every click and its view to the static
 * AlmanacFragment.forwardFetusGodClick for the fragment it holds.
 */
package app.calendar.almanac.ui;

import android.view.View;

public final class ThirdClickDelegate implements View.OnClickListener {

    public void spinA() { for (int i = 0; i < 21; i++) { } }
    public String simpleNameTwiceA() { simpleNameTwiceB(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceB() { String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }

    /**
     * Fragment passed to the static handler on each click; fixed at construction.
     */
    public final AlmanacFragment owner;

    public ThirdClickDelegate(AlmanacFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlmanacFragment.forwardFetusGodClick(owner, v);
    }
}
