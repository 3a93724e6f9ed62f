/*
 * Declares the Room data access operations for LogClass rows: batch insert, delete by key, read
 * all rows, and clear every row.
 */
package com.talrinia.trivia_de_futbol.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.talrinia.trivia_de_futbol.data.db.entity.LogClass;

import java.util.List;

@Dao
public interface LogDAO {


    //funcion para insertar Log
    @Insert
    void insertAll(LogClass... log);

    //funcion para eliminar Log
    @Delete
    void delete(LogClass log);

    @Query("SELECT * FROM LogClass")
    List<LogClass> getAll();

    /**
     * Removes all rows, but the table itself is kept.
     */
    @Query("DELETE FROM LogClass")
    public void dropTable();


}
