/*
 * Copies the first 27 columns of the current row into a map keyed by lower-cased column name,
 * renaming spcd to spn and ecosubcd to ecosub.
 */
package fia.tvbc.bin;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;

public class ParseTreeDataDB {
	
	public static HashMap<String, Object> processTreeDB(ResultSet treeRow, ResultSetMetaData treeRSMD) throws SQLException {
				
		//write an HashMap with the values of the first 27 columns
		HashMap<String, Object> treeMap = new HashMap<String, Object>();
		// Columns are 1-based; fewer than 27 makes getColumnName throw SQLException.
		for (int i=1; i<=27; i++) {
			if (treeRSMD.getColumnName(i).toLowerCase().equals("spcd")) {
				treeMap.put("spn", treeRow.getObject(i));
			} else if (treeRSMD.getColumnName(i).toLowerCase().equals("ecosubcd")) {
				treeMap.put("ecosub", treeRow.getObject(i));
			} else {
				treeMap.put(treeRSMD.getColumnName(i).toLowerCase(), treeRow.getObject(i));
			}
			
		}
		
		return treeMap;
		
	}
	

}
