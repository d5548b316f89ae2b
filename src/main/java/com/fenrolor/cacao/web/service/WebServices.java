/*
 * Builds the Retrofit instance the web services are created from: OkHttp underneath, JSON through
 * the shared JsonMapper, and RxJava 1 Observables as an alternative to Call.
 */
package com.fenrolor.cacao.web.service;

import com.fenrolor.cacao.util.JsonMapper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class WebServices {

    private WebServices() {
    }

    /**
     * The base URL must end with "/". The tag-access-token header goes out as the interface
     * declares it, since the app keeps no token to put in place of its placeholder.
     */
    public static Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(JacksonConverterFactory.create(JsonMapper.mapper()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
