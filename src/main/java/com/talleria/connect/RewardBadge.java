/*
 * Reports an earned badge to the server and shows the result. onCreate reads the device ID and the
 * badgeID and appID extras, then runs badgeReward. That task's onPreExecute inflates the layout
 * and finds views by name in the host package. Its doInBackground posts the request and keeps the
 * trimmed reply in exchangeResults. onPostExecute splits the reply on '^' and fills the views
 * according to the status code. The save button then either offers to open Badge to create a
 * profile or log in, or reports the badge as saved, depending on the reply's fifth field.
 */
package com.talleria.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class RewardBadge extends Activity  {

	String UDID;
	InputStream inputStream;
	/**
	 * Written by doInBackground and read by onPostExecute; AsyncTask runs those in order, so the
	 * write is seen. It stays null if the request throws, and testEmpty then treats it as empty.
	 */
	String exchangeResults;
	Activity activity;
	ListView list;
	LazyAdapter adapter;
	ProgressBar pb;

	/**
	 * Holds the reply fields split on '^': index 0 is the status code, 1 the badge name, 2 the
	 * image URL and 4 the profile flag checked by the save button.
	 */
	private String[] badgeData;
	String badgeID;
	String appID;

	String badgeImgUrl;
	Bundle b;
	int responseCode;

	public static final String PREFS_READ = "PREFS_READ";

	LinearLayout layout;
	ImageView badgeImage;
	TextView badgeTitle, badgeDetails;
	Button btn;
	String useronly = "0";

	private String clientPackage = "";

	private Context context = null;
	final String GamerShots = "Talleria";


	int firsttime = 0;


	@Override
	public void onCreate(final Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);

		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		UDID =  mTelephonyMgr.getDeviceId();

		context = getApplicationContext();
		clientPackage = context.getPackageName();

		activity = this;

		// Get the badge and app ids from the intent
		Bundle b = getIntent().getExtras();
		// getExtras returns null when the intent has no extras, so the launcher must supply both
		// badgeID and appID.
		badgeID = b.getString("badgeID"); 
		appID = b.getString("appID"); 

		// Start loading the badge reward details from the server...   
		// The new AsyncTask will handle the loading and data entry during the runtime process...	
		new badgeReward().execute();

	}


	private class badgeReward extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			// The layout is set on the UI thread before the request starts, so the views exist by
			// the time onPostExecute fills them.
			setContentView(activity.getResources().getIdentifier("talleria_rewardbadge", "layout", clientPackage));

			badgeTitle = (TextView)findViewById(activity.getResources().getIdentifier("badgeTitle", "id", clientPackage));
			badgeImage = (ImageView)findViewById(activity.getResources().getIdentifier("badgeImage", "id", clientPackage));
			badgeDetails = (TextView)findViewById(activity.getResources().getIdentifier("badgeDetails", "id", clientPackage));
			layout = (LinearLayout) findViewById(activity.getResources().getIdentifier("rewardbadge", "id", clientPackage));


			btn = (Button) findViewById(activity.getResources().getIdentifier("btnSaveBadge", "id", clientPackage));
			btn.setText("Save this badge?");
			// The button stays hidden until a non-empty reply arrives.
			btn.setVisibility(View.GONE);

		}

		@Override
		protected Void doInBackground(final String... args) {
			// Process initialization...
			HttpClient httpclient = new DefaultHttpClient();
			// Every parameter travels in the query string; the form body set below has no pairs.
			HttpPost httppost = new HttpPost(getString(getResources().getIdentifier("talleria_server", "string", clientPackage)) + "reward-badge.php?dippa=" + appID + "&pn=" + clientPackage + "&UDID=" + UDID + "&badgeID=" + badgeID );

			StringBuffer buffer;
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);

				buffer = new StringBuffer();
				// If getContent throws IllegalStateException, inputStream keeps its previous
				// value, which is null on a first run.
				try { inputStream = response.getEntity().getContent(); } catch (IllegalStateException e) { }
				final int contentLength = (int) response.getEntity().getContentLength(); //getting content length

				//Read stream into buffer
				byte[] data = new byte[512];
				int len = 0;
				try {
					// The reply is read in 512-byte chunks until read returns -1 at end of stream.
					while (-1 != (len = inputStream.read(data))) {
						buffer.append(new String(data, 0, len)); //Write to buffer instead
					}
				} catch (IOException e) { }
				try { inputStream.close(); } catch (IOException e) { }


				//save result
				exchangeResults = buffer.toString().trim();

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(final Void unused) {
			if (testEmpty(exchangeResults) == false){
				// For example, a reply "7^Explorer^imageUrl^x^0" gives status "7", name
				// "Explorer", the image URL at index 2 and profile flag "0" at index 4.
				badgeData = exchangeResults.split("\\^");
				// The title first shows the raw status, and the matching branch below replaces it.
				badgeTitle.setText(badgeData[0]); 

				// If user has never saved the badge this one will come back giving a status.
				btn.setVisibility(View.VISIBLE);

				// Based on status, show different message to end user...	
				if (badgeData[0].trim().equals("7")){
					// LoadImageFromWebOperations returns null on failure, which leaves the
					// ImageView empty.
					Drawable bkgrd = LoadImageFromWebOperations(badgeData[2]);
					badgeImage.setImageDrawable(bkgrd);

					badgeTitle.setText("Congratulations!"); 
					badgeDetails.setText("You have earned the " + badgeData[1] + " badge.");	
				}else if (badgeData[0].trim().equals("1")){ //You already earned this badge. 
					Drawable bkgrd = LoadImageFromWebOperations(badgeData[2]);
					badgeImage.setImageDrawable(bkgrd);

					badgeTitle.setText(""); 
					badgeDetails.setText("You have already earned the " + badgeData[1] + " badge.");
					btn.setVisibility(View.GONE);
				}else if (badgeData[0].trim().equals("0")){ //The badge could not be authenticated.
					Drawable bkgrd = LoadImageFromWebOperations(badgeData[2]);
					badgeImage.setImageDrawable(bkgrd);

					badgeTitle.setText(""); 
					badgeDetails.setText("There is an issue authenticating the " + badgeData[1] + " badge, please contact the app developer.");
					btn.setVisibility(View.GONE);
				}

				// The progress bar is hidden only on this non-empty path.
				pb = (ProgressBar)findViewById(activity.getResources().getIdentifier("ProgressBar", "id", clientPackage));
				pb.setVisibility(View.GONE);


				// Set the login or account setup of the app... 
				// Set the dialog boxes required for login and or account setup on the Fan App. 
				AlertDialog.Builder builder = new AlertDialog.Builder(RewardBadge.this);
				// The dialog cannot be cancelled by the Back key, so the user has to pick Yes or
				// No.
				builder.setMessage("To save this badge you need an Talleria profile.\n\nWould you like to create one now or login if you already have one?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {				
						Context mContext2 = getBaseContext();		

						// Open the profile setup, passing on this badge...
						Intent resultIntent = new Intent( mContext2, Badge.class );
						resultIntent.putExtra("appID", appID);
						resultIntent.putExtra("badgeID", badgeID);
						startActivity( resultIntent );
						// Finishing here means Back from Badge does not return to this result
						// screen.
						finish();

					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {				
						dialog.cancel();
					}
				});
				// One dialog is built per reply and reused for every press of the button.
				final AlertDialog alert = builder.create();

				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Ask for a profile if the user has none, otherwise report the badge as saved...
						if (badgeData[4].trim().equals("0")){
							alert.show();
						}else{
							badgeDetails.append("\n\n Your badge has been saved!"); 
							btn.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}



	/**
	 * Fetches the image from the URL and decodes it into a Drawable. Any exception, whether a bad
	 * URL, a network failure or a decode error, yields null instead.
	 */
	private Drawable LoadImageFromWebOperations(String url) {
		try {
			InputStream is = (InputStream) new URL(url).getContent();
			Drawable d = Drawable.createFromStream(is, "src name");
			return d;
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean testEmpty(final String str) {
		// True for null, for "" and for text that is only whitespace; for example, "  \n" gives
		// true and " 7 " gives false.
		return (str == null || str.matches("^\\s*$"));
	}

	/**
	 * Opens the store listing with ACTION_VIEW; startActivity throws ActivityNotFoundException if
	 * no installed app handles the market scheme.
	 */
	public void loadGamerShotsAppInMarket(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.gamershots.socialgamernetwork"));
		startActivity(intent);
	}    




}
