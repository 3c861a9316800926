/*
 * Lets the delete key remove an empty text block from CreateContentAdapter's content list, unless
 * it is the last block. The row position comes from the EditText tag, so each edit box must be
 * tagged with its Integer position when bound.
 */
package com.syletor.renyan.adapter;

import android.view.KeyEvent;
import android.view.View;

/**
 * 编辑框删除键监听器
 */
class EditKeyListener implements View.OnKeyListener {

    final CreateContentAdapter.EditViewHolder holder;
    final CreateContentAdapter adapter;

    EditKeyListener(CreateContentAdapter.EditViewHolder holder, CreateContentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int position = (int) holder.editText.getTag();
        // Only key-down counts, so one press removes one block; returning true keeps the empty box
        // from handling the delete itself. With 3 blocks, position 2 is the last and is never
        // removed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL &&
                adapter.contents.size() - 1 != position
                && adapter.contents.get(position).getContent().length() == 0) {
            adapter.contents.remove(position);
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
