/*
 * Response holding one Item and a list of Items, exposed through plain accessors with no checks or
 * copies.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class GoodDetail extends ResponseHeaderEntity {

    private Item item;

    private List<Item> selectedItems;

    /**
     * Reads the selectedItems field, which is the same list setRecommendItems writes.
     */
    public List<Item> getRecommendItems() {
        return selectedItems;
    }

    public void setRecommendItems(List<Item> selectedItems) {
        this.selectedItems = selectedItems;
    }


    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }


}
