// Stand-in for the LitePal library: a small mapper over android.database.sqlite; only the members
// this app calls.
package org.litepal;

import java.util.ArrayList;
import java.util.Arrays;

import org.litepal.crud.Mapper;

/**
 * A query being built: where / order / limit / offset, then count, find or findFirst.
 */
public class FluentQuery {

    String selection;
    String[] args;
    String orderBy;
    int limit = -1;
    int offset = -1;

    FluentQuery() {
    }

    /** First item: the selection ("ztSysId=?"), the rest: its arguments. */
    public FluentQuery where(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            selection = null;
            args = null;
        } else {
            selection = conditions[0];
            args = argsOf(conditions);
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    /** Rows matching the conditions (order, limit and offset do not apply). */
    public int count(Class<?> modelClass) {
        return Mapper.count(modelClass, selection, args);
    }

    public <T> ArrayList<T> find(Class<T> modelClass) {
        return Mapper.query(modelClass, selection, args, orderBy, limit, offset);
    }

    /** The first row in the given order (id order when none), or null. */
    public <T> T findFirst(Class<T> modelClass) {
        String order = orderBy != null ? orderBy : "id";
        ArrayList<T> list = Mapper.query(modelClass, selection, args, order, 1, offset);
        return list.isEmpty() ? null : list.get(0);
    }

    static String[] argsOf(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }
}
