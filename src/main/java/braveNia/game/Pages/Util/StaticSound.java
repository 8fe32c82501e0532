/*
 * Keeps the game's sounds in shared static CSound fields and controls their playback. loadSound
 * creates one clip each for the background, result and skill sounds. It also creates a pool of
 * three instances for each repeated effect, and each play_ method plays the next instance in its
 * pool. The toggle, stop and resume methods read GUIManager.isPlaySound and STATE.currentState to
 * choose between the gameplay and menu tracks. destroy stops every sound and sets its field to
 * null, so loadSound must run again before any play or toggle call.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.STATE;

public class StaticSound {

	public static CSound Sou_bg_play;
	public static CSound Sou_bg_menu;
	public static CSound Sou_win;
	public static CSound Sou_lose;
	public static CSound Sou_VanNoiCong;
	public static CSound Sou_Skill;
	/**
	 * Each pool has an index field that holds the slot its play method uses next. The index stays
	 * between 0 and length-1 because the play method wraps it.
	 */
	public static CSound[] Sou_Enemy_TrungDon;
	public static int     index_play_Sou_Enemy_TrungDon=0;
	public static CSound[] Sou_LumItem;
	public static int     index_play_Sou_LumItem=0;
	public static CSound[] Sou_ong_gia_bi_danh;
	public static int     index_play_Sou_ong_gia_bi_danh=0;
	public static CSound[] Sou_RaDon;
	public static int     index_play_Sou_RaDon=0;
	public static CSound[] Sou_BanSungBeBu;
	public static int     index_play_Sou_BanSungBeBu=0;
	public static CSound[] Sou_BanSungLaze;
	public static int     index_play_Sou_BanSungLaze=0;
	
	
	/**
	 * A single clip is created only while its field is null, so a repeat call keeps it, but every
	 * pool array is rebuilt on each call. An exception stops loading where it occurs. It is
	 * printed and reported to DEBUG, and fields not yet reached keep their old values, which may
	 * be null.
	 */
	public static void loadSound(){
		try{
			if(Sou_bg_play == null) Sou_bg_play = new CSound("/bg_play.mp3",-1,100);
			if(Sou_bg_menu == null) Sou_bg_menu = new CSound("/bg_menu.mp3",-1,100);
			if(Sou_win == null)     Sou_win     = new CSound("/win.mp3",1,100);
			if(Sou_lose == null)    Sou_lose    = new CSound("/lose.mp3",1,100);	
			if(Sou_VanNoiCong == null)    Sou_VanNoiCong    = new CSound("/am_thanh_luc_choi_skill.mp3",1,100);
			if(Sou_Skill == null)    Sou_Skill    = new CSound("/skill.mp3",1,100);
			
			
			Sou_Enemy_TrungDon = new CSound[3];
			for (int i = 0; i < Sou_Enemy_TrungDon.length; i++) {
				Sou_Enemy_TrungDon[i]    = new CSound("/ke_dich_bi_trung_don.mp3",1,100);
			}
			Sou_BanSungBeBu = new CSound[3];
			for (int i = 0; i < Sou_BanSungBeBu.length; i++) {
				Sou_BanSungBeBu[i]    = new CSound("/sungbebu.wav",1,100);
			}
			Sou_BanSungLaze = new CSound[3];
			for (int i = 0; i < Sou_BanSungLaze.length; i++) {
				Sou_BanSungLaze[i]    = new CSound("/sunglaze.wav",1,100);
			}
			
			Sou_Enemy_TrungDon = new CSound[3];
			for (int i = 0; i < Sou_Enemy_TrungDon.length; i++) {
				Sou_Enemy_TrungDon[i]    = new CSound("/ke_dich_bi_trung_don.mp3",1,100);
			}
			Sou_LumItem = new CSound[3];
			for (int i = 0; i < Sou_LumItem.length; i++) {
				Sou_LumItem[i]    = new CSound("/lum_item.mp3",1,100);
			}
			Sou_ong_gia_bi_danh = new CSound[3];
			for (int i = 0; i < Sou_ong_gia_bi_danh.length; i++) {
				Sou_ong_gia_bi_danh[i]    = new CSound("/ong_gia_bi_danh.mp3",1,100);
			}
			Sou_RaDon = new CSound[3];
			for (int i = 0; i < Sou_RaDon.length; i++) {
				// Unlike the other pools, each slot here loads its own file named by its index:
				// radon_0.mp3, radon_1.mp3 and radon_2.mp3.
				Sou_RaDon[i]    = new CSound("/radon_"+i+".mp3",1,100);
			}
			

		}catch (Exception e) {
			e.printStackTrace();	
			DEBUG.addBug("--- Loi load \u00e2m thanh "+DEBUG.model+" ---");
			DEBUG.addBug(e.toString());
		}
	}

	
	/**
	 * Plays the current slot, moves the index forward by one and wraps it at the pool length. With
	 * three slots, calls use 0, 1, 2, 0 and so on, so back-to-back calls use different instances.
	 * The five play methods below work the same way. Each needs loadSound to have filled its pool
	 * first, because a null array throws NullPointerException.
	 */
	public static void play_Sou_BanSungBeBu(){
		Sou_BanSungBeBu[index_play_Sou_BanSungBeBu].play();
		index_play_Sou_BanSungBeBu++;
		if (index_play_Sou_BanSungBeBu >= Sou_BanSungBeBu.length) {
			index_play_Sou_BanSungBeBu = 0;
		}
	}
	public static void play_Sou_BanSungLaze(){
		Sou_BanSungLaze[index_play_Sou_BanSungLaze].play();
		index_play_Sou_BanSungLaze++;
		if (index_play_Sou_BanSungLaze >= Sou_BanSungLaze.length) {
			index_play_Sou_BanSungLaze = 0;
		}
	}
	public static void play_Sou_Enemy_TrungDon(){
		Sou_Enemy_TrungDon[index_play_Sou_Enemy_TrungDon].play();
		index_play_Sou_Enemy_TrungDon++;
		if (index_play_Sou_Enemy_TrungDon >= Sou_Enemy_TrungDon.length) {
			index_play_Sou_Enemy_TrungDon = 0;
		}
	}
	public static void play_Sou_LumItem(){
		Sou_LumItem[index_play_Sou_LumItem].play();
		index_play_Sou_LumItem++;
		if (index_play_Sou_LumItem >= Sou_LumItem.length) {
			index_play_Sou_LumItem = 0;
		}
	}
	public static void play_Sou_ong_gia_bi_danh(){
		Sou_ong_gia_bi_danh[index_play_Sou_ong_gia_bi_danh].play();
		index_play_Sou_ong_gia_bi_danh++;
		if (index_play_Sou_ong_gia_bi_danh >= Sou_ong_gia_bi_danh.length) {
			index_play_Sou_ong_gia_bi_danh = 0;
		}
	}
	public static void play_Sou_RaDon(){
		Sou_RaDon[index_play_Sou_RaDon].play();
		index_play_Sou_RaDon++;
		if (index_play_Sou_RaDon >= Sou_RaDon.length) {
			index_play_Sou_RaDon = 0;
		}
	}
	
	/**
	 * Sets isPlaySound to false before anything else. Each field is null-checked before it is
	 * stopped and cleared, so a second call finds nothing to stop. The pool index fields are not
	 * reset.
	 */
	public static void destroy(){
		
		GUIManager.isPlaySound = false;
		
		if(Sou_bg_play != null){
			Sou_bg_play.stop();
			Sou_bg_play = null;
		}
		if(Sou_bg_menu != null){
			Sou_bg_menu.stop();
			Sou_bg_menu = null;
		}
		if(Sou_win != null){
			Sou_win.stop();
			Sou_win = null;
		}
		if(Sou_lose != null){
			Sou_lose.stop();
			Sou_lose = null;
		}
		if(Sou_VanNoiCong != null){
			Sou_VanNoiCong.stop();
			Sou_VanNoiCong = null;
		}
		if(Sou_Skill != null){
			Sou_Skill.stop();
			Sou_Skill = null;
		}
		
		
		if (Sou_Enemy_TrungDon != null) {
			for (int i = 0; i < Sou_Enemy_TrungDon.length; i++) {
				Sou_Enemy_TrungDon[i].stop();
				Sou_Enemy_TrungDon[i] = null;
			}
			Sou_Enemy_TrungDon = null;
		}
		if (Sou_LumItem != null) {
			for (int i = 0; i < Sou_LumItem.length; i++) {
				Sou_LumItem[i].stop();
				Sou_LumItem[i] = null;
			}
			Sou_LumItem = null;
		}
		if (Sou_ong_gia_bi_danh != null) {
			for (int i = 0; i < Sou_ong_gia_bi_danh.length; i++) {
				Sou_ong_gia_bi_danh[i].stop();
				Sou_ong_gia_bi_danh[i] = null;
			}
			Sou_ong_gia_bi_danh = null;
		}
		if (Sou_RaDon != null) {
			for (int i = 0; i < Sou_RaDon.length; i++) {
				Sou_RaDon[i].stop();
				Sou_RaDon[i] = null;
			}
			Sou_RaDon = null;
		}
		if (Sou_BanSungBeBu != null) {
			for (int i = 0; i < Sou_BanSungBeBu.length; i++) {
				Sou_BanSungBeBu[i].stop();
				Sou_BanSungBeBu[i] = null;
			}
			Sou_BanSungBeBu = null;
		}
		if (Sou_BanSungLaze != null) {
			for (int i = 0; i < Sou_BanSungLaze.length; i++) {
				Sou_BanSungLaze[i].stop();
				Sou_BanSungLaze[i] = null;
			}
			Sou_BanSungLaze = null;
		}
	
	}
	
	/**
	 * Flips isPlaySound and acts on the new value. When sound is on, only the track for the
	 * current state starts; when it is off, both tracks stop. Both background fields must be
	 * loaded.
	 */
	public static void Switch_ON_OFF_SoundBG(){
		GUIManager.isPlaySound = !GUIManager.isPlaySound;
		
		if(GUIManager.isPlaySound == true){
			// gameplay uses the in-game music, every other state the menu music
			if(STATE.currentState == STATE.GAMEPLAY)
				Sou_bg_play.play();
			else	
				Sou_bg_menu.play();
		}else{
			Sou_bg_play.stop();
			Sou_bg_menu.stop();
		}
	}
	
	/**
	 * Does nothing while sound is off. Otherwise it stops the two background tracks and the win
	 * and lose clips, and leaves skill and effect sounds alone.
	 */
	public static void stopAll(){
		
		if (GUIManager.isPlaySound == true){
			Sou_bg_play.stop();
			Sou_bg_menu.stop();
			Sou_win.stop();
			Sou_lose.stop();
		}
	}
	
	/**
	 * When sound is off, nothing changes. Otherwise, resuming in GAMEPLAY plays Sou_bg_play,
	 * resuming in PAUSE stops both tracks, and any other state not listed plays Sou_bg_menu.
	 */
	public static void resume(){
		if(GUIManager.isPlaySound== true){
			// these states keep the background music off
			if(STATE.currentState == STATE.PAUSE || STATE.currentState == STATE.SAVESCORE || 
					STATE.currentState == STATE.IGP || STATE.currentState == STATE.ENDGAME || 
					STATE.currentState == STATE.SHARE )
			{
				Sou_bg_menu.stop();
				Sou_bg_play.stop();
				
			}
			else
				if(STATE.currentState == STATE.GAMEPLAY)
					Sou_bg_play.play();
				else
					Sou_bg_menu.play();

		}
	}
	
}
