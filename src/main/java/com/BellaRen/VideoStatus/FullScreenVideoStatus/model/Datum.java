package com.BellaRen.VideoStatus.FullScreenVideoStatus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One catalogue item as the server sends it (keys ID, Category, Title, Thumb, Video); the local
 * lists reuse it with Video holding a file path. Parcelable, since lists of it travel in Intents.
 */
public class Datum implements Parcelable {
    /**
     * The field names match the server's keys as they stand, case included.
     */
    private int ID;
    private String Category;
    private String Title;
    private String Thumb;
    private String Video;

    public Datum() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later field.
     */
    protected Datum(Parcel in) {
        ID = in.readInt();
        Category = in.readString();
        Title = in.readString();
        Thumb = in.readString();
        Video = in.readString();
    }

    public String getCategory() {
        return Category;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String thumb) {
        Thumb = thumb;
    }

    public String getVideo() {
        return Video;
    }

    public void setVideo(String video) {
        Video = video;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeString(Category);
        dest.writeString(Title);
        dest.writeString(Thumb);
        dest.writeString(Video);
    }

    /**
     * Parcelable finds CREATOR by name, e.g. when getParcelableArrayListExtra rebuilds a list of
     * Datum.
     */
    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel in) {
            return new Datum(in);
        }

        @Override
        public Datum[] newArray(int size) {
            return new Datum[size];
        }
    };
}
