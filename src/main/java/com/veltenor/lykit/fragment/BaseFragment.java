package com.veltenor.lykit.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.veltenor.lykit.core.MessageRegistry;

import java.util.HashSet;
import java.util.Set;

/**
 * Fragment form of BaseActivity's messaging: registered message ids reach handleMessage on the
 * main thread until onDestroy. Toasts and the waiting dialog go through the host BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

	private final Handler mHandler = new Handler(Looper.getMainLooper(), new FragmentHandlerCallback(this));
	private final Set<Integer> mMessageSet = new HashSet<Integer>();

	protected abstract boolean handleMessage(Message msg);

	protected final void registerMessages(int... messages) {
		for (int message : messages) {
			if (mMessageSet.add(message)) {
				MessageRegistry.register(message, mHandler);
			}
		}
	}

	/**
	 * Safe from any thread; the task is dropped if the fragment has left its activity by then.
	 */
	public final void runOnUiThread(Runnable runnable) {
		mHandler.post(new FragmentRunnable(this, runnable));
	}

	public final void showToast(CharSequence text) {
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.showToast(text);
		}
	}

	public final void showWaitingDialog() {
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.showWaitingDialog();
		}
	}

	public final void dismissWaitingDialog() {
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.dismissWaitingDialog();
		}
	}

	@Override
	public void onDestroy() {
		for (int message : mMessageSet) {
			MessageRegistry.unregister(message, mHandler);
		}
		mMessageSet.clear();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
