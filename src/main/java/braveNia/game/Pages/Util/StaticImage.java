/*
 * Holds the game's shared images as static fields, so every page reads the same preloaded Image
 * objects with no instance to pass around. loadImg fills the common interface images, item icons
 * and hit effects, and loads toolbar icons through IconToolBar. loadImgCharactorInGamePlay(lv)
 * fills the weapon frames and the enemy or projectile frames for a given level.
 * destroyImgCharactorInGamePlay clears only those per-level arrays, so the common images stay
 * loaded between levels. Fields stay null until their load method has run.
 */
package braveNia.game.Pages.Util;

import braveNia.game.android.Image;

public class StaticImage {
	/**
	 * POPUP STYLE 1 
	 */
	  public static Image[] imgPopup_Style_1 = new Image[9];

	/**
	 * POPUP STYLE 2 
	 */
	  public static Image[] imgPopup_Style_2 = new Image[8];

	 /**
	  * IMAGE SHADOW
	  */
	  public static Image imgShadow =null;
	
	/**
	 * EFFECT CHANGE PAGE
	 */
	 public static Image[] imgEffectChangePage = new Image[5];
	 
	 
	 /**
		 * Image scrool_list_screen
		 * 
		 */
	 public static Image[] imgScrool = new Image[2];
	 
	/**
	 * Each array length is the frame count: the loaders build file names from the loop index, so
	 * imgEnemy_4 reads enemy_4/0.png through enemy_4/26.png. A length must match the number of
	 * files on disk.
	 */
	public static Image[] imgEnemy_1 = new Image[24];
	public static Image[] imgEnemy_2 = new Image[18];
	public static Image[] imgEnemy_3 = new Image[18];
	public static Image[] imgEnemy_4 = new Image[27];
	public static Image[] imgEnemy_5 = new Image[18];
	/**
	 * Filled only when the level passed to loadImgCharactorInGamePlay is 12 or 15.
	 */
	public static Image[] imgLuuDan = new Image[3];
	public static Image[] imgEffLuuDanNo = new Image[8];
	public static Image[] imgHieuUngTrungDon = new Image[4];
	/**
	 * These single images are assigned by loadImg and are null before it runs.
	 */
	public static Image imgItemSmallCoin = null;
	public static Image imgItemLargeCoin = null;
	public static Image imgItemSungBeBu = null;
	public static Image imgItemSungLaze = null;
	public static Image imgItemManaBonus = null;
	public static Image imgBongNv = null;
	public static Image imgBullet = null;
	public static Image imgEffLua = null;
	
	// các phân cảnh của vũ khí
	public static Image[] imgSungBeBu = new Image[15];
	/**
	 * Unlike the enemy arrays, both weapon frame arrays are loaded on every call of
	 * loadImgCharactorInGamePlay, whatever the level.
	 */
	public static Image[] imgSungLaze = new Image[15];
	
	
	 /**
	  * Load common images
	  */
	  public static void loadImg(){
		  // A single try covers every load below, so the first createImage that throws skips all
		  // later loads. Fields after that point keep null or whatever an earlier call left in
		  // them.
		  try{
			  // load icon in toolbar
			  IconToolBar.loadIconToolBar();
			 
			  // load image popup
			  for(int i=0,j=imgPopup_Style_1.length;i<j;i++){
				  // The file suffix equals the array index, so the 9 slots read piece_0.png
				  // through piece_8.png.
				  imgPopup_Style_1[i] = Image.createImage("/popup/style_1/piece_"+i+".png");
			  }
			  for(int i=0,j=imgPopup_Style_2.length;i<j;i++){
				  imgPopup_Style_2[i] = Image.createImage("/popup/style_2/piece_"+i+".png");
			  }
			  
			  // load Image shadow 
			  imgShadow = Image.createImage("/others/shadow.png");
			  
			  // load Image effect change page
			  for(int i=0,j=imgEffectChangePage.length;i<j;i++){
				  imgEffectChangePage[i] = Image.createImage("/EffectChangePage/"+i+".png");
			  }
			  
			  //load Image scrool_list_screen
			  for(int i=0,j=imgScrool.length;i<j;i++){
			  imgScrool[i]=Image.createImage("/others/scroll_"+i+".png");
			  }
			 // load Image coin small and coins big and other
			  imgItemSmallCoin = Image.createImage("/item/small_coin.png");
			  imgItemLargeCoin = Image.createImage("/item/large_coin.png");
			  imgItemManaBonus = Image.createImage("/item/mana.png");
			  imgItemSungBeBu = Image.createImage("/item/sungbebu.png");
			  imgItemSungLaze = Image.createImage("/item/sunglaze.png");
			  imgBongNv = Image.createImage("/nhanvat/bong.png");
			  imgBullet = Image.createImage("/nhanvat/dan.png");
			  imgEffLua = Image.createImage("/nhanvat/lua.png");
			  for(int i=0,j=imgHieuUngTrungDon.length;i<j;i++)
				  imgHieuUngTrungDon[i] = Image.createImage("/nhanvat/effect/trungdon_"+i+".png");
		  }catch (Exception e) {
			  e.printStackTrace();
			  // DEBUG.model is added to the first log entry, and the exception text goes in a
			  // second entry.
			  DEBUG.addBug("--- Loi load hinh "+DEBUG.model+" ---");
			  DEBUG.addBug(e.toString());
		}
	  }
	  
	  // Load hinh ve
	  public static void loadImgCharactorInGamePlay(int lv){
		  // The weapon frames have their own try, so a failure there does not stop the switch
		  // below from loading the level's enemies.
		  try {
			  // load các phân cảnh của súng bẹ bự 
			  for(int i=0,j=imgSungBeBu.length;i<j;i++)
				  imgSungBeBu[i] = Image.createImage("/nhanvat/doremon/vukhi/sungbebu/"+i+".png");
			  
			  // load các phân cảnh của súng laze
			  for(int i=0,j=imgSungLaze.length;i<j;i++)
				  imgSungLaze[i] = Image.createImage("/nhanvat/doremon/vukhi/sunglaze/"+i+".png");
		} catch (Exception e) {
			e.printStackTrace();
		}
			  
		// Each level range loads a set of enemy frames. Levels 1–2 load enemies 1–3, levels 4–5
		// also load enemy 4, and levels 7, 8, 10, 11, 13 and 14 load all five. Levels 12 and 15
		// load only the LuuDan frames. Any other value, such as 3, 6 or 9, loads no enemy or
		// LuuDan frames, and arrays outside the chosen case keep their current contents.
		switch (lv) {
			case 1:case 2:
				try {
					for(int i=0,j=imgEnemy_1.length;i<j;i++)
						imgEnemy_1[i] = Image.createImage("/nhanvat/enemy_1/"+i+".png");
					for(int i=0,j=imgEnemy_2.length;i<j;i++)
						imgEnemy_2[i] = Image.createImage("/nhanvat/enemy_2/"+i+".png");
					for(int i=0,j=imgEnemy_3.length;i<j;i++)
						imgEnemy_3[i] = Image.createImage("/nhanvat/enemy_3/"+i+".png");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:case 5:
				try {
					for(int i=0,j=imgEnemy_1.length;i<j;i++)
						imgEnemy_1[i] = Image.createImage("/nhanvat/enemy_1/"+i+".png");
					for(int i=0,j=imgEnemy_2.length;i<j;i++)
						imgEnemy_2[i] = Image.createImage("/nhanvat/enemy_2/"+i+".png");
					for(int i=0,j=imgEnemy_3.length;i<j;i++)
						imgEnemy_3[i] = Image.createImage("/nhanvat/enemy_3/"+i+".png");
					for(int i=0,j=imgEnemy_4.length;i<j;i++)
						imgEnemy_4[i] = Image.createImage("/nhanvat/enemy_4/"+i+".png");
					
				} catch (Exception e) {
				}
				break;
				
			case 7:case 8:case 10:case 11:case 13:case 14:
				try {
					for(int i=0,j=imgEnemy_1.length;i<j;i++)
						imgEnemy_1[i] = Image.createImage("/nhanvat/enemy_1/"+i+".png");
					for(int i=0,j=imgEnemy_2.length;i<j;i++)
						imgEnemy_2[i] = Image.createImage("/nhanvat/enemy_2/"+i+".png");
					for(int i=0,j=imgEnemy_3.length;i<j;i++)
						imgEnemy_3[i] = Image.createImage("/nhanvat/enemy_3/"+i+".png");
					for(int i=0,j=imgEnemy_4.length;i<j;i++)
						imgEnemy_4[i] = Image.createImage("/nhanvat/enemy_4/"+i+".png");
					for(int i=0,j=imgEnemy_5.length;i<j;i++)
						imgEnemy_5[i] = Image.createImage("/nhanvat/enemy_5/"+i+".png");
					
				} catch (Exception e) {
				}
				break;
			case 12:
				try {
					for(int i=0,j=imgLuuDan.length;i<j;i++)
						imgLuuDan[i] = Image.createImage("/nhanvat/boss_4/luudan_"+i+".png");
					for(int i=0,j=imgEffLuuDanNo.length;i<j;i++)
						imgEffLuuDanNo[i] = Image.createImage("/nhanvat/effect/no_"+i+".png");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 15:
				try {
					for(int i=0,j=imgLuuDan.length;i<j;i++)
						imgLuuDan[i] = Image.createImage("/nhanvat/boss_4/luudan_"+i+".png");
					for(int i=0,j=imgEffLuuDanNo.length;i<j;i++)
						imgEffLuuDanNo[i] = Image.createImage("/nhanvat/effect/no_"+i+".png");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	  }
	  
	  /**
	   * Sets every slot of the nine per-level arrays to null, which drops the references so the
	   * frames can be collected. After this, loadImgCharactorInGamePlay must run again before
	   * those frames are drawn. Images filled by loadImg are not touched.
	   */
	  public static void destroyImgCharactorInGamePlay(){
		  for(int i=0,j=imgEnemy_1.length;i<j;i++)
			  imgEnemy_1[i] = null;
		  for(int i=0,j=imgEnemy_2.length;i<j;i++)
			  imgEnemy_2[i] = null;
		  for(int i=0,j=imgEnemy_3.length;i<j;i++)
			  imgEnemy_3[i] = null;
		  for(int i=0,j=imgEnemy_4.length;i<j;i++)
			  imgEnemy_4[i] = null;
		  for(int i=0,j=imgEnemy_5.length;i<j;i++)
			  imgEnemy_5[i] = null;
		  for(int i=0,j=imgLuuDan.length;i<j;i++)
			  imgLuuDan[i] = null;
		  for(int i=0,j=imgEffLuuDanNo.length;i<j;i++)
		     imgEffLuuDanNo[i] = null;	
		  for(int i=0,j=imgSungBeBu.length;i<j;i++)
			  imgSungBeBu[i] = null;
		  for(int i=0,j=imgSungLaze.length;i<j;i++)
			  imgSungLaze[i] = null;
	  }
	  
	 /**
	  * Destroy toolbar icon images
	  */
	  public static void destroy(){
		  // destroy icon toolbar
		  IconToolBar.destroyIconToolBar();
	  }
}
