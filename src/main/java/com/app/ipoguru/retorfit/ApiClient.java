/*
 * Builds three lazily cached Retrofit clients, one per base URL, and offers static wrappers for
 * the backend endpoints. Each wrapper gets an ApiInterface proxy from one of the clients, makes
 * the Call, and enqueues it, so the method returns at once and the caller's Callback receives the
 * result later. The static fields mRetrofit, mRetrofitGuru and mRetrofitCommon hold the clients
 * once built. A getter builds its client on first use, so no call order is needed. setFeedback and
 * checkVersion send a JSON body built with Gson's JsonObject; the other wrappers pass plain
 * arguments that ApiInterface sends as form fields or as none.
 */
package com.app.ipoguru.retorfit;

import com.app.ipoguru.models.CompanyResModelList;
import com.app.ipoguru.models.DeviceInfoModel;
import com.app.ipoguru.models.FeedbackResModel;
import com.app.ipoguru.models.GetOfsOrBuyModelList;
import com.app.ipoguru.models.GreyPremiumResModelList;
import com.app.ipoguru.models.IpoRatingResModel;
import com.app.ipoguru.models.NewsModelList;
import com.app.ipoguru.models.NotificationModel;
import com.app.ipoguru.models.PastIpoDetailsResModel;
import com.app.ipoguru.models.PastIpoModelList;
import com.app.ipoguru.models.ReviewAndRatingModelLIst;
import com.app.ipoguru.models.ReviewAndRatingResModel;
import com.app.ipoguru.models.TrackerModelList;
import com.app.ipoguru.models.VersionCheckResModelList;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Content type for the two raw JSON bodies, in setFeedback and checkVersion.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Each stays null until its getter first runs; after that the getter returns the same instance
     * every time.
     */
    public static Retrofit mRetrofit,mRetrofitGuru, mRetrofitCommon;


    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    /**
     * Retrofit rejects a base URL that does not end in "/". Relative paths such as
     * "ipoapi/IpoTraker" are appended after that last slash. The system property ipoguru.backend
     * (for example "http://localhost:8089") points all three at one other server, paths kept.
     */
    static String BASE_URL = System.getProperty("ipoguru.backend", "http://legacy-api.example") + "/";
    /**
     * Relative paths resolve under this prefix; for example, BuyBack's path getOfsOrBuyBack
     * becomes .../development/IPOGuru/Api/getOfsOrBuyBack.
     */
    static String BASE_URL_GURU = System.getProperty("ipoguru.backend", "https://backend.example") + "/development/IPOGuru/Api/";
    /**
     * For example, sendDeviceInfo's path device_info becomes
     * .../development/common/api/device_info.
     */
    static String BASE_URL_COMMON = System.getProperty("ipoguru.backend", "https://backend.example") + "/development/common/api/";


    /**
     * Builds the client on the first call only: connect and read timeouts of 100 s, a write
     * timeout of 15 s, and ApiLogInterceptor on every request. Settings must be made before
     * build(), because the built OkHttpClient takes them from the builder at that moment.
     */
    public static Retrofit getRetrofitInstance() {
        if (mRetrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.connectTimeout(100, TimeUnit.SECONDS);
            httpClient.readTimeout(100, TimeUnit.SECONDS);
            httpClient.writeTimeout(15, TimeUnit.SECONDS);
            // interceptors() is the builder's live list, so adding to it registers an
            // application-level interceptor, the same as addInterceptor.
            httpClient.interceptors().add(new ApiLogInterceptor());

            OkHttpClient okHttpClient = httpClient.build();


            Retrofit.Builder builder = new Retrofit.Builder();

            builder.baseUrl(BASE_URL);
            // Gson is the only converter, so every response type in ApiInterface must be decodable
            // from JSON. RequestBody parameters use Retrofit's built-in handling and need no
            // converter.
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(okHttpClient);
            mRetrofit = builder.build();
        }
        return mRetrofit;
    }
    /**
     * Same construction as getRetrofitInstance, against BASE_URL_GURU, cached in mRetrofitGuru.
     */
    public static Retrofit getRetrofitInstanceGuru() {
        if (mRetrofitGuru == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.connectTimeout(100, TimeUnit.SECONDS);
            httpClient.readTimeout(100, TimeUnit.SECONDS);
            httpClient.writeTimeout(15, TimeUnit.SECONDS);
            httpClient.interceptors().add(new ApiLogInterceptor());

            OkHttpClient okHttpClient = httpClient.build();


            Retrofit.Builder builder = new Retrofit.Builder();

            builder.baseUrl(BASE_URL_GURU);
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(okHttpClient);
            mRetrofitGuru = builder.build();
        }
        return mRetrofitGuru;
    }

    /**
     * A third copy of the same setup, so a change to timeouts or the interceptor must be made in
     * all three getters to keep them alike.
     */
    public static Retrofit getRetrofitInstanceCommon() {
        if (mRetrofitCommon == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.connectTimeout(100, TimeUnit.SECONDS);
            httpClient.readTimeout(100, TimeUnit.SECONDS);
            httpClient.writeTimeout(15, TimeUnit.SECONDS);
            httpClient.interceptors().add(new ApiLogInterceptor());

            OkHttpClient okHttpClient = httpClient.build();


            Retrofit.Builder builder = new Retrofit.Builder();

            builder.baseUrl(BASE_URL_COMMON);
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(okHttpClient);
            mRetrofitCommon = builder.build();
        }
        return mRetrofitCommon;
    }

    /**
     * create is called on each wrapper call, but the Retrofit and OkHttp clients behind it are the
     * cached ones. Every ApiInterface method exists on every proxy, so the getter chosen decides
     * which base URL a path resolves against.
     */
    private static ApiInterface getApiClient() {
        return getRetrofitInstance().create(ApiInterface.class);
    }
    private static ApiInterface getApiClientGuru() {
        return getRetrofitInstanceGuru().create(ApiInterface.class);
    }
    private static ApiInterface getApiClientCommon() {
        return getRetrofitInstanceCommon().create(ApiInterface.class);
    }


    /**
     * enqueue runs the request on OkHttp's threads; on Android, Retrofit delivers onResponse or
     * onFailure to cb on the main thread.
     */
    public static void PastIpo(String rid, Callback<PastIpoModelList> cb) {
        Call<PastIpoModelList> call = getApiClient().PastIpo(rid);
        call.enqueue(cb);
    }
    public static void CurrentUpcoming(String rid, Callback<PastIpoModelList> cb) {
        Call<PastIpoModelList> call = getApiClient().CurrentUpcoming(rid);
        call.enqueue(cb);
    }

    /**
     * order is sent as SortOrder and orderBy as SortBy.
     */
    public static void IpoTracker(String order,String orderBy, Callback<TrackerModelList> cb) {
        Call<TrackerModelList> call = getApiClient().IpoTracker(order,orderBy);
        call.enqueue(cb);
    }
    /**
     * BuyBack and the wrappers that follow use BASE_URL_GURU. Only PastIpo, CurrentUpcoming and
     * IpoTracker use BASE_URL.
     */
    public static void BuyBack(String type, Callback<GetOfsOrBuyModelList> cb) {

        Call<GetOfsOrBuyModelList> call = getApiClientGuru().BuyBack(type);
        call.enqueue(cb);
    }



    public static void getCompanies(Callback<CompanyResModelList> cb) {

        Call<CompanyResModelList> call = getApiClientGuru().getCompanies();
        call.enqueue(cb);
    }

    public static void getGrayPremium(String companyId, Callback<GreyPremiumResModelList> cb) {
        Call<GreyPremiumResModelList> call = getApiClientGuru().getGrayPremium(companyId);
        call.enqueue(cb);
    }

    public static void ReviewAndRating(String ipoid, Callback<ReviewAndRatingModelLIst> cb) {
        Call<ReviewAndRatingModelLIst> call = getApiClientGuru().getReviewAndRating(ipoid);
        call.enqueue(cb);
    }
    public static void getIpo(Callback<PastIpoModelList> cb) {
        Call<PastIpoModelList> call = getApiClientGuru().getIpo();
        call.enqueue(cb);
    }

    public static void News(Callback<NewsModelList> cb) {
        Call<NewsModelList> call = getApiClientGuru().News();
        call.enqueue(cb);
    }

    /**
     * The wrapper takes DeviceName before os but passes os first, matching getInfo's field order;
     * DeviceName ends up in model_name.
     */
    public static void sendDeviceInfo(String appId, String DeviceName, String os, String os_version, String messageingToken,Callback<DeviceInfoModel> cb) {

        Call<DeviceInfoModel> call = getApiClientCommon().getInfo(appId, os, DeviceName, os_version, messageingToken);
        call.enqueue(cb);
    }



    public static void PastIpoDetails(String ipo_id, Callback<PastIpoDetailsResModel> cb) {
        Call<PastIpoDetailsResModel> call = getApiClientGuru().getPastIpoDetails(ipo_id);
        call.enqueue(cb);
    }



    public static void getReviewAndRatings(String ipo_id, Callback<ReviewAndRatingResModel> cb) {
        Call<ReviewAndRatingResModel> call = getApiClientGuru().getReviewAndRatings(ipo_id);
        call.enqueue(cb);
    }
    /**
     * review is sent as Review, name as username and star as rating_no.
     */
    public static void addIpoRating(String ipo_id, String review, String name, String star, Callback<IpoRatingResModel> cb) {
        Call<IpoRatingResModel> call = getApiClientGuru().addIpoRating(ipo_id, review, name, star);
        call.enqueue(cb);
    }
    /**
     * Builds the body {"username": username, "message": message}; Gson escapes quotes and other
     * special characters in the values.
     */
    public static void setFeedback(String username, String message, Callback<FeedbackResModel> cb) {

        JsonObject object = new JsonObject();
        object.addProperty("username", username);
        object.addProperty("message", message);
        Call<FeedbackResModel> call = getApiClientCommon().setFeedback(RequestBody.create(JSON, object.toString()));
        call.enqueue(cb);
    }

    /**
     * Builds the body {"app_id": appId} and posts it to BASE_URL_COMMON.
     */
    public static void checkVersion(String appId, Callback<VersionCheckResModelList> cb) {

        JsonObject object = new JsonObject();
        object.addProperty("app_id", appId);
        Call<VersionCheckResModelList> call = getApiClientCommon().checkVersion(RequestBody.create(JSON,object.toString()));
        call.enqueue(cb);
    }
    /**
     * Unlike checkVersion, sends app_id as a form field, not as JSON.
     */
    public static void getNotification(String appId, Callback<NotificationModel> cb) {

        Call<NotificationModel> call = getApiClientCommon().getMessage(appId);
        call.enqueue(cb);
    }
}
