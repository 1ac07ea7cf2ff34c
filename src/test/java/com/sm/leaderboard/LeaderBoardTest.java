/*
 * Runs the leaderboard code against the in-process GameServer on a free loopback port, pointing
 * ConfigValue.WwwPath at it and restoring it after all tests. Each test sets its own
 * leaderBoardId, and the server keeps one board per id, so tests sharing the server do not see
 * each other's rows. The tests cover ranking, an unreachable server, storing and sending only a
 * better score, and the name form with its saved-name flag. Score rows are read back from the
 * server's JSON through HTTPPost.getLeaderBoard.
 */
package com.sm.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sm.CrazyNumbers.ApplicationMidlet;
import com.sm.CrazyNumbers.Configuration;
import com.sm.CrazyNumbers.ConfigValue;
import com.sm.CrazyNumbers.Phone;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import javax.microedition.lcdui.Command;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.GameServer;

public class LeaderBoardTest {
	static HttpServer server;
	static String wwwPath;

	@BeforeClass
	public static void startServer() throws Exception {
		Phone.midlet();
		wwwPath = ConfigValue.WwwPath;
		// Port 0 lets the system pick a free port; getAddress reports the one chosen.
		server = GameServer.start(0);
		ConfigValue.WwwPath = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
		ConfigValue.WwwPath = wwwPath;
	}

	@Test
	public void submittedScoresComeBackBestFirst() throws Exception {
		ApplicationMidlet.leaderBoardId = "rows";
		ApplicationMidlet.uniqueID = "ann";
		// The server's URL decoding turns + into a space, hence the expected "Ann Lee ".
		HTTPPost.instanse().submitScore("Ann+Lee", "40");
		ApplicationMidlet.uniqueID = "bob";
		HTTPPost.instanse().submitScore("Bob", "90");
		// Back to Ann, so urAt gives her rank: 2, behind Bob's 90.
		ApplicationMidlet.uniqueID = "ann";

		LeaderBoard leaderBoard = new LeaderBoard();
		assertEquals(2, leaderBoard.leaderBoardNames.length);
		assertTrue(leaderBoard.leaderBoardNames[0].startsWith("Bob "));
		assertTrue(leaderBoard.leaderBoardNames[0].indexOf(" 90 ") > 0);
		assertTrue(leaderBoard.leaderBoardNames[1].startsWith("Ann Lee "));
		assertEquals("2", LeaderBoard.urAt);
	}

	@Test
	public void noServerMeansNoRows() throws Exception {
		// Binding and closing a socket yields a port with no listener, so the request fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		ConfigValue.WwwPath = "http://localhost:" + closed.getLocalPort() + "/";
		try {
			assertNull(new LeaderBoard().leaderBoardNames);
		} finally {
			// Restores the working address for the tests that follow.
			ConfigValue.WwwPath = "http://localhost:" + server.getAddress().getPort() + "/";
		}
	}

	@Test
	public void aScoreIsStoredAndSentOnlyWhenItBeatsTheStoredOne() throws Exception {
		ApplicationMidlet.leaderBoardId = "beat";
		ApplicationMidlet.uniqueID = "cy";
		Configuration.Set("Name", "Cy");
		// Starts from 0 so that 70 is a new high score.
		Configuration.Set("HScore", "0");
		DrawLeaderBoard first = new DrawLeaderBoard(50);
		first.SetScore(70);
		waitForRow("\"70\"");
		// 40 is below the stored 70, so neither the store nor the server changes.
		first.SetScore(40);
		assertEquals("70", Configuration.Get("HScore"));

		DrawLeaderBoard again = new DrawLeaderBoard(50);
		// A fresh instance reads the stored high score back.
		assertEquals(70, again.storedScore);
		again.SetScore(40);
		// Gives any wrongly sent score time to reach the server before checking.
		Thread.sleep(500);
		assertEquals("70", Configuration.Get("HScore"));
		assertTrue(HTTPPost.instanse().getLeaderBoard().indexOf("\"70\"") > 0);
	}

	@Test
	public void theNameFormKeepsTheNameFlagBesideTheHighScore() throws Exception {
		ApplicationMidlet.leaderBoardId = "form";
		ApplicationMidlet.uniqueID = "dee";
		Configuration.Set("HScore", "0");
		Configuration.Set("NameSaved", "0");

		DrawLeaderBoard form = new DrawLeaderBoard(50);
		// OK with the field left empty must leave the name flag at 0.
		form.enterName(50);
		pressOk(form);
		assertEquals(0, new DrawLeaderBoard(50).IsNmaeEntered());

		form = new DrawLeaderBoard(50);
		form.enterName(30);
		form.txt.setString("Dee");
		pressOk(form);
		waitForRow("\"Dee\"");
		DrawLeaderBoard again = new DrawLeaderBoard(50);
		assertEquals(1, again.IsNmaeEntered());
		assertEquals(30, again.storedScore);
		// The 50 from the form with no name was never sent.
		assertTrue(HTTPPost.instanse().getLeaderBoard().indexOf("\"50\"") < 0);
	}

	static void pressOk(DrawLeaderBoard form) throws Exception {
		// Reads the private ok command by reflection and fires it as if pressed.
		Field ok = DrawLeaderBoard.class.getDeclaredField("ok");
		ok.setAccessible(true);
		form.commandAction((Command) ok.get(form), form.screen_Form);
	}

	static void waitForRow(String text) throws Exception {
		// Polls for up to five seconds; the JSON starts with a brace, so any match has an index
		// above 0.
		for (int i = 0; i < 50 && HTTPPost.instanse().getLeaderBoard().indexOf(text) < 0; i++)
			Thread.sleep(100);
		assertTrue(HTTPPost.instanse().getLeaderBoard().indexOf(text) > 0);
	}
}
