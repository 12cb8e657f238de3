/*
 * Rebuilds OfferItem objects from a Parcel for Android's Parcelable mechanism, delegating to an
 * OfferItem constructor that takes the parcel and an extra byte, and sizes typed OfferItem arrays.
 */
package com.obnovex.appoffer;

import android.os.Parcel;
import android.os.Parcelable;

final class OfferParcelCreator implements Parcelable.Creator {
    
    OfferParcelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        OfferItem item = new OfferItem(parcel, (byte) 0);
        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new OfferItem[size];
    }
}
