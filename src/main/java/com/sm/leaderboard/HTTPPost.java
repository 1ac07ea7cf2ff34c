/*
 * Builds leaderboard requests from the midlet's board and user ids and sends them through one
 * private routine. That routine posts a form body, reads the whole reply and closes the
 * connection. One lazily created instance serves all callers, and each call opens its own
 * connection.
 */
package com.sm.leaderboard;

import com.sm.CrazyNumbers.ApplicationMidlet;
import com.sm.CrazyNumbers.ConfigValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts form data to the game server (JAD attribute WWWD) and returns its answer.
 */
public class HTTPPost {
	private static HTTPPost instance;

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static HTTPPost instanse() {
		if (instance == null)
			instance = new HTTPPost();
		return instance;
	}

	public String HttpByPost(String url) throws IOException {
		// Sends an empty body, so the server gets a POST with no form fields.
		return post(url, "");
	}

	public String getLeaderBoard() throws IOException {
		return post(ConfigValue.WwwPath + "leaderboard", "lbid=" + ApplicationMidlet.leaderBoardId
				+ "&uid=" + ApplicationMidlet.uniqueID);
	}

	public void submitScore(String name, String score) throws IOException {
		// The server's reply is read and then dropped, so only an IOException reports failure.
		post(ConfigValue.WwwPath + "submit", "lbid=" + ApplicationMidlet.leaderBoardId
				+ "&uid=" + ApplicationMidlet.uniqueID + "&name=" + name + "&score=" + score);
	}

	private String post(String url, String data) throws IOException {
		HttpConnection c = (HttpConnection) Connector.open(url);
		try {
			c.setRequestMethod(HttpConnection.POST);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = c.openOutputStream();
			os.write(data.getBytes());
			// The request body must be written and closed before the input stream is opened,
			// because after that the connection only reads the reply.
			os.close();
			InputStream is = c.openInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			int ch;
			// Reads one byte at a time until end of stream, so an empty reply gives an empty
			// string.
			while ((ch = is.read()) != -1)
				body.write(ch);
			is.close();
			return new String(body.toByteArray(), "UTF-8");
		} finally {
			// Closes the connection on every path, including when an exception is thrown.
			c.close();
		}
	}
}
