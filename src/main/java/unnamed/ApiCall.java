/*
 * Wraps a Retrofit Call so that ApiService methods return ApiCall through Adapter. enqueue sends
 * the request with Retrofit's own enqueue and posts either outcome to a Handler on the main
 * looper, wrapping a response in ApiResponse.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One request of ApiService. enqueue sends it off the main thread and tells the callback on the
 * main thread, since the callers touch views and dialogs there.
 */
public class ApiCall<T> {
    public final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    public void enqueue(final ApiCallback<T> callback) {
        // A fresh Handler bound to the main looper is made for each request.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every HTTP response, including a non-2xx one, arrives here and is
                        // wrapped; only transport or conversion errors reach onFailure.
                        callback.onResponse(ApiCall.this, new ApiResponse<>(response));
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable throwable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(ApiCall.this, throwable);
                    }
                });
            }
        });
    }

    /**
     * Lets Retrofit return ApiCall from the methods of ApiService.
     */
    public static class Adapter extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try its other adapter factories for return types that
            // are not ApiCall.
            if (getRawType(returnType) != ApiCall.class) return null;
            // The T of ApiCall<T> becomes the type the body is converted to; a raw ApiCall return
            // type fails the ParameterizedType cast.
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ApiCall<>(call);
                }
            };
        }
    }
}
