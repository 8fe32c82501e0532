/*
 * Wraps the Simple Facebook library for login, logout, feed sharing, score posting, invites and
 * app requests, and shows an incoming request after login. The constructor configures the library
 * and stores itself in the static Ins, which getInstance creates on demand. Each public operation
 * first checks login. If the user is logged out, it calls logIn with an Action that repeats the
 * same call, so the operation runs once onLogin fires. Each operation keeps the caller's Action in
 * a field, which its listener runs and clears on success and clears on failure. The host activity
 * must forward onActivityResult and onResume here.
 */
package braveNia.game.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnRequestListener;
import com.sromku.simple.fb.utils.Utils;

import java.util.List;

import lorvirix.FatCatKungfu.R;

import org.json.JSONException;
import org.json.JSONObject;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.CBase;
import braveNia.game.android.Image;

public class FacebookAPI {
	
	public String TAG = "FACEBOOK";
	
	/**
	 * Library handle used by every operation; onResume replaces it with the instance for
	 * CBase.ins.
	 */
	SimpleFacebook mSimpleFacebook;

	public static FacebookAPI Ins;
	
	/**
	 * Id of the app request the game was opened from. It is read in the constructor and kept until
	 * the next successful login, when setWhenLogin fetches it once and clears it.
	 */
	private String requestId;

	public FacebookAPI(Activity activity) {

		Log.i(TAG, "HashKey: " + Utils.getHashKey(activity) );
		
		// Configure the SDK before any other Facebook operation
		Permission[] permissions = new Permission[] {
				Permission.USER_PHOTOS,
				Permission.EMAIL,
				Permission.PUBLISH_ACTION
		};
		
		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
				.setAppId(activity.getResources().getString(R.string.app_id))
				.setNamespace(activity.getResources().getString(R.string.namespace))
				.setPermissions(permissions)
				.build();
		
		SimpleFacebook.setConfiguration(configuration);
		
		mSimpleFacebook = SimpleFacebook.getInstance(activity);

		// The launch intent's data URI may carry request_ids as a comma-separated list; for
		// "111,222" only "111" is kept. A URI without that parameter leaves requestId null.
		Uri intentUri = activity.getIntent().getData();
		if (intentUri != null) {
			String s_requestIds = intentUri.getQueryParameter("request_ids");
			
			if (s_requestIds != null) {
				String[] requestIds = s_requestIds.split(",");
				// Get the ID of the first request sent
				requestId = requestIds[0];
				Log.i(TAG, "Request id: " + requestId);
			}
		}
		
		// Any construction, including a direct new, replaces the shared instance.
		Ins = this;
	}

	/**
	 * Creates the instance from CBase.ins on first use, so CBase.ins must already be set. Later
	 * calls return the same object until Ins is assigned again.
	 */
	public static FacebookAPI getInstance(){
		
		if(Ins == null){
			Ins = new FacebookAPI(CBase.ins);
		}
		
		return Ins;
	}

	/**
	 * Fetches the request object by id through the active session and shows the result as a long
	 * toast when the asynchronous call completes. The data property is parsed as a JSON string for
	 * the noidung key that sendReQuest writes, and the sender's name is taken from the from
	 * object. With no graph object the default text is shown. With no data property, the error
	 * text is shown only if the response carries an error.
	 */
	private void getRequestData(String inRequestId) {

		Request request = new Request(Session.getActiveSession(), inRequestId,
				null, HttpMethod.GET, new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
						GraphObject go = response.getGraphObject();
						FacebookRequestError error = response.getError();
						String message = "Incoming request";
						if (go != null) {
							if (go.getProperty("data") != null) {
								try {
									JSONObject json = new JSONObject((String) go.getProperty("data"));
									String noidung = json.getString("noidung");
									// name of the friend who sent the request
									JSONObject fromKey = (JSONObject) go.getProperty("from");
									String nameFriend = fromKey.getString("name"); 
									
									String header = nameFriend + " sent you a gift";
									message = header + "\n\n" + "N\u1ed9i dung: " + noidung;
								} catch (JSONException e) {
									message = "Error getting request info";
								}
							} else if (error != null) {
								message = "Error getting request info";
							}
						}

						
						Toast.makeText(CBase.ins.getApplicationContext(),message, Toast.LENGTH_LONG).show();
					}
				});
		
		Request.executeBatchAsync(request);
	}

	
	/**
	 * Action to run after the next successful login. It is set only when a login actually starts,
	 * so if the user is already logged in, logIn does nothing and the Action never runs.
	 */
	public Action action_Login;
	public void logIn(Action _action){
		if (!mSimpleFacebook.isLogin()) {
			mSimpleFacebook.login(onLoginListener);
			action_Login = _action;
		}
	}
	
	public Action action_LogOut;
	/**
	 * Works like logIn: a logout starts only when the user is logged in, and otherwise the Action
	 * is dropped.
	 */
	public void logOut(Action _action){
		if (mSimpleFacebook.isLogin()) {
			mSimpleFacebook.logout(onLogoutListener);
			action_LogOut = _action;
		}
	}
	
	/**
	 * Listener shared by logIn and LoginAgain. onFail drops the pending Action so a later login
	 * does not run it.
	 */
	OnLoginListener onLoginListener = new OnLoginListener() {

		@Override
		public void onFail(String reason) {
			Log.d(TAG, "Logged in fail");
			System.out.println(">>>>>>>>>>>>>> fail");
			
			action_Login = null;
		}

		@Override
		public void onException(Throwable throwable) {

		}

		@Override
		public void onThinking() {

		}

		@Override
		public void onLogin() {
			Log.d(TAG, "Logged in");
			System.out.println(">>>>>>>>>>>>>> login");
			
			if (action_Login != null) {
				// The pending Action runs before setWhenLogin, so an operation retried after login
				// starts before the incoming request is fetched.
				action_Login.perform();
				action_Login = null;
			}
			
			setWhenLogin();
		}

		@Override
		public void onNotAcceptingPermissions(Permission.Type type) {
			Log.d(TAG, String.format("You didn't accept %s permissions", type.name()));
		}
	};
	
	
	/**
	 * Called from onLogin. Clearing requestId after the fetch means the incoming request is shown
	 * only on the first login after it was read.
	 */
	public void setWhenLogin(){

		if (requestId != null) {
			getRequestData(requestId);
			requestId = null;
		}
	};
	public void setWhenLogout(){
		
	};

	OnLogoutListener onLogoutListener = new OnLogoutListener() {

		@Override
		public void onFail(String reason) {
			action_LogOut = null;
		}

		@Override
		public void onException(Throwable throwable) {

		}

		@Override
		public void onThinking() {

		}

		@Override
		public void onLogout() {
			Log.d(TAG, "You are logged out");
			
			// On logout this runs before the pending Action, the reverse of the login order.
			setWhenLogout();
			
			if (action_LogOut != null) {
				action_LogOut.perform();
				action_LogOut = null;
			}
		}

	};

	//////// EVENT ///////////////////////////

	
	public void LoginAgain(Action _action){
		// Same check and listener as logIn, so it has no effect when the user is already logged
		// in.
		if (!mSimpleFacebook.isLogin()) {
			mSimpleFacebook.login(onLoginListener);
			action_Login = _action;
		}
	}
	
	// ---------------------------------------------------------------------------------
	// Action share
	// ---------------------------------------------------------------------------------
	
	
	public Action action_Share;
	/**
	 * When the user is logged out, the login Action is a retry of this whole call with the same
	 * arguments, and the retry checks login again before building the feed. An exception while
	 * building or publishing is only printed. action_Share keeps its previous value in that case,
	 * because it is assigned only after publish returns.
	 */
	public void Share(final String _message, final String _name, final String _caption, final String _description, final String _imageUrl, final String _link, final Action _action){
		
		if (!mSimpleFacebook.isLogin()) {
			logIn(new Action() {
				
				@Override
				public void perform() {
					
					Share(_message, _name, _caption, _description, _imageUrl, _link, _action);
					
				}
			});
		}else {
			try {
				
				Feed feed = new Feed.Builder()
				.setMessage(_message)
				.setName(_name)
				.setCaption(_caption)
				.setDescription(_description)
				.setPicture(_imageUrl)
				.setLink(_link)
				.build();
				
				mSimpleFacebook.publish(feed, true, onPublishListener_Share);
				action_Share = _action;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Both outcomes show a short toast in the language chosen by StaticMessage.langue, but only
	 * success runs and clears the caller's Action. The score, invite and request listeners below
	 * follow the same pattern.
	 */
	OnPublishListener onPublishListener_Share = new OnPublishListener() {

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.SHARE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Share Published failed");
			
			action_Share = null;
		}

		@Override
		public void onComplete(final String postId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.SHARE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Share Published successfully. The new post id = " + postId);

			if (action_Share != null) {
				action_Share.perform();
				action_Share = null;
			}
			
		}

		
	};
	
	// ---------------------------------------------------------------------------------
	// Action PostPhoto
	// ---------------------------------------------------------------------------------
	
	public Action action_PosImage;
	/**
	 * Uses the same login-then-retry path but takes no Action. Once logged in, it passes the
	 * message and image to StaticObj.postImageOnToWall with the target string "facebook".
	 */
	public void postImage(final Image _img, final String _message){
		
		if (!mSimpleFacebook.isLogin()) {
			logIn(new Action() {
				
				@Override
				public void perform() {
					
					postImage(_img, _message);
					
				}
			});
		}else {
			try {
				
				
				StaticObj.postImageOnToWall("facebook", "", _message, _img);
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	OnPublishListener onPublishListener_Post_Photo = new OnPublishListener() {

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_IMAGE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Share Image failed");
			
			action_PosImage = null;
		}

		@Override
		public void onComplete(final String postId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_IMAGE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Post Image successfully. The new post id = " + postId);

			if (action_PosImage != null) {
				action_PosImage.perform();
				action_PosImage = null;
			}
			
		}

		
	};
	
	// ---------------------------------------------------------------------------------
	// Action PostScore
	// ---------------------------------------------------------------------------------
	
	
	public Action action_PostScore;
	/**
	 * Publishes the value as a Score object through the same login-then-retry path.
	 * action_PostScore is set only after publish returns.
	 */
	public void postScore(final int _score, final Action _action){
		
		if (!mSimpleFacebook.isLogin()) {
			logIn(new Action() {
				
				@Override
				public void perform() {
					
					postScore(_score, _action);
					
				}
			});
		}else {
			try {
				
				
				Score score = new Score.Builder()
				.setScore(_score)
				.build();
				
				mSimpleFacebook.publish(score, onPublishListener_Post_Score);
				action_PostScore = _action;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	OnPublishListener onPublishListener_Post_Score = new OnPublishListener() {

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_SCORE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Post Score failed");
			
			action_PostScore = null;
		}

		@Override
		public void onComplete(final String postId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_SCORE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Post Score successfully. The new post id = " + postId);

			if (action_PostScore != null) {
				action_PostScore.perform();
				action_PostScore = null;
			}
			
		}

		
	};
	
	
	public Action action_Invate;
	/**
	 * Opens an invite with the given message. Only onComplete runs the Action; onFail and onCancel
	 * both drop it.
	 */
	public void invateFriends(final String _message, final Action _action){
		
		if (!mSimpleFacebook.isLogin()) {
			logIn(new Action() {
				
				@Override
				public void perform() {
					
					invateFriends(_message, _action);
					
				}
			});
		}else {
			try {
				
				mSimpleFacebook.invite(_message, onInviteListener, null);
				action_Invate = _action;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	OnInviteListener onInviteListener = new OnInviteListener() {
		@Override
		public void onException(Throwable throwable) {
		}

		/**
		 * Called when invitation was sent.
		 */
		@Override
		public void onComplete(List<String> invitedFriends, String requestId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.INVATE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG,  "Invitation was sent to " + invitedFriends.size() + " users with request id " + requestId);
			
			if (action_Invate != null) {
				action_Invate.perform();
				action_Invate = null;
			}
		}

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.INVATE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();

			Log.d(TAG,  "Send Request failed");
			
			action_Invate = null;
		}

		/**
		 * Called when canceling the dialog.
		 */
		@Override
		public void onCancel() {
			Log.d(TAG, "Canceled the dialog");
			
			action_Invate = null;
		}
	};
	
	
	
	public Action action_SendRequest;
	/**
	 * _idData is written as a quoted string in a JSON payload, so 7 becomes {"noidung":"7"}. That
	 * is the key getRequestData reads when a friend opens the request.
	 */
	public void sendReQuest(final String _title, final String _message, final int _idData, final Action _action){
		
		if (!mSimpleFacebook.isLogin()) {
			logIn(new Action() {
				
				@Override
				public void perform() {
					
					sendReQuest(_title, _message, _idData, _action);
					
				}
			});
		}else {
			try {
				
				
				String data = "{\"noidung\":\""+_idData+"\"}";
				
				mSimpleFacebook.sendRequest(_title, _message, data, onRequestListener);
				action_SendRequest = _action;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * onException only logs and leaves the pending Action in place, while onFail and onCancel
	 * clear it.
	 */
	OnRequestListener onRequestListener = new OnRequestListener() {
		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.SEND_REQUEST_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			
			Log.d(TAG,  "Gui yeu cau that bai!");
			
			action_SendRequest = null;
		}
		
		@Override
		public void onException(Throwable throwable) {
			Log.d(TAG,  "Loi send request " + throwable.toString());
		}
		
		/**
		 * Called when request was sent.
		 */
		@Override
		public void onComplete(List<String> invitedFriends, String requestId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.SEND_REQUEST_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			
			Log.d(TAG, "Gui yeu cau thanh cong!");
			
			if (action_SendRequest != null) {
				action_SendRequest.perform();
				action_SendRequest = null;
			}
		}
		
		@Override
		public void onCancel() {
			action_SendRequest = null;
		}
	};
	
	
	//// Global event
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Uses CBase.ins rather than the constructor's activity. Login results come back through
		// the activity, so the host activity must pass its onActivityResult here for the listeners
		// to fire.
		mSimpleFacebook.onActivityResult(CBase.ins, requestCode, resultCode, data);
	}
	
	public void onResume(){
		// Fetches the library instance again for CBase.ins so the handle matches the activity that
		// is current after a resume.
		mSimpleFacebook = SimpleFacebook.getInstance(CBase.ins);
	}
}
