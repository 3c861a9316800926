package com.syletor.renyan.adapter;

/**
 * 空类，不含任何成员
 */
class EmptyAdapterPlaceholder {
}
