/*
 * Mutable bean that carries a row's values as Strings, with a getter and a setter for each private
 * field. actors is the one public field and has no accessors. ArticleFragment passes a whole
 * DataModel to ArticleDetailActivity.start.
 */
package jzfd.uwenitbi.tzmue.entity;

import java.io.Serializable;

/**
 * One row of the bundled database, whichever table it comes from.
 */
public class DataModel implements Serializable {
    /**
     * ArticleAdapter shows this as the row heading.
     */
    private String title;
    private String content;
    /**
     * Handed to Glide's load unchanged, so it must be a source Glide accepts, such as a URL
     * string.
     */
    private String img;
    private String type;
    /**
     * ArticleAdapter shows this as the summary line under the title.
     */
    private String des;
    private String miaoshu;
    private String local;
    private String locationName;
    public String actors;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
