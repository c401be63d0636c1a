package com.norsaza.passenger.app.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One city of the local city list (BaiduCityListUtil). In the grouped list a row whose g is null is
 * a group header, with n its title ("热门城市", "A", "B", ...).
 */
public class BaiduCity implements Parcelable {
    /** name, e.g. "北京" */
    public String n;
    /** centre as "lng,lat" */
    public String g;
    /** pinyin of the name, e.g. "beijing" */
    public String p;

    public BaiduCity() {
    }

    BaiduCity(String n, String p, String g) {
        this.n = n;
        this.p = p;
        this.g = g;
    }

    protected BaiduCity(Parcel in) {
        n = in.readString();
        g = in.readString();
        p = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(n);
        dest.writeString(g);
        dest.writeString(p);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaiduCity> CREATOR = new Creator<BaiduCity>() {
        @Override
        public BaiduCity createFromParcel(Parcel in) {
            return new BaiduCity(in);
        }

        @Override
        public BaiduCity[] newArray(int size) {
            return new BaiduCity[size];
        }
    };
}
