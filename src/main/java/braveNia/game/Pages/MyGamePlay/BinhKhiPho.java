/*
 * Two identical public static lookup tables of 31 entries each, mapping each position to a value
 * from 0 to 14, with -1 filling unmapped positions.
 */
package braveNia.game.Pages.MyGamePlay;

public class BinhKhiPho {
	public static int[] SUNGBEBU = {  0, 1,2,3,4,5,  -1,-1,-1,  6,7,8,9,10,11,  -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,  12,  -1,-1,  13,14};
	public static int[] SUNGLAZE =  {  0, 1,2,3,4,5,  -1,-1,-1,  6,7,8,9,10,11,  -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,  12,  -1,-1,  13,14};
	
}
