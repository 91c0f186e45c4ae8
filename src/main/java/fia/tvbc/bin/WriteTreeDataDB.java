/*
 * Inserts a map of per-tree records into an output table as one JDBC batch. The single static
 * method builds a parameterized INSERT naming 73 columns and prepares it on one of two
 * connections, chosen by a mode string. It then walks every record, binding each column in the
 * fixed order of the column list before adding the row to the batch. Absent or null entries become
 * SQL NULLs, integer codes are cast from Integer, measurements are parsed to float from their text
 * form, and text fields are trimmed. After the loop the whole batch runs in one call and is
 * committed through the first connection.
 */
package fia.tvbc.bin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

public class WriteTreeDataDB {

	/**
	 * Each inner map holds one tree's values keyed by lower-case field name, and the outer key is
	 * used only to reach that map. A row can be bound from a partial map, because any missing key
	 * is written as NULL. A present value of the wrong kind fails the whole call: a non-Integer
	 * under an integer field throws ClassCastException, and a non-numeric text under a float field
	 * throws NumberFormatException, before anything is executed.
	 */
	public static void writeTreeDataDB(String dbMode, Connection conn, Connection connOut, String outTable, int batchSize, HashMap<Integer, HashMap<String, Object>> treeMap) throws SQLException {
			
		// One statement is reused for every row: each pass overwrites all parameters and then
		// snapshots them with addBatch.
		PreparedStatement pstmt = null;
		// The column list below fixes the parameter positions. Each binding block in the loop
		// fills the next position in exactly this order, so adding, removing or reordering a
		// column means changing both the list and its block together.
		String psString;
		
		// Write out the fields
		psString = new StringBuilder("INSERT INTO ").append(outTable)
		       		.append("(tre_cn, statecd, ecosubcd, config_id, spn, statuscd, dia, ht, actualht, ")
			 		.append("    upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, cr, standing_dead_cd, diahtcd, cull, ")
			 		.append("    roughcull, cullform, cullmstop, decaycd, treeclcd, htdmp, wdldstem, stdorgcd, sitree, balive, ")
			 		.append("    wood_sg_adj, bark_sg_adj, ")
			 		.append("    voltsgrs, voltsgrs_bark, voltssnd, voltssnd_bark, volcfgrs_stump, volcfgrs_stump_bark, volcfsnd_stump, ")
			 		.append("    volcfsnd_stump_bark, volcfgrs, volcfgrs_bark, volcfgrs_top, volcfgrs_top_bark, volcfsnd, volcfsnd_bark, ")
			 		.append("    volcfsnd_top, volcfsnd_top_bark, volcfnet, volcfnet_bark, volcsgrs, volcsgrs_bark, volcssnd, volcssnd_bark, ")
			 		.append("    volcsnet, volcsnet_bark, volbfgrs, volbfnet, volbsgrs, volbsnet, drybio_stem, drybio_stem_bark,drybio_stump, ")
			 		.append("    drybio_stump_bark, drybio_bole, drybio_bole_bark, drybio_branch, drybio_foliage, drybio_ag, drybio_bg, ")
			 		.append("    carbon_ag, carbon_bg, drybio_sawlog, drybio_sawlog_bark, cmp_status, cmp_notes)")
			 		.append("  VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,")
			 		.append("          ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
		
		// When the mode string is "inoutSame", input and output share the first connection. Any
		// other value, including a mismatch in letter case, prepares on connOut. A null dbMode
		// throws NullPointerException here.
		if (dbMode.equals("inoutSame")) {
			pstmt = conn.prepareStatement(psString);
		} else {
			pstmt = connOut.prepareStatement(psString);
		}

		// The keys are copied into an array before the loop, so the map is not walked through a
		// live key view while rows are bound. HashMap order is unspecified, so the order of rows
		// within the batch is arbitrary.
		Integer[] keys = treeMap.keySet().toArray(new Integer[0]);
		
		// Each pass binds all 73 parameters for one tree. Every value is fetched again with
		// treeMap.get(key), so the row map must not be null for any key.
		for (Integer key : keys) {
			
			// i is the 1-based JDBC parameter index. It is incremented after every field, whether
			// a value or a NULL was bound, so the positions never shift when a field is missing.
			int i = 1;
			// Text fields go through toString().trim(), so any object type is accepted and
			// surrounding blanks are dropped, for example " 12345 " is stored as "12345".
			if (treeMap.get(key).get("tre_cn") != null) {
				pstmt.setString(i, treeMap.get(key).get("tre_cn").toString().trim());
			} else {
				pstmt.setNull(i, Types.VARCHAR);
			}
			i++;

			// Integer fields are unboxed by a direct cast. A Long or Short stored under this key
			// would throw ClassCastException rather than being converted.
			if (treeMap.get(key).get("statecd") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("statecd"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			// The ecosubcd column is filled from the map entry named "ecosub", not "ecosubcd".
			if (treeMap.get(key).get("ecosub") != null) {
				pstmt.setString(i, treeMap.get(key).get("ecosub").toString().trim());
			} else {
				pstmt.setNull(i, Types.VARCHAR);
			}
			i++;
			
			if (treeMap.get(key).get("config_id") != null) {
				pstmt.setString(i, treeMap.get(key).get("config_id").toString().trim());
			} else {
				pstmt.setNull(i, Types.VARCHAR);
			}
			i++;
			
			if (treeMap.get(key).get("spn") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("spn"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			if (treeMap.get(key).get("statuscd") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("statuscd"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			// Float fields are parsed from the value's text, so a Double, Integer or numeric
			// String all work. For example, Double 12.5 becomes "12.5" and then 12.5f, while
			// Integer 7 becomes "7" and then 7.0f. Precision beyond float is lost.
			if (treeMap.get(key).get("dia") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("dia").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
	
			// Height here is bound as an integer. Unlike the float fields, it must already be an
			// Integer in the map.
			if (treeMap.get(key).get("ht") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("ht"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;

			if (treeMap.get(key).get("actualht") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("actualht"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			if (treeMap.get(key).get("upper_dia") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("upper_dia").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("upper_dia_ht") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("upper_dia_ht").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("centroid_dia") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("centroid_dia").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("centroid_dia_ht_actual") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("centroid_dia_ht_actual").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("cr") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("cr").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
	
			// From here through the tree codes, integer and float fields alternate according to
			// the column list. Each block's setter and its NULL type must stay paired, INTEGER
			// with setInt and FLOAT with setFloat.
			if (treeMap.get(key).get("standing_dead_cd") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("standing_dead_cd"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;

			if (treeMap.get(key).get("diahtcd") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("diahtcd"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;

			if (treeMap.get(key).get("cull") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("cull"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;		

			if (treeMap.get(key).get("roughcull") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("roughcull"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			if (treeMap.get(key).get("cullform") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("cullform"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			if (treeMap.get(key).get("cullmstop") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("cullmstop"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			if (treeMap.get(key).get("decaycd") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("decaycd"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			if (treeMap.get(key).get("treeclcd") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("treeclcd"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			if (treeMap.get(key).get("htdmp") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("htdmp").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("wdldstem") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("wdldstem"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			if (treeMap.get(key).get("stdorgcd") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("stdorgcd"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			if (treeMap.get(key).get("sitree") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("sitree").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("balive") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("balive").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			// The specific-gravity adjustments and every volume, biomass and carbon field that
			// follows are bound the same way: parsed to float, or NULL when the entry is absent.
			if (treeMap.get(key).get("wood_sg_adj") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("wood_sg_adj").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("bark_sg_adj") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("bark_sg_adj").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			// This begins the volume group. The order of each gross, sound and net value followed
			// by its bark variant must match the column list, or values land in the neighbouring
			// column without any error.
			if (treeMap.get(key).get("voltsgrs") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("voltsgrs").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("voltsgrs_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("voltsgrs_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("voltssnd") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("voltssnd").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("voltssnd_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("voltssnd_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfgrs_stump") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfgrs_stump").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfgrs_stump_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfgrs_stump_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfsnd_stump") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfsnd_stump").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfsnd_stump_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfsnd_stump_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfgrs") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfgrs").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfgrs_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfgrs_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfgrs_top") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfgrs_top").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfgrs_top_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfgrs_top_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfsnd") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfsnd").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfsnd_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfsnd_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfsnd_top") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfsnd_top").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfsnd_top_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfsnd_top_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfnet") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfnet").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcfnet_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcfnet_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcsgrs") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcsgrs").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcsgrs_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcsgrs_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcssnd") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcssnd").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcssnd_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcssnd_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcsnet") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcsnet").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volcsnet_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volcsnet_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volbfgrs") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volbfgrs").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volbfnet") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volbfnet").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volbsgrs") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volbsgrs").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("volbsnet") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("volbsnet").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			// Biomass fields start at the stem and run through sawlog. Their bark variants again
			// follow each base value directly.
			if (treeMap.get(key).get("drybio_stem") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_stem").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_stem_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_stem_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_stump") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_stump").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_stump_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_stump_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_bole") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_bole").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_bole_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_bole_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_branch") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_branch").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_foliage") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_foliage").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_ag") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_ag").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_bg") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_bg").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("carbon_ag") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("carbon_ag").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("carbon_bg") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("carbon_bg").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_sawlog") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_sawlog").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			if (treeMap.get(key).get("drybio_sawlog_bark") != null) {
				pstmt.setFloat(i, Float.parseFloat(treeMap.get(key).get("drybio_sawlog_bark").toString()));
			} else {
				pstmt.setNull(i, Types.FLOAT);
			}
			i++;
			
			// The status code is cast like the other integer fields. A null here stores NULL, not
			// a default status.
			if (treeMap.get(key).get("cmp_status") != null) {
				pstmt.setInt(i, (Integer) treeMap.get(key).get("cmp_status"));
			} else {
				pstmt.setNull(i, Types.INTEGER);
			}
			i++;
			
			// The notes text is trimmed like the other strings. This is the 73rd and last
			// parameter, the one matching cmp_notes.
			if (treeMap.get(key).get("cmp_notes") != null) {
				pstmt.setString(i, treeMap.get(key).get("cmp_notes").toString().trim());
			} else {
				pstmt.setNull(i, Types.VARCHAR);
			}
			i++;
			
			// The row's current parameter values are queued. Nothing reaches the database until
			// executeBatch after the loop.
			pstmt.addBatch();
		}	

		// All queued rows are sent in one call. A failure on any row surfaces here as an
		// SQLException, and the commit below is then skipped.
		pstmt.executeBatch();
		// The commit is issued on the first connection whichever connection prepared the
		// statement.
		conn.commit();
		// The statement is closed only after a successful execute and commit.
		pstmt.close();
	}
}
