/*
 * Holds the game's interface text in two languages as static string arrays: labels, confirmation
 * questions, and success or failure notices. Each array keeps one entry per language, and the
 * VietNamese (0) and EngLish (1) constants give its index. langue records the current language as
 * one of those constants and starts as VietNamese.
 */
package braveNia.game.Pages.Util;

public class StaticMessage {

	/**
	 * These values are the index into every message array below, so each array needs at least two
	 * entries in this order.
	 */
	public static final int VietNamese = 0;
	public static final int EngLish = 1;
	/**
	 * This field is not final and can be changed at run time. It should hold only VietNamese or
	 * EngLish, because any other value is outside the two-entry arrays.
	 */
	public static int langue = VietNamese;
	public static String[] CLOSE = { "Đóng", "Close" };
	public static String[] BACK = { "Trở lại", "Back" };
	public static String[] PAUSE = { "Dừng", "Pause" };
	public static String[] SHOP = { "Cửa hàng", "Shop" };
	public static String[] SKIP = { "Bỏ qua", "Skip" };
	public static String[] ASK_TO_PLAY_SOUND = { "Bạn có muốn mở âm thanh?",
			"Do you want to enable sound?" };
	public static String[] BUY_SUCCESS = { "Mua thành công!",
			"Buy successful!" };
	public static String[] BUY_FAIL = { "Mua không thành công!",
			"Buy unsuccessful!" };
	public static String[] ASK_WHEN_OVER_SIDE = {
			"Game không hỗ trợ đầy đủ trên màn hình này.\n bạn có muốn tiếp tục chơi?",
			"Your screen is not suitable. Do you want to continue?" };
	public static String[] ASK_TO_OUT_GAME = { "Bạn có muốn thoát game?",
			"Do you want to quit game?" };
	public static String[] ASK_TO_GIVE_UP = { "Bạn có muốn dừng cuộc chơi?",
			"Do you want to give up?" };
	public static String[] ASK_TO_SAVE_SCORE = { "", "" };
	public static String[] ASK_TO_BUY_GOLD = { "", "" };
	public static String[] ASK_TO_PLAY_GAME_WHEN_LIFE_EQUAL_0 = {
			"Bạn đã hết lượt chơi!", "You have no plays left!" };
	public static String[] SEND_SMS_FAIL = { "Gửi tin nhắn thất bại!",
			"Send SMS failed!" };
	public static String[] SEND_SMS_SUCCESS = { "Gửi tin nhắn thành công!",
			"Send SMS successful!" };
	public static String[] SAVE_SUCCESS = { "Lưu điểm thành công.",
			"Your score has been saved." };
	public static String[] SAVE_FAIL = { "Lưu điểm thất bại.", "Save unsuccess." };
	/**
	 * The final keyword fixes only the array reference, so single entries can still be reassigned.
	 * Arrays declared without final can also be replaced as a whole.
	 */
	final static public String[] infoNotEnough = { "Tên không được là chuỗi rỗng",
			"Your name is not a blank string." };
	final static public String[] INVALID_INPUT = {
			"Không được có ký tự đặc biệt",
			"Your name must not have special characters." };
	public static String[] ASK_TO_UNLOCK_STAGE = { "", "" };
	public static String[] SHARE_SUCESS = { "Chia sẻ thành công!",
			"Share successful!" };
	public static String[] SHARE_FAIL = { "Chia sẻ thất bại!", "Share failed!" };
	/**
	 * These keep the same text as SHARE_SUCESS and SHARE_FAIL, but as separate arrays. Changing
	 * one of them leaves the others as they are.
	 */
	public static String[] POST_IMAGE_SUCESS = { "Chia sẻ thành công!",
			"Share successful!" };
	public static String[] POST_IMAGE_FAIL = { "Chia sẻ thất bại!",
			"Share failed!" };
	public static String[] POST_SCORE_SUCESS = { "Chia sẻ thành công!",
			"Share successful!" };
	public static String[] POST_SCORE_FAIL = { "Chia sẻ thất bại!",
			"Share failed!" };
	public static String[] INVATE_SUCESS = { "Gửi yêu cầu thành công!",
			"Send successful!" };
	public static String[] INVATE_FAIL = { "Gửi yêu cầu thất bại!",
			"Send failed!" };
	public static String[] SEND_REQUEST_SUCESS = { "Gửi yêu cầu thành công!",
			"Send successful!" };
	public static String[] SEND_REQUEST_FAIL = { "Gửi yêu cầu thất bại!",
			"Send failed!" };
	
	/**
	 * Shown when an upgrade is refused for lack of money. ASK_WHEN_UPGRADE_MAXLV covers the case
	 * where the skill has reached its top level.
	 */
	final static public String[] NOT_ENOUGH_MONEY = { "Không đủ tiền để nâng cấp.",
		"Not enough money to upgrade." };
	
	final static public String[] ASK_WHEN_UPGRADE_MAXLV = { "Bạn đã nâng cấp tối đa!",
		"Your skill is max!" };

	/**
	 * Labels for the four upgrade options: HP, unarmed punch damage, skill damage and weapon
	 * damage.
	 */
	final static public String[] INCREASE_YOUR_HP = { "Tăng HP",
		"Increase your HP" };
	final static public String[] INCREASE_YOUR_PUNCH = { "Tăng sát thương tay không",
		"Increase your punch damage" };
	final static public String[] INCREASE_YOUR_SKILL = { "Tăng sát thương kỹ năng",
		"Increase your skill" };
	
	final static public String[] INCREASE_YOUR_WEAPON = { "Tăng sát thương vũ khí",
		"Increase your weapon damage" };

	
}
