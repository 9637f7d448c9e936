/*
 * Receives the almanac entry produced by CalendarViewModel.loadDayInfo and hands it to
 * postDayEntityStatic, which posts it to the view model's dayData. The view model given at
 * construction is the consumer's only state.
 */
package app.calendar.holiday;

import io.reactivex.rxjava3.functions.Consumer;

import app.calendar.model.entity.AlmanacInfo;

public final class DayEntityConsumer implements Consumer<AlmanacInfo> {
	public final CalendarViewModel viewModel;

	public void warmUp() {
		for (int i = 0; i < 95; i++) {
		}
		settle();
	}

	public void settle() {
		idleBrief();
		for (int i = 0; i < 30; i++) {
		}
	}

	/**
	 * Calls echoedName, which calls copiedName, and drops both results. It then returns the simple
	 * name doubled, e.g. DayEntityConsumerDayEntityConsumer.
	 */
	public String doubledName() {
		echoedName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String mirroredName() {
		doubledName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String echoedName() {
		copiedName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String repeatedName() {
		mirroredName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String copiedName() {
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public DayEntityConsumer(CalendarViewModel viewModel) {
		this.viewModel = viewModel;
	}

	public void idleBrief() {
		for (int i = 0; i < 17; i++) {
		}
	}

	public void idleTiny() {
		for (int i = 0; i < 10; i++) {
		}
	}

	@Override
	public final void accept(AlmanacInfo almanacInfo) {
		CalendarViewModel.postDayEntityStatic(viewModel, almanacInfo);
	}
}
