package com.pelnoren.bkfire.club.app.database

import androidx.room.Room
import androidx.room.RoomDatabase
import app.context.AppContextHolder
import app.database.dao.ArtworkInfoDao
import app.database.dao.ChatRecordDao
import app.database.dao.ChooseImageRecordDao
import app.database.dao.GiftBoxTimeDao
import app.database.dao.ImageStylePinnedDao
import app.database.dao.MagicRecordDao

/**
 * Room database giving one DAO per table; the subclass (AppDatabase_Impl) supplies each accessor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getChatRecordDao(): ChatRecordDao
    abstract fun getArtworkInfoDao(): ArtworkInfoDao
    abstract fun getMagicRecordDao(): MagicRecordDao
    abstract fun getChooseImageRecordDao(): ChooseImageRecordDao
    abstract fun getGiftBoxTimeDao(): GiftBoxTimeDao
    abstract fun getImageStylePinnedDao(): ImageStylePinnedDao

    fun chatRecordDao(): ChatRecordDao = getChatRecordDao()
    fun artworkDao(): ArtworkInfoDao = getArtworkInfoDao()
    fun artworkInfoDao(): ArtworkInfoDao = getArtworkInfoDao()
    fun magicRecordDao(): MagicRecordDao = getMagicRecordDao()
    fun chooseImageRecordDao(): ChooseImageRecordDao = getChooseImageRecordDao()
    fun giftBoxTimeDao(): GiftBoxTimeDao = getGiftBoxTimeDao()
    fun imageStylePinnedDao(): ImageStylePinnedDao = getImageStylePinnedDao()

    companion object {
        const val DATABASE_NAME = "club_database"

        @Volatile
        private var instance: AppDatabase? = null

        // The application the instance was opened for; a new application (a new process) opens its own.
        private var openedFor: Any? = null

        /** The app's database, opened on first use; AppDatabase_Impl's migrations bring an older file up to date. */
        @JvmStatic
        fun getInstance(): AppDatabase {
            val application = AppContextHolder.application
            instance?.let { if (openedFor === application) return it }
            return synchronized(this) {
                instance?.takeIf { openedFor === application } ?: Room.databaseBuilder(application, AppDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also {
                        instance = it
                        openedFor = application
                    }
            }
        }
    }
}
