/*
 * Holds the game's shared state in public static fields: top-ten scores and names, per-level
 * status and scores, player stats, money, sound mode and the first-play flag, which Database
 * flattens into one stored record and reads back.
 */
package braveNia.game.Pages.Util;

public class Data {
	public static String GAME_NAME = ""; 
	public static String domain = "scores.example";
	public static String Partner = "";
	public static String Magame = "";
	public static String Version = "1.0";
	public static final short numTop = 10;
	public static double[] top_scores;		// điểm của top 10;
	public static String[] top_names;		// tên của top 10;
	
	
	public static short level;
	public static final short maxlevel = 15;
	public static double total_score;
	public static final int MAXSKILL = 10;
	
	public static short modePlaySound;
	/**
	 * Database sizes this to maxlevel, and each reset writes 1 at index 0 and 0 elsewhere.
	 */
	public static short[] status_Level;
	public static double[] scores ;
	
	public static int hpLimit = 0;
	public static int damgeWeapon = 0;
	public static int damgePunch = 0;
	public static int damgeSkill = 0;
	public static double money = 0;
	
	public static short isNewGame ;		// cờ check chơi lần đầu
}
