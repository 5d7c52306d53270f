// Stand-in for the LitePal library: a small mapper over android.database.sqlite; only the members
// this app calls.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Mapper;

import java.util.ArrayList;

/**
 * Entry point: opens "litepal.db" from the Context given to initialize() and starts queries.
 * A model class maps to the table named after its simple name, lower-cased (see Mapper).
 */
public class LitePal {

    private LitePal() {
    }

    /** Opens (or reopens, for a new Context) the database the models are kept in. */
    public static void initialize(Context context) {
        Mapper.initialize(context);
    }

    /** First item: the selection ("title = ?"), the rest: its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** SQL ORDER BY text, e.g. "id desc". */
    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static FluentQuery offset(int value) {
        return new FluentQuery().offset(value);
    }

    public static int count(Class<?> modelClass) {
        return new FluentQuery().count(modelClass);
    }

    public static <T> ArrayList<T> find(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** The row with the lowest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    /** All rows when no ids are given, else the rows with those ids (in id order). */
    public static <T> ArrayList<T> findAll(Class<T> modelClass, long... ids) {
        return Mapper.findByIds(modelClass, ids);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        ArrayList<T> list = Mapper.findByIds(modelClass, new long[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return Mapper.delete(modelClass, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the rows matching the conditions (all rows when none); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String selection = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            selection = conditions[0];
            args = FluentQuery.argsOf(conditions);
        }
        return Mapper.delete(modelClass, selection, args);
    }
}
