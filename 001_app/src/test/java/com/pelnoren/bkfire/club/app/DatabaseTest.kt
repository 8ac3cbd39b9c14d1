/*
 * Checks the app's Room database under Robolectric: a DAO round trip for each of two tables, that
 * every schema version from 1 through 12 has a migration path to 13, and that a hand-made version
 * 11 file opens at version 13 with its rows kept. The DAO tests use the instance from
 * AppDatabase.getInstance(), while the migration test closes that instance before editing its file
 * and then opens a separate one by name.
 */
package com.pelnoren.bkfire.club.app

import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.pelnoren.bkfire.club.app.database.AppDatabase
import com.pelnoren.bkfire.club.app.database.AppDatabase_Impl
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord
import com.pelnoren.bkfire.club.app.database.entity.GiftBoxTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<ClubApplication>()

    @Test
    fun giftBoxTimeRoundTripThroughTheAppDatabase() = runBlocking(Dispatchers.IO) {
        val dao = AppDatabase.getInstance().giftBoxTimeDao()
        assertNull(dao.findLatestByUser(7))
        dao.insert(GiftBoxTime(7, 1000, false))
        // The update flips the third field to true on the row just inserted, so the read-back must
        // equal the updated value, not the inserted one.
        dao.update(GiftBoxTime(7, 1000, true))
        assertEquals(GiftBoxTime(7, 1000, true), dao.findLatestByUser(7))
    }

    @Test
    fun chatRecordsAreFoundByTheirDay() = runBlocking(Dispatchers.IO) {
        // create_time is stored in seconds, as the chat screen writes it
        val now = System.currentTimeMillis() / 1000
        val dao = AppDatabase.getInstance().chatRecordDao()
        dao.insert(ChatRecord(id = 1, userId = 7, cateId = 3, question = "today", createTime = now))
        // With now = 1,700,000,000 this record is at 1,699,827,200, two days earlier, so findByDay
        // must leave it out.
        dao.insert(ChatRecord(id = 2, userId = 7, cateId = 3, question = "two days ago", createTime = now - 2 * 86400))
        // findByDay takes category 3, user 7 and a time in seconds, and must return only the
        // record from that time's day.
        assertEquals(listOf("today"), dao.findByDay(3, 7, now).map { it.question })
    }

    @Test
    fun everyOlderVersionHasAMigrationPathToTheCurrentOne() {
        val container = RoomDatabase.MigrationContainer()
        // Collects the auto-migrations the generated AppDatabase_Impl declares, with an empty map
        // of auto-migration specs.
        container.addMigrations(AppDatabase_Impl().getAutoMigrations(emptyMap()))
        // 1 until 13 covers versions 1 to 12; findMigrationPath gives null when no chain of
        // migrations reaches 13 from a start, and the message names that start.
        for (version in 1 until 13) assertNotNull("from $version", container.findMigrationPath(version, 13))
    }

    @Test
    fun aVersion11FileIsMigratedAndKeepsItsRows() = runBlocking(Dispatchers.IO) {
        // A version 11 file: the current schema without the two tables that versions 12 and 13 add.
        AppDatabase.getInstance().openHelper.writableDatabase
        // Opening the writable database above makes Room create the file at the current schema;
        // closing it lets the raw SQLite handle below rewrite the file.
        AppDatabase.getInstance().close()
        val file = app.getDatabasePath(AppDatabase.DATABASE_NAME)
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.execSQL("DROP TABLE gift_box_time")
            db.execSQL("DROP TABLE image_style_pinned")
            // A row in a table both versions share, read back after the reopen to show the
            // migration keeps data.
            db.execSQL("INSERT INTO choose_image_record (path, create_time) VALUES ('a.png', 5)")
            // Setting the user version to 11 makes Room treat the file as old and migrate it on
            // its next open.
            db.version = 11
        }
        // A separate instance built by file name; its first open runs the migrations from 11.
        val reopened = androidx.room.Room.databaseBuilder(app, AppDatabase::class.java, AppDatabase.DATABASE_NAME).build()
        reopened.openHelper.readableDatabase.query("SELECT path FROM choose_image_record").use {
            it.moveToFirst(); assertEquals("a.png", it.getString(0))
        }
        // This insert works only if the migration recreated the gift_box_time table dropped above.
        reopened.giftBoxTimeDao().insert(GiftBoxTime(1, 2, false))
        assertEquals(13, reopened.openHelper.readableDatabase.version)
        reopened.close()
    }
}
