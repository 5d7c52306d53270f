// Stand-in for the LitePal library: a small mapper over android.database.sqlite; only the members
// this app calls.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The mapper behind LitePal and LitePalSupport (internal; not called by the app).
 * Table: the model's simple name lower-cased, with "id INTEGER PRIMARY KEY AUTOINCREMENT".
 * Columns: the model's non-static, non-transient fields of type String, char, boolean, the
 * integer and the floating types (primitive or boxed); a field "id" holds the row id.
 * Tables are made on first use and missing columns added. Every database step runs under one
 * lock, so a background thread may save while the UI thread reads.
 */
public final class Mapper {

    private static final String DB_NAME = "litepal.db";
    private static final Object LOCK = new Object();

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();
    private static final Map<Class<?>, Model> models = new HashMap<>();

    private Mapper() {
    }

    private enum Kind { STRING, CHAR, BOOLEAN, INT, LONG, SHORT, BYTE, FLOAT, DOUBLE }

    private static final class Column {
        final Field field;
        final String name;
        final Kind kind;

        Column(Field field, Kind kind) {
            this.field = field;
            this.name = field.getName();
            this.kind = kind;
        }

        String sqlType() {
            switch (kind) {
                case STRING:
                case CHAR:
                    return "TEXT";
                case FLOAT:
                case DOUBLE:
                    return "REAL";
                default:
                    return "INTEGER";
            }
        }
    }

    private static final class Model {
        final String table;
        final List<Column> columns = new ArrayList<>();
        Field idField;

        Model(Class<?> cls) {
            table = cls.getSimpleName().toLowerCase(Locale.ROOT);
            Set<String> seen = new HashSet<>();
            for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class;
                 c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                        continue;
                    }
                    Kind kind = kindOf(f.getType());
                    String key = f.getName().toLowerCase(Locale.ROOT);
                    if (kind == null || !seen.add(key)) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (key.equals("id")) {
                        if (kind == Kind.LONG || kind == Kind.INT) {
                            idField = f;
                        }
                        continue;
                    }
                    columns.add(new Column(f, kind));
                }
            }
        }
    }

    private static Kind kindOf(Class<?> t) {
        if (t == String.class) return Kind.STRING;
        if (t == char.class || t == Character.class) return Kind.CHAR;
        if (t == boolean.class || t == Boolean.class) return Kind.BOOLEAN;
        if (t == int.class || t == Integer.class) return Kind.INT;
        if (t == long.class || t == Long.class) return Kind.LONG;
        if (t == short.class || t == Short.class) return Kind.SHORT;
        if (t == byte.class || t == Byte.class) return Kind.BYTE;
        if (t == float.class || t == Float.class) return Kind.FLOAT;
        if (t == double.class || t == Double.class) return Kind.DOUBLE;
        return null;
    }

    // ---- database ----

    /** Opens litepal.db of this Context; a different Context (a new app) reopens it. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (helper != null && app == appContext) {
                return;
            }
            if (helper != null) {
                try {
                    helper.close();
                } catch (RuntimeException ignored) {
                    // the old database may already be gone
                }
            }
            appContext = app;
            readyTables.clear();
            helper = new SQLiteOpenHelper(app, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are made on first use
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    /** Call under LOCK. */
    private static SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return helper.getWritableDatabase();
    }

    /** Call under LOCK. */
    private static Model model(Class<?> cls) {
        Model m = models.get(cls);
        if (m == null) {
            m = new Model(cls);
            models.put(cls, m);
        }
        return m;
    }

    private static String q(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** Call under LOCK: creates the table, or adds the columns it lacks. */
    private static SQLiteDatabase open(Model m) {
        SQLiteDatabase db = db();
        if (readyTables.contains(m.table)) {
            return db;
        }
        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + q(m.table) + ")", null);
        try {
            int nameIndex = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            c.close();
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(m.table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Column col : m.columns) {
                sql.append(", ").append(q(col.name)).append(' ').append(col.sqlType());
            }
            db.execSQL(sql.append(')').toString());
        } else {
            for (Column col : m.columns) {
                if (!existing.contains(col.name.toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + q(m.table) + " ADD COLUMN " + q(col.name) + ' ' + col.sqlType());
                }
            }
        }
        readyTables.add(m.table);
        return db;
    }

    // ---- queries ----

    public static int count(Class<?> cls, String selection, String[] args) {
        synchronized (LOCK) {
            Model m = model(cls);
            SQLiteDatabase db = open(m);
            String sql = "SELECT COUNT(*) FROM " + q(m.table) + (selection != null ? " WHERE " + selection : "");
            Cursor c = db.rawQuery(sql, args);
            try {
                return c.moveToFirst() ? c.getInt(0) : 0;
            } finally {
                c.close();
            }
        }
    }

    /** limit/offset below 0 mean "none". */
    public static <T> ArrayList<T> query(Class<T> cls, String selection, String[] args, String orderBy,
                                         int limit, int offset) {
        StringBuilder tail = new StringBuilder();
        if (selection != null) {
            tail.append(" WHERE ").append(selection);
        }
        if (orderBy != null) {
            tail.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset >= 0) {
            tail.append(" LIMIT ").append(limit >= 0 ? limit : -1);
            if (offset >= 0) {
                tail.append(" OFFSET ").append(offset);
            }
        }
        return select(cls, tail.toString(), args);
    }

    public static <T> ArrayList<T> findByIds(Class<T> cls, long[] ids) {
        if (ids == null || ids.length == 0) {
            return select(cls, " ORDER BY id", null);
        }
        StringBuilder in = new StringBuilder(" WHERE id IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        return select(cls, in.append(") ORDER BY id").toString(), args);
    }

    private static <T> ArrayList<T> select(Class<T> cls, String tail, String[] args) {
        ArrayList<T> result = new ArrayList<>();
        synchronized (LOCK) {
            Model m = model(cls);
            SQLiteDatabase db = open(m);
            Cursor c = db.rawQuery("SELECT * FROM " + q(m.table) + tail, args);
            try {
                Map<String, Integer> index = new HashMap<>();
                String[] names = c.getColumnNames();
                for (int i = 0; i < names.length; i++) {
                    index.put(names[i].toLowerCase(Locale.ROOT), i);
                }
                Integer idIndex = index.get("id");
                while (c.moveToNext()) {
                    T obj = newInstance(cls);
                    for (Column col : m.columns) {
                        Integer i = index.get(col.name.toLowerCase(Locale.ROOT));
                        if (i != null) {
                            read(c, i, col, obj);
                        }
                    }
                    if (idIndex != null) {
                        setId(m, obj, c.getLong(idIndex));
                    }
                    result.add(obj);
                }
            } finally {
                c.close();
            }
        }
        return result;
    }

    public static int delete(Class<?> cls, String selection, String[] args) {
        synchronized (LOCK) {
            Model m = model(cls);
            return open(m).delete(q(m.table), selection, args);
        }
    }

    // ---- one object ----

    static boolean save(LitePalSupport obj) {
        synchronized (LOCK) {
            Model m = model(obj.getClass());
            SQLiteDatabase db = open(m);
            if (obj.baseObjId > 0 && update(db, m, obj, m.columns, obj.baseObjId) > 0) {
                return true;
            }
            long rowId;
            if (m.columns.isEmpty()) {
                SQLiteStatement st = db.compileStatement("INSERT INTO " + q(m.table) + " DEFAULT VALUES");
                try {
                    rowId = st.executeInsert();
                } finally {
                    st.close();
                }
            } else {
                StringBuilder names = new StringBuilder();
                StringBuilder marks = new StringBuilder();
                for (Column col : m.columns) {
                    names.append(names.length() == 0 ? "" : ", ").append(q(col.name));
                    marks.append(marks.length() == 0 ? "?" : ", ?");
                }
                SQLiteStatement st = db.compileStatement("INSERT INTO " + q(m.table) + " (" + names
                        + ") VALUES (" + marks + ")");
                try {
                    int i = 1;
                    for (Column col : m.columns) {
                        bind(st, i++, col, get(col, obj));
                    }
                    rowId = st.executeInsert();
                } finally {
                    st.close();
                }
            }
            if (rowId <= 0) {
                return false;
            }
            setId(m, obj, rowId);
            return true;
        }
    }

    static int update(LitePalSupport obj, long id) {
        Object defaults = newInstance(obj.getClass());
        synchronized (LOCK) {
            Model m = model(obj.getClass());
            List<Column> changed = new ArrayList<>();
            for (Column col : m.columns) {
                if (!Objects.equals(get(col, obj), get(col, defaults))) {
                    changed.add(col);
                }
            }
            if (changed.isEmpty()) {
                return 0;
            }
            return update(open(m), m, obj, changed, id);
        }
    }

    static int delete(LitePalSupport obj) {
        if (obj.baseObjId <= 0) {
            return 0;
        }
        int rows = delete(obj.getClass(), "id = ?", new String[]{String.valueOf(obj.baseObjId)});
        obj.baseObjId = 0;
        return rows;
    }

    private static int update(SQLiteDatabase db, Model m, Object obj, List<Column> cols, long id) {
        if (cols.isEmpty()) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(q(m.table)).append(" SET ");
        for (int i = 0; i < cols.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(q(cols.get(i).name)).append(" = ?");
        }
        SQLiteStatement st = db.compileStatement(sql.append(" WHERE id = ?").toString());
        try {
            int i = 1;
            for (Column col : cols) {
                bind(st, i++, col, get(col, obj));
            }
            st.bindLong(i, id);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    // ---- reflection ----

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(cls.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Object get(Column col, Object obj) {
        try {
            return col.field.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(Model m, Object obj, long rowId) {
        if (obj instanceof LitePalSupport) {
            ((LitePalSupport) obj).baseObjId = rowId;
        }
        if (m.idField != null) {
            try {
                Class<?> t = m.idField.getType();
                if (t == int.class || t == Integer.class) {
                    m.idField.set(obj, (int) rowId);
                } else {
                    m.idField.set(obj, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void bind(SQLiteStatement st, int i, Column col, Object v) {
        if (v == null) {
            st.bindNull(i);
            return;
        }
        switch (col.kind) {
            case STRING:
            case CHAR:
                st.bindString(i, v.toString());
                break;
            case BOOLEAN:
                st.bindLong(i, ((Boolean) v) ? 1 : 0);
                break;
            case FLOAT:
            case DOUBLE:
                st.bindDouble(i, ((Number) v).doubleValue());
                break;
            default:
                st.bindLong(i, ((Number) v).longValue());
        }
    }

    private static void read(Cursor c, int i, Column col, Object obj) {
        Field f = col.field;
        try {
            if (c.isNull(i)) {
                if (!f.getType().isPrimitive()) {
                    f.set(obj, null);
                }
                return;
            }
            switch (col.kind) {
                case STRING:
                    f.set(obj, c.getString(i));
                    break;
                case CHAR: {
                    String s = c.getString(i);
                    if (!s.isEmpty()) {
                        f.set(obj, s.charAt(0));
                    }
                    break;
                }
                case BOOLEAN:
                    f.set(obj, c.getLong(i) != 0);
                    break;
                case INT:
                    f.set(obj, c.getInt(i));
                    break;
                case LONG:
                    f.set(obj, c.getLong(i));
                    break;
                case SHORT:
                    f.set(obj, c.getShort(i));
                    break;
                case BYTE:
                    f.set(obj, (byte) c.getInt(i));
                    break;
                case FLOAT:
                    f.set(obj, c.getFloat(i));
                    break;
                case DOUBLE:
                    f.set(obj, c.getDouble(i));
                    break;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
