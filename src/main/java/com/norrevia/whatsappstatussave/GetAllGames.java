/*
 * Fetches the more-apps list from the server and reports the outcome through an OnApiComplete
 * callback. callGetAllGames signals OnPreExcecute, builds a Retrofit service on GeneralUtil.apiUrl
 * and enqueues a form POST whose reply comes back as a raw String. The reply is parsed with
 * Jackson into MoreGamesModel. It goes to OnPostExcecute when ResultCode is 1, to showErrorMessage
 * for any other code, and to OnFail when parsing throws or the request fails.
 */
package com.norrevia.whatsappstatussave;

import android.util.Log;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.JacksonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

class GetAllGames {
    private OnApiComplete mOnApiComplete;

    GetAllGames(OnApiComplete CallComplete) {
        mOnApiComplete = CallComplete;
    }

    void callGetAllGames() {
        mOnApiComplete.OnPreExcecute();
        try {
            // A new Retrofit and OkHttpClient are built on every call. Converter factories are
            // consulted in the order added, so ToStringConverter is asked before the Jackson
            // converter.
            Call<String> mCallGetAllGames = new Retrofit.Builder()
                    .baseUrl(GeneralUtil.apiUrl()).client(new OkHttpClient())
                    .addConverterFactory(new ToStringConverter())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                    .create(ApiGetAllGames.class)
                    .getAllGames("");
            mCallGetAllGames.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Response<String> response) {
                    Log.e("LOG_TAG", "Responce SEND_REGISTRATION_TOLEN --> "
                            + response.body());
                    ObjectMapper mObjectMapper = new ObjectMapper(new JsonFactory());
                    try {
                        MoreGamesModel mMoreGamesModel = mObjectMapper.readValue(response.body(),
                                MoreGamesModel.class);
                        // Only a ResultCode of exactly 1 counts as success. Any other code,
                        // including 0 when the field is absent from the JSON, goes to
                        // showErrorMessage with the server's Message.
                        if (mMoreGamesModel.mResultCode == 1) {
                            mOnApiComplete.OnPostExcecute(mMoreGamesModel);
                        } else {
                            mOnApiComplete.showErrorMessage(mMoreGamesModel.mMessage);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Prefixing with "" turns a null exception message into the text "null"
                        // instead of passing null.
                        mOnApiComplete.OnFail("" + e1.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnApiComplete.OnFail("" + t.getMessage());
                }
            });
        } catch (Exception e) {
            // Errors while building or enqueuing are only printed, so the callback gets
            // OnPreExcecute with no later completion call.
            e.printStackTrace();
        }
    }


    public interface ApiGetAllGames {
        @Headers({
                "Accept: application/json"
        })
        @FormUrlEncoded
        @POST("more_apps/data")
        Call<String> getAllGames(@Field("") String data);
    }
}
