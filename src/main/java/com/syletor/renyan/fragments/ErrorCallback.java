package com.syletor.renyan.fragments;

class ErrorCallback implements f.d.c_2 {
    final EaseChatFragment fragment;

    ErrorCallback(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        this.onError((Throwable) event);
    }

    /**
     * Hides loading before handling the error, so the indicator never outlives a failed request.
     */
    public void onError(Throwable error) {
        fragment.hideLoading();
        fragment.handleError(error);
    }
}
