/*
 * Declares Retrofit endpoints for the user account: password change, config and profile updates,
 * registration, password-reset email, and creating, updating and deleting user states. Most
 * operations come in pairs mapped to the same path and body, one returning a Retrofit Call and one
 * returning an Observable. Calls that act on the signed-in user carry a fixed tag-access-token header, while
 * register and the reset calls send none. Retrofit serializes each @Body argument and fills each
 * {placeholder} in the path from the matching @Path argument.
 */
package com.fenrolor.cacao.web.service;

import com.fenrolor.cacao.model.User;
import com.fenrolor.cacao.model.UserConfig;
import com.fenrolor.cacao.model.UserPasswordChangeRequest;
import com.fenrolor.cacao.model.UserState;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface UserWebService {

    @POST("users/authenticated/password")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Call<UserPasswordChangeRequest> changePassword(@Body UserPasswordChangeRequest userPasswordChangeRequest);

    @POST("users/authenticated/password")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Observable<UserPasswordChangeRequest> changePasswordRx(@Body UserPasswordChangeRequest userPasswordChangeRequest);

    @POST("users/configs/{config_id}")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Call<UserConfig> changeUserConfig(@Path("config_id") String configId, @Body UserConfig config);

    @POST("users/configs/{config_id}")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Observable<UserConfig> changeUserConfigRx(@Path("config_id") String configId, @Body UserConfig config);

    @POST("users/authenticated")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Call<User> changeUser(@Body User user);

    @POST("users/authenticated")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Observable<User> changeUserRx(@Body User user);

    /**
     * Registration exists only in the Observable form and sends no token header.
     */
    @POST("users/register")
    Observable<User> register(@Body User user);

    /**
     * A whole User is sent as the body, and the reply is read as a raw ResponseBody rather than a
     * model.
     */
    @POST("users/password/sendemail")
    Call<ResponseBody> resetPassword(@Body User user);

    @POST("users/password/sendemail")
    Observable<ResponseBody> resetPasswordRx(@Body User user);

    @POST("users/states")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Call<UserState> addUserState(@Body UserState userState);

    @POST("users/states")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Observable<UserState> addUserStateRx(@Body UserState userState);

    /**
     * Only the Observable form exists; posting to a state's own path updates it, while posting to
     * users/states creates one.
     */
    @POST("users/states/{userStateId}")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Observable<UserState> changeUserState(@Path("userStateId") String userStateId, @Body UserState userState);

    /**
     * DELETE sends no body, and the reply is read as a raw ResponseBody.
     */
    @DELETE("users/states/{userStateId}")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Call<ResponseBody> deleteUserState(@Path("userStateId") String userStateId);

    @DELETE("users/states/{userStateId}")
    @Headers("tag-access-token:bearer access-token-placeholder")
    Observable<ResponseBody> deleteUserStateRx(@Path("userStateId") String userStateId);


}
