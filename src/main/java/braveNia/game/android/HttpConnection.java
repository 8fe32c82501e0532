package braveNia.game.android;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * J2ME HttpConnection over HttpURLConnection: a GET, sent when the response code is asked for.
 */
public class HttpConnection
{
	private HttpURLConnection con;
	
	HttpConnection(String url) throws IOException
	{
		con = (HttpURLConnection) new URL(url).openConnection();
	}
	public void setRequestProperty(String key, String value)
	{
		con.setRequestProperty(key, value);
	}
	public int getResponseCode() throws IOException
	{
		return con.getResponseCode();
	}
	public InputStream openInputStream() throws IOException
	{
		return con.getInputStream();
	}
	public void close() throws IOException
	{
		con.disconnect();
	}
}
