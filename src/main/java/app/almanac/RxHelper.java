/*
 * Builds Flowables from callbacks, a single value or a query string, and supplies scheduler
 * transformers. PlainCallbackSubscribe, NullCheckingCallbackSubscribe and QueryOnSubscribe call
 * back into public static methods here. Each of those methods calls a private helper that declares
 * throws Throwable and rethrows anything the helper lets escape through sneakyThrow. The callback
 * paths wrap the FlowableEmitter in a PlainEmitter or a NullCheckingEmitter, whose emit returns
 * here through emitOptionalValue or emitNullableValue. The three transformer classes call
 * ioToMain, mainThread and ioThread to apply subscribeOn and observeOn.
 */
package app.almanac;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * RxJava 操作符封装工具类
 */
public class RxHelper {

    /**
     * 构建 Flowable，回调给出的 null 值会被忽略
     */
    public static <R> Flowable<R> bufferedCallback(ValueCallback<R> callback) {
        // Null results are dropped through PlainEmitter. Callback exceptions are printed and
        // passed to onError, and doOnError receives ErrorTraceConsumer.
        return Flowable.create(
                new PlainCallbackSubscribe<>(callback),
                BackpressureStrategy.BUFFER
        ).doOnError(ErrorTraceConsumer.INSTANCE);
    }

    /**
     * 构建带时间参数的 Flowable，回调给出 null 值时发出错误
     */
    public static <R> Flowable<R> bufferedWithTimeout(int timeout, TimeUnit unit, ValueCallback<R> callback) {
        // Null results become a NullPointerException through NullCheckingEmitter. timeout receives the
        // timeout and unit, and doOnError receives ErrorPrintConsumer.
        return Flowable.create(
                new NullCheckingCallbackSubscribe<>(callback),
                BackpressureStrategy.BUFFER
        ).timeout(timeout, unit).doOnError(ErrorPrintConsumer.INSTANCE);
    }

    /**
     * 从单个值构建 Flowable
     */
    public static <T> Flowable<T> justValue(T value) {
        // One ValueOnSubscribe is made per justValue call, and Flowable.create reuses it for every
        // subscriber of the result. BUFFER keeps items queued until they are requested.
        return Flowable.create(
                new ValueOnSubscribe<>(value),
                BackpressureStrategy.BUFFER
        );
    }

    /**
     * 从字符串构建 Flowable
     */
    public static Flowable<String> queryString(String query) {
        // Every subscriber triggers emitQuery again on the same QueryOnSubscribe, so each one gets
        // the string followed by completion.
        return Flowable.create(
                new QueryOnSubscribe(query),
                BackpressureStrategy.BUFFER
        );
    }

    /**
     * 主线程转换器
     */
    public static <T> FlowableTransformer<T, T> mainThreadTransformer() {
        // Returns the raw singleton through unchecked conversion, so no transformer is allocated
        // per call and the type argument is never checked.
        return MainThreadTransformer.INSTANCE;
    }

    /**
     * IO 线程转换器
     */
    public static <T> FlowableTransformer<T, T> ioThreadTransformer() {
        return IoThreadTransformer.INSTANCE;
    }

    /**
     * IO 转主线程转换器
     */
    public static <T> FlowableTransformer<T, T> ioToMainTransformer() {
        return IoToMainTransformer.INSTANCE;
    }

    /**
     * Callback exceptions are printed, then passed to onError, and do not reach the caller. Errors that
     * are not Exceptions escape the catch and are rethrown by subscribePlain.
     */
    private static <R> void invokePlain(ValueCallback<R> callback, FlowableEmitter<R> emitter) throws Throwable {
        try {
            // A new wrapper per subscription ties emit calls to this subscriber's emitter only.
            PlainEmitter<R> wrapper = new PlainEmitter<>(emitter);
            callback.call(wrapper);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * Works like invokePlain but wraps the emitter in a NullCheckingEmitter, so a null emit
     * reaches onError. Exceptions are printed and sent to onError, while Errors leave the method
     * for subscribeNullChecking to rethrow.
     */
    private static <R> void invokeNullChecking(ValueCallback<R> callback, FlowableEmitter<R> emitter) throws Throwable {
        try {
            NullCheckingEmitter<R> wrapper = new NullCheckingEmitter<>(emitter);
            callback.call(wrapper);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    private static <T> void emitOptional(FlowableEmitter<T> emitter, T value, boolean complete) {
        // For example, emit(null, true) skips onNext and only completes, while emit(v, false)
        // sends v and leaves the stream open for more emits.
        if (value != null) {
            emitter.onNext(value);
        }
        if (complete) {
            emitter.onComplete();
        }
    }

    /**
     * A null value goes to onError as a NullPointerException. When complete is true, onComplete is still called
     * afterwards.
     */
    private static <T> void emitNullable(FlowableEmitter<T> emitter, T value, boolean complete) {
        if (value != null) {
            emitter.onNext(value);
        } else {
            // Worked case: emit(null, false) ends the stream with this error even though
            // completion was not asked for.
            emitter.onError(new NullPointerException("result is null"));
        }
        if (complete) {
            emitter.onComplete();
        }
    }

    /**
     * onNext runs before onComplete. An exception from either call goes to onError instead of propagating.
     */
    private static void emitStringAndComplete(String query, FlowableEmitter<String> emitter) throws Throwable {
        try {
            emitter.onNext(query);
            emitter.onComplete();
        } catch (Exception e) {
            // This does not rethrow, so emitQuery's sneakyThrow only ever sees Throwables that are
            // not Exceptions.
            emitter.onError(e);
        }
    }

    /**
     * Declared throws Throwable, so its caller reportError wraps the call and rethrows through
     * sneakyThrow.
     */
    private static void printError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
    }

    private static void printStackTrace(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
    }

    /**
     * Same order as emitStringAndComplete: onNext, then onComplete, and any exception goes to onError.
     */
    private static <T> void emitValueAndComplete(T value, FlowableEmitter<T> emitter) throws Throwable {
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * subscribeOn receives Schedulers.io() and observeOn receives the Android main thread.
     */
    private static <T> Publisher<T> ioToMainChain(Flowable<T> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscription, and with it the source's subscribe work such as running a ValueCallback,
     * happens on the Android main thread, and results are delivered there too.
     */
    private static <T> Publisher<T> mainToMainChain(Flowable<T> upstream) {
        return upstream
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both operators receive Schedulers.io(), so nothing returns to the main thread.
     */
    private static <T> Publisher<T> ioToIoChain(Flowable<T> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public String repeatedSimpleName() {
        doubledSimpleName();
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public String doubledSimpleName() {
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    /**
     * Raw parameters let any ValueCallback and emitter pair in unchecked. Exceptions never get
     * this far, so the catch sees only Errors and other Throwables, such as a StackOverflowError
     * from the callback, which sneakyThrow rethrows as itself.
     */
    public static void subscribeNullChecking(ValueCallback callback, FlowableEmitter emitter) {
        try {
            invokeNullChecking(callback, emitter);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Public bridge to emitValueAndComplete: onNext(value), then onComplete, with an Exception
     * from either turned into onError.
     */
    public static void emitValue(Object value, FlowableEmitter emitter) {
        try {
            emitValueAndComplete(value, emitter);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Entry point for ErrorPrintConsumer; it prints t through printStackTrace.
     */
    public static void logStackTrace(Throwable t) {
        try {
            printStackTrace(t);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Entry point for ErrorTraceConsumer; it has the same effect as logStackTrace.
     */
    public static void reportError(Throwable t) {
        try {
            printError(t);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Raw wrapper around ioToMainChain, used by IoToMainTransformer; the caller's element type is
     * not checked.
     */
    public static Publisher ioToMain(Flowable o) {
        return ioToMainChain(o);
    }

    public static void emitQuery(String s, FlowableEmitter emitter) {
        try {
            emitStringAndComplete(s, emitter);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static Publisher mainThread(Flowable o) {
        return mainToMainChain(o);
    }

    /**
     * No try/catch is needed because emitNullable declares no checked exception.
     */
    public static void emitNullableValue(FlowableEmitter emitter, Object value, boolean complete) {
        emitNullable(emitter, value, complete);
    }

    public static void subscribePlain(ValueCallback callback, FlowableEmitter emitter) {
        try {
            invokePlain(callback, emitter);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static Publisher ioThread(Flowable o) {
        return ioToIoChain(o);
    }

    public static void emitOptionalValue(FlowableEmitter emitter, Object value, boolean complete) {
        emitOptional(emitter, value, complete);
    }

    // 不声明受检异常而直接抛出原异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so t is thrown as itself with no wrapping. At each call site T
        // is inferred as RuntimeException, so no throws clause is needed. The RuntimeException
        // return type lets callers write throw sneakyThrow(e), so the compiler treats the branch
        // as ending.
        throw (T) t;
    }


    public void settleLoop() {
        for (int i = 0; i < 39; i++) {
        }
    }

    public void warmupLoop() {
        for (int i = 0; i < 17; i++) {
        }
    }

    public void pauseLoop() {
        for (int i = 0; i < 88; i++) {
        }
    }


}
