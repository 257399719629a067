/*
 * Base activity that ties a message handler, a broadcast receiver and a single waiting dialog to
 * the activity life cycle. BaseActivityHandlerCallback handles the internal toast, dialog and
 * dialog-timeout messages itself and passes every other id to the subclass's handleMessage. Ids
 * added with registerMessages are registered with MessageRegistry against this activity's handler
 * and unregistered in onDestroy, which also unregisters the receiver registered in onCreate. Each
 * setContentView variant runs initData and then initView once the view is set. The Back key and
 * the home action finish the activity.
 */
package com.veltenor.lykit.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.veltenor.lykit.R;
import com.veltenor.lykit.core.Logger;
import com.veltenor.lykit.core.MessageRegistry;
import com.veltenor.lykit.helper.ActivityHelper;
import com.veltenor.lykit.helper.NetworkHelper;
import com.veltenor.lykit.widget.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseActivity extends ActionBarActivity{

	/**
	 * Default waiting-dialog timeout in milliseconds, passed to sendMessageDelayed, so 30000 is 30
	 * seconds.
	 */
	public static final int NETWORK_TIMEOUT = 30000;
	/**
	 * Negative ids are reserved for this class.
	 */
	public static final int MSG_SHOW_DIALOG = -32766;
	/**
	 * Posted by showToast with the text as obj.
	 */
	static final int MSG_SHOW_TOAST = -32767;
	/**
	 * Posted with a delay by showWaitingDialog and removed again by dismissWaitingDialog or
	 * onDestroy.
	 */
	static final int MSG_WAITING_DIALOG_TIMEOUT = -32763;

	private boolean mIsAllowedInit;
	/**
	 * Set true in onResume and false in onPause, and read through isVisible().
	 */
	private boolean mIsVisible;

	private View mRootView;
	/**
	 * Created during construction, so the Handler is bound to the looper of the thread that
	 * creates the activity, normally the main thread.
	 */
	private Handler mHandler = new Handler(new BaseActivityHandlerCallback(this));
	/**
	 * Ids this activity has registered with MessageRegistry; it blocks duplicate registration and
	 * lists what onDestroy must unregister.
	 */
	private Set<Integer> mMessageSet = new HashSet<Integer>();
	private BroadcastReceiver mBroadcastReceiver = new BaseActivityReceiver(this);

	/**
	 * Set to this in onCreate; getContext returns null before then.
	 */
	private Context mContext;
	private String mClassName;
	/**
	 * The one waiting dialog the activity currently owns; each showWaitingDialog call dismisses
	 * the previous one before replacing it.
	 */
	private Dialog mDialog;

	public final Context getContext(){
		return mContext;
	}

	public final Handler getHandler(){
		return mHandler;
	}

	/**
	 * BroadcastReceivers should be registered according to life cycle of objects.
	 */
	private Intent registerBroadcast(){
		IntentFilter filter = addBroadcastFilter();
		// The receiver is registered even with an empty filter, so the unregisterReceiver call in
		// onDestroy has a registration to remove; unregisterReceiver throws for a receiver that
		// was never registered.
		if(filter == null){
			filter = new IntentFilter();
		}
		return registerReceiver(mBroadcastReceiver, filter);
	}

	/**
	 * Called when receiving broadcast. Override it
	 * to process the broadcasted intent
	 * @param intent
	 */
	protected void onReceiveBroadcast(Context context, Intent intent){}


	/**
	 * Returns the filter for the activity's broadcast receiver.
	 * If null is returned, an empty filter is registered.
	 */
	protected IntentFilter addBroadcastFilter(){
		return null;
	}

	/**
	 * Receives every message on this activity's handler whose id is not one of the three handled
	 * by BaseActivityHandlerCallback; its return value becomes that callback's result.
	 */
	protected abstract boolean handleMessage(Message msg);

	/**
	 * Register message ids so they are delivered to this activity's handler.
	 * @param messages
	 */
	protected final void registerMessages(int...messages){
		if(messages != null){
			for(int message:messages){
				// Known ids are skipped, so each id is registered with MessageRegistry at most
				// once from this activity.
				if(mMessageSet.contains(message)==false){
					mMessageSet.add(message);
					MessageRegistry.register(message, getHandler());
				}
			}
		}
	}
	/**
	 * Unregister messages, unregisting messages which are registered previously.
	 * Messages can be unregisted manually in order to avoid memory leaking
	 */
	private void unregisterMessages(Set<Integer> messageSet){
		if(messageSet != null && messageSet.size()>0){
			// The set is copied to an array first because the loop removes from mMessageSet, which
			// is the set passed in from onDestroy; removing while iterating the set itself would
			// throw ConcurrentModificationException.
			Integer[] array = messageSet.toArray(new Integer[messageSet.size()]);
			for(int message:array){
				mMessageSet.remove(message);
				MessageRegistry.unregister(message, getHandler());
			}
		}
	}

	/**
	 * Unregister messages, unregisting messages which are registered previously.
	 * Messages can be unregisted manually in order to avoid memory leaking
	 */
	protected final void unregisterMessages(int...messages){
		if(messages != null){
			for(int message:messages){
				// Ids are removed and unregistered without checking that they were registered
				// here.
				mMessageSet.remove(message);
				MessageRegistry.unregister(message, getHandler());
			}
		}
	}
	
	public final void showToast(int resId){
		showToast(getString(resId));
	}

	public final void showToast(CharSequence text){
		// Going through the handler lets any thread call this; the toast appears when the
		// handler's thread handles the message.
		Message message = getHandler().obtainMessage(MSG_SHOW_TOAST, text);
		message.sendToTarget();
	}

	public final void showWaitingDialog(String message){
		showWaitingDialog(message, NETWORK_TIMEOUT);
	}

	public final void showWaitingDialog(String message, int timeout){
		// The default callback shows a toast about a poor or unavailable network.
		showWaitingDialog(message, timeout, new DialogTimeoutCallback(this));
	}

	public final void showWaitingDialog(String message, int timeout, WaitingDialog.TimeoutCallback timeoutCallback){
		WaitingDialog.WaitingDialogBuilder builder = new WaitingDialog.WaitingDialogBuilder(this);
		// Not cancelable and not closed by an outside touch, so the dialog closes only when
		// dismissed, on timeout, or through the key listener attached after it is shown.
		builder.setMessage(message)
		.setCancelable(false)
		.setCanceledOnTouchOutside(false);
		showWaitingDialog(builder.create(), timeout, timeoutCallback);
	}

	public final void showWaitingDialog(int messageId, int timeout){
		showWaitingDialog(getString(messageId), timeout);
	}

	public final void showWaitingDialog(int messageId){
		showWaitingDialog(getString(messageId));
	}

	public final void showWaitingDialog(int messageId, int timeout, WaitingDialog.TimeoutCallback callback){
		showWaitingDialog(getString(messageId), timeout, callback);
	}
	public final void showWaitingDialog(WaitingDialog dialog, int timeout, WaitingDialog.TimeoutCallback callback){
		if(dialog != null && ActivityHelper.isActive(this)){
			// Closes any previous dialog and cancels its pending timeout, so at most one timeout
			// message is pending for this dialog slot.
			dismissWaitingDialog();
			if(dialog != null && ActivityHelper.isActive(this)){
				mDialog = dialog;
				mDialog.show();
				// Key presses on the dialog go to onKeyDown, so pressing Back while it shows
				// finishes the activity.
				mDialog.setOnKeyListener(new BaseActivityKeyListener(this));
				// A timeout of zero or less shows the dialog with no timeout; 30000 posts the
				// timeout message to run 30 seconds later with the callback as obj.
				if(timeout > 0){
					Message message = getHandler().obtainMessage(MSG_WAITING_DIALOG_TIMEOUT, callback);
					getHandler().sendMessageDelayed(message, timeout);
				}
			}
		}
	}

	public final boolean isWaitingDialogShowing(){
		return mDialog != null && mDialog.isShowing();
	}

	public final void showWaitingDialog(){
		showWaitingDialog(R.string.waiting_dialog_message);
	}

	public final void dismissWaitingDialog(){
		// Removing the pending timeout first keeps a dialog that is already dismissed from firing
		// its timeout callback later.
		getHandler().removeMessages(MSG_WAITING_DIALOG_TIMEOUT);
		dismissDialog();
	}

	/**
	 * Unlike dismissWaitingDialog, this leaves pending timeout messages in place; the handler
	 * callback calls it while it handles the timeout message itself.
	 */
	final void dismissDialog(){
		if(mDialog != null && ActivityHelper.isActive(this)){
			if(mDialog.isShowing()){
				Logger.log("dismissDialog");
				mDialog.dismiss();
			}
		}
	}
	
	/**
	 * @return whether the network is unavailable
	 */
	public final boolean showNetworkUnavailableIfNeed(){
		boolean unavailable = false;
		// Only checks and shows the toast; the caller uses the returned flag to decide whether to
		// go on.
		if(NetworkHelper.isNetworkAvailable(this)==false){
			showToast(R.string.common_network_unavailable);
			unavailable = true;
		}
		return unavailable;
	}

	public String getClassName(){
		// Computed on first use and cached as the runtime subclass's simple name, so a subclass
		// named MainActivity yields "MainActivity".
		if(TextUtils.isEmpty(mClassName)){
			mClassName = getClass().getSimpleName();
		}
		return mClassName;
	}

	@Override
	public void finish(){
		mIsAllowedInit = false;
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log(getClassName()+".onCreate()", false);
		mContext = this;
		// Shows the up arrow whenever there is an action bar; onOptionsItemSelected finishes the
		// activity when it is tapped.
		if(getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
		// the activity; the returned intent is ignored.
		registerBroadcast();
	}

	/*
	 * Override this method and assign views to fields of this activity.
	 * It is called after the content view has been set.
	 */
	protected void initView(){}

	/*
	 * Override this method and create some data
	 * */
	protected void initData(){}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the layout_ attributes of the layout's root element.
		mRootView = LayoutInflater.from(this).inflate(layoutResID, null);
		super.setContentView(mRootView);
		// initData runs before initView, and both run after the view is attached, so initView can
		// find views and use data already prepared; the other two overloads keep the same order.
		initData();
		initView();
	}

	@Override
	public void setContentView(View view) {
		mRootView = view;
		super.setContentView(view);
		initData();
		initView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		mRootView = view;
		super.setContentView(view, params);
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so Umeng can track the time spent on this
		// screen.
		MobclickAgent.onResume(this);
		mIsVisible = true;
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mIsVisible = false;
		Logger.log(getClassName()+".onPause(), isFinishing:"+isFinishing(), false);
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog and drops every pending handler message, including delayed timeouts
		// and toasts, before unregistering ids and the receiver, so nothing runs against the
		// activity after it is destroyed.
		dismissDialog();
		getHandler().removeCallbacksAndMessages(null);
		unregisterMessages(mMessageSet);
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
		Logger.log(getClassName()+".onDestory()", false);
	}

	protected final boolean isVisible() {
		return mIsVisible;
	}

	/**
	 * process key event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean intercepted = false;
		// Only the down event of Back is intercepted: it finishes the activity and returns true,
		// and every other key falls through to the superclass.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				intercepted = true;
				break;
			}
		}
		if(intercepted == false){
			intercepted = super.onKeyDown(keyCode, event);
		}
		return intercepted;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home action finishes the activity, but the return value still comes from the
		// superclass.
		switch (item.getItemId()){
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}
