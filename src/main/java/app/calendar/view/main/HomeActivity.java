/*
 * The launcher page. It keeps up to three tab fragments, builds each one the first time it is
 * shown and then only hides and shows it, so each tab keeps its state. It listens on AlmanacBus
 * while alive: event 10001 primes the almanac tab with a date and switches to it.
 */
package app.calendar.view.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.calendar.almanac.ui.AlmanacFragment;
import app.calendar.event.AlmanacBus;
import app.calendar.event.AlmanacEvent;
import app.calendar.holiday.CalendarFragment;
import app.calendar.holiday.PerpetualCalendarFragment;
import app.core.uikit.common.base.ProgressActivity;
import app.databinding.FrameBinding;
import app.notify.AlmanacNotifier;

import com.androidcalendar.projects.quictshow.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher page: a tab bar over the perpetual calendar, the almanac and the calendar.
 */
public class HomeActivity extends ProgressActivity {
    public static final int TAB_PERPETUAL = 0;
    public static final int TAB_ALMANAC = 1;
    public static final int TAB_CALENDAR = 2;

    /**
     * Indexed by the TAB_ constants; a slot stays null until its tab is first needed.
     */
    private final Fragment[] tabs = new Fragment[3];
    private TextView[] tabViews;
    private FrameBinding container;
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        container = FrameBinding.bind(findViewById(R.id.home_container));
        tabViews = new TextView[]{findViewById(R.id.tab_perpetual), findViewById(R.id.tab_almanac),
                findViewById(R.id.tab_calendar)};
        for (int i = 0; i < tabViews.length; i++) {
            // A final copy so that each listener captures its own index.
            final int index = i;
            tabViews[i].setOnClickListener(v -> showTab(index));
        }
        showTab(TAB_PERPETUAL);
        // Registered after the first tab is up, so an event can only switch away from a fully
        // built screen.
        AlmanacBus.getInstance().register(this);
        AlmanacNotifier.updateAlmanacNotification(this);
    }

    @Override
    protected void onDestroy() {
        AlmanacBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /** Shows a tab's fragment, building it the first time, and hides the one shown before. */
    public void showTab(int index) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When the same tab is asked for again, it is hidden here and shown again in the same
        // transaction, so it stays visible.
        if (currentTab >= 0 && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
        }
        // A fragment that was added before is only shown again; a new one is added into the
        // container.
        if (tabs[index] != null && tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else if (tabs[index] != null) {
            transaction.add(container.content.getId(), tabs[index]);
        }
        // Runs at once, so the fragment is attached before this method returns. It also works
        // after the state has been saved, where a plain commit would throw.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        currentTab = index;
    }

    /** The fragment of a tab. */
    private Fragment createTab(int index) {
        if (index == TAB_PERPETUAL) {
            return new PerpetualCalendarFragment();
        }
        // Any index other than 0 and 1 gets a CalendarFragment.
        return index == TAB_ALMANAC ? new AlmanacFragment() : new CalendarFragment();
    }

    /** 10001: show that day in the almanac tab (built here if it was never shown, to open at that day). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlmanacEvent(AlmanacEvent event) {
        if (event.code == 10001) {
            // The date is handed over before showTab, so the fragment already has it when it is
            // first added.
            if (tabs[TAB_ALMANAC] == null) {
                tabs[TAB_ALMANAC] = createTab(TAB_ALMANAC);
            }
            ((AlmanacFragment) tabs[TAB_ALMANAC]).setPendingDate(event.date);
            showTab(TAB_ALMANAC);
        }
    }
}
