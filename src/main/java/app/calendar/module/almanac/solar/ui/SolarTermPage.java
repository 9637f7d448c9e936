/*
 * Shows one solar-term period, routed under the path that CalendarApplication registers. onCreate
 * wires the toolbar and buttons, then asks AlmanacPresenter to load the term named in the extras.
 * The presenter answers through showPeriod, the PeriodView callback. Previous and next pass the
 * period on screen back to the presenter, which finds its neighbour and calls showPeriod again.
 */
package app.calendar.module.almanac.solar.ui;

import android.os.Bundle;
import android.widget.TextView;

import app.calendar.almanac.ui.AlmanacPresenter;
import app.calendar.model.entity.AlmanacEvent;
import app.core.uikit.common.base.ProgressActivity;
import app.widget.CalendarToolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;

/**
 * The solar term page: a term's name, its start and end time in a year and its description, with
 * the previous and next term. EXTRA_BUNDLE holds the term (EXTRA_SOLAR_TERM) and the year (EXTRA_YEAR).
 */
@Route(path = "/calendar/almanac/solar")
public class SolarTermPage extends ProgressActivity implements AlmanacPresenter.PeriodView {
    public static final String EXTRA_BUNDLE = "solar_term_bundle";
    public static final String EXTRA_SOLAR_TERM = "solar_term";
    public static final String EXTRA_YEAR = "solar_term_year";

    private AlmanacPresenter presenter;
    /** The period shown, null until one is loaded (an empty or unknown term loads none). */
    private AlmanacEvent shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar_term);
        CalendarToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.solar_term_title), false);
        toolbar.showTodayIcon(false);
        toolbar.setOnBackClickListener(this::finish);
        presenter = new AlmanacPresenter(this);
        // Until showPeriod has run, both buttons do nothing, because the presenter needs a period
        // to step from.
        findViewById(R.id.tv_term_previous).setOnClickListener(v -> {
            if (shown != null) presenter.loadPrevious(shown);
        });
        findViewById(R.id.tv_term_next).setOnClickListener(v -> {
            if (shown != null) presenter.loadNext(shown);
        });
        Bundle extras = getIntent().getBundleExtra(EXTRA_BUNDLE);
        // The bundle must be present, or this line throws. A missing year reads as 0 and a missing
        // term as null.
        presenter.loadPeriod(extras.getInt(EXTRA_YEAR), extras.getString(EXTRA_SOLAR_TERM));
    }

    @Override
    public void showPeriod(AlmanacEvent event) {
        // Stored before the views are filled, so the next button press steps from this period.
        shown = event;
        ((TextView) findViewById(R.id.tv_term_name)).setText(event.title);
        ((TextView) findViewById(R.id.tv_term_start)).setText(time(R.string.solar_term_start, event.startDate));
        ((TextView) findViewById(R.id.tv_term_end)).setText(time(R.string.solar_term_end, event.endDate));
        ((TextView) findViewById(R.id.tv_term_describe)).setText(event.describe);
    }

    private String time(int format, DateInfo date) {
        // The format resource must take its five arguments in this order: year, month, day, hour,
        // minute.
        return getString(format, date.year, date.month, date.day, date.hour, date.minute);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity runs its own teardown.
        presenter.destroy();
        super.onDestroy();
    }
}
