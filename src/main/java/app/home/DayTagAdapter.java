package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.androidcalendar.projects.quictshow.R;
import com.zhy.adapter.recyclerview.a_2;

import java.util.List;

import stats.EventTracker;

/**
 * Adapter for the tag grid inside one good-day row. It keeps its parent adapter to reach the
 * activity's date.
 */
class DayTagAdapter extends a_2<String> {
    public final GoodDayAdapter goodDayAdapter;

    public DayTagAdapter(GoodDayAdapter goodDayAdapter, Context context, int layoutId, List datas) {
        super(context,layoutId,datas);
        this.goodDayAdapter = goodDayAdapter;
    }


    @Override
    public void S(u2.c_2 holder, String model, int poistion) {
        TextView textView = (TextView)holder.R(R.id.tv_name);
        textView.setText(model);
        // A new listener on each bind captures this row's tag, so a recycled view opens the tag it
        // now shows.
        textView.setOnClickListener(new TagClickListener(this, model));
    }


    /**
     * A null or empty tag returns before any event is logged or any page is opened. The key
     * good_day_date must match the one GoodDayActivity reads from its intent.
     */
    private void openDetail(String model, View view) {
        if (TextUtils.isEmpty(model)) {
            return;
        }
        EventTracker.onEvent(g, 100306);
        com.alibaba.android.arouter.launcher.a_2.i().c("/calendar/good/day/detail")
                .t0("good_day_detail", model).m0("good_day_date",GoodDayActivity.getDayDate(this.goodDayAdapter.activity)).H().J();
    }

    public static void handleTagClick(DayTagAdapter adapter, String model, View view) {
        adapter.openDetail(model, view);
    }
}
