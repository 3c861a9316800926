/*
 * Keeps the album type in step with the punch switch. The old type, compared with the new checked
 * state, decides whether to dispatch the open-punch action or remove punch.
 */
package com.syletor.renyan.adapter;

import android.widget.CompoundButton;

class AlbumPunchSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CreateAlbumAdapter.AlbumPunchSwitchHolder holder;
    final CreateAlbumAdapter adapter;

    AlbumPunchSwitchCheckListener(CreateAlbumAdapter.AlbumPunchSwitchHolder holder, CreateAlbumAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.album.getType() == 0 && isChecked) {
            adapter.dispatcher.dispatch(CreateAlbumAdapter.ACTION_OPEN_PUNCH);
        } else if (adapter.album.getType() == 1 && !isChecked) {
            adapter.removePunch();
        }
        // This must come after the checks above, because they read the old type; flipping back to
        // a matching state only rewrites it.
        adapter.album.setType(isChecked ? 1 : 0);
    }
}
