/*
 * Shows a one-day almanac page with a horizontal three-day strip, a CalendarWidget kept on the
 * same day, and detail panels filled from an AlmanacViewModel. The centre day is held in calendar,
 * while startCalendar and endCalendar sit one day outside each end of the strip. Those three are
 * updated together when a swipe settles, when the view model reports a one-day move, or when a
 * date is picked, reset or handed in through setPendingDate. Swipes are read in the strip's scroll
 * listener, which asks the view model for the next day's label; LiveData observers then rewrite
 * weekList and the panels. Near the first and last configured years the strip shrinks to two items
 * and keeps the third aside in pendingDay until the user swipes back. Taps reach private handlers
 * through small inner delegate classes; most of these handlers report an event and route to a page
 * with the centre date.
 */
package app.calendar.almanac.ui;

import analytics.EventTracker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import androidx.annotation.NonNull;

import app.calendar.common.base.util.AccessChecker;
import app.calendar.common.base.util.DateFormatUtil;
import app.calendar.common.base.util.HtmlTextUtils;
import app.calendar.almanac.type.AlmanacAction;
import app.calendar.lunar.model.SolarDate;
import app.calendar.model.entity.AlmanacDay;
import app.calendar.model.entity.AlmanacEntry;
import app.calendar.model.entity.LuckyGodPosition;
import app.calendar.view.picker.date.DatePickerDialog;
import app.calendar.widget.dialog.BaseDialog;
import app.core.uikit.common.base.BaseCalendarFragment;
import app.core.shared.data.calendar.CalendarDay;
import app.library.calendar.view.core.CalendarWidget;

import com.androidcalendar.projects.quictshow.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import databinding.ContentAlmanacBinding;
import databinding.FragmentAlmanacBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import listing.ListingEntry;
import listing.ListingItem;

/**
 * Registers itself as the select listener of its own CalendarWidget in onViewCreated, so a
 * selection from that widget retitles the page through showDate.
 */
public class AlmanacFragment extends BaseCalendarFragment implements CalendarWidget.OnCalendarSelectListener {
    private FragmentAlmanacBinding binding;
    private CalendarWidget calendarView;
    private AlmanacViewModel viewModel;
    private List<ListingItem> listingItems = new ArrayList<>();
    private List<ListingEntry> listingEntries = new ArrayList<>();
    private List<bean.LuckyGodItem> luckyGodList = new ArrayList<>();
    private List<AlmanacEntry> timeLuckyList = new ArrayList<>();
    /**
     * Labels shown in the day strip. In normal use there are three, with index 1 as the centre
     * day; there are two while a day is held back at a date bound. The week-list observer replaces
     * the whole object, so adapters are rebuilt after each reload.
     */
    private List<bean.DayLabel> weekList = new ArrayList<>();
    /**
     * Holds three dates (centre minus one, centre, centre plus one) for loadWeekDays. It is
     * rebuilt by initWeekWindow and by both updateWeekWindow methods.
     */
    private List<bean.SimpleDate> dayList = new ArrayList<>();
    private CommonAdapter<ListingItem> listingItemAdapter;
    private CommonAdapter<ListingEntry> listingEntryAdapter;
    private CommonAdapter<bean.LuckyGodItem> luckyGodAdapter;
    private CommonAdapter<AlmanacEntry> timeLuckyAdapter;
    /**
     * Reassigned by createDayAdapter each time a week list arrives. The day-change observer
     * notifies whichever adapter is current.
     */
    private CommonAdapter<bean.DayLabel> dayAdapter;

    /**
     * Sits one day before the first strip item and is the day requested on a backward swipe. For
     * example, a centre of March 10 gives March 8.
     */
    private Calendar startCalendar;
    /**
     * Sits one day after the last strip item, so a centre of March 10 gives March 12. It is the
     * day requested on a forward swipe and is compared against the upper year bound.
     */
    private Calendar endCalendar;
    // 0: no day held back
    // 1: upper date bound reached, the held day returns at the front
    // 2: lower date bound reached, the held day returns at the end
    private int pendingDirection = 0;
    /**
     * The strip item taken out at a bound, or the label pushed through the view model's
     * pending-day data. The scroll listener puts it back into weekList.
     */
    private bean.DayLabel pendingDay;
    /**
     * Centre day of the strip and the date passed to every detail page. It keeps the time of day
     * from Calendar.getInstance unless the picker sets it to midnight.
     */
    private Calendar calendar;
    /**
     * Midnight on January 3 of startYear. A backward swipe loads a new day only while calendar is
     * at or after this.
     */
    private Calendar minCalendar;
    /**
     * Midnight on December 30 of endYear. A forward swipe loads a new day only while calendar is
     * strictly before this.
     */
    private Calendar maxCalendar;

    /**
     * Midnight on December 31 of endYear. The next button scrolls only while calendar is before
     * it.
     */
    private Calendar lastCalendar;

    /**
     * A date handed in through setPendingDate before the fragment became visible. applyPendingDate
     * applies it and then clears it.
     */
    private SolarDate pendingDate;

    /**
     * Set true on a visibility change and not set back to false anywhere in this class. It decides
     * whether setPendingDate applies a date at once or leaves it for onViewCreated.
     */
    private boolean resumed;


    private ContentAlmanacBinding contentBinding;

    /**
     * First and last supported years, read from integer resources. Every bound calendar and both
     * week-list range checks derive from these two values.
     */
    private int startYear;
    private int endYear;

    /**
     * The date last shown in the title, so the page-scroll listener can restore it after the tab
     * title has covered it.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * Clicks on the title do nothing unless the title icon is visible.
     */
    private void onTitleBarIconClick(View v) {
        if (binding.titleBar.getTitleBarTitleIcon().getVisibility() == View.VISIBLE) {
            EventTracker.report(getContext(), 100301);
            showDatePicker();
        }
    }

    private void showDatePicker() {
        // DatePickerDialog takes a 1-based month, hence MONTH + 1. The pick comes back as year,
        // 1-based month, day.
        new DatePickerDialog(requireActivity(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(List<Integer> datePick, List<String> labels) {
                        // Sets the centre day to midnight of the pick before the window is rebuilt
                        // from the same list, so all three calendars agree.
                        calendar.set(datePick.get(0), datePick.get(1) - 1, datePick.get(2), 0, 0, 0);
                        updateWeekWindowFromList(datePick);
                        // Requests labels for the new three dates. The week-list observer then
                        // builds a fresh adapter and positions the strip.
                        viewModel.loadWeekDays(dayList);
                        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    }
                })
                .create()
                .setOnShowStateListener(new BaseDialog.OnShowStateListener() {
                    @Override
                    public void onShowStateChanged(boolean showing) {
                        // Shows one title icon while the dialog is on screen and switches back to
                        // the other when it closes.
                        if (showing) {
                            binding.titleBar.setTitleIcon(R.drawable.apqt7dbsadml);
                        } else {
                            binding.titleBar.setTitleIcon(R.drawable.apqt7dbsadsd);
                        }
                    }
                })
                .show();
    }

    /**
     * Handles a settled swipe in one direction and returns true whenever canSwipe is true, so the
     * caller skips the opposite direction. Inside the bounds it asks the view model for
     * targetCalendar's day, and the window moves later in the day-change observer. At a bound,
     * with three days showing, it moves the selected day by shiftDays, holds back the item at
     * heldIndex, and records pendingDirectionValue so the scroll listener can restore it.
     */
    private boolean handleWeekSwipe(
            @NonNull RecyclerView recyclerView,
            boolean canSwipe,
            boolean withinBounds,
            Calendar targetCalendar,
            boolean forward,
            int shiftDays,
            int heldIndex,
            int targetItemIndex,
            int pendingDirectionValue) {
        if (canSwipe) {
            if (withinBounds) {
                // Converts the requested day to a 1-based month. The view model answers through
                // the day-change observer, which moves the window by one day.
                bean.SimpleDate date = new bean.SimpleDate();
                date.setYear(targetCalendar.get(Calendar.YEAR));
                date.setMonth(targetCalendar.get(Calendar.MONTH) + 1);
                date.setDay(targetCalendar.get(Calendar.DAY_OF_MONTH));
                viewModel.selectDay(date, forward);
                EventTracker.report(getContext(), 100302);
                return true;
            }
            // The hold-back runs only with a full strip. With two items a day is already held, so
            // the swipe is absorbed without any change.
            if (weekList.size() == 3) {
                // Example of a forward swipe at the upper bound: the strip Dec 29, Dec 30, Dec 31
                // centred on Dec 30 becomes Dec 30, Dec 31. It shows index 1, the centre becomes
                // Dec 31, pendingDay holds Dec 29 and pendingDirection is 1.
                calendar.add(Calendar.DAY_OF_MONTH, shiftDays);
                calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                pendingDay = weekList.get(heldIndex);
                weekList.remove(heldIndex);
                // The adapter is notified first so that scrollToPosition works on the shortened
                // list.
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.scrollToPosition(targetItemIndex);
                pendingDirection = pendingDirectionValue;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes with the centre day as a SolarDate (1-based month) plus the chosen section.
     * greenChannel makes ARouter skip its interceptors for this navigation.
     */
    private void openAlmanacExplain(AlmanacAction action) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/calendar/almanac/explain")
                .withParcelable("good_day_date", new SolarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)))
                .withSerializable("almanac_explain", action)
                .greenChannel()
                .navigation();
    }

    private void shiftDay(int delta) {
        calendar.add(Calendar.DAY_OF_MONTH, delta);
        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onCalendarOutOfRange(CalendarDay calendarDay) {
    }

    @Override
    public void onCalendarSelect(CalendarDay calendarDay, boolean isClick) {
        // showDate runs straight after this and sets the reset button again. It shows the button
        // only when the day differs from the widget's current day.
        binding.titleBar.setResetVisible(!calendarDay.isCurrentMonth());
        showDate(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
    }

    /**
     * Titles the bar with the date, shows the reset button unless the date equals the widget's
     * current day, and remembers the date for the page-scroll listener. It then passes the date to
     * viewModel.setDate.
     */
    private void showDate(int year, int month, int day) {
        binding.titleBar.setTitle(getString(R.string.almanac_title_bar_title,
                year,
                DateFormatUtil.formatTwoDigits(month),
                DateFormatUtil.formatTwoDigits(day)),
                true);
        if (year == calendarView.getCurYear() && month == calendarView.getCurMonth() && day == calendarView.getCurDay()) {
            binding.titleBar.setResetVisible(false);
        } else {
            binding.titleBar.setResetVisible(true);
        }
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        viewModel.setDate(year, month, day);
    }

    /**
     * Before the fragment is first visible the date only waits in pendingDate, and onViewCreated
     * applies it. After that it is applied at once and the page scrolls back to the top.
     */
    public void setPendingDate(SolarDate date) {
        this.pendingDate = date;
        if (resumed) {
            applyPendingDate();
            binding.scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onFragmentVisibilityChanged(boolean isVisibleToUser) {
        super.onFragmentVisibilityChanged(isVisibleToUser);
        EventTracker.report(getContext(), 100300);
        // Set on every visibility change, whether the fragment is shown or hidden, so later
        // pending dates apply immediately.
        resumed = true;
    }

    @Override
    public View onCreateView() {
        binding = FragmentAlmanacBinding.inflate(getLayoutInflater());
        // The content section has its own binding over binding.content. It is used for the strip,
        // the suitable and avoid texts, and the navigation buttons.
        contentBinding = ContentAlmanacBinding.bind(binding.content);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        startYear = getResources().getInteger(R.integer.start_year);
        endYear = getResources().getInteger(R.integer.end_year);

        // The widget supplies the current-day getters and is kept scrolled to the centre day
        // through scrollToCalendar.
        calendarView = new CalendarWidget(getContext(), null);
        calendarView.setOnCalendarSelectListener(this);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        minCalendar = Calendar.getInstance();
        // The swipe bounds are January 3 of the first year and December 30 of the last year, both
        // at midnight.
        minCalendar.set(startYear, Calendar.JANUARY, 3, 0, 0, 0);
        maxCalendar = Calendar.getInstance();
        maxCalendar.set(endYear, Calendar.DECEMBER, 30, 0, 0, 0);

        lastCalendar = Calendar.getInstance();
        lastCalendar.set(endYear, Calendar.DECEMBER, 31, 0, 0, 0);

        // The window must exist before the observers and the first load. The week-list observer
        // reads startCalendar and endCalendar, and loadWeekDays reads dayList.
        initWeekWindow();

        // The view model is fetched inside observeViewModel, so that call must come before
        // setupTitleBar, whose showDate calls viewModel.setDate.
        observeViewModel();
        setupTitleBar();

        // A date handed in before the first visibility replaces today's window. Otherwise today's
        // three days are requested.
        if (pendingDate != null && !resumed) {
            applyPendingDate();
        } else {
            viewModel.loadWeekDays(dayList);
        }

        // The list adapters are created after the observers are registered. The almanac observer
        // returns early while luckyGodAdapter is still null.
        setupLuckyGodList();
        setupTimeLuckyList();

        bindClickListeners();

        setupWeekList();

        // On each page scroll this compares screen positions. Once the title bar's bottom edge is
        // below the header anchor's top, the bar shows the tab name and hides reset. Otherwise the
        // stored date comes back through showDate, which also calls viewModel.setDate on every
        // such scroll event.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] titleBarLocation = new int[2];
                int[] anchorLocation = new int[2];
                binding.titleBar.getLocationOnScreen(titleBarLocation);
                binding.headerAnchor.getLocationOnScreen(anchorLocation);
                if (titleBarLocation[1] + binding.titleBar.getHeight() > anchorLocation[1]) {
                    binding.titleBar.setTitle(getResources().getString(R.string.main_tab_almanac), true);
                    binding.titleBar.setResetVisible(false);
                } else {
                    showDate(selectedYear, selectedMonth, selectedDay);
                }
            }
        });
    }

    public String describeClass() {
        describeClassAgain();
        String className = getClass().getSimpleName();
        if (className.isEmpty()) return className;
        return className + className;
    }

    public String describeClassAgain() {
        String className = getClass().getSimpleName();
        if (className.isEmpty()) return className;
        return className + className;
    }

    public String describeClassThird() {
        describeClassAgain();
        String className = getClass().getSimpleName();
        if (className.isEmpty()) return className;
        return className + className;
    }

    public void spinWait36() {
        for (int i = 0; i < 36; i++) {
        }
    }

    public void spinWait5() {
        for (int i = 0; i < 5; i++) {
        }
    }

    /**
     * Starts the title on the widget's current day. The right icon opens the suitable/avoid
     * explanation and the title text opens the date picker.
     */
    private void setupTitleBar() {
        showDate(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        binding.titleBar.getTitleBarRightIcon().setOnClickListener(v -> this.onSuitableAvoidClick(v));
        binding.titleBar.getTitleBarTitle().setOnClickListener(v -> this.onTitleBarIconClick(v));
    }

    /**
     * PagerSnapHelper makes the strip settle on one item at a time. Index 1 is the centre, so
     * settling on index 0 or index 2 is read as a swipe.
     */
    private void setupWeekList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contentBinding.dayRecycler.setLayoutManager(manager);
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(contentBinding.dayRecycler);
        contentBinding.dayRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Acts only when a single item is visible, i.e. once a snap has finished. States
                // with two items partly on screen are skipped.
                int firstPos = lm.findFirstVisibleItemPosition();
                int lastPos = lm.findLastVisibleItemPosition();
                if (firstPos != lastPos) return;
                // Restores the lower bound. With a day held for the end, moving off index 0
                // advances the centre by one day and appends the held day. For example, Jan 1, Jan
                // 2 viewed at Jan 1 becomes a three-item strip centred on Jan 2.
                if (firstPos != 0 && weekList.size() == 2 && pendingDirection == 2) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    weekList.add(pendingDay);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    recyclerView.scrollToPosition(1);
                    pendingDirection = 0;
                } else if (firstPos != 1 && weekList.size() == 2 && pendingDirection == 1) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    weekList.add(0, pendingDay);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    recyclerView.scrollToPosition(1);
                    pendingDirection = 0;
                } else if (firstPos != 1) {
                    // diff is +1 when the strip settled on index 0 (backward) and -1 when it
                    // settled on index 2 (forward). The forward call runs first and returns true
                    // if it took the swipe.
                    int diff = 1 - firstPos;
                    // Forward: request endCalendar's day. At the bound, move one day ahead, hold
                    // index 0, show index 1 and mark direction 1.
                    if (handleWeekSwipe(recyclerView,
                            diff < 0,
                            calendar.getTimeInMillis() < maxCalendar.getTimeInMillis(),
                            endCalendar,
                            true,
                            1,
                            0,
                            1,
                            1
                    )) {
                        return;
                    }
                    // Backward: request startCalendar's day. At the bound, step one day back, hold
                    // index 2, show index 0 and mark direction 2.
                    handleWeekSwipe(recyclerView,
                            diff > 0,
                            calendar.getTimeInMillis() >= minCalendar.getTimeInMillis(),
                            startCalendar,
                            false,
                            -1,
                            2,
                            0,
                            2
                    );
                }
            }
        });
    }

    private void setupLuckyGodList() {
        // A five-column grid of god name and position pairs.
        binding.luckyGodRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        luckyGodAdapter = new CommonAdapter<bean.LuckyGodItem>(getContext(), R.layout.apqt7lfacvb, luckyGodList) {
            @Override
            public void convert(ViewHolder holder, bean.LuckyGodItem item, int position) {
                TextView title = (TextView) holder.getView(R.id.apqt7ixaczg);
                TextView desc = (TextView) holder.getView(R.id.apqt7ixaczh);
                title.setText(item.getName());
                desc.setText(item.getPosition());
            }
        };
        binding.luckyGodRecycler.setAdapter(luckyGodAdapter);
    }

    private void setupTimeLuckyList() {
        // A twelve-column grid for the day's time-luck entries.
        binding.timeLuckyRecycler.setLayoutManager(new GridLayoutManager(getContext(), 12));
        timeLuckyAdapter = new TimeLuckyAdapter(this, getContext(), R.layout.apqt7lfacrm, timeLuckyList);
        binding.timeLuckyRecycler.setAdapter(timeLuckyAdapter);
    }

    private void bindClickListeners() {
        contentBinding.previousButton.setOnClickListener(new ScrollToStartClickDelegate(this));
        contentBinding.nextButton.setOnClickListener(new ScrollToEndClickDelegate(this));
        binding.expandedPanel.setOnClickListener(new CloseTodayBarClickDelegate(this));
        // The today panel starts collapsed, and the close handler returns it to this same state.
        binding.collapsedPanel.setVisibility(View.VISIBLE);
        binding.expandedPanel.setVisibility(View.GONE);
        binding.todayButton.setOnClickListener(new ResetDateClickDelegate(this));
        binding.detail.wxText.setOnClickListener(new WxClickDelegate(this));
        binding.detail.collideText.setOnClickListener(new CollideClickDelegate(this));
        // This delegate calls onBaziClick, so tapping the bazi text only reports an event and
        // opens no page.
        binding.detail.baziText.setOnClickListener(new BaziClickDelegate(this));
        binding.detail.luckyGodSuitableText.setOnClickListener(new LuckyGodSuitableClickDelegate(this));
        binding.detail.fetusGodOccupyText.setOnClickListener(new FetusGodClickDelegate(this));
        binding.detail.luckyGodAvoidText.setOnClickListener(new LuckyGodAvoidClickDelegate(this));
        binding.detail.jc12GodText.setOnClickListener(new Jc12GodClickDelegate(this));
        binding.detail.penZuText.setOnClickListener(new PenZuClickDelegate(this));
        binding.detail.star28Text.setOnClickListener(new Star28ClickDelegate(this));
        // The good-day query is wired only for the channel value "ks". Any other channel makes the
        // button INVISIBLE, which keeps its space in the layout.
        if (!AccessChecker.getChannel(requireActivity()).equals("ks")) {
            contentBinding.goodDayQueryButton.setVisibility(View.INVISIBLE);
        } else {
            contentBinding.goodDayQueryButton.setOnClickListener(new GoodDayQueryClickDelegate(this));
        }
        binding.goodBadButton.setOnClickListener(new GoodBadClickDelegate(this));
        // The suitable and avoid texts open the same explanation section, through two delegates
        // that report the same event.
        contentBinding.suitableText.setOnClickListener(new SuitableAvoidDetailClickDelegate(this));
        contentBinding.avoidText.setOnClickListener(new SuitableAvoidTitleClickDelegate(this));
    }

    /**
     * Rebuilds the window around the current moment: startCalendar is today minus two, and dayList
     * holds yesterday, today and tomorrow. For example, on March 10 the strip is March 9 to 11,
     * with March 8 and March 12 as the outer marks.
     */
    private void initWeekWindow() {
        startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DAY_OF_MONTH, -2);
        endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DAY_OF_MONTH, -1);

        dayList.clear();
        for (int i = 0; i < 3; i++) {
            bean.SimpleDate date = new bean.SimpleDate();
            date.setYear(endCalendar.get(Calendar.YEAR));
            date.setMonth(endCalendar.get(Calendar.MONTH) + 1);
            date.setDay(endCalendar.get(Calendar.DAY_OF_MONTH));
            dayList.add(date);
            // Moving one day after each add leaves endCalendar one day past the last listed date.
            endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * The three set calls are resolved together on the next get, so setting the day first does not
     * create an invalid date partway through. The widget, window and labels then follow, and
     * clearing pendingDate keeps it from being applied twice.
     */
    private void applyPendingDate() {
        calendar.set(Calendar.DAY_OF_MONTH, pendingDate.getDay());
        calendar.set(Calendar.MONTH, pendingDate.getMonth() - 1);
        calendar.set(Calendar.YEAR, pendingDate.getYear());

        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        updateWeekWindow(pendingDate);
        viewModel.loadWeekDays(dayList);
        pendingDate = null;
    }

    /**
     * Lays out the same window as initWeekWindow around any date, keeping the time of day already
     * in the calendars. For example, 2024-02-29 gives the strip Feb 28, Feb 29, Mar 1, with
     * startCalendar on Feb 27 and endCalendar on Mar 2.
     */
    private void updateWeekWindow(SolarDate date) {
        startCalendar.set(Calendar.DAY_OF_MONTH, date.getDay());
        startCalendar.set(Calendar.MONTH, date.getMonth() - 1);
        startCalendar.set(Calendar.YEAR, date.getYear());
        startCalendar.add(Calendar.DAY_OF_MONTH, -2);
        endCalendar.set(Calendar.DAY_OF_MONTH, date.getDay());
        endCalendar.set(Calendar.MONTH, date.getMonth() - 1);
        endCalendar.set(Calendar.YEAR, date.getYear());
        endCalendar.add(Calendar.DAY_OF_MONTH, -1);

        dayList.clear();
        for (int i = 0; i < 3; i++) {
            bean.SimpleDate simpleDate = new bean.SimpleDate();
            simpleDate.setYear(endCalendar.get(Calendar.YEAR));
            simpleDate.setMonth(endCalendar.get(Calendar.MONTH) + 1);
            simpleDate.setDay(endCalendar.get(Calendar.DAY_OF_MONTH));
            dayList.add(simpleDate);
            endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Builds the same window from picker output (year, 1-based month, day). Unlike
     * updateWeekWindow, it sets hour of day, minute and second to zero.
     */
    private void updateWeekWindowFromList(List<Integer> datePick) {
        startCalendar.set(datePick.get(0), datePick.get(1) - 1, datePick.get(2), 0, 0, 0);
        endCalendar.set(datePick.get(0), datePick.get(1) - 1, datePick.get(2), 0, 0, 0);
        startCalendar.add(Calendar.DAY_OF_MONTH, -2);
        endCalendar.add(Calendar.DAY_OF_MONTH, -1);

        dayList.clear();
        for (int i = 0; i < 3; i++) {
            bean.SimpleDate simpleDate = new bean.SimpleDate();
            simpleDate.setYear(endCalendar.get(Calendar.YEAR));
            simpleDate.setMonth(endCalendar.get(Calendar.MONTH) + 1);
            simpleDate.setDay(endCalendar.get(Calendar.DAY_OF_MONTH));
            dayList.add(simpleDate);
            endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void observeViewModel() {
        // Fetches the fragment-scoped view model and registers four observers tied to the view
        // lifecycle: almanac details, one-day moves, full strip reloads, and the held-back day.
        viewModel = ViewModelProviders.of(this).get(AlmanacViewModel.class);
        viewModel.getAlmanacData().observe(getViewLifecycleOwner(), new Observer<AlmanacDay>() {
            @Override
            public void onChanged(AlmanacDay almanacDay) {
                contentBinding.lunarDateText.setText(getString(R.string.almanac_lunar_month_day, almanacDay.chinaMonth, almanacDay.chinaDay));
                contentBinding.suitableText.setText(almanacDay.suitable);
                contentBinding.avoidText.setText(almanacDay.avoid);
                contentBinding.lunarDescText.setText(getString(R.string.almanac_lunar_date_desc, almanacDay.almancYear, almanacDay.almancMonth, almanacDay.almancDay, almanacDay.chinaZodiac, almanacDay.weekInYear, almanacDay.dayOfWeek, almanacDay.constellation));
                // An empty god list leaves the previous entries on screen, because the list is
                // cleared only when new entries arrive. A null adapter here returns before any
                // detail text or time-luck entry is set.
                if (almanacDay.luckyGodPosition.size() > 0) {
                    if (luckyGodAdapter == null) {
                        return;
                    }
                    luckyGodList.clear();
                    for (LuckyGodPosition item : almanacDay.luckyGodPosition) {
                        luckyGodList.add(new bean.LuckyGodItem(item.godsName, item.position));
                    }
                    luckyGodAdapter.notifyDataSetChanged();
                }

                // Each detail line is a string resource containing HTML, filled with the day's
                // value and parsed by HtmlTextUtils.
                binding.detail.wxText.setText(HtmlTextUtils.fromHtml(getString(R.string.almanac_detail_wx, almanacDay.wx)));
                binding.detail.collideText.setText(HtmlTextUtils.fromHtml(getString(R.string.almanac_detail_collide, almanacDay.collide)));
                binding.detail.baziText.setText(HtmlTextUtils.fromHtml(getString(R.string.almanac_detail_bazi, almanacDay.bazi)));
                binding.detail.luckyGodSuitableText.setText(HtmlTextUtils.fromHtml(getString(R.string.almanac_detail_luckyGodSuitable, almanacDay.luckyGodSuitable)));
                binding.detail.fetusGodOccupyText.setText(HtmlTextUtils.fromHtml(getString(R.string.almanac_detail_fetusGodOccupy, almanacDay.fetusGodOccupy)));
                binding.detail.luckyGodAvoidText.setText(HtmlTextUtils.fromHtml(getString(R.string.almanac_detail_luckyGodavoid, almanacDay.luckyGodavoid)));
                binding.detail.jc12GodText.setText(HtmlTextUtils.fromHtml(getString(R.string.almanac_detail_jc12God, almanacDay.jc12God)));
                binding.detail.penZuText.setText(HtmlTextUtils.fromHtml(getString(R.string.almanac_detail_penZU, almanacDay.penZU)));
                binding.detail.star28Text.setText(HtmlTextUtils.fromHtml(getString(R.string.almanac_detail_star28, almanacDay.star28)));
                // Refilled in place, because the time-luck adapter holds this same list object.
                timeLuckyList.clear();
                for (AlmanacEntry item : almanacDay.timeLuckyEntityList) {
                    timeLuckyList.add(item);
                }
                timeLuckyAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getDayChangeData().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> labels) {
                // A page rebuilt (rotation) gets the last move again before its strip is loaded.
                if (weekList.size() < 3) return;
                // labels[0] is a direction flag, matched case-insensitively against "true".
                // labels[1] and labels[2] are the new label's title and subtitle. Forward drops
                // the first item and appends the new label; otherwise the last item is dropped and
                // the new label prepended.
                if (labels.get(0).toLowerCase().equals("true")) {
                    weekList.remove(0);
                    bean.DayLabel label = new bean.DayLabel();
                    label.setTitle(labels.get(1));
                    label.setSubtitle(labels.get(2));
                    weekList.add(label);
                    // All three calendars move together, so startCalendar and endCalendar stay one
                    // day outside the strip. For example, a strip of Mar 9 to 11 with marks on Mar
                    // 8 and 12 becomes Mar 10 to 12 with marks on Mar 9 and 13, centred on Mar 11.
                    endCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    weekList.remove(2);
                    bean.DayLabel label = new bean.DayLabel();
                    label.setTitle(labels.get(1));
                    label.setSubtitle(labels.get(2));
                    weekList.add(0, label);
                    endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    startCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }
                // Re-centring on index 1 makes the next snap to index 0 or 2 read as a new swipe.
                // The widget is kept on the centre day.
                dayAdapter.notifyDataSetChanged();
                contentBinding.dayRecycler.scrollToPosition(1);
                calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            }
        });
        viewModel.getWeekListData().observe(getViewLifecycleOwner(), new Observer<List<bean.DayLabel>>() {
            @Override
            public void onChanged(List<bean.DayLabel> dayLabels) {
                // The delivered list becomes weekList itself, and each branch below builds a fresh
                // adapter over it. Later edits to weekList therefore show through dayAdapter.
                weekList = dayLabels;
                // keep the three-day window inside the supported date range
                if (startCalendar.before(new GregorianCalendar(startYear - 1, Calendar.DECEMBER, 31))) {
                    viewModel.jumpToDate(startYear, 1, 3);
                    weekList.remove(0);
                    contentBinding.dayRecycler.setAdapter(createDayAdapter());
                    contentBinding.dayRecycler.scrollToPosition(0);
                    startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    endCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    pendingDirection = 2;
                } else if (!endCalendar.before(new GregorianCalendar(endYear + 1, Calendar.JANUARY, 2))) {
                    viewModel.jumpToDate(endYear, 12, 29);
                    weekList.remove(2);
                    contentBinding.dayRecycler.setAdapter(createDayAdapter());
                    contentBinding.dayRecycler.scrollToPosition(weekList.size() - 1);
                    startCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    pendingDirection = 1;
                } else {
                    contentBinding.dayRecycler.setAdapter(createDayAdapter());
                    // Inside the range the strip opens on the centre day at index 1.
                    contentBinding.dayRecycler.scrollToPosition(1);
                }
            }
        });
        viewModel.getPendingDayData().observe(getViewLifecycleOwner(), new Observer<bean.DayLabel>() {
            @Override
            public void onChanged(bean.DayLabel dayLabel) {
                // Keeps the label the view model supplies for the day set aside at a bound. The
                // scroll listener puts it back into weekList.
                pendingDay = dayLabel;
            }
        });
    }

    /**
     * Builds a new adapter over the current weekList and keeps it in dayAdapter. A null subtitle
     * hides the second line instead of leaving text from a recycled view.
     */
    private CommonAdapter<bean.DayLabel> createDayAdapter() {
        dayAdapter = new CommonAdapter<bean.DayLabel>(getContext(), R.layout.apqt7lfactf, weekList) {
            @Override
            public void convert(ViewHolder holder, bean.DayLabel item, int position) {
                TextView title = (TextView) holder.getView(R.id.apqt7ixacyz);
                TextView desc = (TextView) holder.getView(R.id.apqt7ixaczl);
                title.setText(item.getTitle());
                if (item.getSubtitle() != null) {
                    desc.setText(item.getSubtitle());
                    desc.setVisibility(View.VISIBLE);
                } else {
                    desc.setVisibility(View.GONE);
                }
            }
        };
        return dayAdapter;
    }

    /**
     * Because this is an inner class, openGoodBadPage reads the fragment's calendar directly;
     * resources come through the fragment field.
     */
    class TimeLuckyAdapter extends CommonAdapter<AlmanacEntry> {
        private final AlmanacFragment fragment;

        TimeLuckyAdapter(AlmanacFragment fragment, Context context, int layoutId, List<AlmanacEntry> datas) {
            super(context, layoutId, datas);
            this.fragment = fragment;
        }

        /**
         * Uses the same route and event as onGoodBadClick, carrying the centre day as separate
         * year, 1-based month and day values.
         */
        private void openGoodBadPage(View v) {
            EventTracker.report(fragment.getContext(), 100318);
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/calendar/good/bad")
                    .greenChannel()
                    .withInt("year", calendar.get(Calendar.YEAR))
                    .withInt("month", calendar.get(Calendar.MONTH) + 1)
                    .withInt("day", calendar.get(Calendar.DAY_OF_MONTH))
                    .navigation();
        }

        @Override
        public void convert(ViewHolder holder, AlmanacEntry item, int position) {
            TextView text = (TextView) holder.getView(R.id.apqt7ixacxy);
            // The current time slot gets a highlight background. Other slots are reset to
            // transparent, which recycled views need.
            if (item.isCurrentTime) {
                text.setBackgroundResource(R.drawable.apqt7dbsadmx);
            } else {
                text.setBackgroundColor(fragment.getResources().getColor(R.color.common_transparent));
            }
            // If the luck text contains the suit resource string, only the time name is shown,
            // wrapped in the highlight HTML. Otherwise the time name and luck text are joined.
            if (item.luck.contains(fragment.getString(R.string.almanac_suit_avoid_suit))) {
                text.setText(HtmlTextUtils.fromHtml(fragment.getString(R.string.almanac_suit_avoid_highlight, item.timeChina)));
            } else {
                text.setText(String.format("%s%s", item.timeChina, item.luck));
            }
            // A new delegate is set on each bind. It needs only the adapter, because the page it
            // opens uses the fragment's current date.
            text.setOnClickListener(new OpenGoodBadClickDelegate(this));
        }
    }

    private void onScrollToStartClick(View v) {
        // Scrolling to index 0 lets the scroll listener treat the settled position as a backward
        // swipe, including the lower-bound handling.
        contentBinding.dayRecycler.smoothScrollToPosition(0);
    }

    private void onScrollToEndClick(View v) {
        // The next button acts only while the centre is before December 31 of endYear. Scrolling
        // to index 2 then goes through the same swipe handling.
        if (calendar.getTimeInMillis() < lastCalendar.getTimeInMillis()) {
            contentBinding.dayRecycler.smoothScrollToPosition(2);
        }
    }

    private void onJc12GodClick(View v) {
        EventTracker.report(getContext(), 100315);
        openAlmanacExplain(AlmanacAction.jc12God);
    }

    private void onPenZuClick(View v) {
        EventTracker.report(getContext(), 100316);
        openAlmanacExplain(AlmanacAction.penZU);
    }

    private void onStar28Click(View v) {
        EventTracker.report(getContext(), 100317);
        openAlmanacExplain(AlmanacAction.star28);
    }

    private void onGoodDayQueryClick(View v) {
        EventTracker.report(getContext(), 100304);
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/calendar/good/day/query")
                .withParcelable("good_day_date", new SolarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)))
                .greenChannel()
                .navigation();
    }

    private void onGoodBadClick(View v) {
        EventTracker.report(getContext(), 100318);
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/calendar/good/bad")
                .greenChannel()
                .withInt("year", calendar.get(Calendar.YEAR))
                .withInt("month", calendar.get(Calendar.MONTH) + 1)
                .withInt("day", calendar.get(Calendar.DAY_OF_MONTH))
                .navigation();
    }

    private void onSuitableAvoidDetailClick(View v) {
        EventTracker.report(getContext(), 100303);
        openAlmanacExplain(AlmanacAction.suitableAvoid);
    }

    private void onSuitableAvoidTitleClick(View v) {
        EventTracker.report(getContext(), 100303);
        openAlmanacExplain(AlmanacAction.suitableAvoid);
    }

    private void onCloseTodayBar(View v) {
        EventTracker.report(getContext(), 100308);
        // Collapses the today panel by swapping the visibility of its two views.
        binding.collapsedPanel.setVisibility(View.VISIBLE);
        binding.expandedPanel.setVisibility(View.GONE);
    }

    private void onSuitableAvoidClick(View v) {
        EventTracker.report(getContext(), 100321);
        openAlmanacExplain(AlmanacAction.suitableAvoid);
    }

    private void onWxClick(View v) {
        EventTracker.report(getContext(), 100309);
        openAlmanacExplain(AlmanacAction.wx);
    }

    private void onCollideClick(View v) {
        EventTracker.report(getContext(), 100310);
        openAlmanacExplain(AlmanacAction.collide);
    }

    private void onBaziClick(View v) {
        EventTracker.report(getContext(), 100311);
    }

    private void onLuckyGodSuitableClick(View v) {
        EventTracker.report(getContext(), 100312);
        openAlmanacExplain(AlmanacAction.luckyGodSuitable);
    }

    private void onFetusGodClick(View v) {
        EventTracker.report(getContext(), 100313);
        openAlmanacExplain(AlmanacAction.fetusGodOccupy);
    }

    private void onLuckyGodAvoidClick(View v) {
        EventTracker.report(getContext(), 100314);
        openAlmanacExplain(AlmanacAction.luckyGodavoid);
    }

    /** For FirstClickDelegate: the handlers stay private. */
    public static void forwardJc12GodClick(AlmanacFragment fragment, View v) {
        fragment.onJc12GodClick(v);
    }

    /** For SecondClickDelegate. */
    public static void forwardWxClick(AlmanacFragment fragment, View v) {
        fragment.onWxClick(v);
    }

    /** For ThirdClickDelegate. */
    public static void forwardFetusGodClick(AlmanacFragment fragment, View v) {
        fragment.onFetusGodClick(v);
    }

    /**
     * Returns to today. The widget scrolls to its current day, calendar is replaced with the
     * current moment, and the window and labels are rebuilt around it; the week-list observer then
     * positions the strip.
     */
    private void onResetDateClick(View v) {
        calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        calendar = Calendar.getInstance();
        initWeekWindow();
        viewModel.loadWeekDays(dayList);
    }


    /**
     * This delegate and the ones below each keep a fragment reference and forward onClick to a
     * private handler, which an inner class is allowed to call.
     */
    class ScrollToStartClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        ScrollToStartClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onScrollToStartClick(v);
        }
    }

    class ScrollToEndClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        ScrollToEndClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onScrollToEndClick(v);
        }
    }

    class ResetDateClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        ResetDateClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onResetDateClick(v);
        }
    }

    class CollideClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        CollideClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onCollideClick(v);
        }
    }

    class PenZuClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        PenZuClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onPenZuClick(v);
        }
    }

    class Jc12GodClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        Jc12GodClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onJc12GodClick(v);
        }
    }

    class SuitableAvoidDetailClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        SuitableAvoidDetailClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onSuitableAvoidDetailClick(v);
        }
    }

    class GoodDayQueryClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        GoodDayQueryClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onGoodDayQueryClick(v);
        }
    }

    class Star28ClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        Star28ClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onStar28Click(v);
        }
    }

    class GoodBadClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        GoodBadClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onGoodBadClick(v);
        }
    }

    class SuitableAvoidTitleClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        SuitableAvoidTitleClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onSuitableAvoidTitleClick(v);
        }
    }

    class WxClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        WxClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onWxClick(v);
        }
    }

    class FetusGodClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        FetusGodClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onFetusGodClick(v);
        }
    }

    class CloseTodayBarClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        CloseTodayBarClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onCloseTodayBar(v);
        }
    }

    class LuckyGodSuitableClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        LuckyGodSuitableClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onLuckyGodSuitableClick(v);
        }
    }

    class LuckyGodAvoidClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        LuckyGodAvoidClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onLuckyGodAvoidClick(v);
        }
    }

    class BaziClickDelegate implements View.OnClickListener {
        private final AlmanacFragment fragment;

        BaziClickDelegate(AlmanacFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onBaziClick(v);
        }
    }

    /**
     * Passes cell taps to the adapter, because the route is built inside TimeLuckyAdapter.
     */
    class OpenGoodBadClickDelegate implements View.OnClickListener {
        private final TimeLuckyAdapter adapter;

        OpenGoodBadClickDelegate(TimeLuckyAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.openGoodBadPage(v);
        }
    }
}
