package com.syletor.renyan.fragments;

class TopicSectionsError implements f.d.c_2<Throwable> {

    final TopicClassifiedFragment fragment;

    TopicSectionsError(TopicClassifiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Delegates to the fragment; no local state is reset on failure.
     */
    public void handleError(Throwable error){
        this.fragment.handleError(error);
    }
}
