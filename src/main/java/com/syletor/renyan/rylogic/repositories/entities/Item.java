package com.syletor.renyan.rylogic.repositories.entities;

import java.io.Serializable;

/**
 * Shop item; price in yuan.
 */
public class Item implements Serializable {
    private int id;
    private String name;
    private String cover;
    private int price;
    private boolean selected;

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
}
