// Stand-in for the LitePal library's query builder.
package org.litepal;

import java.util.ArrayList;
import java.util.Arrays;

import org.litepal.crud.Mapper;

/**
 * Only offset, count, find and findFirst can be called on a query here; LitePal's FluentQuery also
 * chains order, limit, select and others.
 */
public class FluentQuery {

    String selection;
    String[] args;
    String orderBy;
    int limit = -1;
    int offset;

    /** conditions[0]: the selection ("title = ?"), the rest: its arguments. */
    FluentQuery(String... conditions) {
        if (conditions.length > 0) {
            selection = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    /** Rows matching the selection (order, limit and offset do not apply). */
    public int count(Class<?> modelClass) {
        return Mapper.count(modelClass, selection, args);
    }

    public <T> ArrayList<T> find(Class<T> modelClass) {
        return Mapper.query(modelClass, selection, args, orderBy, limit < 0 ? null : offset + "," + limit);
    }

    /** The first row in the given order (id order when none), or null. */
    public <T> T findFirst(Class<T> modelClass) {
        limit = 1;
        if (orderBy == null) {
            orderBy = "id";
        }
        ArrayList<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }
}
