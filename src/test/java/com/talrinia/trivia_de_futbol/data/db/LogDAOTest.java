/*
 * Tests LogDAO against a real Room database under Robolectric. Each test opens a database handle
 * and closes it afterwards. rows() reduces the table to sorted "id:log" strings so the assertions
 * do not depend on row order.
 */
package com.talrinia.trivia_de_futbol.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;

import com.talrinia.trivia_de_futbol.data.db.dao.LogDAO;
import com.talrinia.trivia_de_futbol.data.db.entity.LogClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogDAOTest {

    private AppDatabase db;
    private LogDAO dao;

    @Before
    public void open() {
        // Main-thread queries are allowed because the tests call the DAO directly on their own
        // thread.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "logs-test.db")
                .allowMainThreadQueries().build();
        dao = db.logDAO();
    }

    @After
    public void close() {
        db.close();
    }

    private static LogClass log(int id, String text) {
        LogClass l = new LogClass();
        l.set_id(id);
        l.setLog(text);
        return l;
    }

    /** The rows as sorted "id:log" strings; getAll has no ordering. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        for (LogClass l : dao.getAll()) out.add(l.get_id() + ":" + l.getLog());
        Collections.sort(out);
        return out;
    }

    @Test
    public void insertListDeleteClear() {
        // Both rows carry id 0, so SQLite assigns the ids; sorting by log then pairs each assigned
        // id with its text.
        dao.insertAll(log(0, "a"), log(0, "b"));
        List<LogClass> all = dao.getAll();
        assertEquals(2, all.size());
        Collections.sort(all, (x, y) -> x.getLog().compareTo(y.getLog()));
        int a = all.get(0).get_id(), b = all.get(1).get_id();
        assertEquals(Arrays.asList(a + ":a", b + ":b"), rows());
        assertNotEquals(0, a);
        assertNotEquals(0, b);
        assertNotEquals(a, b);

        // Only the id is set, yet row a is removed, which shows that deletion matches on the
        // primary key alone.
        dao.delete(log(a, null));
        assertEquals(Collections.singletonList(b + ":b"), rows());

        dao.dropTable();
        assertEquals(Collections.<String>emptyList(), rows());
    }

    @Test
    public void takenIdAbortsWholeBatch() {
        dao.insertAll(log(0, "first"));
        int taken = dao.getAll().get(0).get_id();

        // The second row reuses an existing id. The check that only "first" remains afterwards
        // shows that the whole insertAll call rolled back, including "fresh".
        assertThrows(SQLiteConstraintException.class,
                () -> dao.insertAll(log(0, "fresh"), log(taken, "clash")));
        assertEquals(Collections.singletonList(taken + ":first"), rows());
    }
}
