/*
 * Persists Data's static fields as one encrypted record. saveDataBase joins thirteen fields with
 * '|', with array elements inside a field separated by ','. It encrypts that text and writes it
 * under RS_DATA_GAME, and loadDataBase reverses the steps in the same field order. Any exception
 * while loading falls back to resetAllDataBase, which restores defaults and saves them at once,
 * overwriting the stored record. resetDataInGame writes the same progress defaults but keeps the
 * top-ten tables and the sound mode.
 */
package braveNia.game.Pages.Util;

public class Database {
	/**
	 * Built once when the class initializes, so Data.GAME_NAME must hold its final value by then;
	 * changing it later does not rename the store.
	 */
	public static final String RS_DATA_GAME = "RS_" + Data.GAME_NAME;
	
	public Database() {
		super();
	}

	public static void loadDataBase() {
		try {
			// If loading or decrypting fails, the exception reaches the catch, which starts a
			// fresh record.
			String[] _tmp_data_decode = recordSet.loadRMS(RS_DATA_GAME, 1);
			String[] _tmp_data = null;

			_tmp_data = new String[1];
			_tmp_data[0] = new String(new Crypto().decrypt(_tmp_data_decode[0].getBytes("UTF-8")), "UTF-8");
			
			if (_tmp_data != null) {
				StaticObj.PrintOut("Load recordSet ...");
				// Field order must match saveDataBase: 0 top scores, 1 top names, 2 level, 3 total
				// score, 4 level status, 5 per-level scores, 6 hpLimit, 7 damgeWeapon, 8
				// damgePunch, 9 damgeSkill, 10 money, 11 isNewGame, 12 modePlaySound. With fewer
				// than 13 pieces an index below throws, and control goes to the full reset.
				String[] _data_info = StaticObj.split(_tmp_data[0], "|");
				// print ra check
				for(int i=0; i< _data_info.length; i++)
					StaticObj.PrintOut(_data_info[i]);
				
				
				// check phan tu dau tien score
				if (_data_info[0] != null && !_data_info[0].equals("")) {
					StaticObj.PrintOut("Load top score ");
					// An empty field skips its block and leaves Data's current value in place, and
					// every field below works the same way. A count other than numTop fills all
					// ten slots with -1, the empty-slot value the reset uses.
					Data.top_scores = new double[Data.numTop];
					String[] _tmp_top_scores = StaticObj.split(_data_info[0], ",");
						if (_tmp_top_scores != null) {
							if (_tmp_top_scores.length == Data.numTop)
								for (int i = 0;i < Data.numTop;i++)
									Data.top_scores[i] = Double.parseDouble(_tmp_top_scores[i]);
							else // khong phai la top 10 thi reset
								for (int i = 0;i < Data.numTop;i++)
									Data.top_scores[i] = -1;
						}
						else 
							for (int i = 0;i < Data.numTop;i++)
								Data.top_scores[i] = -1;
				}
				
				
				if (_data_info[1] != null && !_data_info[1].equals("")) {
					StaticObj.PrintOut("Load top name ");
					Data.top_names = new String[Data.numTop];
					String[] _tmp_top_names = StaticObj.split(_data_info[1], ",");
						if (_tmp_top_names != null) {
							if (_tmp_top_names.length == Data.numTop)
								for (int i = 0;i < Data.numTop;i++)
									Data.top_names[i] = _tmp_top_names[i];
							else 
								for (int i = 0;i < Data.numTop;i++)
									Data.top_names[i] = "";
						}
						else 
							for (int i = 0;i < Data.numTop;i++)
								Data.top_names[i] = "";
				}
				
				if (_data_info[2] != null && !_data_info[2].equals("")) {
					StaticObj.PrintOut("Load level nhan vat ");
					// A non-numeric value throws NumberFormatException. The catch then resets and
					// saves defaults, discarding fields already loaded above.
					Data.level = Short.parseShort(_data_info[2]);
				}
				
				if (_data_info[3] != null && !_data_info[3].equals("")) {
					StaticObj.PrintOut("Load score nhan vat ");
					Data.total_score = Double.parseDouble(_data_info[3]);
				}
				
				if (_data_info[4] != null && !_data_info[4].equals("")) {
					StaticObj.PrintOut("Load Status Level ");
					Data.status_Level = new short[Data.maxlevel];
					String[] _tmp_status = StaticObj.split(_data_info[4], ",");
						if (_tmp_status != null) {
							if (_tmp_status.length == Data.maxlevel)
								for (int i = 0;i < Data.maxlevel;i++)
									Data.status_Level[i] = Short.parseShort(_tmp_status[i]);
							else {
								// With a wrong count, only index 0 is set to 1 and the rest to 0,
								// the same layout the reset methods write.
								Data.status_Level[0] = 1;
								for (int i = 1;i < Data.maxlevel;i++)
									Data.status_Level[i] = 0;
							}
						}
						else {
							Data.status_Level[0] = 1;
							for (int i = 1;i < Data.maxlevel;i++)
								Data.status_Level[i] = 0;
						}
				}
				
				if (_data_info[5] != null && !_data_info[5].equals("")) {
					StaticObj.PrintOut("Load score tung man");
					Data.scores = new double[Data.maxlevel];
					String[] _tmp_scores = StaticObj.split(_data_info[5], ",");
						if (_tmp_scores != null) {
							if (_tmp_scores.length == Data.maxlevel)
								for (int i = 0;i < Data.maxlevel;i++)
									Data.scores[i] = Double.parseDouble(_tmp_scores[i]);
							else 
								for (int i = 0;i < Data.maxlevel;i++)
									Data.scores[i] = 0;
						}
						else 
							for (int i = 0;i < Data.maxlevel;i++)
								Data.scores[i] = 0;
				}
				
				if (_data_info[6] != null && !_data_info[6].equals("")) {
					StaticObj.PrintOut("Load regenHp nhan vat");
					Data.hpLimit = Integer.parseInt(_data_info[6]);
				}
				
				if (_data_info[7] != null && !_data_info[7].equals("")) {
					StaticObj.PrintOut("Load damgeWeapon nhan vat");
					Data.damgeWeapon = Integer.parseInt(_data_info[7]);
				}
				if (_data_info[8] != null && !_data_info[8].equals("")) {
					StaticObj.PrintOut("Load damgePunch nhan vat");
					Data.damgePunch = Integer.parseInt(_data_info[8]);
				}
				if (_data_info[9] != null && !_data_info[9].equals("")) {
					StaticObj.PrintOut("Load damgeSkill nhan vat");
					Data.damgeSkill = Integer.parseInt(_data_info[9]);
				}
				
				if (_data_info[10] != null && !_data_info[10].equals("")) {
					StaticObj.PrintOut("Load money nhan vat");
					Data.money = Double.parseDouble(_data_info[10]);
				}
				
				if (_data_info[11] != null && !_data_info[11].equals("")) {
					StaticObj.PrintOut("Load cờ chơi lần đầu");
					Data.isNewGame = Short.parseShort(_data_info[11]);
				}
				
				if (_data_info[12] != null && !_data_info[12].equals("")) {
					StaticObj.PrintOut("Load âm thanh");
					Data.modePlaySound = Short.parseShort(_data_info[12]);
				}
				
			} else {
				StaticObj.PrintOut("Tao recordSet moi");
				resetAllDataBase();
			}

		} catch (Exception ex) {
				StaticObj.PrintOut("Co loi ... Tao recordSet moi");
				resetAllDataBase();
		}
	}

	/**
	 * Restores every field this class stores to its default, empties the top-ten tables (scores
	 * -1, names ""), sets sound mode to 1, then saves so the stored record matches.
	 */
	public static void resetAllDataBase() {
		Data.level = 1;
		Data.total_score = 0;
		
		Data.status_Level = new short[Data.maxlevel];
		Data.status_Level[0] = 1;
		for (int i = 1;i < Data.maxlevel;i++)
			Data.status_Level[i] = 0;
		
		Data.scores = new double[Data.maxlevel];
		for (int i = 0;i < Data.maxlevel;i++)
			Data.scores[i] = 0;
		
		Data.hpLimit = 0;
		Data.damgeWeapon = 0;
		Data.damgePunch = 0;
		Data.damgeSkill = 0;
		
		Data.money = 0;
		
		Data.top_scores = new double[Data.numTop];
		for (int i = 0;i < Data.top_scores.length;i++)
			Data.top_scores[i] = -1;
		
		Data.top_names = new String[Data.numTop];
		for (int i = 0;i < Data.top_names.length;i++)
			Data.top_names[i] = "";
		Data.isNewGame = 0;
		Data.modePlaySound = 1;
		Database.saveDataBase();
	}
	
	/**
	 * Matches resetAllDataBase for level, scores, stats, money and the first-play flag, but leaves
	 * top_scores, top_names and modePlaySound as they are, so the high-score table and sound
	 * setting survive.
	 */
	public static void resetDataInGame(){
		Data.level = 1;
		Data.total_score = 0;
		
		Data.status_Level = new short[Data.maxlevel];
		Data.status_Level[0] = 1;
		for (int i = 1;i < Data.maxlevel;i++)
			Data.status_Level[i] = 0;
		
		Data.scores = new double[Data.maxlevel];
		for (int i = 0;i < Data.maxlevel;i++)
			Data.scores[i] = 0;
		
		Data.hpLimit = 0;
		Data.damgeWeapon = 0;
		Data.damgePunch = 0;
		Data.damgeSkill = 0;
		
		Data.money = 0;
		Data.isNewGame = 0;
		Database.saveDataBase();
	}

	/**
	 * Requires top_scores, top_names, status_Level and scores to be non-null, so loadDataBase or a
	 * reset must run first. Arrays are written in full with no count prefix, and loading accepts
	 * them only at length numTop or maxlevel.
	 */
	public static void saveDataBase() {

		String[] _tmp_data = {""};

			// DATA
			// top_score
			for (int i = 0;i < Data.top_scores.length;i++) {
				// Double.toString writes -1 as "-1.0", which Double.parseDouble reads back
				// unchanged.
				_tmp_data[0] += Double.toString(Data.top_scores[i]);
				if (i < Data.top_scores.length - 1)
					_tmp_data[0] += ",";
			}
			_tmp_data[0] += "|";
	
			// top_name
			for (int i = 0;i < Data.top_names.length;i++) {
				// Names are written raw, so loading restores them only when no name contains ','
				// or '|'.
				_tmp_data[0] += Data.top_names[i];
				if (i < Data.top_names.length - 1)
					_tmp_data[0] += ",";
			}
			_tmp_data[0] += "|";
			
			// level nhaan vat
			_tmp_data[0] += Data.level;
			_tmp_data[0] += "|";
			
			// tong điem nhan vat
			_tmp_data[0] += Data.total_score;
			_tmp_data[0] += "|";
			
			// status level
			for (int i = 0;i < Data.status_Level.length;i++) {
				_tmp_data[0] += Data.status_Level[i];
				if (i < Data.status_Level.length - 1)
					_tmp_data[0] += ",";
			}
			_tmp_data[0] += "|";
			//score từng man
			for (int i = 0;i < Data.scores.length;i++) {
				_tmp_data[0] += Data.scores[i];
				if (i < Data.scores.length - 1)
					_tmp_data[0] += ",";
			}
			_tmp_data[0] += "|";
			
			_tmp_data[0] += Data.hpLimit ;
			_tmp_data[0] += "|";
			_tmp_data[0] += Data.damgeWeapon;
			_tmp_data[0] += "|";
			_tmp_data[0] += Data.damgePunch ;
			_tmp_data[0] += "|";
			_tmp_data[0] += Data.damgeSkill ;
			_tmp_data[0] += "|";
			
			_tmp_data[0] += Data.money ;
			_tmp_data[0] += "|";
			
			_tmp_data[0] += Data.isNewGame ;
			_tmp_data[0] += "|";
			// The last field has no trailing '|', giving exactly 13 fields.
			_tmp_data[0] += Data.modePlaySound ;
			
			String[] _tmp_data_encode = {new String(new Crypto().encrypt(_tmp_data[0].getBytes()))};
			// Passes the encrypted text as a one-element array, the shape loadDataBase reads back
			// at index 0.
			recordSet.saveRMS(RS_DATA_GAME, _tmp_data_encode);
	}
	
}
