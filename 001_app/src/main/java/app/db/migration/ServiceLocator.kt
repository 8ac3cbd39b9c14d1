package app.db.migration

import app.database.dao.ImageStylePinnedDao
import com.pelnoren.bkfire.club.app.database.AppDatabase

/**
 * Where the app's code gets the Room database (AppDatabase.getInstance) and its DAOs.
 */
class ServiceLocator private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): AppDatabase = AppDatabase.getInstance()

        @JvmStatic
        fun get(): AppDatabase = AppDatabase.getInstance()

        @JvmStatic
        fun getDatabase(): AppDatabase = AppDatabase.getInstance()

        val instance: AppDatabase
            @JvmName("database") get() = AppDatabase.getInstance()

        @JvmStatic
        fun getImageStylePinnedDao(): ImageStylePinnedDao = AppDatabase.getInstance().getImageStylePinnedDao()
    }
}

/** The app's Room database. */
fun database(): AppDatabase = AppDatabase.getInstance()
