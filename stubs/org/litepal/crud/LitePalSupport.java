// Stand-in for the LitePal library's model base class; the mapping is in Mapper.
package org.litepal.crud;

/**
 * Only save exists here; LitePal's class also has delete, update and more.
 */
public class LitePalSupport {

    /** Inserts the row (or updates it when the object's id is set); false when it failed. */
    public boolean save() {
        return Mapper.save(this);
    }
}
