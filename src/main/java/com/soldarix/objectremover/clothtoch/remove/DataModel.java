/*
 * Holds one shared entry: its display text, an image location string that Glide loads, and a link
 * URL.
 */
package com.soldarix.objectremover.clothtoch.remove;

public class DataModel {
    public String drawable;
    public String link;
    public String text;

    public DataModel(String text, String drawable, String link) {
        this.text = text;
        this.drawable = drawable;
        this.link = link;
    }
}
