package com.pelnoren.club.app.database

import androidx.room.RoomDatabase
import dao.ArtworkInfoDao
import dao.ChatRecordDao
import dao.ChooseImageRecordDao
import dao.MagicRecordDao

/**
 * Room database giving one DAO per table; the subclass supplies each accessor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun chatRecordDao(): ChatRecordDao
    abstract fun artworkDao(): ArtworkInfoDao
    abstract fun magicRecordDao(): MagicRecordDao
    abstract fun chooseImageRecordDao(): ChooseImageRecordDao

}
