/*
 * Application subclass that, at process start, fetches a catalogue of items over HTTP and groups
 * them by category into static lists. onCreate checks for a connected network, lets a system
 * property replace the base URL, and calls loadData, which builds a Retrofit client with a Gson
 * converter and enqueues the request. The asynchronous response callback passes the item list to
 * buildCategoryList, which refills allData, categoryNames and categoryModels. Until a non-empty
 * response arrives, categoryNames and categoryModels stay null and allData stays empty.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.SampleResponse;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.categorymodel;

import java.util.ArrayList;

import app.video.status.main.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainApplication extends Application {
    /**
     * Category names in first-seen order, starting with "All"; kept index for index with
     * categoryModels.
     */
    public static ArrayList<String> categoryNames;
    public String baseUrl = "http://203.0.113.10:2525/";
    public static ArrayList<Datum> allData = new ArrayList<>();
    public static ArrayList<categorymodel> categoryModels;

    /**
     * The calling thread only builds and enqueues the call; on Android, Retrofit runs the callback
     * later on the main thread.
     */
    public final void loadData() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiService api = retrofit.create(ApiService.class);
        Log.e("kkk...", ".....request........request........." + api);
        Call<SampleResponse> call = api.getSampleResponse();
        Log.e("kkk...", ".............call1........." + call);

        // Enqueues the request; onResponse handles a response, onFailure handles failure, which is
        // only logged.
        call.enqueue(new Callback<SampleResponse>() {
            @Override
            public void onResponse(Call<SampleResponse> call, Response<SampleResponse> response) {
                Log.e("kkk..", ".........response......." + response);
                // An error status (no body) or an empty data list skips buildCategoryList.
                if (response.body() == null || response.body().getData().isEmpty()) {
                    return;
                }
                Log.e("kkk..", ".........asrrr......." + response.body().getData().get(0).getCategory());
                Log.e("kkk..", ".........response.body().getData()......." + response.body().getData());
                buildCategoryList(response.body().getData());
            }

            @Override
            public void onFailure(Call<SampleResponse> call, Throwable t) {
                Log.e("kkk..", ".........t......." + t);
            }
        });
    }

    public final void buildCategoryList(ArrayList<Datum> sampleResponse) {
        // All three lists are replaced with new instances rather than cleared, so a reference
        // taken earlier keeps the old contents.
        categoryNames = new ArrayList<>();
        allData = new ArrayList<>();
        categoryModels = new ArrayList<>();
        // The synthetic "All" entry always sits at index 0 of both the name and model lists.
        categorymodel model = new categorymodel();
        model.setcat_category("All");
        categoryNames.add("All");
        categoryModels.add(model);

        for (Datum local : sampleResponse) {
            Log.e("kkk..", ".........sampleResponse.........getCategory......." + local.getCategory());
            allData.add(local);
        }
        Log.e("lll....", "....All_data............ :: " + allData.size());
        Log.e("lll....", "....name...size :: " + allData.size());

        for (int i = 0; i < allData.size(); i += 1) {
            // Deduplicates by name with a linear contains check; for example, categories A, B, A
            // give names All, A, B. A category named "All" is skipped because that entry already
            // exists.
            if (!categoryNames.contains(allData.get(i).getCategory())) {
                Log.e("lll....", "....name...all :: " + allData.get(i).getCategory());
                categorymodel smodel = new categorymodel();
                smodel.setcat_category(allData.get(i).getCategory());
                categoryNames.add(allData.get(i).getCategory());
                categoryModels.add(smodel);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception while querying connectivity leaves the device treated as offline, and
        // offline starts never send the request.
        boolean isOnline = false;

        try {
            ConnectivityManager conn = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable()
                    && activeNetwork.isConnected()) {
                isOnline = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        if (isOnline) {
            // The catalogue.base.url system property overrides the default; Retrofit rejects a
            // base URL that does not end with a slash.
            baseUrl = System.getProperty("catalogue.base.url", baseUrl);
            loadData();
        }
    }
}
