/*
 * Declares the backend REST API as a Retrofit interface. Each method maps to one HTTP request
 * whose path, form fields, query parameters or JSON body come from its annotations, and returns a
 * Call that the caller runs. List endpoints come in two forms: a fixed path with page and
 * page_size, and a caller-supplied URL with page_size only. Single-item methods mostly take a URL
 * string rather than an id.
 */
package com.lorlebex.network;

import android.graphics.Bitmap;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ImageModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.network.models.UrlHashModel;
import com.lorlebex.network.models.UserHashModel;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.requests.UserPatchModel;
import com.lorlebex.network.responses.AccessTokenModel;
import com.lorlebex.network.responses.PagedResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Describes the Pixometer backend API
 */
public interface PixometerBackendService {

    // --------------------- Auth API's ----------------------
    @FormUrlEncoded
    @POST("api-token-auth/")
    Call<UserModel> authenticateUserWithEmail(@Field("email") String email, @Field("password") String password);

    /**
     * Same endpoint as the email variant; only the form field name differs, so the server can tell
     * an email login from a username login.
     */
    @FormUrlEncoded
    @POST("api-token-auth/")
    Call<UserModel> authenticateUserWithUsername(@Field("username") String username, @Field("password") String password);

    /**
     * The access-token endpoint answers with an AccessTokenModel instead of a full UserModel.
     */
    @FormUrlEncoded
    @POST("access-token/")
    Call<AccessTokenModel> getAuthorizationTokenWithEmail(@Field("email") String email, @Field("password") String password);

    /**
     * Username counterpart of the email access-token call, posting to the same path.
     */
    @FormUrlEncoded
    @POST("access-token/")
    Call<AccessTokenModel> getAuthorizationTokenWithUsername(@Field("username") String username, @Field("password") String password);

    /**
     * Call<Void> discards the body, so callers can only judge success from the HTTP status.
     */
    @FormUrlEncoded
    @POST("users/reset_password/")
    Call<Void> resetUserPassword(@Field("email") String email);

    /**
     * The first Java parameter is named email but is sent as the "username" form field, and the
     * two new-password fields are sent separately.
     */
    @FormUrlEncoded
    @POST("users/change_password/")
    Call<Void> changeUserPassword(
            @Field("username") String email,
            @Field("new_password1") String newPassword1,
            @Field("new_password2") String newPassword2,
            @Field("old_password") String oldPassword);


    // --------------------- Buildings API's -----------------
    @GET("buildings/")
    Call<PagedResponse<BuildingModel>> getBuildings(@Query("page") int page, @Query("page_size") int pageSize);

    @GET
    Call<BuildingModel> getBuilding(@Url String urlFragment);

    /**
     * The building is serialized as the request body by the converter registered on the Retrofit
     * instance.
     */
    @POST("buildings/")
    Call<BuildingModel> postBuilding(@Body BuildingModel building);

    /**
     * The target URL and the body are passed separately, so the URL must identify the same
     * building as the body.
     */
    @PATCH
    Call<BuildingModel> patchBuilding(@Url String urlFragment, @Body BuildingModel building);

    /**
     * This overload takes the whole list URL from the caller and only appends page_size, so any
     * page number must already be inside urlFragment.
     */
    @GET
    Call<PagedResponse<BuildingModel>> getBuildings(@Url String urlFragment, @Query("page_size") int pageSize);

    // --------------------- Meters API's --------------------

    @GET("meters/")
    Call<PagedResponse<MeterModel>> getMeters(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Builds the path from a numeric id, e.g. id 42 gives "meters/42/", unlike the URL-based
     * getMeter overload below.
     */
    @GET("meters/{meter}/")
    Call<MeterModel> getMeter(@Path("meter") int id);

    /**
     * Fetches a meter by a caller-supplied URL instead of a numeric id.
     */
    @GET
    Call<MeterModel> getMeter(@Url String urlFragment);

    /**
     * Creates a meter; the server's answer is converted back into a MeterModel.
     */
    @POST("meters/")
    Call<MeterModel> postMeter(@Body MeterModel meter);

    /**
     * Updates the meter at urlFragment with the fields in the body.
     */
    @PATCH
    Call<MeterModel> patchMeter(@Url String urlFragment, @Body MeterModel meter);

    /**
     * URL-driven meter listing that only appends page_size.
     */
    @GET
    Call<PagedResponse<MeterModel>> getMeters(@Url String urlFragment, @Query("page_size") int pageSize);

    // --------------------- Readings API's ------------------
    @GET("readings/")
    Call<PagedResponse<ReadingModel>> getReadings(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Single reading fetched by URL.
     */
    @GET
    Call<ReadingModel> getReading(@Url String urlFragment);

    /**
     * Same two-form paging pattern as buildings and meters.
     */
    @GET
    Call<PagedResponse<ReadingModel>> getReadings(@Url String urlFragment, @Query("page_size") int pageSize);

    /**
     * Creates a reading from the serialized body.
     */
    @POST("readings/")
    Call<ReadingModel> postReading(@Body ReadingModel reading);

    /**
     * Updates the reading at urlFragment.
     */
    @PATCH
    Call<ReadingModel> patchReading(@Url String urlFragment, @Body ReadingModel reading);

    /**
     * Returns Call<Void>, so a successful delete is seen only through the response status.
     */
    @DELETE
    Call<Void> deleteReading(@Url String urlFragment);

    // ---------------- Reading Requests API's ----------------
    @GET("reading_requests/")
    Call<PagedResponse<ReadingRequestModel>> getReadingRequests(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Reading requests can be listed, fetched and patched here, but this interface declares no
     * post or delete for them.
     */
    @GET
    Call<ReadingRequestModel> getReadingRequest(@Url String urlFragment);

    /**
     * URL-driven listing for reading requests, appending page_size.
     */
    @GET
    Call<PagedResponse<ReadingRequestModel>> getReadingRequests(@Url String urlFragment, @Query("page_size") int pageSize);

    /**
     * Updates the reading request at urlFragment.
     */
    @PATCH
    Call<ReadingRequestModel> patchReadingRequest(@Url String urlFragment, @Body ReadingRequestModel readingRequest);

    // ------------------------ Tour API's --------------------
    @GET("tours/")
    Call<PagedResponse<TourModel>> getTours(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Tours are read-only here: list and fetch, with no post or patch.
     */
    @GET
    Call<TourModel> getTour(@Url String urlFragment);

    /**
     * URL-driven tour listing, appending page_size.
     */
    @GET
    Call<PagedResponse<TourModel>> getTours(@Url String urlFragment, @Query("page_size") int pageSize);

    // ------------------------ Hash API's --------------------

    @GET
    Call<PagedResponse<UrlHashModel>> getPagedUrlHashes(@Url String urlFragment, @Query("page_size") int pageSize);


    // -------------------- File Upload API's -----------------
    @Multipart
    @POST("images/")
    @Headers({
            "Accept-Charset: utf-8",
            "Connection: Keep-Alive",
            "Cache-Control: no-cache"
    })
    Call<ImageModel> putImage(@Part MultipartBody.Part file);

    /**
     * Images have only the URL-driven list form, with no page-number overload.
     */
    @GET
    Call<PagedResponse<ImageModel>> getImages(@Url String urlFragment, @Query("page_size") int pageSize);

    /**
     * Retrofit can only build this call if a converter factory registered on the Retrofit instance
     * can turn the response body into a Bitmap.
     */
    @GET
    Call<Bitmap> getImage(@Url String urlFragment);

    // -------------------- User API's -----------------
    @FormUrlEncoded
    @POST("users/")
    Call<UserModel> registerUser(@Field("email") String email, @Field("password") String password);

    /**
     * Posts to the same path as registerUser and adds an is_active field to set the new account's
     * activation state.
     */
    @FormUrlEncoded
    @POST("users/")
    Call<UserModel> registerAnonymousUser(@Field("email") String email, @Field("password") String password,
                                          @Field("is_active") boolean isActive);

    /**
     * A plain GET to the given URL with the body discarded; only the status tells the outcome.
     */
    @GET
    Call<Void> activateUser(@Url String urlFragment);

    /**
     * Unlike most resources here, users are addressed by numeric id in the path, and the body is a
     * dedicated patch model.
     */
    @PATCH("users/{user}/")
    Call<UserModel> patchUser(@Path("user") int userId, @Body UserPatchModel userPatchModel);

    /**
     * Fetches a user by numeric id.
     */
    @GET("users/{user}/")
    Call<UserModel> getUser(@Path("user") int userId);

    /**
     * Sends only the merge token as a form field; no email field is posted.
     */
    @FormUrlEncoded
    @POST("users/merge/")
    Call<UserModel> merge(@Field("token") String oldUserMergeToken);

    // -------------------- User hash API ---------------------------
    @GET("user-hash/{user}/")
    Call<UserHashModel> getUserHash(@Path("user") int userPrimaryKey);
}
