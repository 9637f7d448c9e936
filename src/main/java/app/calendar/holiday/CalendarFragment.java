/*
 * Shows a calendar with an almanac panel for the selected day, and switches the header between an
 * expanded app bar with primary-coloured system bars and a collapsed one with white bars. Year,
 * month and selection callbacks from binding.fab all lead into updateCalendarDate, which stores
 * the date, toggles the today icon and asks CalendarViewModel for that day. The LiveData observer
 * then fills the title and text views, or asks again when a reply is for another day. Scroll and
 * touch listeners call collapseAppBar once the scroll view nears the calendar title bar, and
 * expandAppBar undoes that. Public static accessors let classes in the package read and change
 * private state.
 */
package app.calendar.holiday;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.core.uikit.common.base.BaseCalendarFragment;
import app.calendar.common.base.util.DateFormatUtil;
import app.calendar.model.entity.AlmanacInfo;
import app.widget.AppBarBehavior;
import app.core.shared.data.calendar.CalendarDay;
import app.library.calendar.view.core.CalendarWidget;

import app.databinding.EventDetailBinding;

import com.androidcalendar.projects.quictshow.R;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 自定义农历日历页面
 */

public class CalendarFragment extends BaseCalendarFragment implements CalendarWidget.OnYearChangeListener,
        CalendarWidget.OnMonthChangeListener, CalendarWidget.OnCalendarSelectListener, CalendarWidget.OnCalendarLongClickListener,
        CalendarWidget.OnWeekChangeListener, CalendarWidget.OnYearViewChangeListener, CalendarWidget.OnViewChangeListener, CalendarWidget.OnCalendarInterceptListener {

    /**
     * Assigned in onCreateView(). Null before onCreateView() runs, so no view code may run earlier.
     */
    private EventDetailBinding binding;

    /**
     * Day-of-week text of the last reply that matched the selection; it is the last format
     * argument of the title bar's right text.
     */
    private String dayOfWeekText = "";

    //状态栏当前是否为主题色
    private boolean primaryStatusBar = true;

    /**
     * Used both by the observer, to ask again for a mismatched day, and by updateCalendarDate.
     */
    private CalendarViewModel viewModel;

    private boolean loaded;
    private int startOffset;
    private int endOffset;

    /**
     * Taken from the app bar's CoordinatorLayout params in onViewCreated and null if the layout
     * gives none, which is why every use checks it. expandAppBar turns its scrolling off and
     * collapseAppBar turns it back on.
     */
    public AppBarBehavior appBarBehavior;
    /**
     * Last offset from the app bar's listener: AppBarLayout reports 0 when fully expanded, falling
     * to minus getTotalScrollRange() when fully collapsed.
     */
    private int curVerticalOffset;
    private boolean needExpand;
    private float lastTouchY;

    /**
     * The date last passed to updateCalendarDate. The day observer accepts only a reply for
     * exactly this year, month and day, and uses these values in the title text.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;


    /**
     * 观察农历数据变化
     */
    private void observeAlmanacData() {
        // viewModel is first assigned here. onViewCreated() must call this before updateCalendarDate, which
        // calls loadDayInfo on it.
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        // Bound to the view lifecycle owner, so LiveData stops calling this observer once the view
        // is destroyed.
        viewModel.getDayData().observe(getViewLifecycleOwner(), new Observer<AlmanacInfo>() {
            @Override
            public void onChanged(@Nullable AlmanacInfo almanacInfo) {
                // A month or year change and the selection that follows load in parallel, and a later
                // post replaces one not yet delivered: another day's data asks again for the day
                // selected last.
                if (almanacInfo.year != selectedYear || almanacInfo.month != selectedMonth
                        || almanacInfo.day != selectedDay) {
                    // Example: day 5 is selected and a reply for day 12 arrives from an earlier
                    // request, so day 5 is requested again and no view changes until its own reply
                    // comes.
                    viewModel.loadDayInfo(selectedYear, selectedMonth, selectedDay);
                    return;
                }
                CalendarFragment.this.dayOfWeekText = almanacInfo.dayOfWeek;
                binding.calendar.getTitleBarRightText().setText(
                        getString(R.string.home_title_bar_title_right_text, selectedYear, selectedMonth,
                        selectedDay, dayOfWeekText)
                );
                //农历时间
                binding.timeText.setText(getString(R.string.almanac_lunar_month_day, almanacInfo.chinaMonth, almanacInfo.chinaDay));
                // A reply with no solar term leaves descriptionText showing an earlier day's text,
                // while locationText below is set even when the term is empty.
                if (!TextUtils.isEmpty(almanacInfo.solarTerms)) {
                    binding.descriptionText.setText(almanacInfo.solarTerms);
                }
                // organizerText receives the suitable text, titleText the avoid text and dateText
                // the strGlFtv festival string.
                binding.organizerText.setText(almanacInfo.suitable);
                binding.titleText.setText(almanacInfo.avoid);
                binding.dateText.setText(almanacInfo.festivalInfo.strGlFtv);
                binding.locationText.setText(almanacInfo.solarTerms);
                binding.subtitleText.setText(
                        getString(R.string.home_lunar_date_desc
                                , almanacInfo.almancYear
                                , almanacInfo.almancMonth
                                , almanacInfo.almancDay, almanacInfo.chinaZodiac
                                , almanacInfo.weekInYear, almanacInfo.dayOfWeek
                                , almanacInfo.constellation));
            }
        });
    }


    /**
     * 展开AppBarLayout
     */
    private void expandAppBar(View v) {
        // Resets the content to the top so the collapse checks start from a known position. Done
        // first: the scroll listener's collapse that it may start runs before the bar expands.
        binding.scrollView.setScrollY(0);
        needExpand = true;
        // Stops the behavior from moving the bar under a drag while it is held open;
        // collapseAppBar enables it again.
        if (null != appBarBehavior) {
            appBarBehavior.setScrollEnabled(false);
        }
        // collapseAppBar disables the bar, so it is enabled again before setExpanded asks it to
        // open.
        binding.appBar.setEnabled(true);
        //展开
        binding.appBar.setExpanded(true);
        // Sets primaryStatusBar back to true and paints the system bars in the primary colour, so
        // the next collapseAppBar runs its white restyle again.
        initImmersionBar();
        //设置颜色
        int color = getResources().getColor(R.color.colorPrimary);
        binding.calendar.setBackgroundColor(color);
        binding.calendar.setLightStyle(false);
        //隐藏日历按钮
        binding.calendar.showCalendarButton(false);
        //显示 选择日期的标题
        binding.calendar.showDateTitle(true);
    }

    private ImageView showTodayIcon(boolean isVisible) {
        return binding.calendar.showTodayIcon(isVisible);
    }


    /**
     * 关闭AppBarLayout
     */
    private void collapseAppBar() {
        needExpand = false;
        binding.appBar.setExpanded(false);
        binding.appBar.setEnabled(false);
        // The scroll and touch listeners call this repeatedly. setStatusBarWhite clears the flag,
        // so the white restyle and the scroll reset run once until initImmersionBar() sets it again.
        if (primaryStatusBar) {
            setStatusBarWhite();
            int color = getResources().getColor(R.color.common_white);
            binding.calendar.setBackgroundColor(color);
            binding.calendar.setLightStyle(true);
            binding.calendar.showCalendarButton(true);
            binding.scrollView.setScrollY(0);
        }
        // Runs on every call, not only on the first one of a collapse.
        if (null != appBarBehavior) {
            appBarBehavior.setScrollEnabled(true);
        }
    }


    /**
     * Clears primaryStatusBar before styling, so collapseAppBar's guarded block stops running
     * until initImmersionBar sets the flag again. It then paints both system bars white with dark
     * font and icons.
     */
    private void setStatusBarWhite() {
        primaryStatusBar = false;
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .statusBarColor(R.color.common_white)
                .navigationBarColorInt(getResources().getColor(R.color.common_white))
                .init();
    }


    private void updateCalendarDate(int year, int month, int day) {
        binding.calendar.setTitleBarCalendarTitle(
                getString(R.string.home_title_bar_title, DateFormatUtil.formatTwoDigits(year), DateFormatUtil.formatTwoDigits(month)));
        // The today icon shows when the year, month or day differs from what binding.fab reports
        // through getCurYear, getCurMonth and getCurDay, and hides only when all three match.
        if (!(year == binding.fab.getCurYear() && month == binding.fab.getCurMonth()
                && day == binding.fab.getCurDay())) {
            showTodayIcon(true);
        } else {
            showTodayIcon(false);
        }
        // The date is stored before the load. If the reply were delivered during loadDayInfo, the
        // observer would otherwise compare it with the previous day, discard it and ask for the
        // previous day again.
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        viewModel.loadDayInfo(year, month, day);
    }


    @Override
    public void onFragmentVisibilityChanged(boolean isVisibleToUser) {
        super.onFragmentVisibilityChanged(isVisibleToUser);
    }

    @Override
    public View onCreateView() {
        binding = EventDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onViewCreated() {
        super.onViewCreated();

        //设置农历信息数据
        observeAlmanacData();

        // Loads the day binding.fab reports as current before any calendar listener is attached,
        // so the title and panel fill without a user action.
        updateCalendarDate(binding.fab.getCurYear(), binding.fab.getCurMonth(), binding.fab.getCurDay());
        binding.fab.setOnYearChangeListener(this);
        binding.fab.setOnCalendarSelectListener(this);
        binding.fab.setOnMonthChangeListener(this);
        binding.fab.setOnCalendarLongClickListener(this, true);
        binding.fab.setOnWeekChangeListener(this);
        binding.fab.setOnYearViewChangeListener(this);
        binding.fab.setOnViewChangeListener(this);


        // The cast assumes the app bar sits directly in a CoordinatorLayout. Other params throw
        // ClassCastException, as does a non-null behavior that is not an AppBarBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBar
                .getLayoutParams();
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
        binding.calendar.getTitleBarBackText().setOnClickListener(new MonthClickListener(this));

        //监听NestedScrollView的滚动事件
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // Collapses once the scroll view's top, as getY() reports it, is within 10 pixels
                // of the calendar title bar's height. Example: a title bar 150 high and a scroll
                // view at y 155 give 145 <= 150, so it collapses; at y 170 the result is 160 and
                // nothing happens.
                if (binding.scrollView.getY() - 10 <= binding.calendar.getHeight()) {
                    collapseAppBar();
                }
            }
        });

        //监听NestedScrollView的触摸事件
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("TAG", "onTouch: mLastTouchY:" + lastTouchY + ",event.getY():" + event.getY() + ",getScrollY:" + binding.scrollView.getScrollY()
                        + ",appbar.isEnabled():" + binding.appBar.isEnabled() + ",curverticalOffset:" + curVerticalOffset
                        + ",nsvContainer.getTranslationY():" + binding.scrollView.getTranslationY()
                );
                Log.i("TAG", "onTouch: nsvContainer.getTranslationY():" + binding.scrollView.getTranslationY()
                        + ",getY:" + binding.scrollView.getY() + ",titleBar:" + binding.calendar.getHeight()
                );

                //滑动底部让顶部布局隐藏
                if (binding.scrollView.getY() - 10 <= binding.calendar.getHeight()) {
                    // Same test as the scroll listener, so a touch can collapse the bar even when
                    // no scroll change follows.
                    collapseAppBar();
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // and flings normally.
                return false;
            }
        });


    }

    /**
     * 展开状态时 颜色怎么处理
     */
    @Override
    public void initImmersionBar() {
        // Sets primaryStatusBar to true so that collapseAppBar runs its white restyle on its next
        // call.
        primaryStatusBar = true;
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.colorPrimary)
                .navigationBarColorInt(getResources().getColor(R.color.colorPrimary))
                .init();
    }

    /**
     * 日历的视图切换监听
     */
    @Override
    public void onViewChange(boolean isMonthView) {
        // The behavior may collapse only while the widget reports isMonthView as false.
        Log.i("TAG", "onViewChange: isMonthView:" + isMonthView);
        if (appBarBehavior != null) {
            appBarBehavior.setCollapsible(!isMonthView);
        }

    }


    @Override
    public void onCalendarInterceptClick(CalendarDay calendar, boolean isClick) {

    }

    @Override
    public void onCalendarSelect(CalendarDay calendar, boolean isClick) {
        updateCalendarDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    @Override
    public boolean onCalendarIntercept(CalendarDay calendar) {
        return false;
    }

    @Override
    public void onCalendarOutOfRange(CalendarDay calendar) {

    }

    @Override
    public void onCalendarLongClickOutOfRange(CalendarDay calendar) {

    }

    @Override
    public void onWeekChange(List<CalendarDay> calendarList) {

    }

    @Override
    public void onCalendarLongClick(CalendarDay calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Pairs the new year and month with binding.fab.getCurDay(), not with the day that was
        // selected before.
        updateCalendarDate(year, month, binding.fab.getCurDay());
    }

    @Override
    public void onYearViewChange(boolean isClose) {

    }

    @Override
    public void onYearChange(int year) {
        // Pairs the new year with the month and day binding.fab reports through getCurMonth and
        // getCurDay, not with the previous selection.
        updateCalendarDate(year, binding.fab.getCurMonth(), binding.fab.getCurDay());
    }

    public static int getVerticalOffset(CalendarFragment fragment) {
        return fragment.curVerticalOffset;
    }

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

    /**
     * Calls collapseAppBar every time; its restyle still runs only while primaryStatusBar is true.
     */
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

    public static void handleExpandClick(CalendarFragment fragment, View view) {
        fragment.expandAppBar(view);
    }

    /**
     * Calls repeatedClassName first, then returns the runtime simple name twice, e.g.
     * CalendarFragmentCalendarFragment; an anonymous subclass's empty simple name is returned
     * unchanged.
     */
    public String doubledClassName() {
        repeatedClassName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String repeatedClassName() {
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
