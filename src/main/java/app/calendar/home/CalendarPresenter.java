/*
 * Connects a CalendarWidget and its CalendarToolbar to a CalendarViewModel. The constructor takes
 * today's date from the clock, writes the toolbar's right-hand text, scrolls the widget, registers
 * this object as the widget's listener, and then calls setDate. setDate is the one path that
 * stores year, month and day, updates the title and today icon, and asks the view model to load
 * that day; it runs from the constructor, from selection callbacks and from refresh. Clicks reach
 * private handlers through the static onTodayClick and onTitleClick bridges, which the two
 * click-listener classes call.
 */
package app.calendar.home;

import analytics.EventTracker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.calendar.base.context.AppContext;
import app.calendar.common.base.util.DateFormatUtil;
import app.calendar.holiday.CalendarViewModel;
import app.calendar.view.picker.date.DatePickerDialog;
import app.calendar.widget.dialog.BaseDialog;
import app.widget.CalendarToolbar;
import app.core.shared.data.calendar.CalendarDay;
import app.library.calendar.view.core.CalendarWidget;

import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;
import com.calendar.CommData.help.CalendarInfo;

import java.util.Calendar;
import java.util.List;

public class CalendarPresenter implements CalendarWidget.OnYearChangeListener, CalendarWidget.OnMonthChangeListener,
		CalendarWidget.OnCalendarSelectListener, CalendarWidget.OnCalendarLongClickListener, CalendarWidget.OnWeekChangeListener,
		CalendarWidget.OnYearViewChangeListener, CalendarWidget.OnViewChangeListener, CalendarWidget.OnCalendarInterceptListener {
	private Context context;
	private CalendarWidget  calendarView;
	private CalendarToolbar headerView;
	private CalendarViewModel calendarStore;
	/**
	 * Scratch Calendar that the date picker writes its choice into before the widget is scrolled.
	 */
	private Calendar selectedDate;
	private int year;
	/**
	 * Month is 1-based here, as the widget and the date picker use it; values read from or written
	 * to Calendar.MONTH get + 1 or - 1.
	 */
	private int month;
	private int day;

	public CalendarPresenter(Context context, CalendarWidget calendarView, CalendarToolbar headerView, CalendarViewModel calendarStore) {
		this.context = context;
		this.calendarView = calendarView;
		this.headerView = headerView;
		this.calendarStore = calendarStore;
		selectedDate = DateFormatUtil.getCalendar();
		selectedDate.setTimeInMillis(System.currentTimeMillis());
		year = selectedDate.get(Calendar.YEAR);
		month = selectedDate.get(Calendar.MONTH) + 1;
		day = selectedDate.get(Calendar.DAY_OF_MONTH);
		// The right-hand toolbar text is written only here, from the clock date; later setDate
		// calls change the title and the icon but not this text.
		updateTitle(CalendarInfo.DayOfWeek(new DateInfo(year, month, day)));

		// The scroll is requested before any listener is registered on the widget.
		this.calendarView.scrollToCalendar(year, month, day);
		this.calendarView.setOnYearChangeListener(this);
		this.calendarView.setOnCalendarSelectListener(this);
		this.calendarView.setOnMonthChangeListener(this);
		this.calendarView.setOnCalendarLongClickListener(this, true);
		this.calendarView.setOnWeekChangeListener(this);
		this.calendarView.setOnYearViewChangeListener(this);
		this.calendarView.setOnViewChangeListener(this);

		// A second pass with the widget's own current date, which also sets the today icon and
		// starts the first data load.
		setDate(this.calendarView.getCurYear(), this.calendarView.getCurMonth(), this.calendarView.getCurDay());

		headerView.getTitleBarRightIcon().setOnClickListener(new TodayClickListener(this));
		headerView.getTitleBarTitle().setOnClickListener(new TitleClickListener(this));
	}

	private void updateTitle(String dayOfWeek) {
		headerView.getTitleBarRightText().setText(AppContext.getContext().getString(R.string.home_title_bar_title_right_text, year, month, day, dayOfWeek));
	}


	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}


	@Override
	public void onWeekChange(List<CalendarDay> weekCalendars) {
		// Week changes and month changes report the same event id.
		EventTracker.report(context, 100202);
	}


	@Override
	public void onYearChange(int year) {

	}



	public void showPermanentCalendar() {
		headerView.setTitle(context.getResources().getString(R.string.main_tab_permanent_calendar), true);
		headerView.showTodayIcon(false);
	}

	/**
	 * Re-applies the stored date, which reloads its day info from the view model.
	 */
	public void refresh() {
		setDate(year, month, day);
	}

    	@Override
	public void onCalendarSelect(CalendarDay calendarDay, boolean isClick) {//右上角返回今日图标刷新 与日历点击监听回调
		setDate(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
		EventTracker.report(context, 100203);
	}

	@Override
	public void onMonthChange(int year, int month) {
		EventTracker.report(context, 100202);
	}


	public void setDate(int year, int month, int day) {
		// The title shows only a two-digit year and month. The today icon is hidden when the given
		// date equals the widget's current date and is shown otherwise.
		headerView.setTitleBarCalendarTitle(AppContext.getContext()
				.getString(R.string.home_title_bar_title, DateFormatUtil.formatTwoDigits(year), DateFormatUtil.formatTwoDigits(month)));
		if (year == calendarView.getCurYear() &&
				month == calendarView.getCurMonth() &&
				day == calendarView.getCurDay()) {
			showTodayIcon(false);//刷新首页返回今日按钮
		} else {
			showTodayIcon(true);

		}
		// The fields are stored before the load, so getYear, getMonth and getDay match the day
		// being loaded.
		this.year = year;
		this.month = month;
		this.day = day;
		calendarStore.loadDayInfo(this.year, this.month, this.day);
	}

	@Override
	public void onYearViewChange(boolean isClose) {

	}

	@Override
	public void onViewChange(boolean isMonthView) {

	}

	@Override
	public void onCalendarInterceptClick(CalendarDay calendarDay, boolean isClick) {

	}

	@Override
	public boolean onCalendarIntercept(CalendarDay calendarDay) {
		// Returns false for every day.
		return false;
	}

	@Override
	public void onCalendarLongClickOutOfRange(CalendarDay calendarDay) {

	}

	@Override
	public void onCalendarLongClick(CalendarDay calendarDay) {

	}

	@Override
	public void onCalendarOutOfRange(CalendarDay calendarDay) {

	}

	/**
	 * 日历到今日
	 */
	private void onTodayClicked(View view) {
		calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
	}

	/**
	 * Static bridge so that TodayClickListener can reach the private handler.
	 */
	public static void onTodayClick(CalendarPresenter presenter, View view) {
		presenter.onTodayClicked(view);
	}

	/**
	 * 选择日期处理
	 */
	private void onTitleClicked(View view) {
		// The picker opens only while the title icon is visible.
		if (headerView.getTitleBarTitleIcon().getVisibility() == View.VISIBLE) {
			EventTracker.report(context, 100201);
			showDatePicker();
		}
	}

	/**
	 * Static bridge so that TitleClickListener can reach the private handler.
	 */
	public static void onTitleClick(CalendarPresenter presenter, View view) {
		presenter.onTitleClicked(view);
	}

	private void showDatePicker() {
		DatePickerDialog selectDateDialog =
				new DatePickerDialog(context, year, month, day)
						.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
							@Override
							public void onDateSelected(List<Integer> datePick, List<String> calendarTextList) {

								// Picker months are 1-based while Calendar.MONTH is 0-based, so a
								// picked month of 3 is stored as 2 and read back as 3 for
								// scrollToCalendar. The time is set to 00:00:00, but milliseconds
								// keep their earlier value.
								getSelectedDate(CalendarPresenter.this).set(datePick.get(0), datePick.get(1) -1, datePick.get(2),0,0,0);
								getCalendarView(CalendarPresenter.this)
										.scrollToCalendar(getSelectedDate(CalendarPresenter.this).get(Calendar.YEAR),getSelectedDate(CalendarPresenter.this).get(Calendar.MONTH)+1,getSelectedDate(CalendarPresenter.this).get(Calendar.DAY_OF_MONTH));

							}
						});
		selectDateDialog.create().setOnShowStateListener(new BaseDialog.OnShowStateListener() {
					@Override
					public void onShowStateChanged(boolean showing) {
						// The show-state callback swaps the toolbar title icon between two drawables
						// depending on whether the picker is showing.
						if(showing){
							getHeaderView(CalendarPresenter.this).setTitleIcon(R.drawable.apqt7dbsadml);
						} else {
							getHeaderView(CalendarPresenter.this).setTitleIcon(R.drawable.apqt7dbsadsd);
						}
					}
				})
				.show();
	}

	/**
	 * Returns the ImageView handed back by the toolbar; setDate ignores it.
	 */
	private ImageView showTodayIcon(boolean visibility) {
		return headerView.showTodayIcon(visibility);
	}

	/**
	 * These static accessors let the anonymous picker listeners read the presenter's private
	 * fields.
	 */
	public static CalendarToolbar getHeaderView(CalendarPresenter presenter) {
		return presenter.headerView;
	}
	public static Calendar getSelectedDate(CalendarPresenter presenter) {
		return presenter.selectedDate;
	}
	public static CalendarWidget getCalendarView(CalendarPresenter presenter) {
		return presenter.calendarView;
	}

	/**
	 * Each presenterNameDoubled method returns the simple class name written twice, or an empty
	 * string for an empty name, after calling the next method in a chain that ends at E: B calls
	 * C, C calls A, A calls D, and D calls E. The inner results are discarded.
	 */
	public String presenterNameDoubledA() {
	presenterNameDoubledD();
	String name = getClass().getSimpleName();
	return name.isEmpty() ? name : name + name;
}

public String presenterNameDoubledB() {
	presenterNameDoubledC();
	String name = getClass().getSimpleName();
	return name.isEmpty() ? name : name + name;
}

public String presenterNameDoubledC() {
	presenterNameDoubledA();
	String name = getClass().getSimpleName();
	return name.isEmpty() ? name : name + name;
}

public String presenterNameDoubledD() {
	presenterNameDoubledE();
	String name = getClass().getSimpleName();
	return name.isEmpty() ? name : name + name;
}

public String presenterNameDoubledE() {
	String name = getClass().getSimpleName();
	return name.isEmpty() ? name : name + name;
}

public void pumpA() {
	for (int i = 0; i < 48; i++) {}
}

public void pumpB() {
	for (int i = 0; i < 26; i++) {}
}

public void pumpC() {
	for (int i = 0; i < 49; i++) {}
}

}
