/*
 * Shows a full-screen WebView with a server profile page for the host app, keyed by the host app's
 * package name. The view stays hidden behind a progress dialog until the first page finishes
 * loading. onCreate finds the layout and views by name in the host package, turns on JavaScript
 * and exposes JavaScriptInterface to page scripts as "Android". The firsttime flag, set when the
 * first page finishes, moves later load progress into the title bar. The Back key steps through
 * WebView history, and the options menu opens the badge list or a store listing.
 */
package com.talleria.connect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class Fan extends Activity { 

	String udid = "";
	/**
	 * Stays 0 until the first onPageFinished, so onProgressChanged ignores progress for the
	 * initial load that the dialog already covers.
	 */
	int firsttime = 0;
	int responseCode;
	public static final String PREFS_READ = "PREFS_READ";

	private WebView web;
	Activity activity;
	private ProgressDialog progressBar;

	private String clientPackage = "";

	private Context context = null;
	final String GamerShots = "GamerShots";

	/**
	 * These IDs are offset from Menu.FIRST, and onOptionsItemSelected switches on them to pick the
	 * action.
	 */
	public static final int Menu1 = Menu.FIRST + 1;
	public static final int Menu2 = Menu.FIRST + 2;

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);

		// The application context is used only to read the package name, which then keys every
		// resource lookup and the listing query.
		context = getApplicationContext(); // or even "activity" for activities
		clientPackage = context.getPackageName();

		// requestFeature has to run before setContentView below, because Android refuses window
		// features once content has been added.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

		activity = this;

		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		udid = mTelephonyMgr.getDeviceId();

		// Resources are found by name in the host package rather than through generated IDs, so
		// the including app must define this layout; getIdentifier returns 0 when the name is
		// absent.
		setContentView(activity.getResources().getIdentifier("talleria_webview", "layout", clientPackage));

		progressBar = ProgressDialog.show(this, "", "loading...");

		web = (WebView)findViewById(activity.getResources().getIdentifier("webview", "id", clientPackage));
		// onPageFinished makes the view visible again, so the user never sees a half-rendered
		// first page.
		web.setVisibility(View.INVISIBLE);  //Before onpageloaded
		WebSettings webSettings = web.getSettings();		    
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		web.getSettings().setSupportZoom(false);

		webSettings.setAllowFileAccess(true);

		// Add scroller bar options
		web.setVerticalScrollBarEnabled(false); 
		web.setHorizontalScrollBarEnabled(false);

		// Page scripts call the inner class's methods through the global object named "Android".
		web.addJavascriptInterface(new JavaScriptInterface(), "Android");

		web.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				// Returning false keeps every navigation inside this WebView instead of passing it
				// to another app.
				return false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Any load error ends the activity after the toast, so nothing is shown without a
				// connection.
				Toast.makeText(activity, "Please verify you are connected to the web to continue. ", Toast.LENGTH_SHORT).show();	
				finish();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}

				web.setVisibility(View.VISIBLE); // Show it once loaded
				firsttime = 1;
			}

		});


		web.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int progress){
				// After the first page, show loading progress in the title bar and clear the title when done

				if (firsttime > 0){
					activity.setTitle("Loading...");
					// Activity.setProgress expects 0 to 10000, so the 0 to 100 percent is scaled;
					// for example, 45 becomes 4500.
					activity.setProgress(progress * 100);
					if(progress == 100)
						activity.setTitle(""); 
				}
			}
		});

		// The thread is started last because its run() uses web, which is only assigned above.
		openListing.start();

	}    

	final class JavaScriptInterface{

		public void loadGamerShotsAppInMarket(){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.gamershots.socialgamernetwork"));
			startActivity(intent);
		}

		/**
		 * The new client set here only dismisses the dialog, so the error toast, the visibility
		 * change and the firsttime update from onCreate no longer run for later loads.
		 */
		public void genericProgress(){
			progressBar = ProgressDialog.show(Fan.this, "", "loading...");

			// Replace the page client so the progress dialog is dismissed when the page has loaded.
			web.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}
			});

		}

	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		WebView web = (WebView)findViewById(activity.getResources().getIdentifier("webview", "id", clientPackage)); 

		// Back first walks the WebView history, and only with no history left does the default
		// handling apply.
		if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) { 
			web.goBack(); 
			return true; 
		} 
		return super.onKeyDown(keyCode, event); 
	} 

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//Landscape or portrait changed layout.xml.
		super.onConfigurationChanged(newConfig);  
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, Menu1, 0, "Get Talleria!");
		menu.add(0, Menu2, 0, "View your badges");

		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		Intent resultIntent;

		switch ( item.getItemId() ) {

		case Menu2:
			resultIntent = new Intent( getBaseContext(), BadgeListing.class );
			// BadgeListing receives the "filterUser" extra with value "1".
			resultIntent.putExtra("filterUser", "1");
			startActivity( resultIntent );

			break;

		case Menu1:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.gamershots.socialgamernetwork"));
			startActivity(intent);

			break;

		default:
			// Returning false for any other item leaves it to the default menu handling.
			result = false;
		}

		return result;
	}

	private Thread openListing = new Thread() {
		@Override
		public void run() {
			try {    

				// The URL joins the talleria_server string resource, the profile script and the
				// host package as the namespace parameter.
				web.loadUrl(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "android_apps_profile.php?namespace=" + clientPackage);   

			} 
			catch (Exception e) { 

			}

		}
	};

}
