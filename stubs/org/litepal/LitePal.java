/*
 * Stand-in for LitePal (org.litepal.guolindev:core), which no registry serves: keeps the LitePalSupport
 * classes that assets/litepal.xml maps in SQLite, a table per class with an autoincrement id column.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static String dbName = "litepal";
    private static final List<String> mappedClasses = new ArrayList<>();

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        database = null;
        mappedClasses.clear();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("mapping".equals(parser.getName())) {
                    mappedClasses.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml", e);
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // LitePal adds the .db suffix only when the configured name lacks it, while this stub
            // always adds it, so a dbname already ending in .db is opened as name.db.db.
            database = context.openOrCreateDatabase(dbName + ".db", Context.MODE_PRIVATE, null);
            for (String name : mappedClasses) {
                try {
                    createTable(Class.forName(name));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class " + name, e);
                }
            }
        }
        return database;
    }

    private static void createTable(Class<?> type) {
        // Unlike LitePal, which upgrades the schema when the version in litepal.xml rises, this
        // stub ignores the version element and never alters an existing table.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            // This stub gives every other field type an INTEGER column, whereas LitePal leaves out
            // fields of types it does not support.
            String columnType = t == String.class ? "TEXT" : t == float.class || t == double.class
                    || t == Float.class || t == Double.class ? "REAL" : "INTEGER";
            sql.append(", ").append(field.getName()).append(' ').append(columnType);
        }
        database.execSQL(sql.append(')').toString());
    }

    public static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Only fields declared on the class itself become columns here, whereas LitePal also maps
        // supported fields that the class inherits from its superclasses.
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.getName().equals("id")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static int update(Class<?> type, ContentValues values, long id) {
        return getDatabase().update(tableName(type), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> type, long id) {
        return getDatabase().delete(tableName(type), "id = ?", new String[]{String.valueOf(id)});
    }

    public static class FluentQuery {
        private final String orderBy;

        FluentQuery(String orderBy) {
            this.orderBy = orderBy;
        }

        public <T> List<T> find(Class<T> type) {
            List<T> list = new ArrayList<>();
            try (Cursor cursor = getDatabase().query(tableName(type), null, null, null, null, null, orderBy)) {
                while (cursor.moveToNext()) {
                    T item = type.getDeclaredConstructor().newInstance();
                    setField(type, item, "id", cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    for (Field field : columns(type)) {
                        int index = cursor.getColumnIndexOrThrow(field.getName());
                        if (!cursor.isNull(index)) {
                            field.set(item, read(cursor, index, field.getType()));
                        }
                    }
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }

        private static Object read(Cursor cursor, int index, Class<?> t) {
            if (t == String.class) {
                return cursor.getString(index);
            } else if (t == Date.class) {
                return new Date(cursor.getLong(index));
            } else if (t == boolean.class || t == Boolean.class) {
                return cursor.getInt(index) != 0;
            } else if (t == int.class || t == Integer.class) {
                return cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                return cursor.getLong(index);
            } else if (t == float.class || t == Float.class) {
                return cursor.getFloat(index);
            }
            return cursor.getDouble(index);
        }
    }

    public static void setField(Class<?> type, Object item, String name, long value) throws ReflectiveOperationException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(item, field.getType() == int.class ? (Object) (int) value : (Object) value);
                return;
            } catch (NoSuchFieldException ignored) {
            }
        }
    }
}
