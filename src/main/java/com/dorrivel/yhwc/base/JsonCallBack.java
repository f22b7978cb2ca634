/*
 * Reads a reply holding a "responseMessage" object and an optional "data" field, turns the message
 * into ResponseMessage and the data into T with Gson, then passes raw text, message and data to
 * onSuccess. parseNetworkResponse fills the fields that onResponse reads, so it must run first for
 * each response.
 */
package com.dorrivel.yhwc.base;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.util.GsonUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Json类型的CallBack
 */
public abstract class JsonCallBack<T> extends Callback<T> {

    private ResponseMessage message;

    private Class<T> entityClass;

    private String json;

    /**
     * When T is itself parameterized, such as List<Foo>, the type argument is not a Class, so the
     * cast fails and entityClass stays null to select the TypeToken path.
     */
    @SuppressWarnings("unchecked")
    public JsonCallBack() {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        try {
            entityClass = (Class<T>) type.getActualTypeArguments()[0];
        } catch (ClassCastException e) {
            entityClass = null;
        }
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        json = new String(response.body().bytes());
        Log.e("callback", json);
        JSONObject jsonObject = new JSONObject(json);
        String responseMessage = jsonObject.getString("responseMessage");
        message = GsonUtil.fromJson(responseMessage, ResponseMessage.class);
        String data = jsonObject.has("data") ? jsonObject.getString("data") : "";
        Log.i("JsonCallBack : ", message.getMessageType().equals("success") ? data : message.getErrorMessage());
        // A null entityClass parses the data through a TypeToken of the full generic type;
        // otherwise an empty or "[]" data string gives null instead of being parsed.
        return entityClass == null ?
                GsonUtil.fromJson(data, (TypeToken<T>) TypeToken.get(((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0])) :
                data.equals("[]") || data.equals("") ? null : GsonUtil.fromJson(data, entityClass);
    }

    @Override
    public void onResponse(T response, int id) {
        onSuccess(json, message, response, id);
    }

    public abstract void onSuccess(String json, ResponseMessage message, T response, int id);

}
