/*
 * Holds build-time constants for the application id, build type, debug flag and base URL, plus
 * helper methods that return the class's simple name written twice.
 */
package app.core.shared.data.common.base.build.config;

public final class AppConfig {

    public static final String APPLICATION_ID = "com.sampleapp.repository";

    public static final String BUILD_TYPE = "release";

    /**
     * Static final primitives and string literals are compile-time constants, so code that reads
     * DEBUG has false inlined when it is compiled.
     */
    public static final boolean DEBUG = false;

    public static final String BASE_URL = "http://weather.example/";

    public void runWarmup36_62() {
        runWarmup34_66();
        int value = 62;
        for (int i = 0; i < value; i++) {
        }
    }
    /**
     * Calls describeNameDouble, which in turn calls describeTagDouble, and discards both results;
     * each of them returns "AppConfigAppConfig".
     */
    public String describeSelfDouble() {
        describeNameDouble();
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : (name + name);
    }
    public String describeClassDouble() {
        describeSelfDouble();
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : (name + name);
    }
    public String describeTagDouble() {
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : (name + name);
    }
    public String describeNameDouble() {
        describeTagDouble();
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : (name + name);
    }
    public void runWarmup50() {
        int value = 50;
        for (int i = 0; i < value; i++) {
        }
    }
    public void runWarmup34_66() {
        int value = 66;
        for (int i = 0; i < value; i++) {
        }
    }
}
