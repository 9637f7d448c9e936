/*
 * Starts HolidayServer once for the class and points AppEnvironment's base URL property at it
 * before HomeActivity is created, so the app's holiday download reaches it. start() lays the decor
 * view out at 720 x 1280 px, draws it into a bitmap of the same size and saves it as a PNG. It
 * then waits up to about 10 s for the holiday store to fill and prints how many holidays it holds.
 */
package app.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.calendar.view.main.HomeActivity;
import app.core.shared.data.common.base.build.config.AppEnvironment;

import holidayserver.HolidayServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's start under Robolectric, its host here: opens HomeActivity and writes the screen to
 * target/start/home.png, with the stand-in holiday server (stubs/holidayserver) on a free port.
 * Not a test: README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static HolidayServer holidayServer;

    @BeforeClass
    public static void startHolidayServer() throws Exception {
        holidayServer = HolidayServer.start(0, new File(HolidayServer.DATA_FILE));
        System.setProperty(AppEnvironment.BASE_URL_PROPERTY, holidayServer.getBaseUrl());
    }

    @AfterClass
    public static void stopHolidayServer() {
        holidayServer.stop();
        System.clearProperty(AppEnvironment.BASE_URL_PROPERTY);
    }

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View screen = home.getWindow().getDecorView();
        // The view is measured and placed at exactly the bitmap's size, so the drawing fills it
        // edge to edge.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        // The app fills its holiday store from the server off the main thread.
        final ExecutorService io = Executors.newSingleThreadExecutor();
        int holidays = 0;
        // Stops at the first nonzero count or after 100 tries of 100 ms each; a count still at 0
        // is printed, not failed.
        for (int i = 0; i < 100 && holidays == 0; i++) {
            Thread.sleep(100);
            holidays = io.submit(() -> AppEnvironment.getInstance().getCalendarData().getHolidays().size()).get();
        }
        System.out.println("Holidays in the store: " + holidays);
    }
}
