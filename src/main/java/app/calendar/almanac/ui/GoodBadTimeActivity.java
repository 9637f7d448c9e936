/*
 * Shows the good and bad hours of one date. It reads year, month and day from the launching
 * intent, falling back to today, and asks GoodBadViewModel for that day's entries. On each
 * delivered list it refills dayItems and builds two views from it: a pager with one
 * GoodBadTimeFragment per entry, and a single-row grid of hour cells. Both views share dayItems,
 * selectedIndex and selectedItem. Tapping a grid cell moves the highlight and jumps the pager to
 * that page, and changing pages moves the highlight back in the grid.
 */
package app.calendar.almanac.ui;

import androidx.annotation.NonNull;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar.model.entity.AlmanacEntry;
import app.widget.CalendarToolbar;
import app.core.uikit.common.base.BaseCalendarFragment;
import app.core.uikit.common.base.ProgressActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;

import databinding.ActivityGoodBadTimeBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 吉凶时辰
 */
@Route(path = "/calendar/good/bad")
public class GoodBadTimeActivity extends ProgressActivity {

    /**
     * View binding; assigned in onCreate before initDate runs, because initDate writes the title
     * through binding.titleBar.
     */
    private ActivityGoodBadTimeBinding binding;
    /**
     * Date built from the intent extras in initDate; loadDayData passes it to the view model.
     */
    private DateInfo dateInfo;
    private Calendar calendar;

    /**
     * One wrapper per entry of the latest list, in the list's order. The grid adapter and the
     * pager are both built from it, so a position means the same hour in all three.
     */
    private List<DayItem> dayItems;
    private GoodBadViewModel viewModel;
    /**
     * Item currently highlighted. setupGrid sets it to the item at selectedIndex, and it is used
     * to clear the old highlight before another item is marked.
     */
    private DayItem selectedItem;
    /**
     * Position of the highlighted item. onChanged sets it to the index of the entry flagged as
     * current, and grid taps update it. If no entry is flagged it keeps its previous value, which
     * is 0 on first load.
     */
    private int selectedIndex;

    /**
     * Date parts from the intent. Month is 1-based, because its default adds one to
     * Calendar.MONTH.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Holds the grid adapter once setupGrid has run; the anonymous listeners reach it through
     * getDayAdapter.
     */
    private com.zhy.adapter.recyclerview.CommonAdapter<DayItem> adapter;

    /**
     * These static accessors let the anonymous listeners below read and write the activity's
     * private state. Each setter returns the value it stored.
     */
    public static com.zhy.adapter.recyclerview.CommonAdapter getDayAdapter(GoodBadTimeActivity a) {
        return a.adapter;
    }

    public static DayItem getSelectedItem(GoodBadTimeActivity a) {
        return a.selectedItem;
    }

    public static DayItem setSelectedItem(GoodBadTimeActivity a, DayItem v) {
        a.selectedItem = v;
        return v;
    }

    public static int getSelectedIndex(GoodBadTimeActivity a) {
        return a.selectedIndex;
    }

    public static int setSelectedIndex(GoodBadTimeActivity a, int v) {
        a.selectedIndex = v;
        return v;
    }

    public static List getDayItems(GoodBadTimeActivity a) {
        return a.dayItems;
    }

    public static ActivityGoodBadTimeBinding getBinding(GoodBadTimeActivity a) {
        return a.binding;
    }

    public void spinA() { for (int i = 0; i < 21; i++) { } }
    public void spinB() { for (int i = 0; i < 84; i++) { } }
    public String simpleNameTwiceA() { simpleNameTwiceD(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceB() { String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceC() { simpleNameTwiceA(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceD() { simpleNameTwiceB(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceE() { simpleNameTwiceB(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }

    /**
     * Pairs an entry with the selection flag that drives the grid highlight; the flag starts
     * false.
     */
    public class DayItem {
        private AlmanacEntry almanacEntry;
        private boolean selected = false;

        public static AlmanacEntry getAlmanacEntry(DayItem d) {
            return d.almanacEntry;
        }

        public static AlmanacEntry setAlmanacEntry(DayItem d, AlmanacEntry v) {
            d.almanacEntry = v;
            return v;
        }

        public static boolean isSelected(DayItem d) {
            return d.selected;
        }

        public static boolean setSelected(DayItem d, boolean v) {
            d.selected = v;
            return v;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hour pages take their entry through the constructor, so neither the fragment manager
        // nor the pager (not saved, in the layout) restores them: the view model's list builds them.
        super.onCreate(null);
        // Inflated before initDate, which sets the title through the binding.
        binding = ActivityGoodBadTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initDate must run first, because loadDayData passes the dateInfo it builds to the view
        // model.
        initDate();
        loadDayData();
    }

    /**
     * 日期初始化
     */
    private void initDate() {
        // Example: with no extras on March 5, the defaults give today's year, month 2 + 1 = 3 and
        // day 5, because Calendar.MONTH counts from 0.
        calendar = Calendar.getInstance();
        year = getIntent().getIntExtra("year", calendar.get(Calendar.YEAR));
        month = getIntent().getIntExtra("month", calendar.get(Calendar.MONTH) + 1);
        day = getIntent().getIntExtra("day", calendar.get(Calendar.DAY_OF_MONTH));
        dateInfo = new DateInfo(year, month, day);

        // The right title formats month and day with suitable_avoid_month_day.
        binding.titleBar.setTvRightTitle(getString(R.string.suitable_avoid_month_day, month, day));
        // Created empty here so the observer can clear and refill the same list object that the
        // adapters receive.
        dayItems = new ArrayList<>();

        setupToolbar();
    }

    private void setupToolbar() {
        binding.titleBar.setOnBackClickListener(new CalendarToolbar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    /**
     * 加载吉凶时辰数据
     */
    private void loadDayData() {
        // ViewModelProvider(this) scopes the model to this activity, so the model outlives
        // configuration changes and keeps its last list.
        viewModel = new ViewModelProvider(this).get(GoodBadViewModel.class);
        // Observed with the activity as lifecycle owner, so lists arrive only while it is at least
        // started, and observation ends when it is destroyed.
        viewModel.getTimeList().observe(this, new Observer<List<AlmanacEntry>>() {
            @Override
            public void onChanged(List<AlmanacEntry> list) {
                // A rebuilt page gets the kept list and then the reloaded one.
                dayItems.clear();
                for (AlmanacEntry almanacEntry : list) {
                    DayItem item = new DayItem();
                    DayItem.setAlmanacEntry(item, almanacEntry);
                    // Every flagged entry is marked selected, but selectedIndex ends at the last
                    // flagged one. For example, with flags at 3 and 5 the index becomes 5.
                    if (almanacEntry.isCurrentTime) {
                        DayItem.setSelected(item, true);
                        // The size before add is the index this item is about to take. For
                        // example, after 4 items the fifth gets index 4.
                        selectedIndex = dayItems.size();
                    }
                    dayItems.add(item);
                }
                // The pager is built before the grid. Both are rebuilt from dayItems with new
                // adapters on every delivered list.
                refreshPager(GoodBadTimeActivity.this);
                refreshGrid(GoodBadTimeActivity.this);
            }
        });
        // Starts the load; the result arrives through the observer above, not as a return value.
        viewModel.loadTimeList(dateInfo);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 分页器数据处理
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * 刷新分页器数据
     */
    public static void refreshPager(GoodBadTimeActivity activity) {
        // Static entry point called from the observer; it rebuilds the pager from the current
        // dayItems.
        activity.setupPager();
    }

    /**
     * 刷新网格数据
     */
    public static void refreshGrid(GoodBadTimeActivity activity) {
        // Static entry point called from the observer after refreshPager; it rebuilds the grid.
        activity.setupGrid();
    }

    /**
     * 横向时辰卡片列表
     */
    private void setupTimeList() {
        binding.rvTimeList.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvTimeList.setLayoutManager(manager);
        new PagerSnapHelper().attachToRecyclerView(binding.rvTimeList);
        adapter = new com.zhy.adapter.recyclerview.CommonAdapter<DayItem>(this, R.layout.apqt7lfacsw, dayItems) {
            @Override
            public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, DayItem item, int position) {
                TextView tvTimeChina = (TextView) holder.getView(R.id.apqt7ixacmm);
                TextView tvLuck = (TextView) holder.getView(R.id.apqt7ixacmk);
                TextView tvTime = (TextView) holder.getView(R.id.apqt7ixacml);
                TextView tvDutyGod = (TextView) holder.getView(R.id.apqt7ixacmh);
                TextView tvDutyGodDesc = (TextView) holder.getView(R.id.apqt7ixacmi);

                tvTimeChina.setText(getString(R.string.almanac_good_and_bad_time_china,
                        DayItem.getAlmanacEntry(item).timeChina));
                tvLuck.setText(DayItem.getAlmanacEntry(item).luck);
                tvTime.setText(DayItem.getAlmanacEntry(item).time);
                tvDutyGod.setText(getString(R.string.almanac_good_and_bad_zhishen,
                        DayItem.getAlmanacEntry(item).simpleTimeChina, DayItem.getAlmanacEntry(item).dutyGod));
                tvDutyGodDesc.setText(DayItem.getAlmanacEntry(item).dutyGodDesc);

                if (tvLuck.getText().equals("吉")) {
                    tvLuck.setTextColor(getResources().getColor(R.color.common_red_ED5836));
                }
            }
        };
        binding.rvTimeList.setAdapter(adapter);
        binding.rvTimeList.scrollToPosition(selectedIndex);
        binding.rvTimeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPosition = getBinding(GoodBadTimeActivity.this).rvTimeList
                        .getChildAdapterPosition(getBinding(GoodBadTimeActivity.this).rvTimeList.getChildAt(0));
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Log.e("testA", "onScrolled: " + layoutManager.findFirstVisibleItemPosition() + ";" + layoutManager.findLastVisibleItemPosition());
                if (getSelectedIndex(GoodBadTimeActivity.this) != firstPosition) {
                    DayItem dayItem = (DayItem) getDayAdapter(GoodBadTimeActivity.this).getDatas().get(firstPosition);
                    if (getSelectedItem(GoodBadTimeActivity.this) != null && getSelectedIndex(GoodBadTimeActivity.this) != -1) {
                        DayItem.setSelected(getSelectedItem(GoodBadTimeActivity.this), false);
                    }
                    setSelectedIndex(GoodBadTimeActivity.this, firstPosition);
                    DayItem.setSelected(dayItem, true);
                    getBinding(GoodBadTimeActivity.this).rvTimeGrid.getAdapter().notifyDataSetChanged();
                    setSelectedItem(GoodBadTimeActivity.this, dayItem);
                }
            }
        });
    }

    /**
     * 分页器数据处理
     */
    private void setupPager() {
        binding.vpTimeDetail.setVisibility(View.VISIBLE);
        // One page per item in dayItems order, so a page position equals the grid position of the
        // same hour.
        List<BaseCalendarFragment> fragmentList = new ArrayList<>();
        for (DayItem dayItem : dayItems) {
            fragmentList.add(new GoodBadTimeFragment(DayItem.getAlmanacEntry(dayItem)));
        }
        // Each call sets a new adapter, which replaces the previous pages.
        binding.vpTimeDetail.setAdapter(new DayPagerAdapter(this, fragmentList));
        // Passing false jumps straight to the current hour's page with no scroll animation.
        binding.vpTimeDetail.setCurrentItem(selectedIndex, false); // 初始化索引到对应的 tab 处
        binding.vpTimeDetail.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The item is looked up in the grid adapter's data by page position. This relies
                // on both views being built from dayItems in the same order.
                DayItem dayItem = (DayItem) getDayAdapter(GoodBadTimeActivity.this).getDatas().get(position);
                // The previous highlight is cleared through selectedItem, which setupGrid sets
                // before any page change can arrive.
                DayItem.setSelected(getSelectedItem(GoodBadTimeActivity.this), false);
                DayItem.setSelected(dayItem, true);
                // Rebinds every grid cell so both the old and the new highlight redraw.
                binding.rvTimeGrid.getAdapter().notifyDataSetChanged();
                setSelectedItem(GoodBadTimeActivity.this, dayItem);
            }
        });
    }

    /**
     * 网格布局数据处理
     */
    private void setupGrid() {
        // The span count equals the item count, so all cells sit in one row; for example, 12
        // entries give 12 columns. The list must not be empty, since GridLayoutManager rejects a
        // span count below 1.
        binding.rvTimeGrid.setLayoutManager(new GridLayoutManager(this, dayItems.size()));
        adapter = new com.zhy.adapter.recyclerview.CommonAdapter<DayItem>(this, R.layout.apqt7lfacwh, dayItems) {
            @Override
            public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, DayItem item, int position) {
                TextView tvEarthlyBranches = (TextView) holder.getView(R.id.apqt7ixacml);
                TextView tvLuck = (TextView) holder.getView(R.id.apqt7ixacmj);

                tvEarthlyBranches.setText(DayItem.getAlmanacEntry(item).simpleTimeChina);
                tvLuck.setText(DayItem.getAlmanacEntry(item).luck);

                // Background and colours are reset on every bind, because recycled holders keep
                // what an earlier bind set.
                holder.itemView.setBackground(getResources().getDrawable(R.color.common_transparent));
                tvEarthlyBranches.setTextColor(getResources().getColor(R.color.good_and_bad_header_normal));

                // Here the luck text is compared with a string resource, while the hour cards
                // compare it with a literal.
                if (tvLuck.getText().equals(getString(R.string.almanac_suit_avoid_suit))) {
                    tvLuck.setTextColor(getResources().getColor(R.color.common_red_ED5836));
                } else {
                    tvLuck.setTextColor(getResources().getColor(R.color.common_black));
                }

                // The current hour gets its own background, applied before the selection check.
                if (DayItem.getAlmanacEntry(item).isCurrentTime) {
                    holder.itemView.setBackground(getResources().getDrawable(R.drawable.apqt7dbsadnn));
                }

                // Applied last, so a selected cell shows the selected background and white text
                // even when it is also the current hour.
                if (DayItem.isSelected(item)) {
                    holder.itemView.setBackground(getResources().getDrawable(R.drawable.apqt7dbsadqg));
                    tvEarthlyBranches.setTextColor(getResources().getColor(R.color.common_white));
                    tvLuck.setTextColor(getResources().getColor(R.color.common_white));
                }
            }
        };
        // Aligns selectedItem with the selectedIndex computed in onChanged; the index must lie
        // within the list.
        selectedItem = adapter.getDatas().get(selectedIndex);
        adapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position != RecyclerView.NO_POSITION) {
                    // Tapping the cell that is already selected skips the highlight change but
                    // still syncs the pager below.
                    if (getSelectedIndex(GoodBadTimeActivity.this) != position) {
                        DayItem dayItem = (DayItem) getDayAdapter(GoodBadTimeActivity.this).getDatas().get(position);
                        if (getSelectedItem(GoodBadTimeActivity.this) != null && getSelectedIndex(GoodBadTimeActivity.this) != -1) {
                            DayItem.setSelected(getSelectedItem(GoodBadTimeActivity.this), false);
                            // Only the old and new cells are rebound here, instead of the whole
                            // grid.
                            getDayAdapter(GoodBadTimeActivity.this).notifyItemChanged(getSelectedIndex(GoodBadTimeActivity.this));
                        }
                        setSelectedIndex(GoodBadTimeActivity.this, position);
                        DayItem.setSelected(dayItem, true);
                        getDayAdapter(GoodBadTimeActivity.this).notifyItemChanged(position);
                        setSelectedItem(GoodBadTimeActivity.this, dayItem);
                    }
                    // Runs on every valid tap. When the page actually changes, the pager's page
                    // callback then updates the grid as well.
                    binding.vpTimeDetail.setCurrentItem(position, false); // 同步分页器到对应的 tab 处
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        binding.rvTimeGrid.setAdapter(adapter);
    }

    /**
     * 时辰详情分页适配器
     */
    public class DayPagerAdapter extends FragmentStateAdapter {
        /**
         * Pre-built fragment instances, one per page, in dayItems order.
         */
        public List<BaseCalendarFragment> fragments;

        public DayPagerAdapter(FragmentActivity fa, List<BaseCalendarFragment> fragments) {
            super(fa);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance instead of creating one, so each page shows the entry
            // given to its constructor.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
