/*
 * Shows an "about" dialog for the app. It reads the installed version name of a fixed package and
 * puts it, with the app name and icon, in an alert with two buttons. OK closes the dialog. Share
 * hands a plain-text message naming the app to a system chooser. The same context builds the
 * dialog and, later, starts the share activity.
 */
package br.com.evvonex.sonsbrasildrum;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Sobre
{
	private final static String PACKGAGE = "br.com.evvonex.sonsbrasildrum";

	public static void mostrar(final Context contexto)
	{
		PackageInfo pInfo = null;
		String versionName = "";

		try {
			pInfo= contexto.getPackageManager().getPackageInfo(PACKGAGE, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
		}

		// When the lookup throws, the exception is swallowed, pInfo stays null and the message
		// shows an empty version.
		if (pInfo != null)
			versionName = pInfo.versionName;

		AlertDialog ad = new AlertDialog.Builder(contexto).create();  
		ad.setTitle(R.string.app_name);
	    ad.setMessage("Version: " + versionName + "\n? 2012 Example Studio");
		ad.setIcon(R.drawable.ic_launcher);
	    ad.setButton("OK", new DialogInterface.OnClickListener() {  
	        @Override  
	        public void onClick(DialogInterface dialog, int which) {  
	        	dialog.dismiss();  
	        }  
	    });  

	    ad.setButton2("Share", new DialogInterface.OnClickListener() {  
	        @Override  
	        public void onClick(DialogInterface dialog, int which) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The message text is built only when Share is clicked, and it reads the app name
				// through the captured context.
				String shareBody = "Check the app "+contexto.getText(R.string.app_name)+" for Android!!!   https://play.google.com/store/apps/details?id=" + PACKGAGE;
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, contexto.getString(R.string.app_name));
				contexto.startActivity(Intent.createChooser(sharingIntent, "Share with:"));
	        }  
	    });  

		ad.show();
	}
}
