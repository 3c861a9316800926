package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

/**
 * A page of the shop, with the recommended items.
 */
public class Goods extends ResponseHeaderEntity {
    private List<Item> items;
    private List<Item> recommendItems;

    public List<Item> getItems() {
        return items;
    }

    public List<Item> getRecommendItems() {
        return recommendItems;
    }
}
