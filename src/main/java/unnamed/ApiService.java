package unnamed;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.CategoriesResponse;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailInfo;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailWithList;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's API, relative to EditorAssets.contentServerApiUrl. Every call but
 * getBackgrounds passes the key EditorAssets.contentServerKey and the type 1 first.
 */
public interface ApiService {

    /** The design categories. */
    @GET("categories")
    ApiCall<CategoriesResponse> getCategories(@Query("key") String key, @Query("type") int type);

    /** The template thumbnails of one category. */
    @GET("templates")
    ApiCall<ThumbnailWithList> getTemplates(@Query("key") String key, @Query("type") int type, @Query("cat_id") int catId, @Query("ratio") String ratio);

    /** One template of a category: page n is its n-th thumbnail. */
    @GET("template")
    ApiCall<ThumbnailInfo> getTemplate(@Query("key") String key, @Query("type") int type, @Query("cat_id") int catId, @Query("page") int page);

    /** The ready-made background catalogue, as raw JSON. */
    @GET("backgrounds")
    ApiCall<ResponseBody> getBackgrounds(@Query("type") int type);
}
