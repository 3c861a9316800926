/*
 * Maps the cards_contents table to a class declaring no columns.
 */
package com.syletor.renyan.dbs.domain;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cards_contents")
public class CardContentBean {

}
