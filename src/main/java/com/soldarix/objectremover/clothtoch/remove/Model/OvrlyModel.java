/*
 * Pairs two int values for one overlay choice: OvrlayAdap uses show_overlay as the thumbnail's
 * image resource, while set_overlay is only stored and exposed through its getter and setter here.
 */
package com.soldarix.objectremover.clothtoch.remove.Model;

public class OvrlyModel {
    public int show_overlay;
    public int set_overlay;

    public OvrlyModel(int show_overlay, int set_overlay) {
        this.show_overlay = show_overlay;
        this.set_overlay = set_overlay;
    }

    public int getSet_overlay() {
        return set_overlay;
    }

    public int getShow_overlay() {
        return show_overlay;
    }


    public void setSet_overlay(int set_overlay) {
        this.set_overlay = set_overlay;
    }

    public void setShow_overlay(int show_overlay) {
        this.show_overlay = show_overlay;
    }
}
