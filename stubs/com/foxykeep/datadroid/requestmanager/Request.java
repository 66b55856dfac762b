// Stand-in for DataDroid's Request (com.foxykeep.datadroid, not served by any registry):
// a request type with string parameters; equal requests have the same type and parameters.
package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.TreeMap;

/**
 * Holds only string parameters in this stub, unlike DataDroid's Request, which also takes int,
 * long, boolean and other values; createFromParcel reads back the type, the cache flag and the
 * bundle in the order writeToParcel writes them.
 */
public final class Request implements Parcelable {

    private final int requestType;
    private boolean memoryCacheEnabled;
    private final TreeMap<String, String> params = new TreeMap<>();

    public Request(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public Request put(String name, String value) {
        params.put(name, value);
        return this;
    }

    public String getString(String name) {
        return params.get(name);
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Request && ((Request) o).requestType == requestType
                && ((Request) o).params.equals(params);
    }

    @Override
    public int hashCode() {
        return 31 * requestType + params.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestType);
        dest.writeInt(memoryCacheEnabled ? 1 : 0);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : params.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        dest.writeBundle(bundle);
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            Request request = new Request(in.readInt());
            request.memoryCacheEnabled = in.readInt() == 1;
            Bundle bundle = in.readBundle(Request.class.getClassLoader());
            for (String key : bundle.keySet()) {
                request.put(key, bundle.getString(key));
            }
            return request;
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
