/*
 * Creates Retrofit service proxies that share one OkHttp client, with 15 s connect and 30 s read
 * timeouts, Gson conversion and RxJava 2 call adapters. An interceptor on that client copies the
 * shared header map onto each outgoing request, so a header put in the map applies to all later
 * calls without rebuilding any service.
 */
package com.rentera.frame.net;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every entry of {@link #header} is sent with each request.
 */
public class RetrofitFactory {
    public static Map<String, String> header = Collections.synchronizedMap(new HashMap<>());

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request.Builder builder = chain.request().newBuilder();
                Map<String, String> snapshot;
                // Iterating a synchronizedMap is not itself synchronized, so the map is copied
                // under its own lock and the loop runs on the copy.
                synchronized (header) {
                    snapshot = new HashMap<>(header);
                }
                for (Map.Entry<String, String> entry : snapshot.entrySet()) {
                    // builder.header replaces any header of the same name; null values are
                    // skipped.
                    if (entry.getValue() != null) builder.header(entry.getKey(), entry.getValue());
                }
                return chain.proceed(builder.build());
            })
            .build();

    public static <T> T getInstance(String baseUrl, Class<T> service) {
        try {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
        } catch (IllegalArgumentException e) {
            // A base URL or service type that Retrofit rejects with IllegalArgumentException gives
            // null here, so callers must check the result.
            return null;
        }
    }
}
