package app.calendar.holiday;

import a.a0_2;
import a.b0_2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.k0_2;

import app.base.lib.calendar.entity.ScheduleEvent;
import app.core.uikit.common.base.BaseCalendarFragment;
import app.calendar.almanac.type.AlmanacAction;
import app.calendar.base.common.utils.ClickGuard;
import app.calendar.data.model.AlmanacInfo;
import app.calendar.entity.date.SolarDate;
import app.calendar.event.AlmanacBus;
import app.calendar.event.AlmanacEvent;
import app.calendar.module.almanac.solar.ui.SolarTermPage;
import app.calendar.home.CalendarPresenter;
import app.core.shared.data.calendar.apqciq;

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
     * Assigned in U2(). Null before it runs.
     */
    private ContentBinding binding;

    private CalendarViewModel viewModel;

    private CalendarPresenter almanacNavigator;

    /**
     * Year of the almanac data shown last. It is passed to the solar term page.
     */
    private int currentYear;

    private boolean needsRefresh = true;

    /**
     * Returns the value it assigned.
     */
    public static int setCurrentYear(PerpetualCalendarFragment fragment, int year) {
        fragment.currentYear = year;
        return year;
    }

    public static ContentBinding getBinding(PerpetualCalendarFragment fragment) {
        return fragment.binding;
    }


    /**
     * 观察农历数据变化
     */
    private void observeAlmanacData() {
        // viewModel is assigned here. V2() builds the CalendarPresenter with it afterwards, so
        // this call must come first.
        viewModel = k0_2.a(this).a(CalendarViewModel.class);
        viewModel.getAlmanacData().i(r0(), new Observer<AlmanacInfo>() {
            @Override
            public void onChanged(@b0_2 AlmanacInfo almanacInfo) {
                // Refreshed on every emission, so the solar term page gets the year of the day
                // shown.
                currentYear = almanacInfo.year;
                //农历时间
                binding.progress.lunarDateText.setText(k0(R.string.almanac_lunar_month_day, almanacInfo.chinaMonth, almanacInfo.chinaDay));
                //节气
                if (!TextUtils.isEmpty(almanacInfo.solarTerms)) {
                    binding.progress.solarTermText.setText(almanacInfo.solarTerms);
                    binding.progress.solarTermText.setVisibility(View.VISIBLE);
                } else {
                    binding.progress.solarTermText.setVisibility(View.GONE);
                }
                //宜与忌
                binding.progress.suitableText.setText(almanacInfo.suitable);
                binding.progress.avoidText.setText(almanacInfo.avoid);


                Log.i("perpetualCalendarVM", "onChanged: " + almanacInfo.festivalInfo.toString());
                // Priority is strGlFtv, then strJqFtv, then strNlFtv. The strJqFtv branch leaves
                // festivalTermText unchanged.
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
                    binding.progress.festivalLayout.setVisibility(View.GONE);
                }

                binding.progress.lunarDescText.setText(
                        k0(R.string.home_lunar_date_desc
                                , almanacInfo.almancYear
                                , almanacInfo.almancMonth
                                , almanacInfo.almancDay, almanacInfo.chinaZodiac,
                                almanacInfo.weekInYear, almanacInfo.dayOfWeek
                                , almanacInfo.constellation));
            }
        });
        viewModel.getSchemeDates().i(r0(), new Observer<Map<String, apqciq>>() {
            @Override
            public void onChanged(Map<String, apqciq> calendarDayMap) {
                // Pushes the marked dates into the fab on each emission.
                binding.fab.setSchemeDate(calendarDayMap);
            }
        });
        // Starts the first holiday load. onCalendarEventsUpdated repeats it when events change.
        viewModel.refreshHolidays(G());
    }

    private void bindSuitableClickHandler(View v) {
        openDayDetail();
    }


    private void bindBackClickHandler(View v) {
        openDayDetail();
    }

    /**
     * Behaves the same as onTodayClickHandler.
     */
    private void onShareClickHandler(View v) {
        a2.e_2.a(G(), 100206);
        openExplainPage(AlmanacAction.suitableAvoid);
    }

    /**
     * 打开节气页面
     */
    private void onAvoidClickHandler(View v) {
        Bundle bundle = new Bundle();
        // Sends the solar term text currently displayed, together with currentYear, inside one
        // Bundle.
        bundle.putString(SolarTermPage.EXTRA_SOLAR_TERM, binding.progress.solarTermText.getText().toString());
        bundle.putInt(SolarTermPage.EXTRA_YEAR, currentYear);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/calendar/almanac/solar")
                .V(SolarTermPage.EXTRA_BUNDLE, bundle).H().J();
    }

    private void onTodayClickHandler(View v) {
        a2.e_2.a(G(), 100206);
        openExplainPage(AlmanacAction.suitableAvoid);
    }


    /**
     * 打开日期详情界面
     */
    private void openDayDetail() {
        a2.e_2.a(G(), 10_0204);
        AlmanacBus bus = AlmanacBus.getInstance();
        // Reads the date from almanacNavigator, which exists only after V2(). Clicks are wired
        // there too.
        SolarDate date = new SolarDate(almanacNavigator.getYear(), almanacNavigator.getMonth(), almanacNavigator.getDay());
        bus.post(new AlmanacEvent(10001, date));
    }

    private void openExplainPage(AlmanacAction action) {
        // Only the explain page is behind ClickGuard. openDayDetail and onAvoidClickHandler are
        // not.
        if (!ClickGuard.canClick()) {
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/calendar/almanac/explain")
                .m0("good_day_date", new SolarDate(almanacNavigator.getYear(), almanacNavigator.getMonth(), almanacNavigator.getDay()))
                .p0("almanac_explain", action)
                .H()
                .J();
    }


    @Override
    public void P0(@a0_2 Context context) {
        super.P0(context);
        // Paired with unregister in a1(). EventBus throws on a second register of the same
        // subscriber. It also throws when the class has no @Subscribe method, so
        // onCalendarEventsUpdated must stay.
        EventBus.getDefault().register(this);
    }


    @Override
    public void T2(boolean b) {
        super.T2(b);
        a2.e_2.a(G(), 10_0200);
    }

    @Override
    public View U2() {
        binding = ContentBinding.inflate(V());
        return binding.getRoot();
    }


    @Override
    public void V2() {
        super.V2();
        observeAlmanacData();

        //日历导航
        almanacNavigator = new CalendarPresenter(G(),binding.fab,binding.calendar,viewModel);

        //农历的日期
        binding.progress.lunarDateText.setOnClickListener(new LunarDateClickListener(this));
        // Leads through bindSuitableClick to openDayDetail.
        binding.progress.lunarDescText.setOnClickListener(new HomeClickListener(this));
        binding.progress.suitableText.setOnClickListener(new SuitableClickListener(this));
        binding.progress.solarTermText.setOnClickListener(new YearClickListener(this));
        binding.progress.avoidText.setOnClickListener(new HolidayClickListener(this));


    }

    @Override
    public void a1() {
        super.a1();
        EventBus.getDefault().unregister(this);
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
        duplicatedClassName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String duplicatedClassName() {
        doubledClassName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    @Override
    public void b() {
        needsRefresh = true;
        ImmersionBar.with(this).p2(R.color.colorPrimary).init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarEventsUpdated(List<ScheduleEvent> eventList) {
        // Events can arrive after registration but before V2() has set viewModel, so both are
        // checked.
        if (W1() != null && viewModel != null)
            viewModel.refreshHolidays(W1());
    }

    /**
     * Routes through bindBackClickHandler. Both handlers end in openDayDetail.
     */
    public static void bindSuitableClick(PerpetualCalendarFragment fragment, View view) {
        fragment.bindBackClickHandler(view);
    }

    public static void dispatchSuitableClick(PerpetualCalendarFragment fragment, View view) {
        fragment.bindSuitableClickHandler(view);
    }

    public static void dispatchAvoidClick(PerpetualCalendarFragment fragment, View view) {
        fragment.onAvoidClickHandler(view);
    }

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
