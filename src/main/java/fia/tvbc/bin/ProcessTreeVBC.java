/*
 * Turns one tree record map into a record that carries either computed estimates or a skip status.
 * The species reference row is looked up in refMap's "refSpecies" table under the key config_id +
 * "," + spn, and a missing row marks the tree cmp_status 1 at once. Otherwise the fields are
 * copied from trMap into locals and checked for status, dia and ht. A tree that passes is handed
 * to ProcessTreeEstimatesRgnl or ProcessTreeEstimatesNSVB, and the resulting map, or the status
 * entries, is copied back into trMap.
 */
package fia.tvbc.bin;

import fia.tvbc.utils.DataUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class ProcessTreeVBC {

	/**
	 * Mutates and returns the same trMap instance, so a caller holding that map sees the estimates
	 * too. Fields that are cast must be stored as Integer. Numeric fields must have a toString
	 * that Float.parseFloat accepts, or the cast or parse throws.
	 */
	public static HashMap<String, Object> processTreeVBC( HashMap<String, HashMap<String, HashMap<String, Object>>> refMap, HashMap<String, Object> trMap ) throws SQLException {

		
		HashMap<String, Object> treeEst = new HashMap<>();
		
		// An absent field stays null (Integer or String) or NaN (double). The dia/ht check below
		// relies on that NaN, and so does the NA substitution in the CSV writer.
		String tre_cn = null;
		Integer statecd = null;
		Integer spn = null;
		Integer statuscd = null;
		double dia = Double.NaN;
		double ht = Double.NaN;
		double actualht = Double.NaN;
		Integer diahtcd = null;
		double cr = Double.NaN;
		Integer standing_dead_cd = null;
		double cull = Double.NaN;
		double roughcull = Double.NaN;
		double cullform = Double.NaN;
		double cullmstop = Double.NaN;
		Integer decaycd = null;
		Integer treeclcd = null;
		double upper_dia = Double.NaN;
		double upper_dia_ht = Double.NaN;
		double centroid_dia = Double.NaN;
		double centroid_dia_ht_actual = Double.NaN;
		double htdmp = Double.NaN;
		double wdldstem = Double.NaN;
		String ecosub = null;
		Integer stdorgcd = null;
		double sitree = Double.NaN;
		double balive = Double.NaN;
		String config_id = null;
		
		// config_id and spn are read first because together they form the reference lookup key; if
		// either is missing, the text "null" becomes part of the key.
		if( trMap.get( "config_id" ) != null ) {
			config_id = trMap.get( "config_id" ).toString();
		}
		
		if( trMap.get( "spn" ) != null ) {
			spn = ( Integer ) trMap.get( "spn" );
		}
		
		// Reference species records are keyed by "config_id,spn"
		if( Objects.isNull( refMap.get("refSpecies").get( config_id + "," + spn ))) {
			
			// Status 1 marks missing reference data; no other field is parsed, so trMap keeps its
			// own values and only gains cmp_status and cmp_notes.
			treeEst.put( "cmp_status", 1 );	
			treeEst.put( "cmp_notes", "Ref data cannot be found" );
			
		} else {
		
			if( trMap.get( "tre_cn" ) != null ) {
				tre_cn = trMap.get( "tre_cn" ).toString();
			}
			
			if( trMap.get( "statecd" ) != null ) {
				statecd = ( Integer ) trMap.get( "statecd" );
			}
			
			if( trMap.get( "statuscd" ) != null ) {
				statuscd = (Integer) trMap.get( "statuscd" );
			}
	
			if( trMap.get( "dia" ) != null ) {
				// Values pass through float precision before widening to double, so a dia of
				// "12.3" is stored as 12.300000190734863.
				dia = Float.parseFloat( trMap.get( "dia" ).toString() );
			}
	
			if( trMap.get( "ht" ) != null ) {
				ht = Float.parseFloat( trMap.get( "ht" ).toString() );
			}
			
			if( trMap.get( "actualht" ) != null ) {
				// actualht is capped at ht, so actualht 60 with ht 55 becomes 55; when ht is NaN
				// the comparison is false and actualht is kept as read.
				actualht = Float.parseFloat( trMap.get( "actualht" ).toString() );
				// check actualht vs. ht
				if( actualht > ht ) { actualht = ht; }
			}
			
			// diahtcd depends only on the species' woodland flag: exactly "N" gives 1, and any
			// other value gives 2.
			if( refMap.get("refSpecies").get( config_id + "," + spn ).get("woodland").equals( "N" )) {
				diahtcd = 1;
			} else {
				diahtcd = 2;
			}
			
			if( trMap.get( "cr" ) != null ) {
				cr = Float.parseFloat( trMap.get( "cr" ).toString() );
			}
			
			if( trMap.get( "standing_dead_cd" ) != null ) {
				standing_dead_cd = ( Integer ) trMap.get( "standing_dead_cd" );
			}
			
			if( trMap.get( "cull" ) != null ) {
				cull = Float.parseFloat( trMap.get( "cull" ).toString() );
			}
	
			if( trMap.get( "roughcull" ) != null ) {
				roughcull = Float.parseFloat( trMap.get( "roughcull" ).toString() );
			}
			
			if( trMap.get( "cullform" ) != null ) {
				cullform = Float.parseFloat( trMap.get( "cullform" ).toString() );
			}
			
			if( trMap.get( "cullmstop" ) != null ) {
				cullmstop = Float.parseFloat( trMap.get( "cullmstop" ).toString() );
			}
			
			if( trMap.get( "decaycd" ) != null ) {
				decaycd = ( Integer ) trMap.get( "decaycd" );
			}
			
			if( trMap.get( "treeclcd" ) != null ) {
				treeclcd = ( Integer ) trMap.get( "treeclcd" );
			}
			
			if( trMap.get( "upper_dia" ) != null ) {
				upper_dia = Float.parseFloat( trMap.get( "upper_dia" ).toString() );
			}
			
			if( trMap.get( "upper_dia_ht" ) != null ) {
				upper_dia_ht = Float.parseFloat( trMap.get( "upper_dia_ht" ).toString() );
			}
			
			if( trMap.get( "centroid_dia" ) != null ) {
				centroid_dia = Float.parseFloat( trMap.get( "centroid_dia" ).toString() );
			}
			
			if( trMap.get( "centroid_dia_ht_actual" ) != null ) {
				centroid_dia_ht_actual = Float.parseFloat( trMap.get( "centroid_dia_ht_actual" ).toString() );
			}
			
			if( trMap.get( "htdmp" ) != null ) {
				htdmp = Float.parseFloat( trMap.get( "htdmp" ).toString() );
			}
			
			if( trMap.get( "wdldstem" ) != null ) {
				
				// A supplied wdldstem wins; otherwise a species flagged woodland "Y" defaults to
				// one stem, and every other species keeps NaN.
				wdldstem = Float.parseFloat( trMap.get( "wdldstem" ).toString() );
			
			} else {
				if( refMap.get("refSpecies").get( config_id + "," + spn ).get("woodland").equals( "Y" )) {
					wdldstem = 1;
				}
			}
			
			if( trMap.get( "ecosub" ) != null ) {
				ecosub = trMap.get( "ecosub" ).toString();
			}
			
			if( trMap.get( "stdorgcd" ) != null ) {
				stdorgcd = ( Integer ) trMap.get( "stdorgcd" );
			}
			
			if( trMap.get( "sitree" ) != null ) {
				sitree = Float.parseFloat( trMap.get( "sitree" ).toString() );
			}
			
			if( trMap.get( "balive" ) != null ) {
				balive = Float.parseFloat( trMap.get( "balive" ).toString() );
			}
			
			// Check to make sure that the tree is in the database with a valid status
			if( statuscd == 0 ) {
				
				// statuscd must be present, since comparing the Integer with 0 unboxes it. Status
				// 0 trees, like the two cases after this one, get cmp_status 0 and no estimates.
				treeEst.put( "cmp_status", 0 );	
				treeEst.put( "cmp_notes", "Tree no longer in the inventory" );
				
			} else if( statuscd == 2 && DataUtils.invl( standing_dead_cd, 0 ) == 0 ) {
				
				// A statuscd 2 tree passes only when standing_dead_cd, run through DataUtils.invl
				// with 0 as the second argument, is non-zero; for example, statuscd 2 with
				// standing_dead_cd 0 stops here.
				treeEst.put( "cmp_status", 0 );
				treeEst.put( "cmp_notes", "Cut or Dead and Down tree" );
			
			// Check that both dia and ht are present
			} else if( Double.isNaN( dia ) || Double.isNaN( ht )) {
				
				// Either measurement missing leaves the NaN default in place, which stops the tree
				// here.
				treeEst.put( "cmp_status", 0 );
				treeEst.put( "cmp_notes", "Dia and/or ht is null" );
	
			} else {
				
				// Both Jenkins fields in the species row must be non-null before either estimator
				// is called; otherwise the tree gets cmp_status 1 in the else below.
				if( !Objects.isNull( refMap.get("refSpecies").get( config_id + "," + spn ).get("jenkins_spgrpcd"))  && 
					!Objects.isNull( refMap.get("refSpecies").get( config_id + "," + spn ).get("jenkins_sapling_adjustment"))) {

					// Use regional equations for the following conditions:
					// a) the species is not flagged as non-woodland
					// b) the tree is growing in one of the listed states
					// Use NSVB for all other trees
					
					if(Arrays.asList( 15, 60, 64, 66, 68, 69, 70, 72, 78 ).contains( statecd ) || !refMap.get("refSpecies").get( config_id + "," + spn ).get("woodland").equals( "N" )) {
						
						// For example, statecd 64 goes to the regional estimator whatever the
						// woodland flag, as does any species whose flag is not "N", while statecd
						// 1 with flag "N" goes to NSVB. A null statecd is not in the list. Only
						// the regional call receives the upper and centroid diameters and
						// wdldstem.
						treeEst = ProcessTreeEstimatesRgnl.processTree( refMap, 
																	    tre_cn, 
																	    spn, 
																	    statuscd, 
																	    dia, 
																	    ht, 
																	    actualht, 
																	    diahtcd, 
																	    cr, 
																	    standing_dead_cd, 
																	    cull, 
																	    roughcull, 
																	    cullform, 
																	    cullmstop, 
																	    decaycd, 
																	    treeclcd, 
																	    upper_dia, 
																	    upper_dia_ht, 
																	    centroid_dia, 
																	    centroid_dia_ht_actual, 
																	    htdmp, 
																	    wdldstem, 
																	    ecosub, 
																	    stdorgcd, 
																	    sitree, 
																	    balive, 
																	    config_id );
						
					} else {
						
						// Use NSVB for all other trees:
						
						treeEst = ProcessTreeEstimatesNSVB.processTree( refMap, 
																	    tre_cn, 
																	    spn, 
																	    statuscd, 
																	    dia, 
																	    ht, 
																	    actualht, 
																	    diahtcd, 
																	    cr, 
																	    standing_dead_cd, 
																	    cull, 
																	    roughcull, 
																	    cullform, 
																	    cullmstop, 
																	    decaycd, 
																	    treeclcd, 
																	    htdmp, 
																	    ecosub, 
																	    stdorgcd, 
																	    sitree, 
																	    balive, 
																	    config_id );
						
					} // end state and woodland checks 
					
				} else {
					treeEst.put( "cmp_status", 1 );
					treeEst.put( "cmp_notes", "Ref data for jenkins_spgrpcd and jekins_sapling_adjustment cannot be null" );
				} // end check for Jenkins spp.
	
			} // end check for statuscd and valid dia and ht 
		
		} // end check for existance of reference species record
		
		// Merge the tree record HashMap with the hashmap containing the 
		// computed estimates
		for( String estKey : treeEst.keySet() ) {
			// Estimate keys overwrite input keys of the same name in trMap, so a cmp_status
			// already in the record is replaced.
			trMap.put( estKey, treeEst.get( estKey ));
		}
		
		return trMap;
	}
		
}
