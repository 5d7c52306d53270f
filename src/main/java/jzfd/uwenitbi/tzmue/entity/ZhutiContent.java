/*
 * LitePal row for one text entry. LitePal maps the private fields to columns and fills id, which
 * has no setter.
 */
package jzfd.uwenitbi.tzmue.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One entry: of a topic through ztSysId, or of a list kept under a title alone.
 */
public class ZhutiContent extends LitePalSupport {
    private long id;
    private String title;
    private String content;
    /**
     * Matches a ZhutiEntity's sysId, not its LitePal id.
     */
    private long ztSysId;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getZtSysId() {
        return ztSysId;
    }

    public void setZtSysId(long ztSysId) {
        this.ztSysId = ztSysId;
    }
}
