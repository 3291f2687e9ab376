/*
 * A Room database with one entity table, schema version 1, and the listed type converters.
 * getDatabase hands out one instance per process.
 */
package com.ralbenex.core.data.work.internal

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.Converters
import unnamed.WorkDao
import unnamed.WorkEntity

@Database(entities = [WorkEntity::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class WorkDatabase : RoomDatabase() {

    abstract val workDao: WorkDao

    companion object {
        @Volatile
        private var instance: WorkDatabase? = null

        /**
         * The first volatile read avoids locking once the instance exists. The recheck inside
         * synchronized keeps two threads from both building it. The application context is used so
         * that no passed-in activity is retained.
         */
        fun getDatabase(context: Context): WorkDatabase {
            return instance ?: synchronized(this) {
                instance ?: run {
                    val db = Room.databaseBuilder(
                        context.applicationContext,
                        WorkDatabase::class.java,
                        "work_database.db"
                    ).build()
                    instance = db
                    db
                }
            }
        }
    }
}
