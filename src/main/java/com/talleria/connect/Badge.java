/*
 * Shows a badge reward page in a WebView. onCreate turns on the window progress bar and sets up
 * the WebView with JavaScript and the Android bridge. It then reads badgeID and appID from the
 * intent extras and starts a thread that loads remote_member_check_reward_badge.php with them, the
 * device ID and the package. The view stays hidden under a loading dialog until a page finishes, a
 * load error closes the activity, and Back steps through the WebView history before leaving. The
 * menu opens a fixed store listing or closes the screen.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class Badge extends Activity {
	
	Activity activity;
	
	private ProgressDialog progressBar;
	/**
	 * Telephony device ID, sent as udid in the reward URL.
	 */
	String udid = "";

	int responseCode;
	
	private WebView web;
	
	/**
	 * Both come from the launching intent's extras; appID is sent as dippa.
	 */
	String badgeID, appID;
	
	private String clientPackage = "";
	private Context context = null;
	
	public static final int Menu1 = Menu.FIRST+1;
	public static final int Menu2 = Menu.FIRST+2;	

	public static final String PREFS_READ = "PREFS_READ";
	
	final String GamerShots = "GamerShots";
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this.getApplicationContext();
	    clientPackage = context.getPackageName();

		// Window features must be requested before setContentView, which is why this precedes the
		// layout call below.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
	    getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
	    
	    activity = this;	    	    
	    
	    
	 	TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	 	udid = mTelephonyMgr.getDeviceId(); 
	    
	    setContentView(
                activity.getResources().getIdentifier("talleria_webview", "layout", clientPackage)
                );
	    
	    
    progressBar = ProgressDialog.show(Badge.this, "", "loading...");
    
    web = (WebView) findViewById(activity.getResources().getIdentifier("webview", "id", clientPackage));
	        
	        	 	    	
	    // Kept hidden until onPageFinished, with the dialog shown in front.
	    web.setVisibility(View.INVISIBLE);
	        
	    web.getSettings().setJavaScriptEnabled(true);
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
	            
	        // Returning false keeps every link inside this WebView.
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {	        
	            
	        	return false;
	            
	        }		        
		     
	         
	        // Any load error shows a toast and finishes the activity.
	        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	        	Toast.makeText(activity, "Please verify you are connected to the web to continue. ", Toast.LENGTH_SHORT).show();
	            finish();
	        }           
		             
		    public void onPageFinished(WebView view, String url) {
		            	        		            	 
		        if(progressBar.isShowing()) {
	        		       progressBar.dismiss();
	        		   	    }
	        		 
		        web.setVisibility(View.VISIBLE);	      
		            	
		    }
		       
		          	           
		});
	
	    web.setWebChromeClient(new WebChromeClient() {
	        // Unlike the list screen, every progress change, including the first load, updates the
	        // title and bar.
	        public void onProgressChanged(WebView view, int progress) {
	                		                 
	              
	                activity.setTitle("Loading...");
	                // setProgress expects 0 to 10000, so the 0 to 100 value is multiplied by 100.
	                activity.setProgress(progress * 100);
		                	
	                if(progress == 100) {
	                    activity.setTitle("");
	                }		                 
		            }
		        });
		    /** END ** Web Setup **/
		        
	    Bundle extras = getIntent().getExtras(); 
        // These must be read before openListing starts, because its URL is built from them.
        badgeID = extras.getString("badgeID");
        appID = extras.getString("appID");
        
    	openListing.start();    
	}
	
	//Handle back button
	public boolean onKeyDown(int keyCode, KeyEvent event)        
	{            
	    // Looks the WebView up again by resource name; it is the same view held in the web field.
	    WebView web = (WebView) findViewById(getResources().getIdentifier("webview", "id", clientPackage));
		
		// Back steps through the page history while there is one; otherwise default handling,
		// which closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack() ) {         
		    web.goBack();            
		    return true;        
		}        
		return super.onKeyDown(keyCode, event);    
	}
	
		
    public void onConfigurationChanged(Configuration newConfig) {              

        super.onConfigurationChanged(newConfig);  
       
    }  

	 @Override    
	   public boolean onCreateOptionsMenu(Menu menu) {        
	      menu.add(0, Menu1, 0, "Get the Talleria App");
	      menu.add(0, Menu2, 0, "Close this");
	      return true;
	   }
	   
	   @Override    
	   public boolean onOptionsItemSelected(MenuItem item) { 
		   
	      switch (item.getItemId())
	      {
	         case Menu1:{
	        	 
	        	 Intent intent = new Intent(Intent.ACTION_VIEW);
		             			             
					intent.setData(Uri.parse("market://details?id=com.gamershots.socialgamernetwork"));
		            startActivity(intent); 	        	 
		            return true;
	         }
	         
	         case Menu2:{
	        	 
	        	 // Closes this screen and returns to the caller.
	        	 finish();
	        	 
	        	 return true;
	         }
	            
	      }
	      
	      return false;
	      
	   }
	   
	   /***
		 * 
		 * Thread Seaction
		 * 
		 *  
		 */

		private Thread openListing = new Thread() {
	    	
	        public void run() {
	            try{
	                
	                // Loads the reward check with the badge, device, package and app values
	                // appended without encoding; any exception is discarded.
	                web.loadUrl(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "remote_member_check_reward_badge.php?bID=" + badgeID 
	                		+ "&udid=" + udid 
	                		+ "&pn=" + clientPackage
	                		+ "&dippa=" + appID);
	                	                
	            }
	            catch(Exception e){
	         	   
	            }
	        }
	    };
	    
	   /** 
	    * 
	    * JavaScript to handle load requests
	    * 
	    * 
	    */
	    final class JavaScriptInterface {
		    
		    /**
		     * Opens a fixed store listing when a page calls it through the Android object.
		     */
		    public void loadGamerShotsAppInMarket() {	    	
		    	Intent intent = new Intent(Intent.ACTION_VIEW);
	    	                                 			                 	                                
	            intent.setData(Uri.parse("market://details?id=com.gamershots.socialgamernetwork"));
	            startActivity(intent);                   
		    }  
		    
		    public void genericProgress() {
		    	
		    	// Shows a dialog and replaces the client with one that only dismisses it, so the
		    	// error toast and reveal code set in onCreate stop applying.
		    	progressBar = ProgressDialog.show(Badge.this, "", "loading...");
	        	 
	        	web.setWebViewClient(new WebViewClient() {
		             public void onPageFinished(WebView view, String url) {
		            		            	 
		            	 if(progressBar.isShowing()) {
	           		        progressBar.dismiss();
	           		    }
	           		 
		           }
		            	
			      });

	        }		    	
		}  

}
