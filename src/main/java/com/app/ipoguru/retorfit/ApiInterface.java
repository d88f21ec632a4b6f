/*
 * Declares the backend endpoints as Retrofit methods, each returning a Call that the ApiClient
 * wrappers enqueue. Paths are relative, so the host and prefix come from whichever Retrofit
 * instance created the proxy. @FormUrlEncoded methods send their @Field values as a form body, and
 * Retrofit leaves out a field whose value is null. @Body methods send the given RequestBody
 * unchanged, and the @GET methods take no arguments.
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

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {


    /**
     * The ipoapi/ prefix is part of the relative path; PastIpo, CurrentUpcoming and IpoTracker
     * resolve it against BASE_URL.
     */
    @POST("ipoapi/getipolist_closed_byreviewer")
    @FormUrlEncoded
    Call<PastIpoModelList> PastIpo(@Field("rid") String rid);

    @POST("ipoapi/getipolist_current_byreviewer")
    @FormUrlEncoded
    Call<PastIpoModelList> CurrentUpcoming(@Field("rid") String rid);

    @POST("ipoapi/IpoTraker")
    @FormUrlEncoded
    Call<TrackerModelList> IpoTracker(@Field("SortOrder") String order, @Field("SortBy") String orderBy);

    @POST("getOfsOrBuyBack")
    @FormUrlEncoded
    Call<GetOfsOrBuyModelList> BuyBack(@Field("type") String type);

    @GET("getCompanyList")
    Call<CompanyResModelList> getCompanies();


    @POST("getGraymarketlist")
    @FormUrlEncoded
    Call<GreyPremiumResModelList> getGrayPremium(@Field("company_id") String company_id);

    /**
     * The ReviewAndRating wrapper calls this through the Guru client, so the ipoapi/ path resolves
     * under BASE_URL_GURU.
     */
    @POST("ipoapi/reviewandrating")
    @FormUrlEncoded
    Call<ReviewAndRatingModelLIst> getReviewAndRating(@Field("ipoid") String review_id);

    /**
     * The fields bind by position, so callers must pass arguments in this order: app_id, os,
     * model_name, os_version, push_token.
     */
    @POST("device_info")
    @FormUrlEncoded
    Call<DeviceInfoModel> getInfo(
            @Field("app_id") String app_id,
            @Field("os") String os,
            @Field("model_name") String model_name,
            @Field("os_version") String os_version,
            @Field("push_token") String push_token);

    @GET("GetIpo")
    Call<PastIpoModelList> getIpo();

    @GET("GetIpoNews")
    Call<NewsModelList> News();

    @POST("GetIpoDetails")
    @FormUrlEncoded
    Call<PastIpoDetailsResModel> getPastIpoDetails(@Field("ipo_id") String ipo_id);


    @POST("GetIpoRating")
    @FormUrlEncoded
    Call<ReviewAndRatingResModel> getReviewAndRatings(@Field("ipo_id") String ipo_id);


    /**
     * Field names are sent exactly as written, including the capital R in Review.
     */
    @POST("AddIpoRating")
    @FormUrlEncoded
    Call<IpoRatingResModel> addIpoRating(@Field("ipo_id") String ipo_id,
                                         @Field("Review") String Review,
                                         @Field("username") String name,
                                         @Field("rating_no") String rating_no);


    @POST("SendFeedback")
    Call<FeedbackResModel> setFeedback(@Body RequestBody body);


    @POST("versionCheckAPI")
    Call<VersionCheckResModelList> checkVersion(@Body RequestBody bodyjson);

    @POST("GetNotification")
    @FormUrlEncoded
    Call<NotificationModel> getMessage(@Field("app_id") String app_id);


}
