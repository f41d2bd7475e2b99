/*
 * Loads a badge listing from a server and shows it in a ListView through LazyAdapter. onCreate
 * reads the device id and package name, then starts openBadgeListing: onPreExecute builds the
 * screen and picks the title and button from the intent extras, doInBackground posts the request
 * and keeps the raw reply in exchangeResults, and onPostExecute splits that reply into two
 * parallel arrays for the adapter. Tapping a row swaps the screen to a WebView, and the
 * openListing thread loads a profile page into it. That page can call back into
 * JavaScriptInterface, which can flag an app on the server, record it in shared preferences and
 * open a market page. Fields such as badgepage, nextpage, imgNames, web and progressBar carry
 * state between these stages.
 */
package com.talleria.connect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every layout, view id and string is looked up by name with getIdentifier in the running app's
 * package, so resources with those exact names must exist there.
 */
public class BadgeListing extends Activity{
	
	Activity activity;
	ListView list;
	LazyAdapter adapter;
	ProgressBar pb;
	LinearLayout layout;
	TextView listtitle;
	InputStream inputStream;
	/**
	 * exchangeResults holds the trimmed response body, badgeImgUrl the image name of the tapped
	 * row, and UDID the device id sent with each request.
	 */
	String exchangeResults, appID, badgeImgUrl, UDID;
	Bundle extras;
	Button btn;
	 private String[] imgNames;
	 private String[] badgeData;
	 private WebView web;
	 private ProgressDialog progressBar;
	 private String clientPackage = "";
	 private Context context = null;
	 /**
	  * Stays "0" unless a non-blank filterUser extra replaces it verbatim.
	  */
	 String useronly = "0";
	 
	 final String GamerShots = "Badgehub";
	 /**
	  * badgepage is sent as the page query parameter, and nextpage is the page the "Load more..."
	  * button asks the next instance to load.
	  */
	 int responseCode, nextpage;
	 /**
	  * Set to 1 after the first profile page finishes, which turns on title-bar progress for later
	  * loads.
	  */
	 int firsttime = 0;
	 int badgepage = 1;
	 
	 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
       TelephonyManager mTelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE); 
       // The device id becomes the udid value in the listing POST, the profile URL and the flag
       // request; reading it requires the phone-state permission.
       this.UDID = mTelephonyMgr.getDeviceId();

       this.context = this.getApplicationContext();
        this.clientPackage = context.getPackageName();

        activity = this;
        // onPreExecute runs on the UI thread before the download, so the layout and views exist by
        // the time onPostExecute fills them.
        new openBadgeListing().execute();
        
    }
    
    public void onDestroy() {
    	// Make sure we stop the thread 
		if (adapter != null) {
		// Stops the adapter's image-loading thread so it does not keep running after the activity
		// is gone.
		adapter.imageLoader.stopThread();
		}
		list.setAdapter(null);
		super.onDestroy();
    	
    }
    
    /**
     * Blank means null, empty or only whitespace: null, "" and "  " give true, while " a" gives
     * false.
     */
    public static boolean testEmpty(String str) {
    	if (str == null || str.matches("^\\s*$"))
    	return true;
    	return false;
    }
    
    private class openBadgeListing extends AsyncTask<String, Void, Void> {
  	  
    	  protected void onPreExecute() {
    		  
    		  setContentView(activity.getResources().getIdentifier("talleria_listview", "layout", clientPackage));
              list=(ListView)findViewById(activity.getResources().getIdentifier("list", "id", clientPackage));
              listtitle = (TextView)findViewById(activity.getResources().getIdentifier("listtitle", "id", clientPackage));
              layout=(LinearLayout)findViewById(activity.getResources().getIdentifier("badgelayout", "id", clientPackage));
              // The button is created here but only added to the layout in onPostExecute, and only
              // in some cases.
              btn = new Button(BadgeListing.this);
              extras = getIntent().getExtras();
              if ( extras != null ) {
  	    			// The three extras are checked in turn, and each later match overwrites the
  	    			// title and click listener set by an earlier one, so a page extra wins over
  	    			// appID or filterUser.
  	    			if (!testEmpty(extras.getString("appID"))) {
  	    				appID = extras.getString("appID");
  	    				listtitle.setText("Badges on this app");
  	    				btn.setText("Find more badges");
  	    				btn.setOnClickListener(new View.OnClickListener() {
  	    			    	public void onClick(View view) {
  	    						// Restarts the activity with no extras, which shows the full
  	    						// listing from page 1, and finishes this instance so it is not
  	    						// left on the back stack.
  	    						Context context = getBaseContext();
  	    						Intent resultIntent = new Intent(context, BadgeListing.class);
  	    							startActivity(resultIntent);
  	    							finish();

  	    					}
  	    			});
  	    			}
  	    			if (!testEmpty(extras.getString("filterUser"))) {
	    				useronly=extras.getString("filterUser");
	    				listtitle.setText("Badges you have earned");
	    				btn.setText("Find more badges");
	    				btn.setOnClickListener(new View.OnClickListener() {
	    			    	public void onClick(View view) {
	    						Context context = getBaseContext();
	    						Intent resultIntent = new Intent(context, BadgeListing.class);
	    							startActivity(resultIntent);
	    							finish();

	    					}
	    				});
	    			}
  	    			if (!testEmpty(extras.getString("page"))) {
  	    				// A page extra of "3" gives badgepage 3 and nextpage 4; text that is not a
  	    				// number makes parseInt throw NumberFormatException.
  	    				badgepage = Integer.parseInt(extras.getString("page").trim());
  	    				nextpage = badgepage + 1;
  	    				listtitle.setText("All badges on the network");
  	    				btn.setText("Load more...");
	    				btn.setOnClickListener(new View.OnClickListener() {
	    			    	public void onClick(View view) {
	    						Context context = getBaseContext();
	    						Intent resultIntent = new Intent(context, BadgeListing.class);
	    							resultIntent.putExtra("page",Integer.toString(nextpage));
	    							startActivity(resultIntent);
	    							finish();

	    					}
	    				});
  	    			}
  	    		} else {
  	    		listtitle.setText("All badges on the network");	
     	    	btn.setText("Load more...");
     	    	// With no extras badgepage stays 1, so the button requests page 2.
     	    	nextpage = 2;
 				btn.setOnClickListener(new View.OnClickListener() {
 			    	public void onClick(View view) {
 						Context context = getBaseContext();
 						Intent resultIntent = new Intent(context, BadgeListing.class);
 							resultIntent.putExtra("page",Integer.toString(nextpage));
 							startActivity(resultIntent);
 							finish();

 					}
 				});
  	    		}

    	  }
    	  
    	  
    	  protected Void doInBackground(final String... args) {
    		  
    		  
    		  	HttpClient httpclient;
    			HttpPost httppost;
    		    int length = 0;
    			
    			httpclient = new DefaultHttpClient();
    			// The URL is the server string resource followed by the listing script and the
    			// current badgepage.
    			httppost = new HttpPost(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "get-badge-listing.php?page="+badgepage);
    			


    			try {
    				
    				 
				// The initial capacity of 1 is only a hint; the list grows to two or three
				// entries.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("udid", UDID));
				nameValuePairs.add(new BasicNameValuePair("useronly", useronly));
				
				// The app id is sent under the key "dippa" only when an appID extra was given.
				if (!testEmpty(appID)) {
				nameValuePairs.add(new BasicNameValuePair("dippa", appID));
				} 
				
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = httpclient.execute(httppost);
					
					// The body is read in 512-byte chunks, and each chunk is turned into a String
					// with the platform default charset.
					StringBuffer out = new StringBuffer();  
				    byte[] b = new byte[512]; 
				    try {
						inputStream = response.getEntity().getContent();
					} catch (IllegalStateException e) {
					}
				    length = (int) response.getEntity().getContentLength();
				    
				    try {
				       for (int n; (n = inputStream.read(b)) != -1;) {  
				             out.append(new String(b, 0, n));  
				         }  
				    } catch (IOException e) {
				    }
					try {
						inputStream.close();
					} catch (IOException e) {
					}
					
					// If any step above throws, exchangeResults keeps its earlier value (null on
					// the first run), which onPostExecute treats as an empty result.
					exchangeResults = out.toString().trim();
					
				    
				
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} 
    		  return null;
    	  }
    	  
    	  //Fills the list and hides the ProgressBar
    	  @Override
    	  protected void onPostExecute(Void unused) {
    		  if (!testEmpty(exchangeResults)) {
    		  // The reply is two '^'-separated lists joined by '*': "a.png^b.png*x^y" gives
    		  // imgNames [a.png, b.png] and badgeData [x, y].
    		  String[] pieces = exchangeResults.split("\\*");
    	  		String imgNamesString = pieces[0].toString();
    	  		String badgeDataString = pieces[1].toString();

    	  		
    	  		imgNames = imgNamesString.split("\\^");	
    	  		badgeData = badgeDataString.split("\\^");
    		
    		    adapter=new LazyAdapter(activity, imgNames, badgeData);
  	        	
    		    list.setAdapter(adapter);
    		    // The button is shown when there are more than 50 names or when any extras were
    		    // passed; a first page with no extras and 30 rows gets no button.
    		    if (imgNames.length > 50 || extras != null) {
    		    layout.addView(btn);
    		    }
    		  }

    		    //Click event for single list row
    		    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		    @Override
    		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    		    	// The row id is cast to int and used as an index into imgNames, so it must
    		    	// equal the row's position.
    		    	int getid = (int)id;
    		    	
    		    	 badgeImgUrl = imgNames[getid];
    		    	 // The list layout is replaced by the web layout inside the same activity
    		    	 // instead of opening a new one.
    		    	 setContentView(activity.getResources().getIdentifier("talleria_webview", "layout", clientPackage));
    		     		progressBar = ProgressDialog.show(BadgeListing.this, "", "loading...");
    		     		
    		     		web = (WebView)findViewById(activity.getResources().getIdentifier("webview", "id", clientPackage));
    	    		    web.getSettings().setJavaScriptEnabled(true);
		    		    // Kept hidden until onPageFinished, so a half-loaded page is not shown
		    		    // while the dialog is up.
		    		    web.setVisibility(View.INVISIBLE);
    	    		    web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	    		    web.getSettings().setSupportMultipleWindows(true);
    	    		    web.getSettings().setSupportZoom(false);
    	    		    web.getSettings().setAllowFileAccess(true);
		    		    web.setVerticalScrollBarEnabled(false);
		    		    web.setHorizontalScrollBarEnabled(false); 
    	    		    // Page scripts can reach the JavaScriptInterface methods as the global
    	    		    // object Android.
    	    		    web.addJavascriptInterface(new JavaScriptInterface(), "Android");
    	    		    web.setWebViewClient(new WebViewClient() {
    	    		    	// Returning false lets the WebView load every link itself instead of
    	    		    	// handing it to another app.
    	    		    	public boolean shouldOverrideUrlLoading(WebView view, String url){
    	    	            	return false;
    	    	            }    	    	           

    	    	            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	    	            	// Any load error shows a toast and closes the whole activity.
    	    	            	Toast.makeText(activity, "Please verify you are connected to the web to continue. ", Toast.LENGTH_SHORT).show();
    	    	            	 finish();
    	    	            	
    	    	             }
    	    	            
    	    	            public void onPageFinished(WebView view, String url) {
    		    	            	 if (progressBar.isShowing()) {
    		    	            	 progressBar.dismiss();
    		    	            	 }
    		    	            	 web.setVisibility(View.VISIBLE);
    		    	            	 firsttime = 1;
    						}
    	    	    }); 
    	    		    
   	    			    web.setWebChromeClient(new WebChromeClient() { 
	    	    		public void onProgressChanged(WebView view, int progress) { 
    	    			if (firsttime > 0)
    	    			{
    	    		activity.setTitle("Loading...");
    	    		// Activity progress runs from 0 to 10000, so a WebView progress of 100 maps to
    	    		// 10000, which is full.
    	    		activity.setProgress(progress * 100);
    	    		if(progress == 100)
    	    			activity.setTitle("");
    	    			}
    	    		}
    	    		});   	    	            
    	    	    // The thread's only job is the loadUrl call.
    	    	    openListing.start();
    		    		
    		    }
    		    });  	        
    		    // The loading spinner is hidden after the task finishes, whether or not a listing
    		    // arrived.
    		    pb=(ProgressBar)findViewById(activity.getResources().getIdentifier("ProgressBar", "id", clientPackage));
    	        pb.setVisibility(View.GONE);   	        
    		}

    }
    
    private Thread openListing = new Thread() {
    public void run() {
    	try{
    		// The device id and image name are appended to the query string without URL encoding.
    		web.loadUrl(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "android_apps_profile.php?udid="+UDID+"&badgeImgUrl="+badgeImgUrl);
    	}catch (Exception e) {
    	}
    	
    };    	
    };
    
    final class JavaScriptInterface {
	
    /**
     * Opens a market details page for a fixed package id.
     */
    public void loadGamerShotsAppInMarket() {
	Intent intent = new Intent(Intent.ACTION_VIEW);
	intent.setData(Uri.parse("market://details?id=com.gamershots.socialgamernetwork"));
	startActivity(intent);
	}
	
	/**
	 * Shows a dialog and installs a new WebViewClient that only dismisses it, which replaces the
	 * earlier client and its error handling, visibility change and firsttime update.
	 */
	public void genericProgress() {
	progressBar = ProgressDialog.show(BadgeListing.this, "", "loading...");
    
	web.setWebViewClient(new WebViewClient() {
    public void onPageFinished(WebView view, String url) {
      	 if (progressBar.isShowing()) {
      	 progressBar.dismiss();
	    	            	 }
	    	            	}
	    	    }); 
    	};
    	public void loadApp(String id, String dippa) {
    		//Flag the app on the server and only continue on HTTP 200
    		responseCode = 0;
    		try {
    		      // The query carries the host package, the device id, the target package (dippa)
    		      // and the id.
    		      URL myFileUrl =new URL(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "flag_app.php?hostpn="+clientPackage+"&udid="+UDID+"&newappPN="+dippa+"&auid="+id);
    		      URLConnection conn = myFileUrl.openConnection();
    		      // getResponseCode sends the request; the cast works only because the server
    		      // string yields an HTTP(S) URL.
    		      responseCode = ((HttpURLConnection) conn).getResponseCode();
    		      }catch (Exception e) {
    		    	  }

    		if (responseCode == 200){
	    	 Context thisAppsContext = getApplicationContext();
	    	 String packageName = context.getPackageName();
	    	// If no context can be created for the package, the application context is kept.
	    	try { thisAppsContext = context.createPackageContext(packageName,0); } catch (PackageManager.NameNotFoundException e) {} 
	 		 SharedPreferences app_preferences = thisAppsContext.getSharedPreferences(PREFS_READ,3); 
	 		 SharedPreferences.Editor editor = app_preferences.edit();         	 
	 		 // Stored with the target package as key and the id as value, so a later load of the
	 		 // same package overwrites it.
	 		 editor.putString(dippa, id);
	 		 editor.commit();
		
    		Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="+dippa));
			startActivity(intent);
    		}
	}	
}
    /**
     * Name of the preferences file where loadApp records flagged apps.
     */
    public static final String PREFS_READ = "PREFS_READ";
        
        /**
         * Clears the image loader's cache and asks the adapter to redraw its rows.
         */
        public View.OnClickListener listener=new View.OnClickListener() {
        	
    		public void onClick(View v) {
    			adapter.imageLoader.clearCache();
    			adapter.notifyDataSetChanged();
    		}
    	};


}
