package com.soldarix.objectremover.clothtoch.remove;

public class DataModel {
    public String drawable;
    public String link;
    public String text;

    /**
     * Arguments come in text, drawable, link order, which differs from the field order.
     */
    public DataModel(String text2, String drawable2, String link2) {
        this.text = text2;
        this.drawable = drawable2;
        this.link = link2;
    }
}
