/*
 * Shows a list of good-day categories for the date passed in the launch intent. onCreate reads
 * that date, registers an observer on AlmanacListViewModel's LiveData, then builds the
 * RecyclerView with GoodDayAdapter and asks the view model to load. Each emitted list replaces the
 * contents of dayList, which the adapter also holds, and the adapter is told to redraw. Static
 * accessors expose dayDate, dayList and the adapter, and onBackClicked closes the page, for
 * callers holding only the activity.
 */
package app.home;

import androidx.annotation.NonNull;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.uikit.common.base.ProgressActivity;
import app.calendar.common.util.display.DisplayUtil;
import app.calendar.lunar.model.SolarDate;

import databinding.ActivityGoodDayQueryBinding;

import entity.SuitableTypeItem;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;

@Route(path = "/calendar/good/day/query")
public class GoodDayActivity extends ProgressActivity {

    private void observeData() {
        // Must run before initView, which calls loadAlmanacList on this field.
        this.viewModel = new ViewModelProvider(this).get(AlmanacListViewModel.class);
        this.viewModel.getAlmanacList().observe(this, new Observer<List<SuitableTypeItem>>() {
            @Override
            public void onChanged(List<SuitableTypeItem> result) {
                // Skips the update while initView has not yet created the adapter; the new list is
                // then not copied into dayList.
                if (adapter == null) {
                    return;
                }
                // Cleared and refilled in place because this same list object was handed to
                // GoodDayAdapter in initView; assigning a new list would leave the adapter showing
                // the old one.
                dayList.clear();
                dayList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private ActivityGoodDayQueryBinding binding;
    private AlmanacListViewModel viewModel;
    private CommonAdapter<SuitableTypeItem> adapter;
    private List<SuitableTypeItem> dayList = new ArrayList<>();
    /**
     * Set from the intent extra "good_day_date" in onCreate; null when the launching intent has no
     * such extra, and then passed on as is to the detail page.
     */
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

    public static CommonAdapter getAdapter(GoodDayActivity activity) {
        return activity.adapter;
    }

    public static void onBackClicked(GoodDayActivity activity) {
        activity.exitPage();
    }

    private void initView() {
        adapter = new GoodDayAdapter(this, this, com.androidcalendar.projects.quictshow.R.layout.item_good_day,dayList);
        binding.rvGoodDays.setLayoutManager(new LinearLayoutManager(this));
        binding.rvGoodDays.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Adds a 5dp gap below every row except the last: with 3 rows, positions 0 and 1
                // get the gap and position 2 gets none.
                if (itemPosition < dayList.size() - 1) {
                    outRect.bottom = DisplayUtil.dp2px(GoodDayActivity.this.getApplicationContext(), 5f);
                }
            }
        });
        binding.rvGoodDays.setAdapter(adapter);
        viewModel.loadAlmanacList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics.EventTracker.report(this, 100305);

        binding = ActivityGoodDayQueryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).titleBar(binding.toolbar).init();

        binding.toolbar.setOnBackClickListener(new BackClickHandler(this));

        dayDate = getIntent().getParcelableExtra("good_day_date");
        observeData();
        initView();
    }

    public String getDoubledName() {
        // The getRepeatedName result is dropped; both return "GoodDayActivityGoodDayActivity" for
        // this class.
        getRepeatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getRepeatedName() {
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
