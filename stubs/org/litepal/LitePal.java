// Stand-in for the LitePal library (a small mapper over android.database.sqlite): entry point.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Mapper;

import java.util.ArrayList;

public class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        // Opens litepal.db at once with no configuration, whereas LitePal takes the database name,
        // version and model classes from litepal.xml.
        Mapper.initialize(context);
    }

    /** conditions[0]: the selection ("title = ?"), the rest: its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** SQL ORDER BY text, e.g. "id desc". */
    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.orderBy = column;
        return query;
    }

    public static FluentQuery limit(int value) {
        FluentQuery query = new FluentQuery();
        query.limit = value;
        return query;
    }

    public static int count(Class<?> modelClass) {
        return new FluentQuery().count(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static <T> ArrayList<T> findAll(Class<T> modelClass) {
        FluentQuery query = new FluentQuery();
        query.orderBy = "id";
        return query.find(modelClass);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        return new FluentQuery("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    /** Deletes the rows matching the conditions; returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        FluentQuery query = new FluentQuery(conditions);
        return Mapper.delete(modelClass, query.selection, query.args);
    }
}
