/*
 * Room entity for the LogClass table. The annotated private fields become the columns _id, Log,
 * Class and Date, and Room reads and writes them through the getters and setters.
 */
package com.talrinia.trivia_de_futbol.data.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the local log store; an id of 0 lets the database assign one.
 */
@Entity(tableName = "LogClass")
public class LogClass {

    /**
     * LogDAOTest shows that two rows inserted with id 0 get distinct nonzero ids, and that
     * inserting an id already taken throws a constraint exception.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int _id;

    @ColumnInfo(name = "Log")
    private String log;

    @ColumnInfo(name = "Class")
    private String className;

    @ColumnInfo(name = "Date")
    private String date;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
