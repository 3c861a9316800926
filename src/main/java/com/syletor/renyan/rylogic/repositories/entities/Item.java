/*
 * Serializable shop item with read-only data plus one mutable selected flag that code may change
 * through setSelected.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Shop item; price in yuan, desc and pictures (URLs) for the detail page.
 */
public class Item implements Serializable {
    private int id;
    private String name;
    private String cover;
    private int price;
    /**
     * The only field with a setter. It defaults to false and is serialized along with the rest.
     */
    private boolean selected;
    private String desc;
    /**
     * When the item is serialized, the list instance held here must itself be serializable.
     */
    private List<String> pictures;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getPictures() {
        return pictures;
    }
}
