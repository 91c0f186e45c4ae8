/*
 * Writes a map of tree records to a CSV file under a fixed header row. Each row is built by string
 * concatenation in the same column order as the header, with three text columns wrapped in double
 * quotes. Every "null" or "NaN" text in a row is then rewritten as NA.
 */
package fia.tvbc.bin;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

public class WriteTreeDataCSV {

	/**
	 * The treeMap keys only drive iteration and are never written; the record's tre_cn supplies
	 * the first column. A key missing from a record prints as NA rather than causing a failure.
	 */
	public static void writeTreeDataCSV( String outFile, HashMap<Integer, HashMap<String, Object>> treeMap ) throws IOException {
		
		// FileWriter truncates any existing file at outFile and writes with the platform default
		// charset.
		BufferedWriter csvWriter = new BufferedWriter( new FileWriter( outFile ));
		
		// Write column headers
		csvWriter.append(  "\"tre_cn\",\"statecd\",\"ecosubcd\",\"config_id\",\"spn\",\"statuscd\",\"dia\",\"ht\",\"actualht\",\"upper_dia\",\"upper_dia_ht\",\"centroid_dia\",\"centroid_dia_ht_actual\",\"cr\",\"standing_dead_cd\",\"diahtcd\","
							 + "\"cull\",\"roughcull\",\"cullform\",\"cullmstop\",\"decaycd\",\"treeclcd\",\"htdmp\",\"wdldstem\",\"stdorgcd\",\"sitree\",\"balive\",\"voltsgrs\",\"voltsgrs_bark\",\"voltssnd\",\"voltssnd_bark\","
					         + "\"volcfgrs_stump\",\"volcfgrs_stump_bark\",\"volcfsnd_stump\",\"volcfsnd_stump_bark\",\"volcfgrs\",\"volcfgrs_bark\",\"volcfgrs_top\",\"volcfgrs_top_bark\",\"volcfsnd\",\"volcfsnd_bark\",\"volcfsnd_top\","
							 + "\"volcfsnd_top_bark\",\"volcfnet\",\"volcfnet_bark\",\"volcsgrs\",\"volcsgrs_bark\",\"volcssnd\",\"volcssnd_bark\",\"volcsnet\",\"volcsnet_bark\",\"volbfgrs\",\"volbfnet\",\"volbsgrs\",\"volbsnet\",\"drybio_stem\","
							 + "\"drybio_stem_bark\",\"drybio_stump\",\"drybio_stump_bark\",\"drybio_bole\",\"drybio_bole_bark\",\"drybio_branch\",\"drybio_foliage\",\"drybio_ag\",\"drybio_bg\",\"carbon_ag\",\"carbon_bg\",\"drybio_sawlog\","
							 + "\"drybio_sawlog_bark\",\"cmp_status\",\"cmp_notes\"\n" );
		
		// Rows come out in HashMap iteration order, sorted neither by key nor by tre_cn.
		for( Integer key : treeMap.keySet() ) {
			
			// Each piece must stay in the header's column order, because nothing checks the two
			// against each other; the ecosubcd column is filled from the record's "ecosub" key.
			// Concatenation renders a null as "null" and a NaN double as "NaN", and the replace
			// below relies on that.
			String rowString = treeMap.get( key ).get( "tre_cn" ) + "," +
							   treeMap.get( key ).get( "statecd" ) + "," +
							   "\"" + treeMap.get( key ).get( "ecosub" ) + "\"," +
							   "\"" + treeMap.get( key ).get( "config_id" ) + "\"," +
							   treeMap.get( key ).get( "spn" ) + "," +
							   treeMap.get( key ).get( "statuscd" ) + "," +
							   treeMap.get( key ).get( "dia" ) + "," +
							   treeMap.get( key ).get( "ht" ) + "," +
							   treeMap.get( key ).get( "actualht" ) + "," +
							   treeMap.get( key ).get( "upper_dia" ) + "," +
							   treeMap.get( key ).get( "upper_dia_ht" ) + "," +
							   treeMap.get( key ).get( "centroid_dia" ) + "," +
							   treeMap.get( key ).get( "centroid_dia_ht_actual" ) + "," +
							   treeMap.get( key ).get( "cr" ) + "," +
							   treeMap.get( key ).get( "standing_dead_cd" ) + "," +
							   treeMap.get( key ).get( "diahtcd" ) + "," +
							   treeMap.get( key ).get( "cull" ) + "," +
							   treeMap.get( key ).get( "roughcull" ) + "," +
							   treeMap.get( key ).get( "cullform" ) + "," +
							   treeMap.get( key ).get( "cullmstop" ) + "," +
							   treeMap.get( key ).get( "decaycd" ) + "," +
							   treeMap.get( key ).get( "treeclcd" ) + "," +
							   treeMap.get( key ).get( "htdmp" ) + "," +
							   treeMap.get( key ).get( "wdldstem" ) + "," +
							   treeMap.get( key ).get( "stdorgcd" ) + "," +
							   treeMap.get( key ).get( "sitree" ) + "," +
							   treeMap.get( key ).get( "balive" ) + "," +
							   treeMap.get( key ).get( "voltsgrs" ) + "," +
							   treeMap.get( key ).get( "voltsgrs_bark" ) + "," +
							   treeMap.get( key ).get( "voltssnd" ) + "," +
							   treeMap.get( key ).get( "voltssnd_bark" ) + "," +
							   treeMap.get( key ).get( "volcfgrs_stump" ) + "," +
							   treeMap.get( key ).get( "volcfgrs_stump_bark" ) + "," +
							   treeMap.get( key ).get( "volcfsnd_stump" ) + "," +
							   treeMap.get( key ).get( "volcfsnd_stump_bark" ) + "," +
							   treeMap.get( key ).get( "volcfgrs" ) + "," +
							   treeMap.get( key ).get( "volcfgrs_bark" ) + "," +
							   treeMap.get( key ).get( "volcfgrs_top" ) + "," +
							   treeMap.get( key ).get( "volcfgrs_top_bark" ) + "," +
							   treeMap.get( key ).get( "volcfsnd" ) + "," +
							   treeMap.get( key ).get( "volcfsnd_bark" ) + "," +
							   treeMap.get( key ).get( "volcfsnd_top" ) + "," +
							   treeMap.get( key ).get( "volcfsnd_top_bark" ) + "," +
							   treeMap.get( key ).get( "volcfnet" ) + "," +
							   treeMap.get( key ).get( "volcfnet_bark" ) + "," +
							   treeMap.get( key ).get( "volcsgrs" ) + "," +
							   treeMap.get( key ).get( "volcsgrs_bark" ) + "," +
							   treeMap.get( key ).get( "volcssnd" ) + "," +
							   treeMap.get( key ).get( "volcssnd_bark" ) + "," +
							   treeMap.get( key ).get( "volcsnet" ) + "," +
							   treeMap.get( key ).get( "volcsnet_bark" ) + "," +
							   treeMap.get( key ).get( "volbfgrs" ) + "," +
							   treeMap.get( key ).get( "volbfnet" ) + "," +
							   treeMap.get( key ).get( "volbsgrs" ) + "," +
							   treeMap.get( key ).get( "volbsnet" ) + "," +
							   treeMap.get( key ).get( "drybio_stem" ) + "," +
							   treeMap.get( key ).get( "drybio_stem_bark" ) + "," +
							   treeMap.get( key ).get( "drybio_stump" ) + "," +
							   treeMap.get( key ).get( "drybio_stump_bark" ) + "," +
							   treeMap.get( key ).get( "drybio_bole" ) + "," +
							   treeMap.get( key ).get( "drybio_bole_bark" ) + "," +
							   treeMap.get( key ).get( "drybio_branch" ) + "," +
							   treeMap.get( key ).get( "drybio_foliage" ) + "," +
							   treeMap.get( key ).get( "drybio_ag" ) + "," +
							   treeMap.get( key ).get( "drybio_bg" ) + "," +
							   treeMap.get( key ).get( "carbon_ag" ) + "," +
							   treeMap.get( key ).get( "carbon_bg" ) + "," +
							   treeMap.get( key ).get( "drybio_sawlog" ) + "," +
							   treeMap.get( key ).get( "drybio_sawlog_bark" ) + "," +
							   treeMap.get( key ).get( "cmp_status" ) + "," +
							   "\"" + treeMap.get( key ).get( "cmp_notes" ) + "\"" + "\n";
			
			// The replace works on the whole row text, so words inside quoted fields change too:
			// the note "Dia and/or ht is null" is written as "Dia and/or ht is NA".
			csvWriter.append( rowString.replace( "null", "NA" ).replace( "NaN", "NA" ));
			
		}

		// Closing flushes the BufferedWriter, so rows appended before this point may not reach the
		// file until the close.
		csvWriter.close();

	}
	
}
