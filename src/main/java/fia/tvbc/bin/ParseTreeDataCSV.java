/*
 * Turns one split CSV line of tree data into a map from field name to value, reading 27 columns by
 * fixed position. Each column gets the same test: a token of "null", an empty string or "na" in
 * any case becomes a null entry, and anything else is kept as a String or parsed with
 * Integer.parseInt or Float.parseFloat. Every key is therefore present in the result. The spn and
 * ecosub keys are the same ones ParseTreeDataDB uses for its spcd and ecosubcd columns.
 */
package fia.tvbc.bin;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Holds only a static method and no state, so callers need no instance.
 */
public class ParseTreeDataCSV {

	/**
	 * Expects csvLine to hold at least 27 elements in the order read below. A shorter array throws
	 * ArrayIndexOutOfBoundsException, and a null element throws NullPointerException at its equals
	 * check. Extra trailing elements are ignored. A token that fails to parse for its column's
	 * type throws NumberFormatException, so one bad value stops the whole line.
	 */
	public static HashMap<String, Object> processTreeCSV(String[] csvLine) throws SQLException {
		
		HashMap<String, Object> treeRec = new HashMap<String, Object>();
		// The "null" and "" tests are exact, while "na" is matched after toLowerCase. So "NA" and
		// "Na" become null, but "NULL" or " " do not; in a numeric column those reach the parser
		// and throw.
		if (!csvLine[0].equals("null") && !csvLine[0].equals("") && !csvLine[0].toLowerCase().equals("na")) {
			// Kept as text, so no digits are lost to a numeric range.
			treeRec.put("tre_cn",csvLine[0]);
				} else {
			treeRec.put("tre_cn",null);
		}
		if (!csvLine[1].equals("null") && !csvLine[1].equals("") && !csvLine[1].toLowerCase().equals("na")) {
			// Integer columns reject decimals: "6.0" here throws NumberFormatException rather than
			// becoming 6.
			treeRec.put("statecd",Integer.parseInt(csvLine[1]));
				} else {
			treeRec.put("statecd",null);
		}
		if (!csvLine[2].equals("null") && !csvLine[2].equals("") && !csvLine[2].toLowerCase().equals("na")) {
			treeRec.put("spn",Integer.parseInt(csvLine[2]));
				} else {
			treeRec.put("spn",null);
		}
		if (!csvLine[3].equals("null") && !csvLine[3].equals("") && !csvLine[3].toLowerCase().equals("na")) {
			treeRec.put("statuscd",Integer.parseInt(csvLine[3]));
				} else {
			treeRec.put("statuscd",null);
		}
		if (!csvLine[4].equals("null") && !csvLine[4].equals("") && !csvLine[4].toLowerCase().equals("na")) {
			// Measurement columns use Float.parseFloat, so "10.5" becomes 10.5f, and exponent
			// forms such as "1e1" are also accepted.
			treeRec.put("dia",Float.parseFloat(csvLine[4]));
				} else {
			treeRec.put("dia",null);
		}
		if (!csvLine[5].equals("null") && !csvLine[5].equals("") && !csvLine[5].toLowerCase().equals("na")) {
			treeRec.put("ht", Float.parseFloat(csvLine[5]));
				} else {
			treeRec.put("ht",null);
		}
		if (!csvLine[6].equals("null") && !csvLine[6].equals("") && !csvLine[6].toLowerCase().equals("na")) {
			treeRec.put("actualht", Float.parseFloat(csvLine[6]));
				} else {
			treeRec.put("actualht",null);
		}
		if (!csvLine[7].equals("null") && !csvLine[7].equals("") && !csvLine[7].toLowerCase().equals("na")) {
			treeRec.put("diahtcd", Integer.parseInt(csvLine[7]));
				} else {
			treeRec.put("diahtcd",null);
		}
		if (!csvLine[8].equals("null") && !csvLine[8].equals("") && !csvLine[8].toLowerCase().equals("na")) {
			treeRec.put("cr", Float.parseFloat(csvLine[8]));
				} else {
			treeRec.put("cr",null);
		}
		if (!csvLine[9].equals("null") && !csvLine[9].equals("") && !csvLine[9].toLowerCase().equals("na")) {
			treeRec.put("standing_dead_cd", Integer.parseInt(csvLine[9]));
				} else {
			treeRec.put("standing_dead_cd",null);
		}
		if (!csvLine[10].equals("null") && !csvLine[10].equals("") && !csvLine[10].toLowerCase().equals("na")) {
			treeRec.put("cull",Float.parseFloat(csvLine[10]));
				} else {
			treeRec.put("cull",null);
		}
		if (!csvLine[11].equals("null") && !csvLine[11].equals("") && !csvLine[11].toLowerCase().equals("na")) {
			treeRec.put("roughcull", Float.parseFloat(csvLine[11]));
				} else {
			treeRec.put("roughcull",null);
		}
		if (!csvLine[12].equals("null") && !csvLine[12].equals("") && !csvLine[12].toLowerCase().equals("na")) {
			treeRec.put("cullform", Float.parseFloat(csvLine[12]));
				} else {
			treeRec.put("cullform",null);
		}
		if (!csvLine[13].equals("null") && !csvLine[13].equals("") && !csvLine[13].toLowerCase().equals("na")) {
			treeRec.put("cullmstop", Float.parseFloat(csvLine[13]));
				} else {
			treeRec.put("cullmstop",null);
		}
		if (!csvLine[14].equals("null") && !csvLine[14].equals("") && !csvLine[14].toLowerCase().equals("na")) {
			treeRec.put("decaycd", Integer.parseInt(csvLine[14]));
				} else {
			treeRec.put("decaycd",null);
		}
		if (!csvLine[15].equals("null") && !csvLine[15].equals("") && !csvLine[15].toLowerCase().equals("na")) {
			treeRec.put("treeclcd", Integer.parseInt(csvLine[15]));
				} else {
			treeRec.put("treeclcd",null);
		}
		if (!csvLine[16].equals("null") && !csvLine[16].equals("") && !csvLine[16].toLowerCase().equals("na")) {
			treeRec.put("upper_dia", Float.parseFloat(csvLine[16]));
				} else {
			treeRec.put("upper_dia",null);
		}
		if (!csvLine[17].equals("null") && !csvLine[17].equals("") && !csvLine[17].toLowerCase().equals("na")) {
			treeRec.put("upper_dia_ht", Float.parseFloat(csvLine[17]));
				} else {
			treeRec.put("upper_dia_ht",null);
		}
		if (!csvLine[18].equals("null") && !csvLine[18].equals("") && !csvLine[18].toLowerCase().equals("na")) {
			treeRec.put("centroid_dia", Float.parseFloat(csvLine[18]));
				} else {
			treeRec.put("centroid_dia",null);
		}
		if (!csvLine[19].equals("null") && !csvLine[19].equals("") && !csvLine[19].toLowerCase().equals("na")) {
			treeRec.put("centroid_dia_ht_actual", Float.parseFloat(csvLine[19]));
				} else {
			treeRec.put("centroid_dia_ht_actual",null);
		}
		if (!csvLine[20].equals("null") && !csvLine[20].equals("") && !csvLine[20].toLowerCase().equals("na")) {
			treeRec.put("htdmp", Float.parseFloat(csvLine[20]));
				} else {
			treeRec.put("htdmp",null);
		}
		if (!csvLine[21].equals("null") && !csvLine[21].equals("") && !csvLine[21].toLowerCase().equals("na")) {
			treeRec.put("wdldstem", Float.parseFloat(csvLine[21]));
				} else {
			treeRec.put("wdldstem",null);
		}
		if (!csvLine[22].equals("null") && !csvLine[22].equals("") && !csvLine[22].toLowerCase().equals("na")) {
			// Stored as the raw token, with no parsing.
			treeRec.put("ecosub", csvLine[22]);
				} else {
			treeRec.put("ecosub",null);
		}
		if (!csvLine[23].equals("null") && !csvLine[23].equals("") && !csvLine[23].toLowerCase().equals("na")) {
			treeRec.put("stdorgcd", Integer.parseInt(csvLine[23]));
				} else {
			treeRec.put("stdorgcd",null);
		}
		if (!csvLine[24].equals("null") && !csvLine[24].equals("") && !csvLine[24].toLowerCase().equals("na")) {
			treeRec.put("sitree", Float.parseFloat(csvLine[24]));
				} else {
			treeRec.put("sitree",null);
		}
		if (!csvLine[25].equals("null") && !csvLine[25].equals("") && !csvLine[25].toLowerCase().equals("na")) {
			treeRec.put("balive", Float.parseFloat(csvLine[25]));
				} else {
			treeRec.put("balive",null);
		}
		if (!csvLine[26].equals("null") && !csvLine[26].equals("") && !csvLine[26].toLowerCase().equals("na")) {
			// Index 26 is the last column read, and it is kept as raw text.
			treeRec.put("config_id", csvLine[26]);
				} else {
			treeRec.put("config_id",null);
		}
		
		// The map always holds all 27 keys, with null for each missing token.
		return treeRec;
	}
	
}
