/*
 * Builds HomeActivity pages through Robolectric, keeps every controller it starts, and pauses,
 * stops and destroys them all once the test ends. Tests drive the newest page by polling a
 * condition while the main looper runs and the window is laid out at a fixed size. They read what
 * a view draws by capturing its drawText calls. A reflective check builds app classes and calls
 * their small name and idle helpers.
 */
package app.calendar.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts HomeActivity for a test and destroys it afterwards, so that no home page of an earlier test
 * stays subscribed to the app's event buses. Also reads what a view draws.
 */
public class HomeRule extends ExternalResource {
    /**
     * Holds every controller started in this test, oldest first; recreate and waitFor act on the
     * last one.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<>();

    /** ARouter keeps the context it was first given, and each test has a new Application: it gets this one's. */
    public HomeActivity start() {
        try {
            // The field is static, so it is set with null as the target object.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // setup takes the activity through create, start, resume and visible, so the returned page
        // is on screen.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** Builds the last started home page again, as a rotation does. */
    public HomeActivity recreate() {
        // recreate returns the same controller, so after still tears down the rebuilt page.
        return started.get(started.size() - 1).recreate().get();
    }

    /**
     * Runs the main looper, its clock going on (animations), and lays the last started home page out
     * until done (io work takes its time).
     */
    public void waitFor(BooleanSupplier done) throws InterruptedException {
        // The decor view is fetched once, so a recreate during the wait would leave it pointing at
        // the old window.
        View screen = started.get(started.size() - 1).get().getWindow().getDecorView();
        for (int i = 0; i < 500; i++) {
            // Each round moves the looper clock on by 50 ms, so up to 500 rounds cover about 25 s
            // of main-thread time and let delayed posts and animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Laying the whole window out at 720 by 1280 every round gives views real sizes before
            // the condition is tested.
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 720, 1280);
            if (done.getAsBoolean()) return;
            // The real sleep gives io threads time to work between rounds.
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts a view draws. */
    public static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // The bitmap takes the view's own size, so the view must be laid out; a zero width or
        // height makes createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /**
     * Takes each object, or builds each class through its first constructor (the app where it fits,
     * defaults elsewhere), and calls the public no-argument name and idle helpers that its class and
     * their app superclasses declare: each must return, and a name helper gives the simple name twice.
     */
    public static void assertHelpersReturn(Object... objectsOrClasses) throws Exception {
        for (Object given : objectsOrClasses) {
            Object helper = given;
            if (given instanceof Class) {
                // The first declared constructor is used, whatever its parameters.
                Constructor<?> constructor = ((Class<?>) given).getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                Class<?>[] parameters = constructor.getParameterTypes();
                Object[] arguments = new Object[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    Object app = RuntimeEnvironment.getApplication();
                    // A parameter gets the Application if it accepts it, 0 if it is an int, and
                    // null otherwise.
                    arguments[i] = parameters[i].isInstance(app) ? app : parameters[i] == int.class ? 0 : null;
                }
                helper = constructor.newInstance(arguments);
            }
            Class<?> type = helper.getClass();
            // For a class named Foo every name helper must return FooFoo; the runtime class's name
            // applies even to methods declared in a superclass.
            String twice = type.getSimpleName() + type.getSimpleName();
            // Walks up only while the class name starts with "app.", so framework and library
            // superclasses are not searched.
            for (Class<?> owner = type; owner.getName().startsWith("app."); owner = owner.getSuperclass()) {
                for (Method method : owner.getDeclaredMethods()) {
                    if (!Modifier.isPublic(method.getModifiers()) || method.getParameterCount() > 0) continue;
                    String name = method.getName();
                    // String helpers matched by the name pattern must equal the doubled name; void
                    // helpers matched by prefix are only called and must not throw.
                    if (method.getReturnType() == String.class && name.matches(".*(Name|Tag|Double|Twice|describeClass).*")) {
                        assertEquals(type.getName() + "." + name, twice, method.invoke(helper));
                    } else if (method.getReturnType() == void.class
                            && name.matches("(pause|settle|stall|idle|warm|spin|cycle|busy|pump|pad).*")) {
                        method.invoke(helper);
                    }
                }
            }
        }
    }

    @Override
    protected void after() {
        for (ActivityController<HomeActivity> controller : started) {
            // Each page is paused, stopped and destroyed in start order, so it leaves the event
            // buses before the next test begins.
            controller.pause().stop().destroy();
        }
    }
}
