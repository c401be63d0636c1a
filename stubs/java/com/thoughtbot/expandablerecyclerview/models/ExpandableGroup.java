// Stand-in for expandablerecyclerview (com.thoughtbot:expandablerecyclerview): ExpandableGroup; only the members this app calls.
package com.thoughtbot.expandablerecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A titled group of child items. */
public class ExpandableGroup<T> implements Parcelable {
    private String title;
    private List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    protected ExpandableGroup(Parcel in) {
        title = in.readString();
        items = in.readArrayList(getClass().getClassLoader());
    }

    public String getTitle() { return title; }

    public List<T> getItems() { return items; }

    public int getItemCount() { return items == null ? 0 : items.size(); }

    /**
     * No CREATOR field is declared here, unlike the library's ExpandableGroup, so a group written
     * to a Parcel cannot be read back through Parcelable unmarshalling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeList(items);
    }

    @Override
    public int describeContents() { return 0; }
}
