/*
 * Default Retrofit callback that passes the request URL with either the status code or the failure
 * to D.log, and does nothing else.
 */
package com.lanlevan.tunerradioplus.data.event;

import com.lanlevan.tunerradioplus.util.D;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ICallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        D.log(call.request().url() + " -> " + response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        D.log(call.request().url() + " failed: " + t);
    }
}
