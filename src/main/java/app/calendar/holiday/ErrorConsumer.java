/*
 * Passes every Throwable it receives to CalendarViewModel.handleSaveErrorStatic, so RxJava chains
 * can use INSTANCE as their error callback.
 */
package app.calendar.holiday;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 捕获错误
 */
final public class ErrorConsumer
  implements Consumer<Throwable>
{
  /**
   * One shared instance. The class keeps no state, so it can serve any number of subscriptions.
   */
  public static final ErrorConsumer INSTANCE = new ErrorConsumer();

  @Override
    public final void accept(Throwable t) {
      CalendarViewModel.handleSaveErrorStatic(t);
  }

  /**
   * Calls duplicatedClassName, which calls mirroredClassName, which calls repeatedClassName; it
   * then returns ErrorConsumerErrorConsumer.
   */
  public String doubledClassName() {
    duplicatedClassName();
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

  public String duplicatedClassName() {
    mirroredClassName();
    String simpleName = getClass().getSimpleName();
    if (simpleName.isEmpty()) {
      return simpleName;
    }
    return simpleName + simpleName;
  }

  /**
   * The call chain ends in repeatedClassName, which calls nothing, so none of these helpers
   * recurse.
   */
  public String mirroredClassName() {
    repeatedClassName();
    String simpleName = getClass().getSimpleName();
    if (simpleName.isEmpty()) {
      return simpleName;
    }
    return simpleName + simpleName;
  }

  public void idleLoopOne() {
    for (int i = 0; i < 57; i++) {
    }
    idleLoopThree();
  }

  public void idleLoopTwo() {
    for (int i = 0; i < 68; i++) {
    }
  }

  public void idleLoopThree() {
    for (int i = 0; i < 13; i++) {
    }
    idleLoopTwo();
  }

}
