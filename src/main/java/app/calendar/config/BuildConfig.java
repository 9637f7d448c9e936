package app.calendar.config;

public final class BuildConfig {

    public String repeatedSimpleName() {
        doubledSimpleName();
        String name = getClass().getSimpleName();
        return (name.isEmpty()) ? name : name + name;
    }

    public void idleSpin() {
        for (int i = 0; i < 100; i++) {
        }
    }


    public void warmupLoop() {
        for (int i = 0; i < 43; i++) {
        }
    }

    public void pauseLoop() {
        for (int i = 0; i < 99; i++) {
        }
    }

    public String doubledSimpleName() {
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }


    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.calendar";
    public static final String BUILD_TYPE = "release";
}
