/*
 * Empty package-private class with no fields or methods; it holds no state.
 */
package com.syletor.renyan.adapter;

class EmptyPlaceholder {
}
