/*
 * Holds one picked or uploaded file and carries it between Android components as a Parcelable.
 * writeToParcel writes the six fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Only name, path and key have setters; size,
 * url and type are set by a constructor or by unparcelling.
 */
package com.galvitec.hmly.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked or uploaded file: local path, its uri, name, type (IMAGE or VIDEO), size in KB and the
 * OSS object key once uploaded.
 */
public class FileBean implements Parcelable {

    private double size;
    private String url;
    private String name;
    private String type;
    private String path;
    private String key;

    public FileBean() {
    }

    /**
     * size arrives as an int and is widened into the double field; the no-argument constructor
     * above leaves every string null and size 0.
     */
    public FileBean(int size, String url, String name, String type, String path, String key) {
        this.size = size;
        this.url = url;
        this.name = name;
        this.type = type;
        this.path = path;
        this.key = key;
    }

    /**
     * Must read in exactly the order writeToParcel writes, one double and then five strings;
     * reordering either side shifts every later field.
     */
    protected FileBean(Parcel in) {
        size = in.readDouble();
        url = in.readString();
        name = in.readString();
        type = in.readString();
        path = in.readString();
        key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(size);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(path);
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild FileBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    public double getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
