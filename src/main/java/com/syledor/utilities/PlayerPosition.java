/*
 * Holds two public lookup tables that map cricket fielding-position names to integer indices,
 * filled once by static initializers when the class loads. Each table maps 36 distinct names to
 * the indices 0 through 35, one per name, so an index can serve as a slot number and the highest
 * index is one less than the entry count.
 */
package com.syledor.utilities;

import java.util.HashMap;
import java.util.Map;

public class PlayerPosition {
	/**
	 * Keys are case-sensitive camel-case names; looking up any name not listed, such as "Point"
	 * with a capital letter, returns null, so a caller unboxing the result to int must check for
	 * null first.
	 */
	public final static Map<String, Integer> playerPosition = new HashMap<String, Integer>();
		static {
			// Wicket keeper and bowler take 0 and 1; the remaining 34 names follow in order up to
			// gully at 35.
			playerPosition.put("wicketKeeper",0);
			playerPosition.put("bowler",1);
			playerPosition.put("deepPoint", 2);
			playerPosition.put("deepCover", 3);
			playerPosition.put("deepExtraCover", 4);
			playerPosition.put("longOff",5);
			playerPosition.put("fineLeg", 6);
			playerPosition.put("longLeg", 7);
			playerPosition.put("deepSquareLeg", 8);
			playerPosition.put("deepMidWicket", 9);
			playerPosition.put("cowCorner",10);
			playerPosition.put("longOn", 11);
			playerPosition.put("flySlip", 12);
			playerPosition.put("shortThirdMan", 13);
			playerPosition.put("backwardPoint", 14);
			playerPosition.put("point", 15);
			playerPosition.put("cover", 16);
			playerPosition.put("extraCover",17);
			playerPosition.put("midOff",18);
			playerPosition.put("shortFineLeg",19);
			playerPosition.put("backwardSquareLeg", 20);
			playerPosition.put("squareLeg", 21);
			playerPosition.put("midWicket",22);
			playerPosition.put("midOn",23);
			playerPosition.put("thirdMan",24);
			playerPosition.put("deepBackwardPoint",25);
			playerPosition.put("sillyMidOff",26);
			playerPosition.put("sillyMidOn",27);
			playerPosition.put("sillyPoint",28);
			playerPosition.put("shortLeg",29);
			playerPosition.put("legSlip",30);
			playerPosition.put("legGully",31);
			playerPosition.put("firstSlip",32);
			playerPosition.put("secondSlip",33);
			playerPosition.put("thirdSlip",34);
			playerPosition.put("gully",35);
		}
	
		/**
		 * Filled separately with the same 36 name-to-index pairs as playerPosition, so an index
		 * read from either table matches for every name; a change made to one table does not
		 * appear in the other.
		 */
		public final static Map<String, Integer> newPlayerPosition = new HashMap<String, Integer>();
		static {
			
			newPlayerPosition.put("wicketKeeper",0);
			newPlayerPosition.put("bowler",1);
			newPlayerPosition.put("deepPoint", 2);
			newPlayerPosition.put("deepCover", 3);
			newPlayerPosition.put("deepExtraCover", 4);
			newPlayerPosition.put("longOff",5);
			newPlayerPosition.put("fineLeg", 6);
			newPlayerPosition.put("longLeg", 7);
			newPlayerPosition.put("deepSquareLeg", 8);
			newPlayerPosition.put("deepMidWicket", 9);
			newPlayerPosition.put("cowCorner",10);
			newPlayerPosition.put("longOn", 11);
			newPlayerPosition.put("flySlip", 12);
			newPlayerPosition.put("shortThirdMan", 13);
			newPlayerPosition.put("backwardPoint", 14);
			newPlayerPosition.put("point", 15);
			newPlayerPosition.put("cover", 16);
			newPlayerPosition.put("extraCover",17);
			newPlayerPosition.put("midOff",18);
			newPlayerPosition.put("shortFineLeg",19);
			newPlayerPosition.put("backwardSquareLeg", 20);
			newPlayerPosition.put("squareLeg", 21);
			newPlayerPosition.put("midWicket",22);
			newPlayerPosition.put("midOn",23);
			newPlayerPosition.put("thirdMan",24);
			newPlayerPosition.put("deepBackwardPoint",25);
			newPlayerPosition.put("sillyMidOff",26);
			newPlayerPosition.put("sillyMidOn",27);
			newPlayerPosition.put("sillyPoint",28);
			newPlayerPosition.put("shortLeg",29);
			newPlayerPosition.put("legSlip",30);
			newPlayerPosition.put("legGully",31);
			newPlayerPosition.put("firstSlip",32);
			newPlayerPosition.put("secondSlip",33);
			newPlayerPosition.put("thirdSlip",34);
			newPlayerPosition.put("gully",35);
		}

}
