/*
 * Two public fields; PrivacyActivity fills them with a page title and an HTML file name.
 */
package jzfd.uwenitbi.tzmue.entity;

import java.io.Serializable;

/**
 * An article kept as a file in assets.
 */
public class ArticleModel implements Serializable {
    public String title;
    public String filePath;
}
