/*
 * A comment record that Moshi reads from JSON through the @Json key names and that travels between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel share one
 * hand-written layout: the ten scalar fields come first, then the nullable fields in declaration
 * order. Each nullable field is preceded by an int flag, 0 for null and 1 for present. Child
 * comments are written and read recursively in the same layout, so any change to field order on
 * one side must be made on the other.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WorkComment(
    @Json(name = "id") val id: Long,
    @Json(name = "user_id") val userId: Long,
    @Json(name = "reply_user_id") val replyUserId: Long,
    @Json(name = "display_img_user_id") val displayImgUserId: Long,
    @Json(name = "content") val content: String,
    @Json(name = "type") val type: Int,
    @Json(name = "parent_id") val parentId: Long,
    @Json(name = "display_img_id") val displayImgId: Long,
    @Json(name = "create_time") val createTime: Long,
    @Json(name = "parent_comment_user_id") val parentCommentUserId: Long,
    @Json(name = "user_info") val userInfo: SimpleUserWithVipInfo?,
    @Json(name = "reply_user_info")  val replyUserInfo: SimpleSimpleUserInfo?,
    @Json(name = "display_img_user_info") val displayImgUserInfo: SimpleSimpleUserInfo?,
    @Json(name = "parent_comment_user_info") val parentCommentUserInfo: SimpleSimpleUserInfo?,
    @Json(name = "child_comment") val childComment: List<WorkComment>?,
    @Json(name = "child_comment_has_more") val childCommentHasMore: Boolean?
) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(userId)
        dest.writeLong(replyUserId)
        dest.writeLong(displayImgUserId)
        dest.writeString(content)
        dest.writeInt(type)
        dest.writeLong(parentId)
        dest.writeLong(displayImgId)
        dest.writeLong(createTime)
        dest.writeLong(parentCommentUserId)
        // The presence flag comes before the nested record, and createFromParcel reads it to
        // decide whether to parse one.
        if (userInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The nested object writes its fields inline into the same parcel, and the matching
            // CREATOR reads them back in place.
            userInfo.writeToParcel(dest, flags)
        }
        if (replyUserInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            replyUserInfo.writeToParcel(dest,  flags)
        }
        if (displayImgUserInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            displayImgUserInfo.writeToParcel(dest, flags)
        }
        if (parentCommentUserInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            parentCommentUserInfo.writeToParcel(dest,  flags)
        }
        // A list is stored as the flag, the size, and then each child's full record. Two children
        // give 1, 2, record, record; an empty list gives 1, 0; null gives just 0.
        if (childComment == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(childComment.size)
            childComment.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        // A Boolean takes two ints when present: false is written as 1, 0 and true as 1, 1, while
        // null is written as a single 0.
        if (childCommentHasMore == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (childCommentHasMore) 1 else 0)
        }

    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<WorkComment> {
        override fun createFromParcel(parcel: Parcel): WorkComment {
            val id = parcel.readLong()
            val userId = parcel.readLong()
            val replyUserId = parcel.readLong()
            val displayImgUserId = parcel.readLong()
            // content is always written from a non-null String, so the constructor call below
            // asserts it with !!.
            val content = parcel.readString()
            val type = parcel.readInt()
            val parentId = parcel.readLong()
            val displayImgId = parcel.readLong()
            val createTime = parcel.readLong()
            val parentCommentUserId = parcel.readLong()
            // Any flag other than 0 is treated as present, and the nested creator then consumes
            // that object's fields.
            val userInfo =  if (parcel.readInt() == 0) null else SimpleUserWithVipInfo.CREATOR.createFromParcel(parcel)
            val replyUserInfo = if (parcel.readInt() == 0) null else SimpleSimpleUserInfo.CREATOR.createFromParcel(parcel)
            val displayImgUserInfo = if (parcel.readInt() == 0) null else SimpleSimpleUserInfo.CREATOR.createFromParcel(parcel)
            val parentCommentUserInfo = if (parcel.readInt() == 0) null else SimpleSimpleUserInfo.CREATOR.createFromParcel(parcel)
            val childComment = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The list is presized to the stored count, and each element is read through this
                // same CREATOR, which recurses for nested children.
                ArrayList<WorkComment>(size).also { list ->
                    for (i in 0 until size) {
                        list.add(CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // The second int is the value itself, and any nonzero value reads back as true.
            val childCommentHasMore = if (parcel.readInt() == 0) null else parcel.readInt() != 0


            return WorkComment(
                id,
                userId,
                replyUserId,
                displayImgUserId,
                content!!,
                type,
                parentId,
                displayImgId,
                createTime,
                parentCommentUserId,
                userInfo,
                replyUserInfo,
                displayImgUserInfo,
                parentCommentUserInfo,
                childComment,
                childCommentHasMore
            )
        }

        /**
         * Android uses this to allocate typed arrays when a parcel holds an array of WorkComment.
         */
        override fun newArray(size: Int): Array<WorkComment?> {
            return arrayOfNulls(size)
        }
    }
}
