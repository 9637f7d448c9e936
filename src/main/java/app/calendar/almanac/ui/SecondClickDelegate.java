/*
 * A click listener that passes each click and its view to the static
 * AlmanacFragment.forwardWxClick, for the one fragment given at construction.
 */
package app.calendar.almanac.ui;

import android.view.View;

public final class SecondClickDelegate implements View.OnClickListener {

    public void warmUpA() { warmUpB(); for (int i = 0; i < 12; i++) { } }
    public void warmUpB() { spinA(); for (int i = 0; i < 66; i++) { } }
    public void spinA() { for (int i = 0; i < 32; i++) { } }
    public String simpleNameTwiceA() { String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceB() { simpleNameTwiceA(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceC() { simpleNameTwiceA(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }

    /**
     * Target fragment for every forwarded click; final, so one delegate always serves the same
     * fragment.
     */
    public final AlmanacFragment owner;

    public SecondClickDelegate(AlmanacFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The view supplied by the framework is forwarded as is, after the owner.
        AlmanacFragment.forwardWxClick(owner, v);
    }
}
