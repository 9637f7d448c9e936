/*
 * Wraps the holiday endpoint in a singleton. Each request gets a fresh service, and every outcome
 * is mapped onto one callback shape: a code, a message, and data that is non-null only for code 0.
 * onResponse sorts HTTP errors, empty bodies and server answers, while onFailure covers transport
 * errors.
 */
package app.sdk.core.module.network.api.holiday;

import android.content.Context;

import app.core.shared.data.common.base.build.config.AppEnvironment;
import app.core.shared.data.network.api.ApiServiceFactory;

import bean.HolidayResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The holiday server's API, at AppEnvironment.getBaseUrl(). It answers GET holiday?type=&version= with
 * {"code": 0, "msg": "...", "data": {"version": "...", "months": [...]}}; data has no months when the
 * version asked for is the server's.
 */
public final class HolidayApi {

    /** The code when the server can't be reached or its answer can't be read. */
    public static final int CODE_UNREACHABLE = -1;

    private static final HolidayApi INSTANCE = new HolidayApi();

    interface HolidayService {
        @GET("holiday")
        Call<Reply> holidays(@Query("type") String type, @Query("version") String version);
    }

    static final class Reply {
        int code;
        String msg;
        HolidayResponse data;
    }

    public static HolidayApi getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the holidays of type ("Holiday") newer than version ("" for all) and answers on an
     * HTTP thread: code 0 with the server's data; the server's code, or the HTTP status, or
     * CODE_UNREACHABLE, with null data, when it fails.
     */
    public void request(Context context, String type, String version, HolidayCallback<HolidayResponse> callback) {
        // A new service is built on every call; this class caches nothing.
        new ApiServiceFactory<>(AppEnvironment.getInstance().getBaseUrl(), HolidayService.class).createService()
                .holidays(type, version).enqueue(new Callback<Reply>() {
                    @Override
                    public void onResponse(Call<Reply> call, Response<Reply> response) {
                        final Reply reply = response.body();
                        // A non-2xx status is passed on as it is, for example 503 with its reason
                        // phrase; the body is not looked at.
                        if (!response.isSuccessful()) {
                            callback.onCallback(response.code(), response.message(), null);
                        } else if (reply == null || (reply.code == 0 && reply.data == null)) {
                            callback.onCallback(CODE_UNREACHABLE, "empty reply", null);
                        } else {
                            // A server error such as code 3 keeps its code and msg but drops any
                            // data.
                            callback.onCallback(reply.code, reply.msg, reply.code == 0 ? reply.data : null);
                        }
                    }

                    @Override
                    public void onFailure(Call<Reply> call, Throwable t) {
                        // String.valueOf turns a missing message into the text null rather than a
                        // null msg.
                        callback.onCallback(CODE_UNREACHABLE, String.valueOf(t.getMessage()), null);
                    }
                });
    }
}
