/*
 * Parcelable app model, built from a GraphQL AppFragment or restored from a Parcel. The Parcel
 * constructor must read fields in the exact order writeToParcel writes them: id,
 * androidIdentifier, defaultPortal, portalsList. Portals are converted from their fragments.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.AppFragment
import com.fenranex.dating.backend.base.BackendParcelable

class App : BackendParcelable {
    var id: String
    var androidIdentifier: String
    var defaultPortal: Portal
    var portalsList: List<Portal>

    constructor(parcel: Parcel) {
        // A null string read back becomes an empty string, not null.
        id = parcel.readString() ?: "";
        androidIdentifier = parcel.readString() ?: "";
        // Throws if the parcel holds a null portal, so defaultPortal must always be set before
        // writing.
        defaultPortal = parcel.readParcelable(Portal::class.java.classLoader)!!;
        // Pairs with writeTypedList below and uses Portal.CREATOR to rebuild each entry.
        portalsList = parcel.createTypedArrayList(Portal.CREATOR)!!;
    }

    constructor(
        data: AppFragment
    ) {
        this.id = data.id;
        this.androidIdentifier = data.androidIdentifier;
        this.defaultPortal = Portal(data.defaultPortal.fragments.portalFragment);
        this.portalsList = data.portalsList.map { Portal(it.fragments.portalFragment) };
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id);
        parcel.writeString(androidIdentifier);
        parcel.writeParcelable(defaultPortal, flags);
        parcel.writeTypedList(portalsList);
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild App instances.
     */
    companion object CREATOR : Parcelable.Creator<App> {
        override fun createFromParcel(parcel: Parcel): App {
            return App(parcel)
        }

        override fun newArray(size: Int): Array<App?> {
            return arrayOfNulls(size)
        }
    }
}
