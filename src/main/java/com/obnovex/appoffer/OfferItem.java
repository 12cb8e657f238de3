/*
 * One offer of the wall. It is built from the server's JSON or from a Parcel, and the flags for
 * launchable, installed, downloaded and avoid are not in the JSON, so the code that loads the list
 * fills them in.
 */
package com.obnovex.appoffer;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

final class OfferItem implements Parcelable {

	/**
	 * Parcelable requires this static CREATOR field; the creator it names rebuilds items from a
	 * parcel.
	 */
	public static final Parcelable.Creator CREATOR = new OfferParcelCreator();

	String name;
	String url;
	String packageName;
	String category;
	int type;
	String fileName;
	int offerId;
	String adId;
	boolean launchable;
	boolean installed;
	boolean downloaded;
	boolean avoid;

	/** One offer of the ad server's list. */
	OfferItem(JSONObject json) {
		// optString gives "" and optInt gives 0 for a missing key, so an incomplete offer still
		// builds, with empty or zero fields.
		name = json.optString("name");
		url = json.optString("url");
		packageName = json.optString("packageName");
		category = json.optString("category");
		type = json.optInt("type");
		fileName = json.optString("fileName");
		offerId = json.optInt("offerId");
		adId = json.optString("adId");
	}

	/**
	 * The byte parameter only sets this constructor apart from the others. The reads must follow
	 * writeToParcel's order field for field, or the values shift.
	 */
	OfferItem(Parcel parcel, byte unused) {
		name = parcel.readString();
		url = parcel.readString();
		packageName = parcel.readString();
		category = parcel.readString();
		type = parcel.readInt();
		fileName = parcel.readString();
		offerId = parcel.readInt();
		adId = parcel.readString();
		// Each flag travels as one byte, 1 or 0, and any non-zero byte reads back as true.
		launchable = parcel.readByte() != 0;
		installed = parcel.readByte() != 0;
		downloaded = parcel.readByte() != 0;
		avoid = parcel.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(url);
		parcel.writeString(packageName);
		parcel.writeString(category);
		parcel.writeInt(type);
		parcel.writeString(fileName);
		parcel.writeInt(offerId);
		parcel.writeString(adId);
		parcel.writeByte((byte) (launchable ? 1 : 0));
		parcel.writeByte((byte) (installed ? 1 : 0));
		parcel.writeByte((byte) (downloaded ? 1 : 0));
		parcel.writeByte((byte) (avoid ? 1 : 0));
	}
}
