/*
 * Checks RxHelper's Flowable factories and thread transformers under Robolectric, whose main
 * looper is driven by the test. The two buffered factories handle null differently, and the
 * threading tests observe which thread does the work and which receives the result.
 */
package app.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    @Test
    public void bufferedCallbackDropsNull() {
        // A null emitted through the plain buffered callback is dropped: the stream completes with
        // no values and no error.
        TestSubscriber<String> subscriber = RxHelper.<String>bufferedCallback(emitter -> emitter.emit(null, true)).test();
        subscriber.assertNoValues().assertNoErrors().assertComplete();
    }

    @Test
    public void bufferedWithTimeoutReportsNull() {
        // The timeout variant treats the same null as an error, a NullPointerException, instead of
        // skipping it.
        TestSubscriber<String> subscriber = RxHelper.<String>bufferedWithTimeout(1, TimeUnit.SECONDS,
                emitter -> emitter.emit(null, true)).test();
        subscriber.assertNoValues().assertError(NullPointerException.class);
    }

    @Test
    public void callbackExceptionBecomesError() {
        TestSubscriber<String> subscriber = RxHelper.<String>bufferedCallback(emitter -> {
            throw new IllegalStateException("broken");
        }).test();
        subscriber.assertError(IllegalStateException.class);
    }

    @Test
    public void ioToMainRunsWorkOnIoAndDeliversOnMain() throws Exception {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> receiver = new AtomicReference<>();
        Flowable.fromCallable(() -> {
            worker.set(Thread.currentThread());
            return "done";
        }).compose(RxHelper.<String>ioToMainTransformer()).subscribe(value -> receiver.set(Thread.currentThread()));
        // Waits up to 200 × 10 ms, two seconds, for the io thread to run the callable, then 50 ms
        // more for the result to be posted.
        for (int i = 0; i < 200 && worker.get() == null; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        // The posted delivery runs only when the test idles the main looper, which is why receiver
        // is read after this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        // RxCachedThreadScheduler is the name prefix RxJava gives its io scheduler threads.
        assertTrue(worker.get().getName().startsWith("RxCachedThreadScheduler"));
        assertSame(Looper.getMainLooper().getThread(), receiver.get());
    }

    @Test
    public void ioThreadTransformerStaysOnIo() {
        String thread = Flowable.fromCallable(() -> Thread.currentThread().getName())
                .compose(RxHelper.<String>ioThreadTransformer()).blockingFirst();
        assertTrue(thread.startsWith("RxCachedThreadScheduler"));
    }

    @Test
    public void justValueEmitsOnceAndCompletes() {
        RxHelper.justValue(7).test().assertValue(7).assertComplete();
        assertEquals("q", RxHelper.queryString("q").blockingFirst());
    }
}
