package com.talrinia.trivia_de_futbol.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.talrinia.trivia_de_futbol.data.db.dao.LogDAO;
import com.talrinia.trivia_de_futbol.data.db.entity.LogClass;

/**
 * Room database holding the single LogClass table at schema version 1, with no schema export;
 * logDAO hands out its data access object.
 */
@Database(entities = {LogClass.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract LogDAO logDAO();
}
