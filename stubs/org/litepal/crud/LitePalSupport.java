// Stand-in for the LitePal library: a small mapper over android.database.sqlite; only the members
// this app calls.
package org.litepal.crud;

/**
 * Base class of the stored models. Its non-static, non-transient fields of simple types are the
 * columns; a field "id" receives the row id.
 */
public class LitePalSupport {

    /** Row id once saved or loaded; 0 when not in the database. Not a column itself. */
    transient long baseObjId;

    /** Inserts the row, or updates every column when it is already saved. */
    public boolean save() {
        return Mapper.save(this);
    }

    /**
     * Writes to row {@code id} the fields whose value differs from a new instance's default
     * (so fields left unset are not touched); returns the number of rows changed.
     */
    public int update(long id) {
        return Mapper.update(this, id);
    }

    /** Deletes this row; returns the number of rows deleted (0 when it was not saved). */
    public int delete() {
        return Mapper.delete(this);
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }
}
