package app.almanac;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

import org.reactivestreams.Publisher;

/**
 * Applies the Android main thread with both subscribeOn and observeOn, through RxHelper.mainThread. Upstream work
 * and delivery both run there.
 */
public final class MainThreadTransformer<T> implements FlowableTransformer<T, T> {
    /**
     * Raw and stateless, so one shared instance serves every element type.
     */
    public static final MainThreadTransformer INSTANCE = new MainThreadTransformer();

    @Override
    public final Publisher<T> apply(Flowable<T> upstream) {
        return RxHelper.mainThread(upstream);
    }

    public void warmupLoop() {
        for (int i = 0; i < 27; i++) {
        }
    }

    public String repeatedSimpleName() {
        doubledSimpleName();
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public void idleSpin() {
        for (int i = 0; i < 73; i++) {
        }
    }

    public String doubledSimpleName() {
        echoSimpleName();
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public String echoSimpleName() {
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

}
