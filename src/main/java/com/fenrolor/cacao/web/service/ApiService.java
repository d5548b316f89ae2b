/*
 * Declares the Retrofit endpoints of the diagnostics uploads: a file sent as one multipart part
 * under a type ("db", "log") and a client error log sent as JSON.
 */
package com.fenrolor.cacao.web.service;

import com.fenrolor.cacao.model.ClientErrorLog;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import rx.Observable;

public interface ApiService {

    @Multipart
    @POST("diagnostics/uploads/{type}")
    Observable<ResponseBody> upload(@Path("type") String type, @Part MultipartBody.Part data);

    @POST("diagnostics/debug-logs")
    Observable<ResponseBody> addDebugLog(@Body ClientErrorLog log);
}
