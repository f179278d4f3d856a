/*
 * Builds a plain Dialog on the custom_dialog layout; the layout is set in the constructor, so
 * setMessage can find the mensagem text view.
 */
package br.com.evvonex.sonsbrasildrum;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A message with the buttons OkButton and CancelButton; the caller sets their listeners.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		setContentView(R.layout.custom_dialog);
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.mensagem)).setText(message);
	}
}
