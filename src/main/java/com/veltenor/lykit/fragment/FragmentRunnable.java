/*
 * Wraps a Runnable so it runs only while the fragment is added and not detached and its activity
 * is alive according to ActivityHelper; otherwise, or when the wrapped runnable is null, the call
 * is silently dropped.
 */
package com.veltenor.lykit.fragment;

import com.veltenor.lykit.helper.ActivityHelper;

class FragmentRunnable implements Runnable {

    final BaseFragment	fragment;
    final Runnable		runnable;

    FragmentRunnable(BaseFragment fragment, Runnable runnable) {
        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (this.runnable != null && this.fragment.isAdded() && ActivityHelper.isAlive(this.fragment.getActivity()) && !this.fragment.isDetached()) {
            this.runnable.run();
        }
    }

}
