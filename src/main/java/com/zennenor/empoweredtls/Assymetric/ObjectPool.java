/*
 * Holds a raw Stack and takes part in Android's Parcelable protocol, with CREATOR rebuilding
 * instances through the Parcel constructor.
 */
package com.zennenor.empoweredtls.Assymetric;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Stack;

class ObjectPool<T> implements Parcelable {

    Stack stack = new Stack<>();

    public ObjectPool(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<ObjectPool> CREATOR = new Creator<ObjectPool>() {
        @Override
        public ObjectPool createFromParcel(Parcel in) {
            return new ObjectPool(in);
        }

        @Override
        public ObjectPool[] newArray(int size) {
            // Only allocates the array; every slot stays null until the caller fills it.
            return new ObjectPool[size];
        }
    };
}
