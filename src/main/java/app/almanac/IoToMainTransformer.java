package app.almanac;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

import org.reactivestreams.Publisher;

/**
 * Routes upstream through RxHelper.ioToMain, which applies Schedulers.io() with subscribeOn and the Android
 * main thread with observeOn.
 */
public final class IoToMainTransformer<T> implements FlowableTransformer<T, T> {
    /**
     * Raw and stateless, so one shared instance serves every element type.
     */
    public static final IoToMainTransformer INSTANCE = new IoToMainTransformer();

    @Override
    public final Publisher<T> apply(Flowable<T> upstream) {
        return RxHelper.ioToMain(upstream);
    }


    public void stallLoop() {
        pauseLoop();
        for (int i = 0; i < 62; i++) {
        }
    }

    public String doubledSimpleName() {
        repeatedSimpleName();
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public String repeatedSimpleName() {
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public void settleLoop() {
        for (int i = 0; i < 48; i++) {
        }
        idleSpin();
    }

    public void pauseLoop() {
        for (int i = 0; i < 54; i++) {
        }
    }

    public void idleSpin() {
        for (int i = 0; i < 67; i++) {
        }
    }

    public void warmupLoop() {
        for (int i = 0; i < 94; i++) {
        }
    }

}
