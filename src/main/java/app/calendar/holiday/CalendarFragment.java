package app.calendar.holiday;

import a.b0_2;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.k0_2;

import app.core.uikit.common.base.BaseCalendarFragment;
import app.calendar.base.common.utils.DateFormatUtil;
import app.calendar.data.model.AlmanacInfo;
import app.widget.AppBarBehavior;
import app.core.shared.data.calendar.apqciq;
import app.core.shared.data.calendar.apqcis;

import app.databinding.EventDetailBinding;

import com.androidcalendar.projects.quictshow.R;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 自定义农历日历页面
 */

public class CalendarFragment extends BaseCalendarFragment implements apqcis.l_2,
        apqcis.i_2, apqcis.n_2, apqcis.q_2,
        apqcis.p_2, apqcis.o_2, apqcis.h_2, apqcis.r_2 {

    /**
     * Assigned in U2(). Null before U2() runs, so no view code may run earlier.
     */
    private EventDetailBinding binding;

    private String dayOfWeekText = "";

    //状态栏当前是否为主题色
    private boolean primaryStatusBar = true;

    private CalendarViewModel viewModel;

    private boolean loaded;
    private int startOffset;
    private int endOffset;

    public AppBarBehavior appBarBehavior;
    /**
     * Last offset reported by the app bar listener. It is only logged here and read or written
     * through the static accessors.
     */
    private int curVerticalOffset;
    /**
     * True between expandAppBar and the next collapseAppBar.
     */
    private boolean needExpand;
    private float lastTouchY;

    /**
     * Written by updateCalendarDate before loadDayInfo, so the almanac observer fills the title
     * with the date selected last.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;


    /**
     * 观察农历数据变化
     */
    private void observeAlmanacData() {
        // viewModel is first assigned here. V2() must call this before updateCalendarDate, which
        // calls loadDayInfo on it.
        viewModel = k0_2.a(this).a(CalendarViewModel.class);
        viewModel.getAlmanacData().i(r0(), new Observer<AlmanacInfo>() {
            @Override
            public void onChanged(@b0_2 AlmanacInfo almanacInfo) {
                // Stored before building the right title text, which reads the field and not the
                // parameter.
                CalendarFragment.this.dayOfWeekText = almanacInfo.dayOfWeek;
                binding.calendar.getTitleBarRightText().setText(
                        k0(R.string.home_title_bar_title_right_text, selectedYear, selectedMonth,
                        selectedDay, dayOfWeekText)
                );
                //农历时间
                binding.timeText.setText(k0(R.string.almanac_lunar_month_day, almanacInfo.chinaMonth, almanacInfo.chinaDay));
                // Only overwritten when non-empty. An empty solar term leaves descriptionText
                // showing its previous value.
                if (!TextUtils.isEmpty(almanacInfo.solarTerms)) {
                    binding.descriptionText.setText(almanacInfo.solarTerms);
                }
                binding.organizerText.setText(almanacInfo.suitable);
                binding.titleText.setText(almanacInfo.avoid);
                // Requires festivalInfo to be non-null on every emission.
                binding.dateText.setText(almanacInfo.festivalInfo.strGlFtv);
                binding.locationText.setText(almanacInfo.solarTerms);
                binding.subtitleText.setText(
                        k0(R.string.home_lunar_date_desc
                                , almanacInfo.weekInYear, almanacInfo.dayOfWeek
                                , almanacInfo.constellation, almanacInfo.almancYear
                                , almanacInfo.almancMonth
                                , almanacInfo.almancDay, almanacInfo.chinaZodiac));
            }
        });
    }


    /**
     * 展开AppBarLayout
     */
    private void expandAppBar(View v) {
        // Scrolling on the behavior stays off while expanded. collapseAppBar turns it back on.
        needExpand = true;
        if (null != appBarBehavior) {
            appBarBehavior.setScrollEnabled(false);
        }
        // Must be re-enabled before expanding, because collapseAppBar disables the app bar.
        binding.appBar.setEnabled(true);
        //展开
        binding.appBar.setExpanded(true);
        // Switches the status bar to the primary colour and sets primaryStatusBar, which
        // collapseAppBar checks.
        b();
        //设置颜色
        int color = d0().getColor(R.color.colorPrimary);
        binding.calendar.setBackgroundColor(color);
        binding.calendar.setLightStyle(false);
        //隐藏日历按钮
        binding.calendar.showCalendarButton(false);
        //显示 选择日期的标题
        binding.calendar.showDateTitle(true);
        // Resets the content to the top so the collapse checks start from a known position.
        binding.scrollView.setScrollY(0);
    }

    private ImageView getTitleBarIcon(boolean isVisible) {
        return binding.calendar.showTitleBarIcon(isVisible);
    }


    /**
     * 关闭AppBarLayout
     */
    private void collapseAppBar() {
        // Undoes expandAppBar: collapse and disable the bar, restyle it, then let the behavior
        // scroll again.
        needExpand = false;
        binding.appBar.setExpanded(false);
        binding.appBar.setEnabled(false);
        // The scroll and touch listeners call this repeatedly. setStatusBarWhite clears the flag,
        // so the white restyle runs once until b() sets it again.
        if (primaryStatusBar) {
            setStatusBarWhite();
            int color = d0().getColor(R.color.common_white);
            binding.calendar.setBackgroundColor(color);
            binding.calendar.setLightStyle(true);
            binding.calendar.showCalendarButton(true);
        }
        binding.scrollView.setScrollY(0);
        if (null != appBarBehavior) {
            appBarBehavior.setScrollEnabled(true);
        }
    }


    private void setStatusBarWhite() {
        // Cleared first so a later collapseAppBar skips the restyle.
        primaryStatusBar = false;
        ImmersionBar.with(this).C2(true).s1(true)
                .p2(R.color.common_white)
                .m1(d0().getColor(R.color.common_white))
                .init();
    }


    /**
     * Updates the title, shows the title bar icon and loads almanac data for the given date.
     */
    private void updateCalendarDate(int year, int month, int day) {
        binding.calendar.setTitleBarCalendarTitle(
                k0(R.string.home_title_bar_title, DateFormatUtil.formatNumber(year), DateFormatUtil.formatNumber(month)));
        // The icon shows only when the date differs from the fab's current year, month and day.
        if (!(year == binding.fab.getCurYear() && month == binding.fab.getCurMonth()
                && day == binding.fab.getCurDay())) {
            getTitleBarIcon(true);
        } else {
            getTitleBarIcon(false);
        }
        // Stored before loadDayInfo so the observer never reads an older selection.
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        viewModel.loadDayInfo(year, month, day);
    }


    @Override
    public void T2(boolean b) {
        super.T2(b);
    }

    @Override
    public View U2() {
        binding = EventDetailBinding.inflate(V());
        return binding.getRoot();
    }


    @Override
    public void V2() {
        super.V2();

        //设置农历信息数据
        observeAlmanacData();

        // Initial load uses the fab's current date. It relies on observeAlmanacData above having
        // created viewModel.
        updateCalendarDate(binding.fab.getCurYear(), binding.fab.getCurMonth(), binding.fab.getCurDay());
        binding.fab.setOnYearChangeListener(this);
        binding.fab.setOnCalendarSelectListener(this);
        binding.fab.setOnMonthChangeListener(this);
        binding.fab.O(this, true);
        binding.fab.setOnWeekChangeListener(this);
        binding.fab.setOnYearViewChangeListener(this);
        binding.fab.setOnViewChangeListener(this);
        binding.fab.setOnViewChangeListener(this);


        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBar
                .getLayoutParams();
        // The layout must give the app bar an AppBarBehavior or no behavior at all. Any other type
        // makes this cast throw.
        appBarBehavior = (AppBarBehavior) layoutParams.getBehavior();
        if (appBarBehavior != null) {
            appBarBehavior.setOnExpandListener(new AppBarBehavior.OnExpandListener() {
                @Override
                public void onExpand() {

                }
            });
        }

        //监听AppBarLayout的滚动事件
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                curVerticalOffset = verticalOffset;
                Log.i("TAG", "onOffsetChanged:verticalOffset: " + verticalOffset
                        + ",getScrollY:" + appBarLayout.getScrollY()
                        + ",getTotalScrollRange:" + appBarLayout.getTotalScrollRange()
                        + ",needExpand:" + needExpand);
            }
        });

        //返回按钮
        binding.calendar.getTitleBarBackText().setOnClickListener(new MonthClickListener(CalendarFragment.this));

        //监听NestedScrollView的滚动事件
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // Collapses once the scroll view's top is within 10 px of the title bar's height.
                // For example, with height 144 and y 150: 140 ≤ 144, so it collapses.
                if (binding.scrollView.getY() - 10 <= binding.calendar.getHeight()) {
                    collapseAppBar();
                }
            }
        });

        //监听NestedScrollView的触摸事件
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) binding.scrollView.getLayoutParams();
                int topMargin = p.topMargin;
                Log.i("TAG", "onTouch: mLastTouchY:" + lastTouchY + ",event.getY():" + event.getY() + ",getScrollY:" + binding.scrollView.getScrollY()
                        + ",appbar.isEnabled():" + binding.appBar.isEnabled() + ",curverticalOffset:" + curVerticalOffset
                        + ",nsvContainer.getTranslationY():" + binding.scrollView.getTranslationY()
                );
                Log.i("TAG", "onTouch: nsvContainer.getTranslationY():" + binding.scrollView.getTranslationY()
                        + ",getY:" + binding.scrollView.getY() + ",titleBar:" + binding.calendar.getHeight()
                );

                //滑动底部让顶部布局隐藏
                if (binding.scrollView.getY() - 10 <= binding.calendar.getHeight()) {
                    collapseAppBar();
                }
                // The touch is not consumed, so NestedScrollView still scrolls.
                return false;
            }
        });


    }

    /**
     * 展开状态时 颜色怎么处理
     */
    @Override
    public void b() {
        // Marks the status bar as primary so the next collapse switches it to white.
        primaryStatusBar = true;
        ImmersionBar.with(this)
                .p2(R.color.colorPrimary)
                .g1(R.color.colorPrimary)
                .m1(d0().getColor(R.color.colorPrimary))
                .init();
    }

    /**
     * 日历的视图切换监听
     */
    @Override
    public void l(boolean isMonthView) {
        Log.i("TAG", "onViewChange: isMonthView:" + isMonthView);
        if (appBarBehavior != null) {
            // The app bar can collapse only when the calendar is not in month view.
            appBarBehavior.setCollapsible(!isMonthView);
        }

    }


    @Override
    public void f(apqciq calendar, boolean isClick) {

    }

    @Override
    public void u(apqciq calendar, boolean isClick) {
        // The three values fill updateCalendarDate's year, month and day parameters in that order.
        updateCalendarDate(calendar.v(), calendar.n(), calendar.i());
    }

    @Override
    public boolean i(apqciq calendar) {
        return false;
    }

    @Override
    public void t(apqciq calendar) {

    }

    @Override
    public void m(apqciq calendar) {

    }

    @Override
    public void o(List<apqciq> calendarList) {

    }

    @Override
    public void r(apqciq calendar) {

    }

    @Override
    public void v(int year, int month) {
        // On a month change, the day comes from the fab's current day, not from the new month.
        updateCalendarDate(year, month, binding.fab.getCurDay());
    }

    @Override
    public void q(boolean b) {

    }

    @Override
    public void y(int year) {
        // On a year change, the month and day come from the fab.
        updateCalendarDate(year, binding.fab.getCurMonth(), binding.fab.getCurDay());
    }

    /**
     * Static bridges let listener classes in this package reach private state.
     */
    public static int getVerticalOffset(CalendarFragment fragment) {
        return fragment.curVerticalOffset;
    }

    /**
     * Returns the value it assigned.
     */
    public static int setVerticalOffset(CalendarFragment fragment, int verticalOffset) {
        fragment.curVerticalOffset = verticalOffset;
        return verticalOffset;
    }

    public static boolean isNeedExpand(CalendarFragment fragment) {
        return fragment.needExpand;
    }

    public static EventDetailBinding getBinding(CalendarFragment fragment) {
        return fragment.binding;
    }

    public static void collapseAppBarIfNeeded(CalendarFragment fragment) {
        fragment.collapseAppBar();
    }

    public static float getLastTouchY(CalendarFragment fragment) {
        return fragment.lastTouchY;
    }

    public static String getDayOfWeekText(CalendarFragment fragment) {
        return fragment.dayOfWeekText;
    }

    public static String setDayOfWeekText(CalendarFragment fragment, String dayOfWeekText) {
        fragment.dayOfWeekText = dayOfWeekText;
        return dayOfWeekText;
    }

    public static int getSelectedYear(CalendarFragment fragment) {
        return fragment.selectedYear;
    }

    public static int getSelectedMonth(CalendarFragment fragment) {
        return fragment.selectedMonth;
    }

    public static int getSelectedDay(CalendarFragment fragment) {
        return fragment.selectedDay;
    }

    /**
     * Entry point for expand clicks from outside the class.
     */
    public static void handleExpandClick(CalendarFragment fragment, View view) {
        fragment.expandAppBar(view);
    }

    public String doubledClassName() {
        repeatedClassName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String repeatedClassName() {
        doubledClassName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public void idleLoopOne() {
        for (int i = 0; i < 5; i++) {
        }
    }

    public void idleLoopTwo() {
        for (int i = 0; i < 30; i++) {
        }
    }

    public void idleLoopThree() {
        for (int i = 0; i < 8; i++) {
        }
    }

}
