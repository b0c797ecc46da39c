package com.drabera.mobilemoney.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Test
    public void createsTheLocalTablesTheJobsWriteTo() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("insert into drop_down(drop_down_type, drop_down_type_name) values ('GENDER', 'Male')");
        try (Cursor c = db.rawQuery("select drop_down_type_name from drop_down where drop_down_type = ?", new String[]{"GENDER"})) {
            assertTrue(c.moveToFirst());
            assertEquals("Male", c.getString(0));
        }
        try (Cursor c = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name in "
                + "('table_recent_orders', '_retailer_qty_table', '_retailer_chk_table', 'all_tranx_notifications', '_lead_config')", null)) {
            c.moveToFirst();
            assertEquals(5, c.getInt(0));
        }
    }
}
