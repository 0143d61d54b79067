/*
 * Receives an ApiCall's outcome: onResponse for any HTTP answer, or onFailure with the error.
 */
package unnamed;

/**
 * Hears how an ApiCall ended, on the main thread. A response that is not 2xx still arrives at
 * onResponse, with a null body.
 */
public interface ApiCallback<T> {

    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable throwable);
}
