package app.home;

import a.a0_2;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.x_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.uikit.common.base.ProgressActivity;
import app.base.core.ui.util.ScreenUtil;
import app.calendar.data.date.SolarDate;

import databinding.ActivityGoodDayQueryBinding;

import entity.GoodDayEntity;

import java.util.ArrayList;
import java.util.List;

import l0.d_2;

/**
 * Shows good-day entries for the SolarDate in the good_day_date extra. dayList is the one list
 * object the adapter reads, so it is updated in place, never replaced.
 */
@d_2(path = "/calendar/good/day/query")
public class GoodDayActivity extends ProgressActivity {

    private void observeData() {
        this.viewModel = k0_2.c(this).a(AlmanacListViewModel.class);
        this.viewModel.getAlmanacList().i(this, new x_2<List<GoodDayEntity>>() {
            @Override
            public void d(List<GoodDayEntity> result) {
                // Drops results that arrive before initView has created the adapter.
                if (adapter == null) {
                    return;
                }
                // Refills the same list the adapter holds. Assigning a new list would leave the
                // adapter showing the old rows. A null result would throw in addAll.
                dayList.clear();
                dayList.addAll(result);
                adapter.l();
            }
        });
    }

    private ActivityGoodDayQueryBinding binding;
    private AlmanacListViewModel viewModel;
    private com.zhy.adapter.recyclerview.a_2<GoodDayEntity> adapter;
    private List<GoodDayEntity> dayList = new ArrayList<>();
    private SolarDate dayDate;

    private void exitPage() {
        finish();
    }

    public static SolarDate getDayDate(GoodDayActivity activity) {
        return activity.dayDate;
    }

    public static List getDayList(GoodDayActivity activity) {
        return activity.dayList;
    }

    public static com.zhy.adapter.recyclerview.a_2 getAdapter(GoodDayActivity activity) {
        return activity.adapter;
    }

    public static void onBackClicked(GoodDayActivity activity) {
        activity.exitPage();
    }

    private void initView() {
        adapter = new GoodDayAdapter(this, this, com.androidcalendar.projects.quictshow.R.layout.item_good_day,dayList);
        binding.rvGoodDays.setLayoutManager(new LinearLayoutManager(this));
        binding.rvGoodDays.n(new RecyclerView.n_2() {
            @Override
            public void f(@a0_2 Rect outRect, int itemPosition, @a0_2 RecyclerView parent) {
                super.f(outRect, itemPosition, parent);
                // Every row except the last gets a 5 dp bottom gap. For example, with 4 rows,
                // positions 0 to 2 get the gap.
                if (itemPosition < dayList.size() - 1) {
                    outRect.bottom = ScreenUtil.dp2px(GoodDayActivity.this.getApplicationContext(), 5f);
                }
            }
        });
        binding.rvGoodDays.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the observer has somewhere to put
        // the rows.
        viewModel.loadAlmanacList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stats.EventTracker.onEvent(this, 100305);

        binding = ActivityGoodDayQueryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        com.gyf.immersionbar.i_2.Y2(this).M2(binding.toolbar).P0();

        binding.toolbar.setOnBackClickListener(new BackClickHandler(this));

        // Null if the extra is missing. The value is later passed unchanged to the detail page.
        dayDate = getIntent().getParcelableExtra("good_day_date");
        // observeData must run before initView, because initView uses viewModel, which observeData
        // assigns.
        observeData();
        initView();
    }

    public String getDoubledName() {
        getRepeatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getRepeatedName() {
        getDoubledName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public void idleLoop() {
        for (int i = 0; i < 97; i++) {
        }
    }

    public void busyLoop() {
        for (int i = 0; i < 85; i++) {
        }
    }
}
