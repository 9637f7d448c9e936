/*
 * Final error callback of CalendarViewModel.loadHolidays: each Throwable goes to logErrorStatic,
 * which prints its stack trace. Being stateless, the one INSTANCE serves all subscriptions.
 */
package app.calendar.holiday;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThrowableLogConsumer implements Consumer<Throwable> {
	public static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer();

	public void warmUp() {
		for (int i = 0; i < 82; i++) {
		}
		settle();
	}

	public void settle() {
		for (int i = 0; i < 77; i++) {
		}
	}

	/**
	 * Runs its own loop, then warmUp, which in turn calls settle.
	 */
	public void prime() {
		for (int i = 0; i < 78; i++) {
		}
		warmUp();
	}

	public void cycle() {
		for (int i = 0; i < 77; i++) {
		}
		settle();
	}

	public String doubledName() {
		repeatedName();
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

	/**
	 * Runs the longest chain: copiedName, then mirroredName, doubledName and repeatedName, all
	 * results dropped. It then returns the simple name doubled, e.g.
	 * ThrowableLogConsumerThrowableLogConsumer.
	 */
	public String echoedName() {
		copiedName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String repeatedName() {
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String copiedName() {
		mirroredName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public void idleLong() {
		for (int i = 0; i < 91; i++) {
		}
	}

	@Override
	public final void accept(Throwable throwable) {
		CalendarViewModel.logErrorStatic(throwable);
	}
}
