package braveNia.game.android;

import java.io.IOException;

public class Connector
{
	/**
	 * Opens an http URL; mode (J2ME READ = 1) is not needed for a GET.
	 */
	public static HttpConnection open(String url, int mode) throws IOException
	{
		return new HttpConnection(url);
	}
}
