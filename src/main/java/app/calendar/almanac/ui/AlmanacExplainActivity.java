/*
 * onCreate reads the date and action extras and loads that day's DailyExplain from
 * AlmanacRepository through an Rx chain composed with ioToMainTransformer. The delivered result is
 * reduced to the groups for the action, and showGroups inflates one view per group with one row
 * per item. The subscription kept in loading is disposed in onDestroy so that no result reaches a
 * destroyed activity. Load errors are ignored, which leaves the list empty.
 */
package app.calendar.almanac.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;


import app.almanac.RxHelper;
import app.calendar.config.AlmanacRepository;
import app.calendar.almanac.type.AlmanacAction;
import app.calendar.lunar.model.SolarDate;
import app.calendar.model.entity.DailyExplain;
import app.calendar.model.entity.ExplainGroup;
import app.calendar.model.entity.ExplainItem;
import app.widget.CalendarToolbar;

import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The explanation page ("/calendar/almanac/explain"): for the day in good_day_date, the almanac
 * group that almanac_explain names (yi and ji for suitableAvoid) with its title, description and items.
 */
public class AlmanacExplainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and disposed in onDestroy.
     */
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_explain);
        final CalendarToolbar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.almanac_explain_title), false);
        titleBar.setOnBackClickListener(this::finish);
        // Both extras must be present: date is dereferenced right away and action is switched on
        // in groupsOf.
        final SolarDate date = getIntent().getParcelableExtra("good_day_date");
        final AlmanacAction action = (AlmanacAction) getIntent().getSerializableExtra("almanac_explain");
        final DateInfo day = new DateInfo(date.getYear(), date.getMonth(), date.getDay());
        // The repository call runs inside the callback, so it runs only when the chain is
        // subscribed and on the scheduler that the transformer chooses.
        loading = RxHelper.<DailyExplain>bufferedCallback(emitter -> emitter.emit(AlmanacRepository.getDailyExplain(day), true))
                .compose(RxHelper.ioToMainTransformer())
                .subscribe(explain -> showGroups(groupsOf(explain, action)), error -> { });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending result from calling showGroups, and so findViewById, after the
        // activity has ended.
        loading.dispose();
        super.onDestroy();
    }

    /**
     * suitableAvoid is the only action that gives two groups, yi first and then ji. default covers
     * star28.
     */
    private static List<ExplainGroup> groupsOf(DailyExplain explain, AlmanacAction action) {
        switch (action) {
            case suitableAvoid: return Arrays.asList(explain.suitableExplain, explain.avoidExplain);
            case collide: return Collections.singletonList(explain.collideExplain);
            case wx: return Collections.singletonList(explain.wxExplain);
            case luckyGodSuitable: return Collections.singletonList(explain.luckyGodSuitableExplain);
            case fetusGodOccupy: return Collections.singletonList(explain.fetusGodOccupyExplain);
            case luckyGodavoid: return Collections.singletonList(explain.luckyGodavoidExplain);
            case jc12God: return Collections.singletonList(explain.jc12GodExplain);
            case penZU: return Collections.singletonList(explain.penZUExplain);
            default: return Collections.singletonList(explain.star28Explain);
        }
    }

    /**
     * New group views are appended and list is never cleared, so each call adds a full set of
     * groups.
     */
    private void showGroups(List<ExplainGroup> groups) {
        final ViewGroup list = findViewById(R.id.explain_groups);
        final LayoutInflater inflater = getLayoutInflater();
        for (ExplainGroup group : groups) {
            // The view is inflated with the parent only for its layout params and attached
            // explicitly by addView.
            final View groupView = inflater.inflate(R.layout.item_almanac_explain_group, list, false);
            ((TextView) groupView.findViewById(R.id.explain_title)).setText(group.title);
            ((TextView) groupView.findViewById(R.id.explain_desc)).setText(group.titleDesc);
            final ViewGroup items = groupView.findViewById(R.id.explain_items);
            // Each row takes its name from mondernName and its text from describe.
            for (ExplainItem item : group.explainItemEntityList) {
                final View itemView = inflater.inflate(R.layout.item_almanac_explain, items, false);
                ((TextView) itemView.findViewById(R.id.explain_name)).setText(item.mondernName);
                ((TextView) itemView.findViewById(R.id.explain_text)).setText(item.describe);
                items.addView(itemView);
            }
            list.addView(groupView);
        }
    }
}
