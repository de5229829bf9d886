/*
 * Builds a fixed lookup table from cricket fielding-position names to integer codes, filled once
 * in a static initializer when the class is first loaded. Codes run from 0 to 35 with no gaps or
 * repeats, so the table has 36 entries and each code names exactly one position. The field
 * reference is final, but the HashMap itself is mutable, so any caller could still add or replace
 * entries. Looking up a name that is not in the table with get returns null, not a code.
 */
package com.syledor.libs;

import java.util.HashMap;
import java.util.Map;

public class PlayerPosition {
	
	public final static Map<String, Integer> playerPosition;
	static {
		// The wicket keeper and bowler take codes 0 and 1; the fielding positions follow from 2
		// upward.
		playerPosition = new HashMap<String, Integer>();
		playerPosition.put("wicketKeeper", 0);//0
		playerPosition.put("bowler", 1);//1
		
		playerPosition.put("deepPoint", 2);//2
		playerPosition.put("deepCover", 3);//3
		playerPosition.put("deepExtraCover", 4);//4
		playerPosition.put("longOff", 5);//5
		
		playerPosition.put("fineLeg", 6);//6
		playerPosition.put("longLeg", 7);//7
		playerPosition.put("deepSquareLeg", 8);//8
		
		playerPosition.put("deepMidWicket", 9);//9
		
		playerPosition.put("cowCorner", 10);//10
		playerPosition.put("longOn", 11);//11
		
		playerPosition.put("flySlip", 12);//12
		playerPosition.put("shortThirdMan", 13);//13
		playerPosition.put("backwardPoint", 14);//14
		playerPosition.put("point", 15);//15
		
		playerPosition.put("cover", 16);//16
		playerPosition.put("extraCover", 17);//17
		playerPosition.put("midOff", 18);//18
		
		playerPosition.put("shortFineLeg", 19);//19
		playerPosition.put("backwardSquareLeg", 20);//20
		playerPosition.put("squareLeg", 21);//21
		playerPosition.put("midWicket", 22);//22
		playerPosition.put("midOn", 23);//23
		playerPosition.put("thirdMan", 24);//24
		
		playerPosition.put("deepBackwardPoint", 25);//25
		
		playerPosition.put("sillyMidOff", 26);//26
		playerPosition.put("sillyMidOn", 27);//27
		playerPosition.put("sillyPoint", 28);//28
		playerPosition.put("shortLeg", 29);//29
		playerPosition.put("legSlip", 30);//30
		playerPosition.put("legGully", 31);//31
		playerPosition.put("firstSlip", 32);//32
		playerPosition.put("secondSlip", 33);//33
		playerPosition.put("thirdSlip", 34);//34
		playerPosition.put("gully", 35);//35
		
		
		
	}
}
