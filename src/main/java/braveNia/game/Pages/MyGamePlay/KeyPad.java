/*
 * Builds five on-screen touch buttons, adds them to the shared Control.OthersCommand list, and
 * turns their pressed state into calls on the doremon character of the GamePlay singleton.
 * showKeyPad loads the buttons once, and hideKeyPad empties the list so the next show rebuilds
 * them. holdKeyPad handles buttons that are held down: the skill animation, walking and steering.
 * pointerPressed handles single taps: jump, attack and skill. Both find buttons by IDTOUCH index,
 * so the order set in load must be kept.
 */
package braveNia.game.Pages.MyGamePlay;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;

public class KeyPad {

	// Key pad hien thi tren man hinh de nguoi choi su dung
	// quá phải , quá trái , nhảy lên , fight , skill
	public boolean isShow = false, isLoad = false;

	/**
	 * These indices follow the order of the addElement calls in load: left, right, fight, jump,
	 * skill. They only hold if the list is empty when load runs.
	 */
	public class IDTOUCH {
		public static final int SKILL = 4;
		public static final int QUA_PHAI = 1;
		public static final int QUA_TRAI = 0;
		public static final int NHAY_LEN = 3;
		public static final int FIGHT = 2;
	}

	public void load() {
		if (isLoad == false) {

			System.out.println("----" + Control.OthersCommand.size());

			Object oleft = new Object();
			oleft.create_Number_of_Image(2);
			oleft.load_frame_image("/gameplay/left_0.png");
			oleft.load_frame_image("/gameplay/left_1.png");
			oleft.set_size();
			// The button's own action does nothing. Input is read by polling isAction in
			// holdKeyPad and pointerPressed.
			Button bleft = new Button(oleft, null, new Action() {
				@Override
				public void perform() {

				}
			});
			// them id va cac tham so khac
			if (GUIManager.STYLE_SCREEN == 0) {
				// A STYLE_SCREEN other than 0 doubles every margin. With HEIGHT 480 and a 60 px
				// icon, style 0 gives y = 480 - 20 - 60 = 400, and the other style gives 480 - 40
				// - 60 = 380.
				bleft.RegisTouch(10, GUIManager.HEIGHT - 20 - bleft.bgIcon.height,
						bleft.bgIcon.width * 3 / 2, bleft.bgIcon.height * 3
								/ 2);
			} else {
				bleft.RegisTouch(20, GUIManager.HEIGHT - 40 - bleft.bgIcon.height,
						bleft.bgIcon.width * 3 / 2, bleft.bgIcon.height * 3
								/ 2);
			}
			Control.OthersCommand.addElement(bleft);

			Object oright = new Object();
			oright.create_Number_of_Image(2);
			oright.load_frame_image("/gameplay/right_0.png");
			oright.load_frame_image("/gameplay/right_1.png");
			oright.set_size();
			Button bright = new Button(oright, null, new Action() {
				@Override
				public void perform() {
				}
			});
			// them id va cac tham so khac
			if (GUIManager.STYLE_SCREEN == 0) {
				// This button sits two icon widths right of the left button. A 50 px icon gives x
				// = 10 + 100 = 110 in style 0.
				bright.RegisTouch(10 + 2 * bright.bgIcon.width,
						GUIManager.HEIGHT - 20 - bright.bgIcon.height,
						bright.bgIcon.width * 3 / 2, bright.bgIcon.height * 3 / 2);
			} else {
				bright.RegisTouch(20 + 2 * bright.bgIcon.width,
						GUIManager.HEIGHT - 40 - bright.bgIcon.height,
						bright.bgIcon.width * 3 / 2, bright.bgIcon.height * 3 / 2);
			}
			Control.OthersCommand.addElement(bright);

			// Fight
			Object otap = new Object();
			otap.create_Number_of_Image(2);
			otap.load_frame_image("/gameplay/fight_0.png");
			otap.load_frame_image("/gameplay/fight_1.png");
			otap.set_size();
			Button btap = new Button(otap, null, new Action() {
				@Override
				public void perform() {
				}
			});
			if (GUIManager.STYLE_SCREEN == 0) {
				// It is anchored to the bottom-right corner by its own size, and unlike the other
				// buttons it passes -1 for the last two arguments.
				btap.RegisTouch(GUIManager.WIDTH - 10 - btap.bgIcon.width * 1, GUIManager.HEIGHT - 10
						- btap.bgIcon.height * 1, -1, -1);
			} else {
				btap.RegisTouch(GUIManager.WIDTH - 20 - btap.bgIcon.width * 1, GUIManager.HEIGHT - 20
						- btap.bgIcon.height * 1, -1, -1);
			}
			Control.OthersCommand.addElement(btap);

			Object ojump = new Object();
			ojump.create_Number_of_Image(2);
			ojump.load_frame_image("/gameplay/jump_0.png");
			ojump.load_frame_image("/gameplay/jump_1.png");
			ojump.set_size();
			Button bJump = new Button(ojump, null, new Action() {
				@Override
				public void perform() {
				}
			});
			if (GUIManager.STYLE_SCREEN == 0) {
				// When both icons are the same width, this x is 85 px (170 in the other style)
				// less than the fight button's.
				bJump.RegisTouch(GUIManager.WIDTH - 10 - 70 - 15 - bJump.bgIcon.width * 1,
						GUIManager.HEIGHT - 10 - bJump.bgIcon.height * 1,
						bJump.bgIcon.width * 3 / 2, bJump.bgIcon.height * 3 / 2);
			} else {
				bJump.RegisTouch(GUIManager.WIDTH - 20 - 140 - 30 - bJump.bgIcon.width
						* 1, GUIManager.HEIGHT - 20 - bJump.bgIcon.height * 1,
						bJump.bgIcon.width * 3 / 2, bJump.bgIcon.height * 3 / 2);
			}
			Control.OthersCommand.addElement(bJump);

			// Skill
			Object oSkill = new Object();
			oSkill.create_Number_of_Image(2);
			oSkill.load_frame_image("/gameplay/skill_0.png");
			oSkill.load_frame_image("/gameplay/skill_1.png");
			oSkill.set_size();
			Button bSkill = new Button(oSkill, null, new Action() {
				@Override
				public void perform() {
				}
			});
			if (GUIManager.STYLE_SCREEN == 0) {
				// For an equally wide icon this has the same x as the fight button, raised 85 px
				// (170 in the other style), so it stacks above it.
				bSkill.RegisTouch(GUIManager.WIDTH - 10 - bSkill.bgIcon.width * 1, GUIManager.HEIGHT
						- 10 - 70 - 15 - bSkill.bgIcon.height,
						bSkill.bgIcon.width * 3 / 2, bSkill.bgIcon.height * 3
								/ 2);
			} else {
				bSkill.RegisTouch(GUIManager.WIDTH - 20 - bSkill.bgIcon.width * 1, GUIManager.HEIGHT
						- 20 - 140 - 30 - bSkill.bgIcon.height,
						bSkill.bgIcon.width * 3 / 2, bSkill.bgIcon.height * 3
								/ 2);
			}
			Control.OthersCommand.addElement(bSkill);

			// The flag is set only after all five buttons are added. Later calls do nothing, so
			// repeated showKeyPad calls do not duplicate buttons.
			isLoad = true;
		}
	}

	public void showKeyPad() {
		isShow = true;

		load();
	}

	/**
	 * isLoad is cleared together with the list. The next showKeyPad then re-adds the five buttons
	 * at the IDTOUCH positions.
	 */
	public void hideKeyPad() {
		isShow = false;
		isLoad = false;
		Control.resetOtherCommands();

	}

	/**
	 * Acts on every call while isShow is set. Nothing happens while the list is null or empty.
	 */
	public void holdKeyPad() {
		if (isShow) {
			if (Control.OthersCommand == null) {
				// khong lam gi het
				return;
			}
			if (Control.OthersCommand.size() == 0) {
				return;
			}

			// ====================================================
			// MAIN-HOLD
			if (Control.OthersCommand.elementAt(IDTOUCH.SKILL).bgIcon.isAction == false) {
				// While the skill button is not pressed and mana is full, it animates. Loop(3, 0)
				// advances a frame every fourth call, so two frames alternate every four calls.
				if (GamePlay.getInstance().screen.doremon.MANA >= GamePlay.getInstance().screen.doremon.MAX_MANA) {
					Control.OthersCommand.elementAt(IDTOUCH.SKILL).isLoop = true;
					Control.OthersCommand.elementAt(IDTOUCH.SKILL).bgIcon.Loop(3, 0);
				}
			}

			// Right wins when both are held. A jump in progress is steered instead of walking.
			if (Control.OthersCommand.elementAt(IDTOUCH.QUA_PHAI).bgIcon.isAction == true) {
				if (GamePlay.getInstance().screen.doremon.Nhay) {
					GamePlay.getInstance().screen.doremon.CaiDat_Nhay(NhanVat.PHAI);
				} else {
					GamePlay.getInstance().screen.doremon.CaiDat_DiChuyen(NhanVat.PHAI);
				}

			} else if (Control.OthersCommand.elementAt(IDTOUCH.QUA_TRAI).bgIcon.isAction == true) {
				if (GamePlay.getInstance().screen.doremon.Nhay) {
					GamePlay.getInstance().screen.doremon.CaiDat_Nhay(NhanVat.TRAI);
				} else {
					GamePlay.getInstance().screen.doremon.CaiDat_DiChuyen(NhanVat.TRAI);
				}
			} else {
				// The character is stopped only if it is flagged as moving, so CaiDat_Dungyen is
				// not repeated on every idle call.
				if (GamePlay.getInstance().screen.doremon.DiChuyen) {
					GamePlay.getInstance().screen.doremon.CaiDat_Dungyen();
				}
			}

		}
	}

	/**
	 * x and y are ignored; the isAction flags must already be set by the buttons' own touch
	 * handling. One action fires per press, checked in the order NHAY_LEN, FIGHT, SKILL.
	 */
	public void pointerPressed(int x, int y) {
		if (Control.OthersCommand == null) {
			// khong lam gi het
			return;
		}
		if (Control.OthersCommand.size() == 0) {
			return;
		}

		if (Control.OthersCommand.elementAt(IDTOUCH.NHAY_LEN).bgIcon.isAction == true) {
			GamePlay.getInstance().screen.doremon.CaiDat_Nhay(-1);
		} else if (Control.OthersCommand.elementAt(IDTOUCH.FIGHT).bgIcon.isAction == true) {
			// ra don
			GamePlay.getInstance().screen.doremon.CaiDat_RaDon();
		} else if (Control.OthersCommand.elementAt(IDTOUCH.SKILL).bgIcon.isAction == true) {
			// Clears the isLoop flag that holdKeyPad sets when mana is full.
			Control.OthersCommand.elementAt(IDTOUCH.SKILL).isLoop = false;
			// tuyet chieu
			GamePlay.getInstance().screen.doremon.CaiDat_TuyetChieu();
		}
	}

	public void pointerDragged(int x, int y) {

	}

	public void pointerReleased(int x, int y) {

	}

}
