/*
 * Screen where the player types a nickname and pays by SMS to save the finished score. setContent
 * starts a count-up of the shown score that update advances each frame. The left softkey or key 16
 * runs check_input, which validates the name and asks for confirmation in a dialog. Agreeing sends
 * the SMS; its success callback inserts the score into Data's top tables through saveDataBase,
 * shows an info message and raises CanShowInfo, and update then moves to the high score page once
 * that message is closed. The right softkey or key 20 leaves for level choice without saving.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Core.Event;
import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.Pages.Util.TextField;
import braveNia.game.Pages.Util.VirtualKEY;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class SaveScore extends Page {
	public int saveScore;
	public int sp_Score;
	public int currentScore;
	
	private VirtualKEY vk;
	public TextField tfUserName;
	
	public Image imgBg;
	public Image imgStTieuDe;
	
	Event eMain = null;
	Event ekbSave = null;
	Event ekbBack = null;
	public int Command_Unknown = 0;
	public int Command_ChangePage_HighScore = 1;
	public int Command = Command_Unknown;
	public boolean CanShowInfo;
	public String nick;
	public SaveScore(){
		// super.init runs loadImg and initCommand before tfUserName and vk exist, so neither of
		// those may use them.
		init();
	}
	
	public void init(){
		super.init();

		tfUserName = new TextField("", 25, 0);
		vk = new VirtualKEY();
		vk.initVirtualKEY(GUIManager.WIDTH, GUIManager.HEIGHT);
	
		// The field is centred vertically, then lifted when the on-screen keyboard would cover it.
		// Example: HEIGHT 480, field height 30 gives yy 225; with iTop_Qwerty 260 and margin 20,
		// 225+30+20=275 > 260, so yy becomes 260-30-20=210.
		int yy = GUIManager.HEIGHT/2 - tfUserName.getHeight()/2;
		if (vk.bShow) {
			if (yy + tfUserName.getHeight()
					+ (GUIManager.STYLE_SCREEN == 0 ? 20 : 40) > vk.iTop_Qwerty) {
				yy = vk.iTop_Qwerty - tfUserName.getHeight()
						- (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
			}
		}
		// This layout differs from sizeChanged, which centres a 150-wide field and always uses a
		// 20-pixel margin.
		tfUserName.setBound(GUIManager.WIDTH/3 - 35,yy
				, GUIManager.WIDTH /3 + 70, StaticObj.HIGHT_TEXT_FIELD);
		setContent((int)Data.total_score);
	}
	
	public void setContent(int _score){
		saveScore = _score;
		currentScore = 0;
		// The step is a fifteenth of the score, so the count takes about 15 updates. Example: 100
		// gives step 6 and reaches 100 on the 17th update, where it is clamped. Scores under 15
		// would give 0, so the step is raised to 1. A score of 0 never counts.
		sp_Score = saveScore / 15;
		if(sp_Score < 1) {
			sp_Score = 1;
		}
	}
	public void loadImg() {
		try{
			imgBg = Image.createImage("/background/mainmenu.jpg");
			imgStTieuDe = StaticObj.loadImgText("stTieuDe_LuuDiem");
		}
		catch(Exception e) {e.printStackTrace();}
	}

	public void sizeChanged() {
		vk.initVirtualKEY(GUIManager.WIDTH, GUIManager.HEIGHT);
		int yy = GUIManager.HEIGHT/2 - tfUserName.getHeight()/2;
		if(vk.bShow){
			if(yy + tfUserName.getHeight() + 20 > vk.iTop_Qwerty)
				yy =  vk.iTop_Qwerty - tfUserName.getHeight() - 20;
		}
		tfUserName.setBound(GUIManager.WIDTH/2 - 75 , yy, 150, StaticObj.HIGHT_TEXT_FIELD);
		
	}
	public void initCommand() {
		// commandLeft
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],IconToolBar.imgIcon[IconToolBar.SAVE], new Action() {
			public void perform() {
				check_input();
				
			}
		});
		
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);

		// commandRight
		Control.rightSoftKey = new Button(
				IconToolBar.bgIcon[IconToolBar.bgIcon_small],
				IconToolBar.imgIcon[IconToolBar.GO_TO_CHOICELV],
				new Action() {
					public void perform() {
						GameMain.getInstance().changePage(STATE.CHOICE_LEVEL,
								true);
						if (GUIManager.isPlaySound)
							StaticSound.Sou_bg_menu.play();
						// This page's keyboard and images are released after the switch.
						SaveScore.this.destroy();
					}
				});
		 Control.rightSoftKey.RegisTouch(-3, -1, -1, -1,
		 true);
	}

	public void update() {
		tfUserName.update();
		
		if ( currentScore < saveScore) {
			currentScore += sp_Score;
			if ( currentScore >= saveScore) {
				currentScore = saveScore;
			}
		}
		
		// The page change waits until the info dialog is gone. CanShowInfo is raised only by the
		// SMS success callback, after its message is shown.
		if(CanShowInfo && !Control.paintDlg){
			CanShowInfo = false;
			if(Command == Command_ChangePage_HighScore){
				Command = Command_Unknown;
				GameMain.getInstance().changePage(STATE.HIGHSCORE
						, true);
				HighScore.state_to_go = STATE.MAINMENU;
				if(GUIManager.isPlaySound)
				StaticSound.Sou_bg_menu.play();
			}
		}
	}

	public void check_input() {
		nick = tfUserName.getText();
			
		if (!nick.equals("")) {
			boolean username = true;
			int sokyturong = 0;
			// Every character is scanned. Any listed punctuation marks the name invalid, and
			// spaces are counted so a name of only spaces can be caught.
			for (int i = 0; i < nick.length(); i++) {
				if (!(nick.charAt(i) == ',' || nick.charAt(i) == ';'
						|| nick.charAt(i) == ':' || nick.charAt(i) == '#'
						|| nick.charAt(i) == '~' || nick.charAt(i) == '!'
						|| nick.charAt(i) == '@' || nick.charAt(i) == '$'
						|| nick.charAt(i) == '%' || nick.charAt(i) == '^'
						|| nick.charAt(i) == '&' || nick.charAt(i) == '*'
						|| nick.charAt(i) == '(' || nick.charAt(i) == ')'
						|| nick.charAt(i) == '{' || nick.charAt(i) == '}'
						|| nick.charAt(i) == '[' || nick.charAt(i) == ']'
						|| nick.charAt(i) == '|' || nick.charAt(i) == '<'
						|| nick.charAt(i) == '>' || nick.charAt(i) == '?' || nick
						.charAt(i) == '/')) {
					if (nick.charAt(i) == ' ') {
						sokyturong++;
					}
				} else {
					username = false;
				}

			}
			// A name of only spaces gets the same message as an empty one. This check runs before
			// the punctuation check.
			if(sokyturong == nick.length()){
				Control.showInfo(StaticMessage.infoNotEnough[StaticMessage.langue]);
				return;
			}
			
			if (username == false) {
				// khi ban nhap khong chinh xac
				Control
						.showInfo(StaticMessage.INVALID_INPUT[StaticMessage.langue]);
				return;
			}

			// The prompt is rebuilt on each call so it shows the current SMSSender.TIEN_LUU_DIEM
			// price in both languages.
			StaticMessage.ASK_TO_SAVE_SCORE = new String[]{
					"Bạn đồng ý trả phí "+SMSSender.TIEN_LUU_DIEM+"đ\n" +
					" để lưu điểm trên sever?",
					"Do you want to pay "+SMSSender.TIEN_LUU_DIEM+"đ\n" +
					" to save your score"
			};
			
			Control.showDlg(StaticMessage.ASK_TO_SAVE_SCORE[StaticMessage.langue]
					, new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.AGREE],
					new Action() {
						public void perform() {
							// While a send is in progress, further taps do nothing. Both callbacks
							// clear isSending.
							if (!SMSSender.isSending) {
								// The key is built from Data.total_score, not from saveScore.
								String stMahoa = StaticObj.makeKey(nick,
										(int) Data.total_score);
								SMSSender.sendSMSToConfirmReward(SMSSender.CUPHAP
										+ " " + Data.Magame + " " + stMahoa,
										SMSSender.DAUSO_LUUDIEM, new Event() {
											public void action() {
												Control.resetDlg();
												SMSSender.isSending = false;
												// Command and CanShowInfo are what let update switch
												// to the high score page after the success message.
												Command = Command_ChangePage_HighScore;
												SaveScore.this.saveDataBase();
												Control
														.showInfo(StaticMessage.SAVE_SUCCESS[StaticMessage.langue]);
												SaveScore.this.CanShowInfo = true;
											}
										}, new Event() {
											public void action() {
												Control.resetDlg();
												SMSSender.isSending = false;
												Control
														.showInfo(StaticMessage.SAVE_FAIL[StaticMessage.langue]);
											}
										});
							}
						}
					}), new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.DO_NOT_AGREE],
					new Action() {
						public void perform() {
							System.out.println("Khong luu diem!");
							Control.resetDlg();
						}
					}), null);
			Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1);
			Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1);
			
		} else {
			Control.showInfo(StaticMessage.infoNotEnough[StaticMessage.langue]);
		}
	}

	public void saveDataBase() {
		// The new score goes above the first entry it equals or beats, so on a tie it ranks above
		// the older entry.
		int total_score = saveScore;
		
		// past the end of the table when the score ranks below every entry
		int vitri = Data.top_scores.length;
		int i = 0;
		for (i = 0; i < Data.top_scores.length; i++) {
			if (total_score >= Data.top_scores[i]) {
				vitri = i;
				break;
			}
		}
		
		if (vitri < Data.top_scores.length) {
			int _tmp_score = (int) Data.top_scores[vitri];
			String _tmp_name = Data.top_names[vitri];
			// Each entry from vitri down moves one slot lower through the carried temporaries, and
			// the last entry falls off. Example: [50,40,30] with 40 becomes [50,40(new),40].
			for ( i = vitri+1; i < Data.top_scores.length; i++) {
				int _tmp_score_2 = (int) Data.top_scores[i];
				String _tmp_name_2 = Data.top_names[i];
				
				Data.top_scores[i] = _tmp_score;
				Data.top_names[i] = _tmp_name;
				
				_tmp_score = _tmp_score_2;
				_tmp_name = _tmp_name_2;
			}
			Data.top_scores[vitri] = total_score;
			Data.top_names[vitri] = nick;
		}
	}

	public void updateKeyPressed(boolean[] keypressed,boolean[] keyHold, int currentAscii) {
		if(Control.paintDlg || Control.paintMenu)
			return;
		// Key 20 leaves to the level choice without saving, 19 clears the field and 16 submits like the left
		// softkey. Each flag is cleared so a single press acts once.
		if (keypressed[20]) {
			GameMain.getInstance().changePage(STATE.CHOICE_LEVEL,true);
			if(GUIManager.isPlaySound)
			StaticSound.Sou_bg_menu.play();
			Key.keyPressed[20] = false;
		}
		else {
			if (keypressed[19]) {	
				 tfUserName.clear();
				keypressed[19] = false;
			} 
			else if (keypressed[16]){
				 check_input();
				 keypressed[16] = false;
			}
			
			// The typed character is read from Key.currentAsciiKeyPressed and then zeroed so it is
			// entered only once.
			if(currentAscii > 0) {
				tfUserName.updateKeyPressed(Key.currentAsciiKeyPressed);
				Key.currentAsciiKeyPressed = 0;
			}
		}

	}

	public void pointerPressed( int id,int x, int y) {
		if (Control.pointerPressed(id, x, y)) {
			return;
		}
		else if(Control.paintMenu || Control.paintDlg)
			return;
		// A tap on the keyboard updates Key's shared state, and updateKeyPressed is run straight
		// away so on-screen keys act like hardware keys.
		if(vk.bShow && vk.pointer( x, y)){
			updateKeyPressed(Key.keyPressed,Key.keyHold, Key.currentAsciiKeyPressed);
			return;
		}
	}
	public void pointerReleased( int id,int x, int y) {
		if (Control.pointerReleased(id, x, y))
			return;
		if(vk.bShow){
			// The release goes both to the keyboard and to the text field's own touch handling.
			vk.pointer_Released( x, y);
			tfUserName.updateTouch( x, y);
		}
	}
	public void pointerDragged(int id, int x, int y){
		Control.pointerDragged(id, x, y);
	}
	
	public void paintBackground(Graphics g) {
		g.drawImage(imgBg, GUIManager.WIDTH/2, GUIManager.HEIGHT/2,Graphics.HCENTER | Graphics.VCENTER);
		StaticObj.drawShadow(g);
		g.drawImage(imgStTieuDe, GUIManager.WIDTH/2, GUIManager.STYLE_SCREEN == 0 ? 5 : 10, Graphics.HCENTER | Graphics.TOP );
		
	}

	public void paintMain(Graphics g) {
		if(tfUserName!=null)tfUserName.paint(g);
		
		// The keyboard is hidden while a menu or dialog is open.
		if(vk.bShow && !Control.paintMenu && !Control.paintDlg)
			vk.paint(g, 0);
		if (StaticMessage.langue == StaticMessage.VietNamese) {
			StaticObj.drawStringBold(g, "Điểm: " + currentScore, 1, 1, 0,
					0xFFFFFF, 0);
		} else {
			StaticObj.drawStringBold(g, "Score: " + currentScore, 1, 1, 0,
					0xFFFFFF, 0);
		}

		Control.paintCommand(g);
	}
	public void destroy() {
		vk.destroy();
		imgStTieuDe = null;
		imgBg = null;
	}
}
