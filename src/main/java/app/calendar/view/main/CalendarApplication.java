/*
 * Runs once per process before any page. It hands the context to the shared stores, starts
 * ARouter, opens the holiday store and starts filling it, then registers each page's route by
 * hand. The route paths must match the @Route paths and the strings that callers navigate to.
 */
package app.calendar.view.main;

import android.app.Application;

import app.calendar.almanac.ui.AlmanacExplainActivity;
import app.calendar.almanac.ui.GoodBadTimeActivity;
import app.calendar.base.context.AppContext;
import app.calendar.data.db.DatabaseManager;
import app.calendar.module.almanac.solar.ui.SolarTermPage;
import app.core.shared.data.common.base.build.config.AppEnvironment;
import app.home.AlmanacItemHolder;
import app.home.GoodDayActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app: hands its context to the stores, fills the holiday store from the holiday server and
 * registers the pages the code navigates to.
 */
public class CalendarApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        // Runs before any page can open, so DatabaseManager has a context by the time it is first
        // used.
        DatabaseManager.getInstance().setContext(this);
        // Must come before the addRoute calls, which go through ARouter.getInstance().
        ARouter.init(this);
        // Returns after starting the holiday request; the store fills later, in the background.
        AppEnvironment.getInstance().init(this);
        addRoute("/calendar/good/bad", GoodBadTimeActivity.class);
        addRoute("/calendar/good/day/query", GoodDayActivity.class);
        addRoute("/calendar/good/day/detail", AlmanacItemHolder.class);
        addRoute("/calendar/almanac/solar", SolarTermPage.class);
        addRoute("/calendar/almanac/explain", AlmanacExplainActivity.class);
    }

    /**
     * Registers an activity under a route path ("/group/..."). ARouter finds no generated route
     * tables here, so each page is added by hand.
     */
    public static void addRoute(String path, Class<?> page) {
        // The group is the first path segment. For "/calendar/good/bad", split gives ["",
        // "calendar", "good", "bad"], so the group is "calendar". A path without a leading slash
        // and a segment breaks this.
        final String group = path.split("/")[1];
        // Registers a one-entry route group. Priority is -1 and extra is Integer.MIN_VALUE.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, page, path, group, -1, Integer.MIN_VALUE)));
    }
}
