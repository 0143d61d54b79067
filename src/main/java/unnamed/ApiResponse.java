/*
 * Copies the converted body and the raw OkHttp response out of a Retrofit response when it is
 * constructed.
 */
package unnamed;

import retrofit2.Response;

/**
 * A server's answer: body is the converted body, null when the status is not 2xx; raw is the
 * OkHttp response it came in.
 */
public class ApiResponse<T> {
    public T body;
    public okhttp3.Response raw;

    public ApiResponse(Response<T> response) {
        body = response.body();
        raw = response.raw();
    }
}
