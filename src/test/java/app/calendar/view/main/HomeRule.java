package app.calendar.view.main;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts HomeActivity for a test and destroys it afterwards, so that no home page of an earlier test
 * stays subscribed to the app's event buses.
 */
public class HomeRule extends ExternalResource {
    private final List<ActivityController<HomeActivity>> started = new ArrayList<>();

    /** ARouter keeps the context it was first given, and each test has a new Application: it gets this one's. */
    public HomeActivity start() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    @Override
    protected void after() {
        for (ActivityController<HomeActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }
}
