/*
 * Shows a server-supplied list of other apps and, when a row is tapped, that app's profile page in
 * a WebView. onCreate reads the device ID and package name, then starts openExchange. That task
 * builds the list screen, posts udid and pn to app-listing.php in the background, and on the UI
 * thread splits the reply into image names and badge data for a LazyAdapter. The options menu can
 * instead load a download-history page in the same kind of WebView. Pages call back through
 * JavaScriptInterface, whose loadApp reports the chosen app, stores it in shared preferences and
 * opens its store page. Layouts, view IDs and the server base URL are looked up by name in the
 * running package's resources, so that package must define them.
 */
package com.talleria.connect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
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

public class AppExchange extends Activity {                  

    /**
     * Image names taken from the first '*'-separated part of the server reply and split on '^'; a
     * tapped row's id indexes this array.
     */
    private String[] imgNames; 
    /**
     * Badge values from the second '*'-separated part of the reply, split on '^', handed to the
     * adapter alongside imgNames.
     */
    private String[] badgeData;
    ProgressBar pb;
    InputStream inputStream;
    /**
     * Trimmed server reply, written by doInBackground and read by onPostExecute; it stays null if
     * the request throws before it is assigned.
     */
    String exchangeResults;
    LazyAdapter adapter;
    ListView list;
    TextView listtitle;
    Activity activity;    
    private ProgressDialog progressBar;    
    private WebView web;
    /**
     * Package of the running app, used to resolve resources by name and sent to the server as pn
     * and hostpn.
     */
    private String clientPackage = ""; 
    private Context context = null;
    /**
     * HTTP status of the last loadApp request; reset to 0 first so a failed connection never
     * counts as 200.
     */
    int responseCode;
    
    /**
     * UDID identifies the device in every server request; appImgUrl is set by a row tap before
     * openListing reads it.
     */
    String UDID, appID, appImgUrl;
    String useronly = "0";
    final String GamerShots = "Talleria";    
    /**
     * Becomes 1 after the first page finishes, and only then does onProgressChanged touch the
     * title and window progress, so the first load shows just the dialog.
     */
    int firsttime = 0;       
    
    public static final int Menu1 = Menu.FIRST+1;
    public static final int Menu2 = Menu.FIRST+2;
    /**
     * Name of the shared preferences file where loadApp stores each app package against its user
     * ID.
     */
    public static final String PREFS_READ = "PREFS_READ";
    
    // Clears the cached images and redraws the list
    public View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View view) {
            adapter.imageLoader.clearCache();
            adapter.notifyDataSetChanged();
        }
    };
   
    public void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);        	        	    	
    	
    	TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    	// The telephony device ID is sent as udid to every endpoint this activity calls.
    	UDID = mTelephonyMgr.getDeviceId(); 
    	    	 	        
        context = this.getApplicationContext();
        clientPackage = context.getPackageName();
        
        activity = this;

        // No layout is set here; the task sets the list layout itself in onPreExecute on the UI
        // thread.
        new openExchange().execute();
    
    }

    /**
     * Takes no parameters: execute() is called with none and doInBackground ignores arg0, passing
     * its result through fields instead.
     */
    private class openExchange extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {        	
 
            // The layout is found by name in the running package, so the host app must ship
            // talleria_listview with list, listtitle and ProgressBar views.
            setContentView(
                    activity.getResources().getIdentifier("talleria_listview", "layout", clientPackage)
                    );

            list = (ListView) findViewById(activity.getResources().getIdentifier("list", "id", clientPackage));
            listtitle = (TextView) findViewById(activity.getResources().getIdentifier("listtitle", "id", clientPackage));
            
            listtitle.setText("More Games & Apps");
        
        }
                        
		@Override
		protected Void doInBackground(String... arg0) {
        	            	 
        	HttpClient httpclient = new DefaultHttpClient();
            		// Create a new HttpClient and Post Header
            HttpPost httppost = new HttpPost(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "app-listing.php");
        	                    	
        	try {		// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
				// Posted as the form fields udid and pn.
				nameValuePairs.add(new BasicNameValuePair("udid", UDID));
        		nameValuePairs.add(new BasicNameValuePair("pn", clientPackage));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				
				HttpResponse response = httpclient.execute(httppost);
				StringBuffer buffer = new StringBuffer();  
				
				try {
					inputStream = response.getEntity().getContent();
				} catch (IllegalStateException e) {
				}
						    
				    int contentLength = (int) response.getEntity().getContentLength();  
				    byte[] data = new byte[512];  
				    int len = 0;  
				    
				    try {
						// Reads 512-byte chunks until read returns -1, decoding each chunk with
						// the platform default charset and appending it.
						while(-1 != (len = inputStream.read(data)) )  {  
						    buffer.append(new String(data, 0, len));
						}
					} catch (IOException e) {						
					}  
				    
				    try {
						inputStream.close();
					} catch (IOException e) {						
					}

				    
				    exchangeResults = buffer.toString().trim();
				    
			} catch (ClientProtocolException e) {
				
			} catch (IOException e) {
				
			}
             
        	// The reply travels through exchangeResults, not through this return value.
        	return null;
        }
        
        

        protected void onPostExecute(Void unused) {

        	
        // A null or whitespace-only reply skips parsing, leaving imgNames and badgeData as they
        // were (null on the first run) when the adapter is built.
        if(!testEmpty(exchangeResults)) {
        													
        	// split takes a regex, so '*' and '^' are escaped; e.g. "a.png^b.png*1^0" gives
        	// imgNames {"a.png","b.png"} and badgeData {"1","0"}.
        	String[] results = exchangeResults.split("\\*");
        	
        	String imgNames1 = results[0].toString();
        	String badgeData2 = results[1].toString();
        	        	
        	imgNames     = imgNames1.split("\\^");
        	badgeData = badgeData2.split("\\^");
        
        }
        
        adapter = new LazyAdapter(activity, imgNames, badgeData);            
        list.setAdapter(adapter);          

                /** Create onClickListeners */
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// The row id indexes imgNames; the chosen name is read later by openListing to
            	// build the profile URL.
            	appImgUrl = imgNames[(int) id];                	

            	setContentView(
            			activity.getResources().getIdentifier("talleria_webview", "layout", clientPackage)
            			);

            	 // The dialog covers the hidden WebView until onPageFinished dismisses it.
            	 progressBar = ProgressDialog.show(AppExchange.this, "", "loading...");
            	 web = (WebView) findViewById(activity.getResources().getIdentifier("webview", "id", clientPackage));
            	 
            	 web.getSettings().setJavaScriptEnabled(true);
 		         web.setVisibility(View.INVISIBLE);
 		         web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
 		         web.getSettings().setSupportMultipleWindows(true);
 		         web.getSettings().setSupportZoom(false);
 		         web.getSettings().setAllowFileAccess(true);
 		         web.setVerticalScrollBarEnabled(false); //Vertical scrollbar is removed
 		         web.setHorizontalScrollBarEnabled(false);  
 		        		         
 		/** Assin proper JavaScriptInterface **/ 
 		         
 		         web.addJavascriptInterface(new JavaScriptInterface(), "Android");   
 		         
 		/** END ** Assin proper JavaScriptInterface **/  
 		 		         
 		         
 		        web.setWebViewClient(new WebViewClient() {
 		            @Override
 		            public boolean shouldOverrideUrlLoading(WebView view, String url) {
 		                // Returning false lets every link load inside this WebView.
 		                return false;
 		            }
 		         
 		            // Any load error shows a toast and closes the whole activity.
 		            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
 		            	Toast.makeText(activity, "Please verify you are connected to the web to continue. ", Toast.LENGTH_SHORT).show();
			            finish();
 		            } 		            
 		             
 		             public void onPageFinished(WebView view, String url) {
 		            	        		            	 
 		            	 // onPageFinished can fire once per page, so the check keeps later pages
 		            	 // from dismissing a dialog that is already gone.
 		            	 if(progressBar.isShowing()) {
	            		        progressBar.dismiss();
	            		    }
	            		 
 		            	web.setVisibility(View.VISIBLE);
 		            	firsttime = 1;
 		            	
 		            }
 		       
 		          
 		           
 		        });

 		        web.setWebChromeClient(new WebChromeClient() {
 		             public void onProgressChanged(WebView view, int progress) {
 		                 if(firsttime > 0) {
 		                	 
 	                		activity.setTitle("Loading...");
 	                        // setProgress takes 0 to 10000, so the 0 to 100 WebView value is
 	                        // scaled by 100; e.g. 45 becomes 4500.
 	                        activity.setProgress(progress * 100);
 		                	
 		                    if(progress == 100) {
 		                        // At 100 the title is cleared, undoing the "Loading..." text set
 		                        // above.
 		                        activity.setTitle("");
 		                   }
 		                 }
 		              }
 		          });
 	    /** END ** Web Setup **/
            	
 		         // Load the selected app's profile page
 		         openListing.start();
            }            	
        }); //OnClickListeners

       // The list layout's spinner is hidden once the adapter is attached.
       pb = (ProgressBar)findViewById(activity.getResources().getIdentifier("ProgressBar", "id", clientPackage));            
       pb.setVisibility(View.GONE);
            
	}
      
}
    
    /**
     * True for null, empty or whitespace-only text; e.g. "  " gives true and " x " gives false.
     */
    public static boolean testEmpty(String text) {
        return text == null || text.matches("^\\s*$");
    }
    
    public void onConfigurationChanged(Configuration newConfig) {              

        super.onConfigurationChanged(newConfig);  
       
    }  

	 @Override    
	   public boolean onCreateOptionsMenu(Menu menu) {        
	      menu.add(0, Menu1, 0, "Get Talleria!");
	      menu.add(0, Menu2, 0, "View download history");
	      return true;
	   }
	   
	   @Override    
	   public boolean onOptionsItemSelected(MenuItem item) { 
		   
	      switch (item.getItemId())
	      {
	         case Menu1:{
	        	 Intent intent = new Intent(Intent.ACTION_VIEW);
		             			             
					// Opens a fixed store listing through an ACTION_VIEW intent.
					intent.setData(Uri.parse("market://details?id=com.gamershots.socialgamernetwork"));
		            startActivity(intent); 	        	 
		            return true;
	         }
	         case Menu2:{
	        	 
	        	    // Repeats the row-tap WebView setup, then loads the history page on the
	        	    // viewHistory thread instead of a profile.
	        	    setContentView(
	            			activity.getResources().getIdentifier("talleria_webview", "layout", clientPackage)
	            			);
	        	    
	        	    progressBar = ProgressDialog.show(AppExchange.this, "", "loading...");
	            	web = (WebView) findViewById(activity.getResources().getIdentifier("webview", "id", clientPackage));
	            	
	            	web.getSettings().setJavaScriptEnabled(true);
			         web.setVisibility(View.INVISIBLE);
			         web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			         web.getSettings().setSupportMultipleWindows(true);
			         web.getSettings().setSupportZoom(false);
			         web.getSettings().setAllowFileAccess(true);
			         web.setVerticalScrollBarEnabled(false); //Vertical scrollbar is removed
			         web.setHorizontalScrollBarEnabled(false);  
			        		         
			/** Assin proper JavaScriptInterface **/ 
			         
			         web.addJavascriptInterface(new JavaScriptInterface(), "Android");   
			         
			/** END ** Assin proper JavaScriptInterface **/  
			 		         
			         
			        web.setWebViewClient(new WebViewClient() {
			            @Override
			            public boolean shouldOverrideUrlLoading(WebView view, String url) {
			                return false;
			            }
			         
			            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			            	Toast.makeText(activity, "Please verify you are connected to the web to continue. ", Toast.LENGTH_SHORT).show();
				            finish();
			            } 		            
			             
			             public void onPageFinished(WebView view, String url) {
			            	        		            	 
			            	 if(progressBar.isShowing()) {
		            		        progressBar.dismiss();
		            		    }
		            		 
			            	web.setVisibility(View.VISIBLE);
			            	firsttime = 1;
			            	
			            }
			       
			          
			           
			        });

			        web.setWebChromeClient(new WebChromeClient() {
			             public void onProgressChanged(WebView view, int progress) {
			                 if(firsttime > 0) {
			                	 
		                		activity.setTitle("Loading...");
		                        activity.setProgress(progress * 100);
			                	
			                    if(progress == 100) {
			                        activity.setTitle("");
			                   }
			                 }
			              }
			          });
			    /** END ** Web Setup **/
			        
			        new Thread(viewHistory).start();
			        
		            return true;
		         
	         }
	      }
	      // Any other item is left to the default handling.
	      return false;
	   }
	   
	   /**
	    * Stops the adapter's image loader thread and detaches the adapter; both adapter and list
	    * are set only after openExchange has run.
	    */
	   @Override
	    public void onDestroy() {
	        //  Remove adapter refference from list
		 adapter.imageLoader.stopThread();
		 list.setAdapter(null);
	    	
		 super.onDestroy();       
	    }  
	   
   /**
    * Single thread created with the activity; it loads the profile page built from the server
    * base, UDID and appImgUrl, appended without encoding, and discards any exception.
    */
   private Thread openListing = new Thread() {
    	
        public void run() {
            try{
                web.loadUrl(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "android_apps_profile.php?udid=" + UDID + "&appImgUrl=" + appImgUrl);
                
            }
            catch(Exception e){
         	   
            }
        }
    };
   
   /**
    * Loads the download-history page for this UDID, built the same way as openListing, and
    * discards any exception.
    */
   private Thread viewHistory = new Thread() {
   	
       public void run() {
           try{
               web.loadUrl(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "android_app_user_history.php?udid=" + UDID);
               
           }
           catch(Exception e){
        	   
           }
       }
   };
   
   /**
    * Methods here are called from page JavaScript through the Android object added to each
    * WebView.
    */
   final class JavaScriptInterface {
	    public void loadGamerShotsAppInMarket() {	    	
	    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	                                 			                 	                                
            intent.setData(Uri.parse("market://details?id=com.gamershots.socialgamernetwork"));
            startActivity(intent);                   
	    }  
	    
	    /**
	     * Shows a dialog and swaps in a client that only dismisses it, so the earlier client's
	     * error toast and reveal code no longer run for later pages.
	     */
	    public void genericProgress() {
	    	
	    	progressBar = ProgressDialog.show(AppExchange.this, "", "loading...");
        	 
        	web.setWebViewClient(new WebViewClient() {
	             public void onPageFinished(WebView view, String url) {
	            		            	 
	            	 if(progressBar.isShowing()) {
           		        progressBar.dismiss();
           		    }
           		 
	           }
	            	
		      });

        }
	    
	    /**
	     * Sends a GET to flag_app.php with the host package, UDID, new app package and user ID;
	     * only a 200 reply records the app and opens it in the store.
	     */
	    public void loadApp(String appUserID, String appNameSpace) {
	    	
	    	responseCode = 0;
	    	try{
	  	    	 URL connectURL = new URL(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "flag_app.php?hostpn=" + clientPackage + "&udid=" + UDID + "&newappPN=" + appNameSpace + "&auid="+appUserID);	  	    	 
	  	    	 URLConnection conn = connectURL.openConnection();	  	   
	  	    	 responseCode = ((HttpURLConnection)conn).getResponseCode();
	  	     }            
	  	     catch(Exception e) {  		 
	  	     }  
	  	    
		    	if (responseCode == 200) {
		    		
		    	  	Context thisAppsContext = getApplicationContext();
		
		    	String currentAppName = context.getPackageName();                	
		    	
		    	try {
		    	    // If the own-package context cannot be created, the application context
		    	    // obtained above is used instead.
		    	    thisAppsContext = context.createPackageContext(currentAppName, 0);
		    		} catch(PackageManager.NameNotFoundException e) {
		    		}
		
		    	SharedPreferences app_preferences = thisAppsContext.getSharedPreferences(PREFS_READ, 3);//world readable and writeable
		    	SharedPreferences.Editor editor = app_preferences.edit();//Create SharedPreferences.Editor to modify values      
		          		    		
		    	editor.putString(appNameSpace, appUserID);         		  	  	    	       
		        // commit writes synchronously and returns a success flag, which is not checked
		        // here.
		        editor.commit(); 	    
		    	
		    	    	
		    	Intent intent = new Intent(Intent.ACTION_VIEW);
		    	
		    	            intent.setData(Uri.parse("market://details?id=" + appNameSpace));
		    	            startActivity(intent);
		    	}
	    }  
	}

}
