/*
 * Wraps one Retrofit instance. build() configures it with ApiCall.Adapter for call return types
 * and a Gson converter for bodies, and create() returns Retrofit's implementation of a service
 * interface.
 */
package unnamed;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client: new RestClient.Builder().baseUrl(url).build().create(ApiService.class). Bodies
 * are read with Gson, by field name.
 */
public class RestClient {
    public final Retrofit retrofit;

    public RestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static class Builder {
        public String baseUrl;

        /**
         * Sets the url on this builder, so its result may be dropped.
         */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * baseUrl must be called first: Retrofit's builder throws on a null url, and also on one
         * whose path does not end in a slash.
         */
        public RestClient build() {
            return new RestClient(new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(new ApiCall.Adapter())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build());
        }
    }
}
