package com.syletor.renyan.activities;

/**
 * Tells the screen that opened the viewer when its picture covers the thumbnail (onOpen) and
 * when it has shrunk back onto it (onClose).
 */
class ImageDetailCallbackBridge implements ImageDetailActivity.AnimationCallback {
    final ImageDetailActivity.ImageDetailCallback callback;

    ImageDetailCallbackBridge(ImageDetailActivity.ImageDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEnterAnimationEnd() {
        callback.onOpen();
    }

    @Override
    public void onExitAnimationEnd() {
        callback.onClose();
    }
}
