/*
 * Stand-in for LitePal (org.litepal.guolindev:core), which no registry serves: save() inserts the
 * object's columns into its table and writes the new row id back into its id field.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Date;

public class LitePalSupport {

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Date) {
                    values.put(field.getName(), ((Date) value).getTime());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            // Always inserts a new row, unlike LitePal, which updates an object already saved.
            long id = LitePal.getDatabase().insert(LitePal.tableName(getClass()), null, values);
            if (id == -1) {
                return false;
            }
            LitePal.setField(getClass(), this, "id", id);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
