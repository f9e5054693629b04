/*
 * Converts HTTP bodies to and from JSON with Gson. Outgoing objects become a UTF-8 JSON request
 * body. Incoming bodies are read once as text and parsed into the type taken from the callback
 * class's generic superclass. For BaseModel results, a 201 status or an empty result is thrown as
 * a BIZException carrying the raw text, and the response is closed whether parsing succeeds or
 * throws.
 */
package com.app.tideswing.env;

import com.app.http.error.BIZException;
import com.app.http.interfaces.HttpConverter;
import com.app.http.model.BaseModel;
import com.app.tideswing.log.KHLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GsonConverter implements HttpConverter {

    private final Gson gson;
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static GsonConverter create() {
        return create(new Gson());
    }

    public static GsonConverter create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverter(gson);
    }

    public GsonConverter(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public RequestBody convert(Object source) {
        String data;
        try {
            // A String is sent unchanged as if it were already JSON; any other object is
            // serialized.
            if (source instanceof String) {
                data = (String)source;
            } else {
                data = gson.toJson(source);
            }
        } catch (Exception e) {
            // A serialization failure is logged and an empty body is sent instead of throwing.
            data = "";
            KHLog.printStackTrace(e);
        }
        return RequestBody.create(MEDIA_TYPE, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T convert(Class<?> type, Response response) throws Exception {
        T data;

        try {
            ResponseData<T> responseData = getResult(type, response);
            data = responseData.data;
            if (data instanceof BaseModel) {
                Object pureData = ((BaseModel) data).getResult();
                int error = ((BaseModel) data).getError();
                String errorMessage = ((BaseModel) data).getErrorMessage();
                // The status check runs first, so a 201 response throws with error 201 even when
                // its result is also empty.
                checkResultCode(data, response, responseData.source);
                checkResultCode(pureData, error, errorMessage, responseData.source);
            }
        } finally {
            response.close();
        }
        return data;
    }

    private void checkResultCode(Object data, int error, String errorMessage,
                                 String response) throws BIZException {
        // Empty means a null result or one equal to the empty string; the exception carries the
        // server's own error code and message.
        if (data == null || data.equals("")) {
            BIZException exception = new BIZException(-1, error, errorMessage);
            exception.setResponse(response);
            throw exception;
        }
    }

    private void checkResultCode(Object data, Response response, String res) throws BIZException {
        if (data != null && response.code() == 201) {
            BIZException exception = new BIZException(-1, 201, "");
            exception.setResponse(res);
            throw exception;
        }
    }

    protected <T> Type getType(Class<?> type) {
        // type must have a parameterized generic superclass or the cast below throws
        // ClassCastException. Its first type argument is the target: a superclass X<User> yields
        // User, and X<BaseModel<User>> yields that whole parameterized type.
        Type superClass = type.getGenericSuperclass();
        // 实际返回值类型
        Type objType = ((ParameterizedType)superClass).getActualTypeArguments()[0];
        if (objType instanceof Class) {
            // T 为普通类时直接使用
            return objType;
        } else if (objType instanceof ParameterizedType) {  // T 为 BaseModel 泛型时，使用T的真实类型
            Type rawType = ParameterizedType.class.cast(objType).getRawType();
            // Class.toString prefixes the word class, so contains is used rather than equals
            // against the BaseModel name.
            if (rawType.toString().contains(BaseModel.class.getName())) {
                return objType;
            }
        }
        return new TypeToken<T>(){}.getType();
    }

    @SuppressWarnings("unchecked")
    protected <T> ResponseData<T> getResult(Class<?> type, Response response) throws Exception {
        String str = response.body().string();
        Type genType = getType(type);
        T data;
        // For a String target the body text is returned without parsing; any other type goes
        // through Gson.
        if (genType != new TypeToken<String>(){}.getType()) {
            data = gson.fromJson(str, genType);
        } else {
            data = (T) str;
        }
        return new ResponseData<>(data, str);
    }

    /**
     * Pairs the parsed value with the raw body so that thrown exceptions can attach the original
     * response text.
     */
    public static class ResponseData<T> {
        public T data;
        public String source;

        public ResponseData(T data, String source) {
            this.data = data;
            this.source = source;
        }
    }
}
