/*
 * Describes the outcome of a list load: whether it was a refresh or a load-more, whether it
 * succeeded, and whether more data remains. It also carries a Long version. It is Parcelable so it
 * can be stored in a Parcel and rebuilt from one.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

data class ListDataUiState(
    val isRefreshData: Boolean = false,          // 是否刷新操作
    val refreshAction: Boolean = false,          // 是否刷新操作
    val loadMoreAction: Boolean = false,        // 是否加载更多操作
    val requestSuccess: Boolean = false,       // 加载是否成功
    val noMoreData: Boolean = false,           // 是否没有更多数据
    val version: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written to the parcel as ints, 1 for true and 0 for false. createFromParcel
        // turns any nonzero value back into true.
        parcel.writeInt(if (isRefreshData) 1 else 0)
        parcel.writeInt(if (refreshAction) 1 else 0)
        parcel.writeInt(if (loadMoreAction) 1 else 0)
        parcel.writeInt(if (requestSuccess) 1 else 0)
        parcel.writeInt(if (noMoreData) 1 else 0)
        parcel.writeLong(version)
    }

    companion object CREATOR : Parcelable.Creator<ListDataUiState> {
        override fun createFromParcel(parcel: Parcel): ListDataUiState {
            // The arguments are positional and must follow the write order: five booleans, then
            // the Long version.
            return ListDataUiState(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ListDataUiState?> {
            return arrayOfNulls(size)
        }
    }
}
