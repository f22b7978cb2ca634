/*
 * Parses the whole reply body as an HttpEntity<T> with Gson, keeps the raw text and its response
 * message in fields, and returns the entity's data, which onResponse then passes with them to
 * onSuccess. The entity type is rebuilt at run time from the type argument that the subclass gave
 * to SimpleJsonCallBack.
 */
package com.dorrivel.yhwc.base;

import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.util.GsonUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 专属CallBack
 */
public abstract class SimpleJsonCallBack<T> extends Callback<T> {

    private ResponseMessage message;

    private String json;

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        json = new String(response.body().bytes());
        @SuppressWarnings("unchecked")
        TypeToken<HttpEntity<T>> token = (TypeToken<HttpEntity<T>>) TypeToken.get(entityType());
        HttpEntity<T> httpEntity = GsonUtil.fromJson(json, token);
        message = httpEntity.getResponseMessage();
        return httpEntity.getData();
    }

    @Override
    public void onResponse(T response, int id) {
        onSuccess(json, message, response, id);
    }

    public abstract void onSuccess(String json, ResponseMessage message, T response, int id);

    /**
     * Walks up from the runtime class to the class that directly extends SimpleJsonCallBack, so
     * deeper subclass chains still find T, and a raw subclass falls back to Object; for example,
     * class A extends SimpleJsonCallBack<User> gives HttpEntity<User>.
     */
    private Type entityType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != SimpleJsonCallBack.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        final Type dataType = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{dataType};
            }

            @Override
            public Type getRawType() {
                return HttpEntity.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

}
