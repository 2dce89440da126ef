package com.melralin.libsquare.view;

/**
 * Hands the filtered picture to the task's listener, on the thread that started the task.
 */
class FilterResultRunnable implements Runnable {
    final FilterRunnable owner;

    FilterResultRunnable(FilterRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.listener != null) {
            owner.owner.listener.postFiltered(owner.owner.resultBitmap);
        }
    }
}
