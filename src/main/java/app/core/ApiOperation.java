/*
 * Turns a DataDroid request into one HTTPS call to the web API host, then turns the JSON answer
 * into a result Bundle. The four factories fix the HTTP method and the answer shape up front.
 * execute then builds the URL from serverConfig.webApiHost and the path, sends the request's
 * parameters, and runs the call on the shared OkHttpClient. It parses the body with the shared
 * Gson. A failed call ends as ConnectionException, and an answer of the wrong shape ends as
 * DataException.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Asks the web API for a request: its parameters go by their last name part (shopId for
 * com.torlanix.extra.shopId) as query or form fields, and the answer is parsed into the model,
 * the list of models or the count that the request's reader takes from the Bundle.
 */
final class ApiOperation implements RequestService.Operation {

    /**
     * True sends the parameters as a form body in a POST; false adds them to the URL of a GET.
     */
    private final boolean post;
    private final String path;
    private final Class model;
    private final String key;
    /**
     * list and count are set only by their own factories, and never both, so one parsed model is
     * the default answer.
     */
    private boolean list;
    private boolean count;

    private ApiOperation(boolean post, String path, Class model, String key) {
        this.post = post;
        this.path = path;
        this.model = model;
        this.key = key;
    }

    /** A GET whose answer is one model. */
    static ApiOperation get(String path, Class<? extends Parcelable> model, String key) {
        return new ApiOperation(false, path, model, key);
    }

    /** A POST whose answer is one model. */
    static ApiOperation post(String path, Class<? extends Parcelable> model, String key) {
        return new ApiOperation(true, path, model, key);
    }

    /** A GET whose answer is a list of models. */
    static ApiOperation list(String path, Class<? extends Parcelable> model, String key) {
        ApiOperation operation = new ApiOperation(false, path, model, key);
        operation.list = true;
        return operation;
    }

    /** A GET whose answer is {"Count": n}. */
    static ApiOperation count(String path, String key) {
        ApiOperation operation = new ApiOperation(false, path, null, key);
        operation.count = true;
        return operation;
    }

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException {
        MainApplication application = MainApplication.getInstance();
        HttpUrl.Builder url = HttpUrl.get("https://" + application.serverConfig.webApiHost + "/" + path).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            // lastIndexOf gives -1 for a name with no dot, so the +1 keeps such a name whole;
            // com.torlanix.extra.shopId with 1556 becomes shopId=1556.
            String name = param.getKey().substring(param.getKey().lastIndexOf('.') + 1);
            // A null value still goes out, as an empty field.
            String value = param.getValue() == null ? "" : param.getValue();
            if (post) {
                form.add(name, value);
            } else {
                url.addQueryParameter(name, value);
            }
        }
        okhttp3.Request.Builder http = new okhttp3.Request.Builder().url(url.build());
        if (post) {
            http.post(form.build());
        }
        String body;
        // Call.execute blocks the calling thread until the answer arrives, and try-with-resources
        // closes the response on every path.
        try (Response response = application.appComponent.okHttpClient.newCall(http.build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status is reported with its HTTP code; a transport failure below has
                // no status, so it carries -1.
                throw new ConnectionException(response.message(), response.code());
            }
            body = response.body().string();
        } catch (IOException e) {
            throw new ConnectionException(e.toString(), -1);
        }
        Bundle result = new Bundle();
        try {
            JsonElement json = JsonParser.parseString(body);
            // count is checked first, so {"Count": 3} stores the int 3 under key. getAsJsonObject
            // and getAsJsonArray throw IllegalStateException on the wrong JSON shape, which the
            // catch turns into DataException.
            if (count) {
                result.putInt(key, json.getAsJsonObject().get("Count").getAsInt());
            } else if (list) {
                ArrayList<Parcelable> items = new ArrayList<>();
                for (JsonElement item : json.getAsJsonArray()) {
                    // Each array element is parsed on its own into model, so an empty array gives
                    // an empty list rather than an error.
                    items.add((Parcelable) application.appComponent.gson.fromJson(item, model));
                }
                result.putParcelableArrayList(key, items);
            } else {
                result.putParcelable(key, (Parcelable) application.appComponent.gson.fromJson(json, model));
            }
        } catch (JsonParseException | IllegalStateException e) {
            throw new DataException(e);
        }
        return result;
    }
}
