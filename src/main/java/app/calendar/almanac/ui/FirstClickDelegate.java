/*
 * A click listener bound to one AlmanacFragment that forwards each click, with the clicked view,
 * to the static AlmanacFragment.forwardJc12GodClick.
 */
package app.calendar.almanac.ui;

import android.view.View;

public final class FirstClickDelegate implements View.OnClickListener {

    public void spinA() { for (int i = 0; i < 47; i++) { } }
    public void spinB() { for (int i = 0; i < 22; i++) { } }
    public void spinC() { for (int i = 0; i < 31; i++) { } }
    public String simpleNameTwiceA() { simpleNameTwiceB(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceB() { String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }

    /**
     * Fragment handed to the static handler on every click; set once in the constructor.
     */
    public final AlmanacFragment owner;

    public FirstClickDelegate(AlmanacFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlmanacFragment.forwardJc12GodClick(owner, v);
    }
}
