/*
 * LitePal row for one topic. sysId is the key its entries point to, type chooses how the topic is
 * played, and LitePal assigns id.
 */
package jzfd.uwenitbi.tzmue.entity;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic. Its entries are the ZhutiContent rows whose ztSysId is this sysId; type 1 is played by
 * drawing, type 2 by shaking.
 */
public class ZhutiEntity extends LitePalSupport {
    private long id;
    private String title;
    private long sysId;
    private int type;
    /**
     * Starts empty rather than null, so callers can iterate it before it is filled. setContentList
     * replaces the list object itself and does not copy it.
     */
    private List<ZhutiContent> contentList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSysId() {
        return sysId;
    }

    public void setSysId(long sysId) {
        this.sysId = sysId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ZhutiContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<ZhutiContent> contentList) {
        this.contentList = contentList;
    }
}
