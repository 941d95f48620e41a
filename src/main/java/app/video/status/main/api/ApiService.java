package app.video.status.main.api;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.SampleResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The catalogue server's API, relative to MainApplication.baseUrl.
 */
public interface ApiService {
    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path.
     */
    @GET("api/videos")
    Call<SampleResponse> getSampleResponse();
}
