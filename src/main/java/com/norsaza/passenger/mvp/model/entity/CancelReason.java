/*
 * Parcelable cancel reason with an id, text, category and a mutable chosen flag. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them: id, reason,
 * category name, then chosen as a byte. Changing either side means changing the other, or later
 * fields are read from the wrong positions.
 */
package com.norsaza.passenger.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelReason implements Parcelable {
    int id;
    String reason;
    EnumEntity.CancelReasonCategory category;
    /**
     * Starts false; only setChosen and the parcel constructor change it.
     */
    boolean chosen = false;

    public int getId() {
        return id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public EnumEntity.CancelReasonCategory getCategory() {
        return category;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public CancelReason(int id, String reason, EnumEntity.CancelReasonCategory category) {
        this.id = id;
        this.reason = reason;
        this.category = category;
    }

    protected CancelReason(Parcel in) {
        id = in.readInt();
        reason = in.readString();
        // Rebuilds the category from the name that writeToParcel wrote; a name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        category = (EnumEntity.CancelReasonCategory) Enum.valueOf(EnumEntity.CancelReasonCategory.class, in.readString());
        // Any nonzero byte reads as true, which matches the 1 or 0 written below.
        chosen = in.readByte() != 0;
    }

    public static final Creator<CancelReason> CREATOR = new Creator<CancelReason>() {
        @Override
        public CancelReason createFromParcel(Parcel in) {
            return new CancelReason(in);
        }

        @Override
        public CancelReason[] newArray(int size) {
            return new CancelReason[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(reason);
        // A null category throws NullPointerException here, so a reason needs a category before it
        // is parcelled.
        dest.writeString(category.name());
        dest.writeByte((byte) (chosen ? 1 : 0));
    }
}
