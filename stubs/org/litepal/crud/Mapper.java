// Stand-in for the LitePal library's mapper over android.database.sqlite (internal).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Table per model class: its simple name lower-cased, with "id INTEGER PRIMARY KEY AUTOINCREMENT".
 * Columns: its non-static, non-transient fields of type String, int, long, boolean, float or
 * double (or their boxes); a long field "id" receives the row id. Methods are synchronized, so it may
 * be used from any thread.
 */
public final class Mapper {

    private static SQLiteDatabase db;
    private static final Map<Class<?>, Model> models = new HashMap<>();

    private Mapper() {
    }

    private static final class Model {
        final String table;
        final List<Field> columns = new ArrayList<>();
        Field idField;

        Model(Class<?> cls) {
            table = cls.getSimpleName().toLowerCase(Locale.ROOT);
            for (Field f : cls.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                if (!f.getName().equals("id")) {
                    columns.add(f);
                } else if (f.getType() == long.class) {
                    idField = f;
                }
            }
        }
    }

    /**
     * A field of any other type gets no column and is skipped without an error, while LitePal also
     * maps short, byte, char, Date and byte[].
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    /** Opens litepal.db of this app; tables are made (or given missing columns) on first use. */
    public static synchronized void initialize(Context context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        models.clear();
    }

    private static Model model(Class<?> cls) {
        Model m = models.get(cls);
        if (m != null) {
            return m;
        }
        m = new Model(cls);
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + m.table + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + m.table
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : m.columns) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        } else {
            // Each new field gets a column on first use, but removed or retyped fields keep their
            // old columns; LitePal changes tables only when the version in litepal.xml goes up.
            for (Field f : m.columns) {
                if (!existing.contains(f.getName())) {
                    db.execSQL("ALTER TABLE " + m.table + " ADD COLUMN " + f.getName() + ' '
                            + sqlType(f.getType()));
                }
            }
        }
        models.put(cls, m);
        return m;
    }

    public static synchronized int count(Class<?> cls, String selection, String[] args) {
        return (int) DatabaseUtils.queryNumEntries(db, model(cls).table, selection, args);
    }

    public static synchronized int delete(Class<?> cls, String selection, String[] args) {
        return db.delete(model(cls).table, selection, args);
    }

    /** limit: SQL LIMIT text ("offset,count"), or null for all rows. */
    public static synchronized <T> ArrayList<T> query(Class<T> cls, String selection, String[] args,
                                                      String orderBy, String limit) {
        Model m = model(cls);
        ArrayList<T> result = new ArrayList<>();
        try (Cursor c = db.query(m.table, null, selection, args, null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                T obj = cls.getDeclaredConstructor().newInstance();
                for (Field f : m.columns) {
                    int i = c.getColumnIndex(f.getName());
                    if (!c.isNull(i)) {
                        f.set(obj, read(c, i, f.getType()));
                    }
                }
                if (m.idField != null) {
                    m.idField.set(obj, c.getLong(c.getColumnIndex("id")));
                }
                result.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /** Inserts the object and sets its id; an object with an id already updates its row. */
    static synchronized boolean save(LitePalSupport obj) {
        Model m = model(obj.getClass());
        try {
            ContentValues values = new ContentValues();
            for (Field f : m.columns) {
                put(values, f.getName(), f.get(obj));
            }
            long id = m.idField != null ? m.idField.getLong(obj) : 0;
            if (id > 0) {
                return db.update(m.table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            }
            id = db.insert(m.table, null, values);
            if (id > 0 && m.idField != null) {
                m.idField.setLong(obj, id);
            }
            return id > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String name, Object v) {
        if (v == null) {
            values.putNull(name);
        } else if (v instanceof Boolean) {
            values.put(name, (Boolean) v);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(name, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(name, ((Number) v).longValue());
        } else {
            values.put(name, (String) v);
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getDouble(i);
    }
}
