/*
 * Uploads a device push token to the server and reports the outcome through OnApiComplete.
 * callSendDeviceToken signals OnPreExcecute, builds a Retrofit service on GeneralUtil.apiUrl and
 * enqueues a form-encoded POST to token/add with the token in the "token" field. The reply comes
 * back as a raw String and is parsed with Jackson into DeviceTokenModel. ResultCode 1 goes to
 * OnPostExcecute with the model, any other code to showErrorMessage, and parse or network failures
 * to OnFail, following the same steps as GetAllGames.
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

class SendDeviceTokenApi {
    private OnApiComplete mOnApiComplete;

    public SendDeviceTokenApi(OnApiComplete CallComplete) {
        mOnApiComplete = CallComplete;
    }

    public void callSendDeviceToken(String token) {
        mOnApiComplete.OnPreExcecute();
        try {
            // The service is rebuilt on each call. Converter factories are tried in the order
            // added, so ToStringConverter is consulted before Jackson for the String reply.
            ApiSendDeviceToken mApiSendDeviceToken = new Retrofit.Builder()
                    .baseUrl(GeneralUtil.apiUrl()).client(new OkHttpClient())
                    .addConverterFactory(new ToStringConverter())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                    .create(ApiSendDeviceToken.class);

            Log.e("LOG_TAG", "Request SEND_REGISTRATION_TOLEN --> token = " + token);
            Call<String> mCallSendDeviceToken = mApiSendDeviceToken.sendDeviceToken(token);
            // enqueue returns at once and delivers the result later, so callers see OnPreExcecute
            // immediately and one of the completion callbacks afterwards.
            mCallSendDeviceToken.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Response<String> response) {
                    Log.e("LOG_TAG", "Responce SEND_REGISTRATION_TOLEN --> "
                            + response.body());
                    ObjectMapper mObjectMapper = new ObjectMapper(new JsonFactory());
                    try {
                        DeviceTokenModel mDeviceTokenModel = mObjectMapper.readValue(response.body(),
                                DeviceTokenModel.class);
                        // Any code other than exactly 1, including 0 when ResultCode is absent, is
                        // reported through showErrorMessage with the server's Message.
                        if (mDeviceTokenModel.mResultCode == 1) {
                            mOnApiComplete.OnPostExcecute(mDeviceTokenModel);
                        } else {
                            mOnApiComplete.showErrorMessage(mDeviceTokenModel.mMessage);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // The "" prefix turns a null exception message into the text "null".
                        mOnApiComplete.OnFail("" + e1.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnApiComplete.OnFail("" + t.getMessage());
                }
            });
        } catch (Exception e) {
            // Errors while building or enqueuing are only printed, and no completion callback
            // follows OnPreExcecute.
            e.printStackTrace();
        }
    }


    public interface ApiSendDeviceToken {
        @Headers({
                "Accept: application/json"
        })
        @FormUrlEncoded
        @POST("token/add")
        Call<String> sendDeviceToken(@Field("token") String token);
    }
}
