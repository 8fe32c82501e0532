/*
 * Boss enemy that runs as a state machine over the Enemy flags DungYen, DiChuyen, Danh, TrungDon
 * and Chet. Each CaiDat_ method switches to one state and sets its frame range and frame delay,
 * and update runs the AI and then the handler for the active state. Hits spawn short effect
 * sprites that update advances and paint draws. Attacks damage the doremon player only on two
 * attack frames, and on the large screen style paintInfo draws an avatar with an HP gauge.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Boss_1 extends Enemy{

	/**
	 * Loaded only when STYLE_SCREEN is 1, and read only by paintInfo under the same condition.
	 */
	public Image imgAvata, imgMaxHP, imgHP;
	public int xAvata, yAvata;
	public Boss_1() {
			// Style 0 uses half the distances of the other style, and only the other style places
			// the avatar.
			if(GUIManager.STYLE_SCREEN==0){
				khoangCachKhiChuyenHuong = 34;
				sp_x=2;
				phamViGaySatThuong = 70;
				set_size_check(28,70);
			}else{
				khoangCachKhiChuyenHuong = 68;
				sp_x=2;
				phamViGaySatThuong = 140;
				set_size_check(56,140);
				xAvata = GUIManager.WIDTH - 10 - IconToolBar.bgIcon[IconToolBar.bgIcon_small].width - 20;
				yAvata = 10;
			}
		time_delay = 0; //reset lai time_delay
		// -1 means no recovery window is open; a hit sets it to 0 and update counts it up to
		// max_thoi_gian_phuc_hoi.
		thoi_gian_phuc_hoi = -1;
		
		ID = boss_1;
		MAX_HP = 40;
		HP = MAX_HP;
		ATK = 2;
		max_time_delay = 20;
		goldBonus = 50;
		scoreBonus = 50;
		max_thoi_gian_phuc_hoi = 60;
	//image
		loadImg();
		
	}


	public void loadImg() {
		try{
			if(GUIManager.STYLE_SCREEN==1){
				imgAvata = Image.createImage("/nhanvat/boss_1/avata.png");
				imgMaxHP = Image.createImage("/gameplay/boss_hp_0.png");
				imgHP = Image.createImage("/gameplay/boss_hp_1.png");
			}
			// Twenty frames 0.png to 19.png: idle 0-2, walk 3-8, attack 9-13, hit 14, death 15-19.
			create_Number_of_Image(20);
			int size = imgObject.length;
		    for (int i = 0; i < size; i++) {
		    	load_frame_image("/nhanvat/boss_1/"+i+".png");
		    }
		}catch(Exception e){}
	}


	@Override
	public void initLv(int _lv) {
		level = _lv;
		// From level 15 the boss has 60 HP instead of 40.
		if(level>=15){
			MAX_HP = 60;
			HP = MAX_HP;
			ATK = 2;
		}
	}


	@Override
	public void update() {
		if(!isEnd){
			Xuly_AI();	
			
			if(DungYen){
				Xuly_DungYen(Frame_Start, Frame_End);	
			}
			else if(DiChuyen){
				Xuly_DiChuyen(Frame_Start, Frame_End);
			}
			else if(Danh){
				Xuly_Danh(Frame_Start,Frame_End);
			}
			else if(TrungDon){
				Xuly_TrungDon(Frame_Start, Frame_End);
			}
			else if(Chet){
				Xuly_Chet(Frame_Start, Frame_End);
			}
			
			// Each effect advances one frame after more than max_count_delay ticks and is removed
			// after its last frame; i-- keeps the element that shifts into slot i from being
			// skipped.
			if(HieuUngTrungDon!=null && HieuUngTrungDon.size()>0){
				for(int i=0;i<HieuUngTrungDon.size();i++){
					if(HieuUngTrungDon.elementAt(i)!=null){
						((Object)HieuUngTrungDon.elementAt(i)).count_delay++;
						if(((Object)HieuUngTrungDon.elementAt(i)).count_delay>((Object)HieuUngTrungDon.elementAt(i)).max_count_delay){
							((Object)HieuUngTrungDon.elementAt(i)).count_delay=0;
							((Object)HieuUngTrungDon.elementAt(i)).index_frame++;
							if (((Object)HieuUngTrungDon.elementAt(i)).index_frame >= ((Object) HieuUngTrungDon.elementAt(i)).count_frame) {									
								HieuUngTrungDon.removeElementAt(i);
								i--;
							}
						}
					}
				}
			}
			init_Again_Position_Check();
			if(thoi_gian_phuc_hoi>=0){//co hieu ung phuc hoi
				thoi_gian_phuc_hoi++;
				if(thoi_gian_phuc_hoi>max_thoi_gian_phuc_hoi){//phuc hoi xong
					thoi_gian_phuc_hoi = -1;
				}
			}
			
			//tang toc theo thoi gian :
			if(sp_x<(GUIManager.STYLE_SCREEN==0?2:4)){
				sp_x+=(GUIManager.STYLE_SCREEN==0?0.1:0.2);
			}
		}
	}

	/**
	 * Places the hit effect 10/20 px ahead and 60/120 px above the boss; _sp becomes the sprite
	 * transform that paint passes to drawRegion.
	 */
	public void addEffTrungDon(){
		int _sp;
		if(huongdichuyen==TRAI){
			xHieuUngTrungDon = x - (GUIManager.STYLE_SCREEN==0?10:20);
			yHieuUngTrungDon = y - (GUIManager.STYLE_SCREEN==0?60:120);
			_sp = 0;
		}else{
			xHieuUngTrungDon = x + (GUIManager.STYLE_SCREEN==0?10:20);
			yHieuUngTrungDon = y - (GUIManager.STYLE_SCREEN==0?60:120);
			_sp = 2;
		}
		if(HieuUngTrungDon==null)HieuUngTrungDon = new Vector();
		Object hieuUng = new Object(xHieuUngTrungDon, yHieuUngTrungDon);
		hieuUng.loadImage(StaticImage.imgHieuUngTrungDon);
		hieuUng._Sprite = _sp;
		hieuUng.max_count_delay = 1;
		HieuUngTrungDon.addElement(hieuUng);
	}


	@Override
	public void init_Again_Position_Check() {
		// Shifts the check box 16/32 px toward the facing side.
		if(huongdichuyen!=TRAI){
			set_position_check(x - w_check / 2 + (GUIManager.STYLE_SCREEN==0?16:32), y - h_check);
		}else{
			set_position_check(x - w_check / 2 - (GUIManager.STYLE_SCREEN==0?16:32), y - h_check);
		}
	}

	@Override
	public void CaiDat_DungYen() {
		// The guard keeps repeated calls from restarting the idle animation.
		if(!Chet && !DungYen){
			resetStatus();
			DungYen = true;
			index_frame = 0;
			Frame_Start = 0;
			Frame_End = 2;
			count_delay = 0;
			max_count_delay = 3;
		}
	}

	@Override
	public void CaiDat_DiChuyen(int _huong) {
		if (!Chet && !TrungDon && !Danh) {
			if(!DiChuyen){
				resetStatus();
				DiChuyen = true;
				index_frame = 3;
				Frame_Start = 3;
				Frame_End = 8;
				count_delay = 0;
				max_count_delay = 2;
				thoi_gian_phuc_hoi = -1;
			}
			// A turn moves x by khoangCachKhiChuyenHuong, minus when the old facing was TRAI, so
			// the sprite stays in place as it flips.
			if(huongdichuyen!=_huong){//neu con doi dang thi` se xoay chuyen~ huong/'
				if(huongdichuyen == TRAI){
					x -= khoangCachKhiChuyenHuong;
				}else{
					x += khoangCachKhiChuyenHuong;
				}
				huongdichuyen = _huong;
			}
		}
	}
	@Override
	public void CaiDat_Danh() {
		if (!Chet && !TrungDon && !Danh) {
			resetStatus();
			Danh = true;
			index_frame = 0;
			Frame_Start = 9;
			Frame_End = 13;
			count_delay = 0;
			max_count_delay = 3;
			// Resetting time_delay makes Xuly_Danh wait max_time_delay (20) ticks before the swing
			// animates.
			time_delay = 0;
		}
	}
	//Danh
	@Override
	public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {
		time_delay++;
		if(time_delay>=max_time_delay){
			// index_frame is 0 from CaiDat_Danh, so the first animated tick jumps it to frame 9.
			if (index_frame == 0)index_frame = _f_batdau;
			count_delay++;
			if (count_delay > max_count_delay) {
				count_delay = 0;
				index_frame++;
				// After frame 13 the boss returns to idle and the push offset is cleared.
				if (index_frame > _f_ketthuc){
					index_frame = _f_batdau;
					CaiDat_DungYen();
					dxDayLui = 0;
					return;
				}else{//danh' dang dieu
					// dxDayLui shifts x once per frame advance during the swing.
					x += dxDayLui; 
				}
			}
			//--------------------------------------------
			if(count_delay==0 && (index_frame==10||index_frame==13)){
				//c1: kiem tra doremon co o ben phai con quai khong ?
				if(huongdichuyen==PHAI && x<=GamePlay.getInstance().screen.doremon.x && StaticObj.isColLeftTop((int)x, (int)y_check, this.phamViGaySatThuong, this.h_check, (int)GamePlay.getInstance().screen.doremon.x_check, (int)GamePlay.getInstance().screen.doremon.y_check, GamePlay.getInstance().screen.doremon.w_check, GamePlay.getInstance().screen.doremon.h_check)){
					// Damage lands only on the tick frame 10 or 13 appears (count_delay 0), so at
					// most twice per swing; the right-facing box spans phamViGaySatThuong from x.
					GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
				}else
				//c2: kiem tra doremon co o ben trai con quai khong ?
				if(huongdichuyen==TRAI && x >=GamePlay.getInstance().screen.doremon.x  && StaticObj.isColLeftTop((int)(x-this.phamViGaySatThuong), (int)y_check, this.phamViGaySatThuong, this.h_check, (int)GamePlay.getInstance().screen.doremon.x_check, (int)GamePlay.getInstance().screen.doremon.y_check, GamePlay.getInstance().screen.doremon.w_check, GamePlay.getInstance().screen.doremon.h_check)){
					// The left-facing box starts phamViGaySatThuong to the left of x.
					GamePlay.getInstance().screen.doremon.CaiDat_TrungDon(ATK);
				}
			}
		}
		
	}
	
	@Override
	public void CaiDat_TrungDon(boolean phagiap, int damge) {
		if (!Chet) {
			if(GUIManager.isPlaySound)StaticSound.play_Sou_Enemy_TrungDon();
			//cong nang luong cho Doremon:
			GamePlay.getInstance().screen.doremon.MANA+=2;
			if(GamePlay.getInstance().screen.doremon.MANA >= GamePlay.getInstance().screen.doremon.MAX_MANA){
				GamePlay.getInstance().screen.doremon.MANA = GamePlay.getInstance().screen.doremon.MAX_MANA;
			}
			addEffTrungDon();
			
			HP -= damge;
			if (HP <= 0) {
				HP = 0;
				CaiDat_Chet();
			} else {
				// During an open recovery window a hit only costs HP, unless dxDayLui is nonzero;
				// CaiDat_DiChuyen closes the window by setting it to -1.
				if (!TrungDon && (thoi_gian_phuc_hoi==-1||dxDayLui!=0)) {
					resetStatus();
					TrungDon = true;
					thoi_gian_phuc_hoi = 0;//bat dau phuc hoi khi dang' danh
					index_frame = 14;
					Frame_Start = 14;
					Frame_End = 14;
					count_delay = 0;
					max_count_delay = 5;
					// Stops the boss; update ramps the speed back afterwards.
					sp_x = 0;
				}
			}
		}
	}
	@Override
	public void CaiDat_Chet() {
		if (!Chet) {
			resetStatus();
			Chet = true;
			index_frame = 15;
			Frame_Start = 15;
			Frame_End = 19;
			count_delay = 0;
			max_count_delay = 3;
		}
	}
	@Override
	public void Xuly_Chet(int _f_batdau, int _f_ketthuc) {
		super.Xuly_Chet(_f_batdau, _f_ketthuc);
	}
	
	//xu ly :
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if(HieuUngTrungDon!=null && HieuUngTrungDon.size()>0){
			for(int i=0;i<HieuUngTrungDon.size();i++){
				if(HieuUngTrungDon.elementAt(i)!=null){
					((Object)HieuUngTrungDon.elementAt(i)).drawRegion(g, ((Object)HieuUngTrungDon.elementAt(i))._Sprite, 3);
				}
			}
		}
		//ve thanh mau:
		if(HP>0){
			if(GUIManager.STYLE_SCREEN==0){
				g.setColor(0x7C7C7C);//nen' cua thanh mau
				// A 60 px bar whose fill is HP*60/MAX_HP, e.g. HP 20 of 40 gives 30 px.
				g.fillRect((int)(x_check+w_check/2-30), (int)(y-(height)-5), 60, 5);
				g.setColor(0xFF1212);//mau con lai`
				g.fillRect((int)(x_check+w_check/2-30), (int)(y-(height)-5), (HP*60/MAX_HP), 5);
			}
		}
	}

	@Override
	public void paintInfo(Graphics g){
		if(GUIManager.STYLE_SCREEN==1){
			g.drawImage(imgMaxHP, xAvata-imgAvata.getWidth()+10, yAvata+imgAvata.getHeight()/2-imgMaxHP.getHeight()/2, 24);
			// The source region starts at width minus the filled width, so the gauge keeps its
			// right part; e.g. image 100 px wide with HP 30 of 60 draws 50 px from x 50.
			g.drawRegion(imgHP,  imgHP.getWidth()-HP*imgHP.getWidth()/MAX_HP, 0, HP*imgHP.getWidth()/MAX_HP, imgHP.getHeight(), 0, xAvata-imgAvata.getWidth()+10, yAvata+imgAvata.getHeight()/2-imgMaxHP.getHeight()/2, 24);
			g.drawImage(imgAvata, xAvata, yAvata, 24);
		}
	}
	//destroy
	@Override
	public void destroy(){
		// Drops the boss-only images after the base class cleanup.
		super.destroy();
		imgHP =  null;
		imgMaxHP = null;
		imgAvata = null;
	}
	
}
