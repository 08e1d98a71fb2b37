package com.samsung.android.settings.external;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the vendor Settings library's DynamicMenuData (the library cannot be had here): one
 * Settings menu entry that an {@link ExternalSettingsProvider} publishes, with the members the app
 * calls. Title and summary are resource ids of the publishing app; the provider resolves them to
 * text before the entry leaves the app.
 */
public class DynamicMenuData implements Parcelable {
    public final String key;
    public final int titleRes;
    public final int summaryRes;
    public final boolean visible;
    public String title;
    public String summary;

    public static final Creator<DynamicMenuData> CREATOR = new Creator<DynamicMenuData>() {
        @Override
        public DynamicMenuData createFromParcel(Parcel in) {
            DynamicMenuData data = new DynamicMenuData(in.readString(), 0, 0, in.readInt() != 0);
            data.title = in.readString();
            data.summary = in.readString();
            return data;
        }

        @Override
        public DynamicMenuData[] newArray(int size) {
            return new DynamicMenuData[size];
        }
    };

    DynamicMenuData(String key, int titleRes, int summaryRes, boolean visible) {
        this.key = key;
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
        this.visible = visible;
    }

    /** Fills title and summary from the resource ids that are set (non-zero). */
    void resolve(Context context) {
        if (titleRes != 0) {
            title = context.getString(titleRes);
        }
        if (summaryRes != 0) {
            summary = context.getString(summaryRes);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(visible ? 1 : 0);
        dest.writeString(title);
        dest.writeString(summary);
    }

    /** Builds an entry; a new Builder describes a visible entry with no title or summary. */
    public static class Builder {
        private String key;
        private int titleRes;
        private int summaryRes;
        private boolean visible = true;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setSummaryRes(int summaryRes) {
            this.summaryRes = summaryRes;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /** Throws IllegalStateException when no key is set, since entries are kept by key. */
        public DynamicMenuData build() {
            if (key == null || key.isEmpty()) {
                throw new IllegalStateException("key is empty");
            }
            return new DynamicMenuData(key, titleRes, summaryRes, visible);
        }
    }
}
