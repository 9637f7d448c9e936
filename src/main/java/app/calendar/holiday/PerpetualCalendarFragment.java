/*
 * A perpetual calendar page: a calendar widget plus an almanac panel under binding.progress.
 * observeAlmanacData creates the view model, binds its day data to the panel text and festival
 * block and its holiday map to binding.fab, and starts the holiday loads. onViewCreated then
 * builds a CalendarPresenter on that same view model and wires click listener classes that call
 * back through the public static dispatch methods into private handlers. The handlers either post
 * an AlmanacEvent with the presenter's date, or open the solar-term or explain page through
 * ARouter. EventBus registration lasts from onAttach to onDestroy, and each event list received
 * refreshes holidays.
 */
package app.calendar.holiday;

import analytics.EventTracker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.lib.calendar.entity.ScheduleEvent;
import app.core.uikit.common.base.BaseCalendarFragment;
import app.calendar.almanac.type.AlmanacAction;
import app.calendar.base.common.utils.ClickGuard;
import app.calendar.model.entity.AlmanacInfo;
import app.calendar.lunar.model.SolarDate;
import app.calendar.event.AlmanacBus;
import app.calendar.event.AlmanacEvent;
import app.calendar.module.almanac.solar.ui.SolarTermPage;
import app.calendar.home.CalendarPresenter;
import app.core.shared.data.calendar.CalendarDay;

import app.databinding.ContentBinding;

import com.androidcalendar.projects.quictshow.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义农历日历页面
 */

public class PerpetualCalendarFragment extends BaseCalendarFragment {

    /**
     * Assigned in onCreateView(). Null before it runs.
     */
    private ContentBinding binding;

    /**
     * Handed to CalendarPresenter, so both read and drive the same LiveData. It is null before
     * onViewCreated, which onCalendarEventsUpdated checks.
     */
    private CalendarViewModel viewModel;

    /**
     * Supplies the year, month and day for openDayDetail and openExplainPage.
     */
    private CalendarPresenter almanacNavigator;

    /**
     * Year of the last almanac reply, sent with the solar term when the solar-term page opens.
     * setCurrentYear can overwrite it until the next reply.
     */
    private int currentYear;

    private boolean needsRefresh = true;

    public static int setCurrentYear(PerpetualCalendarFragment fragment, int year) {
        fragment.currentYear = year;
        return year;
    }

    /**
     * Null until onCreateView has run.
     */
    public static ContentBinding getBinding(PerpetualCalendarFragment fragment) {
        return fragment.binding;
    }


    /**
     * 观察农历数据变化
     */
    private void observeAlmanacData() {
        // viewModel is assigned here. onViewCreated() builds the CalendarPresenter with it afterwards, so
        // this call must come first.
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        viewModel.getDayData().observe(getViewLifecycleOwner(), new Observer<AlmanacInfo>() {
            @Override
            public void onChanged(@Nullable AlmanacInfo almanacInfo) {
                // Updated first on every reply, so a solar-term page opened later gets the year of
                // the day on screen.
                currentYear = almanacInfo.year;
                //农历时间
                binding.progress.lunarDateText.setText(getString(R.string.almanac_lunar_month_day, almanacInfo.chinaMonth, almanacInfo.chinaDay));
                //节气
                if (!TextUtils.isEmpty(almanacInfo.solarTerms)) {
                    binding.progress.solarTermText.setText(almanacInfo.solarTerms);
                    binding.progress.solarTermText.setVisibility(View.VISIBLE);
                } else {
                    // On days without a term the view is GONE, and a GONE view takes no clicks, so
                    // its listener cannot fire on those days.
                    binding.progress.solarTermText.setVisibility(View.GONE);
                }
                //宜与忌
                binding.progress.suitableText.setText(almanacInfo.suitable);
                binding.progress.avoidText.setText(almanacInfo.avoid);


                Log.i("perpetualCalendarVM", "onChanged: " + almanacInfo.festivalInfo.toString());
                // The first non-empty value of strGlFtv, strJqFtv and strNlFtv wins. Example: an
                // empty strGlFtv with a non-empty strJqFtv shows strJqFtv. festivalTermText is set
                // only in the first and third branches, so in the second it keeps its earlier
                // text.
                if (!TextUtils.isEmpty(almanacInfo.festivalInfo.strGlFtv)) {
                    binding.progress.festivalLayout.setVisibility(View.VISIBLE);
                    binding.progress.festivalText.setText(almanacInfo.festivalInfo.strGlFtv);
                    binding.progress.festivalTermText.setText(almanacInfo.solarTerms);
                } else if (!TextUtils.isEmpty(almanacInfo.festivalInfo.strJqFtv)) {
                    binding.progress.festivalLayout.setVisibility(View.VISIBLE);
                    binding.progress.festivalText.setText(almanacInfo.festivalInfo.strJqFtv);
                } else if (!TextUtils.isEmpty(almanacInfo.festivalInfo.strNlFtv)) {
                    binding.progress.festivalLayout.setVisibility(View.VISIBLE);
                    binding.progress.festivalText.setText(almanacInfo.festivalInfo.strNlFtv);
                    binding.progress.festivalTermText.setText(almanacInfo.solarTerms);
                } else {
                    // When all three are empty, the whole festival block is hidden.
                    binding.progress.festivalLayout.setVisibility(View.GONE);
                }

                binding.progress.lunarDescText.setText(
                        getString(R.string.home_lunar_date_desc
                                , almanacInfo.almancYear
                                , almanacInfo.almancMonth
                                , almanacInfo.almancDay, almanacInfo.chinaZodiac,
                                almanacInfo.weekInYear, almanacInfo.dayOfWeek
                                , almanacInfo.constellation));
            }
        });
        viewModel.getHolidayMap().observe(getViewLifecycleOwner(), new Observer<Map<String, CalendarDay>>() {
            @Override
            public void onChanged(Map<String, CalendarDay> calendarDayMap) {
                // Each holiday map delivered, from the first loads or a later refresh, goes
                // straight to binding.fab.setSchemeDate.
                binding.fab.setSchemeDate(calendarDayMap);
            }
        });
        // Starts the first holiday loads: the store's, then the server's (a null reply keeps the store's
        // map). onCalendarEventsUpdated repeats the store's when events change.
        viewModel.refreshHolidays(getContext());
        viewModel.loadHolidays(getContext());
    }

    /**
     * Reached through dispatchSuitableClick. Like bindBackClickHandler, it ignores the view and
     * opens the day detail.
     */
    private void bindSuitableClickHandler(View v) {
        openDayDetail();
    }


    private void bindBackClickHandler(View v) {
        openDayDetail();
    }

    /**
     * Reports an analytics event and opens the explain page for AlmanacAction.suitableAvoid;
     * onTodayClickHandler does the same.
     */
    private void onShareClickHandler(View v) {
        EventTracker.report(getContext(), 100206);
        openExplainPage(AlmanacAction.suitableAvoid);
    }

    /**
     * 打开节气页面
     */
    private void onAvoidClickHandler(View v) {
        Bundle bundle = new Bundle();
        // Sends the term text now in solarTermText, plus currentYear, in a bundle nested under
        // SolarTermPage.EXTRA_BUNDLE. greenChannel skips ARouter interceptors for this navigation.
        bundle.putString(SolarTermPage.EXTRA_SOLAR_TERM, binding.progress.solarTermText.getText().toString());
        bundle.putInt(SolarTermPage.EXTRA_YEAR, currentYear);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/calendar/almanac/solar")
                .withBundle(SolarTermPage.EXTRA_BUNDLE, bundle).greenChannel().navigation();
    }

    private void onTodayClickHandler(View v) {
        EventTracker.report(getContext(), 100206);
        openExplainPage(AlmanacAction.suitableAvoid);
    }


    /**
     * 打开日期详情界面
     */
    private void openDayDetail() {
        EventTracker.report(getContext(), 100204);
        AlmanacBus bus = AlmanacBus.getInstance();
        // Reads the date from almanacNavigator, which exists only after onViewCreated(). Clicks are wired
        // there too.
        SolarDate date = new SolarDate(almanacNavigator.getYear(), almanacNavigator.getMonth(), almanacNavigator.getDay());
        // Posts the presenter's date, wrapped in an AlmanacEvent, on AlmanacBus's shared instance.
        bus.post(new AlmanacEvent(10001, date));
    }

    private void openExplainPage(AlmanacAction action) {
        // When ClickGuard.canClick() returns false, the method returns and nothing opens.
        // openDayDetail and onAvoidClickHandler do not pass through this gate.
        if (!ClickGuard.canClick()) {
            return;
        }
        // The date goes as a Parcelable under good_day_date and the action as a Serializable under
        // almanac_explain; these are the keys the receiving page has to read.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/calendar/almanac/explain")
                .withParcelable("good_day_date", new SolarDate(almanacNavigator.getYear(), almanacNavigator.getMonth(), almanacNavigator.getDay()))
                .withSerializable("almanac_explain", action)
                .greenChannel()
                .navigation();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with unregister in onDestroy(). EventBus throws on a second register of the same
        // subscriber. It also throws when the class has no @Subscribe method, so
        // onCalendarEventsUpdated must stay.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onFragmentVisibilityChanged(boolean isVisibleToUser) {
        super.onFragmentVisibilityChanged(isVisibleToUser);
        // Reports on every visibility change, both when shown and when hidden, after the base
        // class has handled it.
        EventTracker.report(getContext(), 100200);
    }

    @Override
    public View onCreateView() {
        binding = ContentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        observeAlmanacData();

        //日历导航
        almanacNavigator = new CalendarPresenter(getContext(),binding.fab,binding.calendar,viewModel);

        //农历的日期
        binding.progress.lunarDateText.setOnClickListener(new TodayClickListener(this));
        // HomeClickListener sends lunarDescText clicks to bindSuitableClick and from there to
        // openDayDetail.
        binding.progress.lunarDescText.setOnClickListener(new HomeClickListener(this));
        binding.progress.suitableText.setOnClickListener(new SuitableClickListener(this));
        binding.progress.solarTermText.setOnClickListener(new YearClickListener(this));
        binding.progress.avoidText.setOnClickListener(new HolidayClickListener(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register from onAttach; after this, no EventBus event reaches this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Calls repeatedClassName, which calls duplicatedClassName, and returns the simple name twice,
     * e.g. PerpetualCalendarFragmentPerpetualCalendarFragment.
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
        duplicatedClassName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String duplicatedClassName() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    @Override
    public void initImmersionBar() {
        // Sets needsRefresh and colours only the status bar in the primary colour; the navigation
        // bar keeps its current colour.
        needsRefresh = true;
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
    }

    /**
     * EventBus matches on the posted object's runtime type, and generics are erased, so any posted
     * List reaches this method. The list itself is never read. MAIN delivery keeps the refresh on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarEventsUpdated(List<ScheduleEvent> eventList) {
        // Events can arrive after registration but before onViewCreated() has set viewModel, so both are
        // checked.
        if (getContext() != null && viewModel != null)
            viewModel.refreshHolidays(getContext());
    }

    /**
     * bindSuitableClick runs bindBackClickHandler and dispatchSuitableClick runs
     * bindSuitableClickHandler; both end in openDayDetail.
     */
    public static void bindSuitableClick(PerpetualCalendarFragment fragment, View view) {
        fragment.bindBackClickHandler(view);
    }

    public static void dispatchSuitableClick(PerpetualCalendarFragment fragment, View view) {
        fragment.bindSuitableClickHandler(view);
    }

    /**
     * Opens the solar-term page through onAvoidClickHandler.
     */
    public static void dispatchAvoidClick(PerpetualCalendarFragment fragment, View view) {
        fragment.onAvoidClickHandler(view);
    }

    /**
     * dispatchShareClick and dispatchTodayClick both lead to the explain page for suitableAvoid,
     * behind ClickGuard.
     */
    public static void dispatchShareClick(PerpetualCalendarFragment fragment, View view) {
        fragment.onShareClickHandler(view);
    }

    public static void dispatchTodayClick(PerpetualCalendarFragment fragment, View view) {
        fragment.onTodayClickHandler(view);
    }

    public void idleLoopOne() {
        for (int i = 0; i < 29; i++) {
        }
    }

    public void idleLoopTwo() {
        for (int i = 0; i < 58; i++) {
        }
    }

    public void idleLoopThree() {
        for (int i = 0; i < 95; i++) {
        }
    }

    public void idleLoopFour() {
        for (int i = 0; i < 9; i++) {
        }
    }

    public void idleLoopFive() {
        for (int i = 0; i < 88; i++) {
        }
    }
}
