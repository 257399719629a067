/*
 * Modal waiting dialog with a builder that stores a message and two cancel flags and applies them
 * in create(). The constructor is package-private, so code outside this package gets a dialog only
 * through WaitingDialogBuilder.
 */
package com.veltenor.lykit.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.veltenor.lykit.R;

/**
 * Modal spinner with a message, shown while a request runs.
 */
public class WaitingDialog extends Dialog{

	/**
	 * Called when the dialog has been shown longer than its timeout.
	 */
	public interface TimeoutCallback{
		void onWaitingTimeout();
	}

	/**
	 * The content view is set here so that create() can look up the text view right after
	 * construction.
	 */
	WaitingDialog(Context context){
		super(context, R.style.LYAppThemes_WaitingDialog);
		setContentView(R.layout.lykit_waiting_dialog);
	}

	public static class WaitingDialogBuilder{

		private final Context context;
		private String message;
		/**
		 * Both flags default to true, so a builder that never sets them yields a dialog that can
		 * be closed by back press or by a touch outside.
		 */
		private boolean cancelable = true;
		private boolean canceledOnTouchOutside = true;

		public WaitingDialogBuilder(Context context){
			this.context = context;
		}

		public WaitingDialogBuilder setMessage(String message){
			this.message = message;
			return this;
		}

		public WaitingDialogBuilder setCancelable(boolean cancelable){
			this.cancelable = cancelable;
			return this;
		}

		public WaitingDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		/**
		 * Each call builds a new dialog from the builder's current values.
		 */
		public WaitingDialog create(){
			WaitingDialog dialog = new WaitingDialog(context);
			((TextView) dialog.findViewById(R.id.waiting_dialog_text)).setText(message);
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			return dialog;
		}
	}
}
