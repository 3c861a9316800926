/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.syletor.renyan.adapter;

class EmptyHelperPlaceholder {
}
