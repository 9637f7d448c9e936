/*
 * Fills a grid of tag labels for one good-day row and, on a tap, opens the detail page for that
 * tag. Each label's click listener is built from this adapter and the tag text, and the public
 * static handleTagClick is the way back into the private openDetail.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.androidcalendar.projects.quictshow.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import analytics.EventTracker;

class DayTagAdapter extends CommonAdapter<String> {
    public final GoodDayAdapter goodDayAdapter;

    public DayTagAdapter(GoodDayAdapter goodDayAdapter, Context context, int layoutId, List datas) {
        super(context,layoutId,datas);
        this.goodDayAdapter = goodDayAdapter;
    }


    @Override
    public void convert(ViewHolder holder, String model, int poistion) {
        TextView textView = (TextView)holder.getView(R.id.tv_name);
        textView.setText(model);
        textView.setOnClickListener(new ItemClickListener(this, model));
    }


    private void openDetail(String model, View view) {
        // TextUtils.isEmpty is true for both null and "", so such tags neither report the event
        // nor navigate.
        if (TextUtils.isEmpty(model)) {
            return;
        }
        EventTracker.report(mContext, 100306);
        // Carries the tag text and the owning activity's dayDate, read through
        // GoodDayActivity.getDayDate; greenChannel() makes ARouter skip its interceptors for this
        // navigation.
        ARouter.getInstance().build("/calendar/good/day/detail")
                .withString("good_day_detail", model).withParcelable("good_day_date",GoodDayActivity.getDayDate(this.goodDayAdapter.activity)).greenChannel().navigation();
    }

    public static void handleTagClick(DayTagAdapter adapter, String model, View view) {
        adapter.openDetail(model, view);
    }
}
