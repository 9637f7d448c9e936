/*
 * Shows a list of dates for one topic. onCreate wires the toolbar, the weekend switch and a
 * RecyclerView, then asks ResultHandler to load the topic's dates and observes its LiveData. Each
 * arrival stores the result and calls showDates, which picks one of four lists by the suitable and
 * weekendOnly flags and refills the adapter's list. The static handlers change those flags and
 * redraw. A tap on a row posts the date on AlmanacBus and returns to HomeActivity.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.event.AlmanacBus;
import app.calendar.event.AlmanacEvent;
import app.calendar.lunar.model.SolarDate;
import app.calendar.model.entity.AlmanacResult;
import app.calendar.model.entity.DayDetail;
import app.calendar.view.main.HomeActivity;
import app.core.uikit.common.base.ProgressActivity;
import app.widget.CalendarToolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidcalendar.projects.quictshow.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic dates page: the dates whose yi (or, after the toolbar's switch, ji) holds the topic in
 * the good_day_detail extra, from the good_day_date extra on.
 */
@Route(path = "/calendar/good/day/detail")
public class AlmanacItemHolder extends ProgressActivity {
    /**
     * This list is handed to the adapter, so showDates refills the same list in place rather than
     * replacing it.
     */
    private final List<DayDetail> dates = new ArrayList<>();
    private CommonAdapter<DayDetail> adapter;
    private TextView summary;
    private String topic;
    private AlmanacResult result;
    /**
     * Starts true to match the toolbar toggle, whose first text starts selected.
     */
    private boolean suitable = true;
    private boolean weekendOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_day_detail);
        CalendarToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(new DayPageFinisher(this));
        toolbar.setOnToggleListener(new ToggleHandler(this));
        findViewById(R.id.tv_weekend).setOnClickListener(new ItemHolderClickListener(this));
        summary = findViewById(R.id.tv_summary);
        adapter = new CommonAdapter<DayDetail>(this, R.layout.item_good_day_date, dates) {
            @Override
            public void convert(ViewHolder holder, DayDetail day, int position) {
                bindDay(holder, day);
            }
        };
        RecyclerView list = findViewById(R.id.rv_dates);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        topic = getIntent().getStringExtra("good_day_detail");
        ResultHandler handler = new ViewModelProvider(this).get(ResultHandler.class);
        // The view model outlives a rotation, but loadResult runs again in every onCreate. A
        // recreated page therefore first gets the previous result and then a fresh one.
        handler.getResult().observe(this, loaded -> {
            result = loaded;
            showDates();
        });
        handler.loadResult(topic, getIntent().getParcelableExtra("good_day_date"));
    }

    private void bindDay(ViewHolder holder, DayDetail day) {
        ((TextView) holder.getView(R.id.tv_date)).setText(getString(R.string.good_day_date,
                day.date.year, day.date.month, day.date.day, day.dayOfWeek));
        ((TextView) holder.getView(R.id.tv_gap)).setText(day.afterDatesAsBeginDate);
        ((TextView) holder.getView(R.id.tv_lunar)).setText(getString(R.string.good_day_lunar,
                day.chinaMonth, day.chinaDay));
        ((TextView) holder.getView(R.id.tv_pillars)).setText(getString(R.string.good_day_pillars,
                day.almancYear, day.almancMonth, day.almancDay));
        ((TextView) holder.getView(R.id.tv_gods)).setText(getString(R.string.good_day_gods,
                day.jc12God, day.dutyGod, day.star28));
        // The row keeps its DayDetail in its tag, and onItemClick reads it back.
        holder.itemView.setTag(day);
        holder.itemView.setOnClickListener(new ActionClickListener(this));
    }

    /** Shows the suitable or avoid dates, all of them or the weekend ones. */
    private void showDates() {
        // Until the load arrives, the toggle and the weekend switch only record their flags; the
        // first result applies them.
        if (result == null) {
            return;
        }
        List<DayDetail> shown = suitable
                ? (weekendOnly ? result.suitableWeekendList : result.suitableDateList)
                : (weekendOnly ? result.avoidWeekendList : result.avoidDateList);
        dates.clear();
        dates.addAll(shown);
        adapter.notifyDataSetChanged();
        // The summary names the shown side, the topic and the count. With weekendOnly on and 4
        // suitable weekend dates, it gets the first toggle label, the topic and 4.
        summary.setText(getString(R.string.good_day_summary,
                getString(suitable ? R.string.toolbar_toggle_first : R.string.toolbar_toggle_second),
                topic, dates.size()));
    }

    public static void handleBack(AlmanacItemHolder holder) {
        holder.finish();
    }

    public static void handleToggle(AlmanacItemHolder holder, boolean suitable) {
        // A tap on the toggle text that is already selected arrives here too and just redraws the
        // same list.
        holder.suitable = suitable;
        holder.showDates();
    }

    /** The weekend switch: a tap selects or clears it. */
    public static void onWeekendClick(AlmanacItemHolder holder, View view) {
        // The view's selected state is the switch's only record: it is flipped first, then copied
        // into weekendOnly.
        view.setSelected(!view.isSelected());
        holder.weekendOnly = view.isSelected();
        holder.showDates();
    }

    /** A tap on a date shows that day in the Almanac tab of the home page. */
    public static void onItemClick(AlmanacItemHolder holder, View view) {
        DayDetail day = (DayDetail) view.getTag();
        AlmanacBus.getInstance().post(new AlmanacEvent(10001,
                new SolarDate(day.date.year, day.date.month, day.date.day)));
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing HomeActivity, this
        // page included, and hands the intent to that instance instead of creating a new one.
        holder.startActivity(new Intent(holder, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
