/*
 * Builds a Retrofit implementation of the interface T against one base URL, decoding JSON with
 * Gson. Each createService call makes a fresh OkHttpClient with a proxy from the AppEnvironment
 * singleton, 30-second connect, read and write timeouts, and a logging interceptor, then applies
 * whatever customizeClient adds.
 */
package app.core.shared.data.network.api;

import android.util.Log;

import app.core.shared.data.common.base.build.config.AppEnvironment;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory<T> {
    private final int timeoutSeconds = 30;

    private String baseUrl;
    private Class<T> serviceClass;

    public ApiServiceFactory(String baseUrl, Class<T> serviceClass) {
        this.baseUrl = baseUrl;
        this.serviceClass = serviceClass;
    }

    public T createService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build();
        // Retrofit.create throws IllegalArgumentException if serviceClass is not an interface;
        // baseUrl above also rejects a URL whose path does not end in '/'.
        return retrofit.create(serviceClass);
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                try {
                    // Decoding turns percent escapes in logged URLs back into readable text; a
                    // malformed escape throws, and the raw message is then logged at error level
                    // instead.
                    String text = URLDecoder.decode( message, "UTF-8");
                    Log.i("okhttp-----", text);
                } catch (Exception e) {
                    Log.e("okhttp-----", message);
                }
            }
        });
        // At Level.NONE the interceptor logs nothing, so the logger above is never invoked unless
        // this level is raised.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().proxy(AppEnvironment.getInstance().getProxy())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

        builder.addInterceptor(createLoggingInterceptor());
        // Runs after the logging interceptor is added, so any interceptors a subclass adds here
        // sit after it in the chain; the default does nothing.
        customizeClient(builder);

        return builder.build();
    }

    public void customizeClient(OkHttpClient.Builder builder) {
    }

    public String describeSelfDouble() {
        describeNameDouble();
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : (name + name);
    }
    public String describeClassDouble() {
        describeNameDouble();
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : (name + name);
    }
    public String describeNameDouble() {
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : (name + name);
    }
    public void runWarmup49_56() {
        int value = 56;
        for (int i = 0; i < value; i++) {
        }
    }
    public void runWarmup5() {
        int value = 5;
        for (int i = 0; i < value; i++) {
        }
    }
}
