/*
 * Builds a banner ad and attaches it to the shared game view. LoadAdv first decrypts a game
 * identifier into Data.Magame. It then runs fetchAdvCode on a worker thread and waits for it, so
 * any ad unit code the server sends is in AdvCode before the AdView gets its unit id. The AdView
 * is kept in the static adView and added to Static.view, so that view must already exist; if it
 * does not, the failure is only printed by the catch below.
 */
package braveNia.game.android;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Util.Crypto;
import braveNia.game.Pages.Util.Data;

public class Adv extends LinearLayout 
{
	public static String AdvCode="ca-app-pub-0000000000000000/0000000000";
	public static AdView adView;
	public Adv(Context context) 
	{
		super(context);
	}
	
	public void LoadAdv()
	{
		try 
		{
			// The decrypted identifier is later sent in the User-Agent of the ad code request; if
			// decryption throws, the trace is printed and loading goes on with whatever
			// Data.Magame already held.
			Data.Magame=new String( new Crypto().decrypt("AAAAAzRgSlPNJt/M".getBytes("UTF-8")),"UTF-8");
			System.out.println("Ma game: "+Data.Magame);	
		} catch (Exception e) 
		{
			try 
			{
				e.printStackTrace();
			} catch (Exception e2) 
			{
				e2.printStackTrace();
				return;
			}
		}
		try 
		{
			// The UI thread may not use the network: the code is fetched on a thread of its own, and
			// the banner waits for it.
			Thread fetch=new Thread()
			{
				@Override
				public void run()
				{
					fetchAdvCode();
				}
			};
			fetch.start();
			fetch.join();
			// getContext() must be an Activity because the AdView is built from it; any other
			// context makes the cast throw, and the banner is then skipped.
			adView=new AdView((Activity)getContext());
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(AdvCode);
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adView.setLayoutParams(params);
			adView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLeftApplication() 
				{
					// Each time an ad click takes the user out of the app, a new ad is requested
					// for the same view.
					adView.loadAd(new AdRequest.Builder().build());
				}
			});
			Static.view.addView(adView);
	    	adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
        
	
	// Asks the server for an ad unit code; a reply starting with "ca" replaces AdvCode
	private boolean fetchAdvCode()
	{
        // Returns true for any non-empty 200 reply that does not start with "R:", even one not
        // starting with "ca" that leaves AdvCode unchanged; every failure returns false, and
        // LoadAdv ignores the result.
        boolean hasadv = false;
        HttpConnection hc = null;
        String url = "http://"+Data.domain+"/highscore/?ctrl=gameadv";

        try
        {
            hc = Connector.open(url,1);
            // The User-Agent carries the decrypted game identifier and the device IMEI from
            // GUIManager.
            hc.setRequestProperty("User-Agent","Android;"+Data.Magame+"-2.0-"+GUIManager.getIMEI()+";play");

            int rc = hc.getResponseCode();

            if (rc == 200)
            {
               ByteArrayOutputStream bs=new ByteArrayOutputStream();
               InputStream dis = hc.openInputStream();
               int value=-1;
               while((value=dis.read())!=-1)
               bs.write(value);
               // The reply is decoded with the platform default charset.
               String str=new String(bs.toByteArray());
               System.out.println(" str *"+str+"*");
               if(str.startsWith("R:") || str.equals(""))
             	  hasadv = false;
               else
               {
            	   if(str.startsWith("ca"))
            	   {
            		   AdvCode=str;
            	   }
            	   hasadv = true;
               }
                bs.close();
                dis.close();
            }
        }
        catch (SecurityException e)
        {
            return hasadv;
        }
        catch (IOException e)
        {
            return hasadv;
        }
        catch(Exception e)
        {
            return hasadv;
        }
        finally
        {
            // The connection is closed on every path, including the early returns from the catch
            // blocks.
            if (hc != null)
            {
                try
                {
                    hc.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return hasadv;
	}
}
