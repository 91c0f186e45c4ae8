/*
 * Reads thirteen result sets from the connection returned by SqliteDriver.refConnect and holds
 * them in memory as a three-level map. getRefMap opens one Statement and passes it to each private
 * loader in turn. Each loader runs a single query, turns every row into a map from lowercased
 * column name to the JDBC value, files that row under a comma-joined key built from a few of its
 * columns, and closes its ResultSet before the next loader reuses the Statement. The outer map
 * names each result, so callers look up a row by result name and then by composite key. Any
 * SQLException stops the whole load.
 */
package fia.tvbc.config;

import fia.tvbc.sqlite.SqliteDriver;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

public class RefMap {

    /**
     * Builds the outer map under thirteen fixed names, and callers must use these exact strings
     * because a misspelled name gets null from the outer map. Each call opens a new connection and
     * rereads every table, so repeated calls repeat all thirteen queries.
     */
    public HashMap<String, HashMap<String, HashMap<String, Object>>> getRefMap() {
        HashMap<String, HashMap<String, HashMap<String, Object>>> rcMap = new HashMap<>();
        try {
            SqliteDriver sqld = new SqliteDriver();
            Connection conn = sqld.refConnect();
            // One Statement serves every loader. Each executeQuery on it replaces the previous
            // result, which is why the loaders run one after another and never interleave.
            Statement stmt = conn.createStatement();

            rcMap.put("refSpecies", this.speciesConfig(stmt));
            rcMap.put("nsvbSpecies", this.nsvbSpecies(stmt));
            rcMap.put("nsvbJenkins", this.nsvbJenkins(stmt));
            rcMap.put("treeStndDeadCrProp", this.treeStndDeadCrProp(stmt));
            rcMap.put("treeDecayProp", this.treeDecayProp(stmt));
            rcMap.put("treeCarbonRatioDead", this.treeCarbonRatioDead(stmt));
            rcMap.put("treeRgnlEqn", this.treeRgnlEqn(stmt));

            rcMap.put("refAvgPctSndCRM", this.refAvgPctSndCRM(stmt));
            rcMap.put("ratioCfsndCfnet", this.ratioCfsndCfnet(stmt));
            rcMap.put("refSpcdLookupSRS", this.refSpcdLookupSRS(stmt));
            rcMap.put("refCoefTaperSRS", this.refCoefTaperSRS(stmt));
            rcMap.put("refMeansCullbfTaperNERS", this.refMeansCullbfTaperNERS(stmt));
            rcMap.put("refMeansCullbfSwhwNERS", this.refMeansCullbfSwhwNERS(stmt));

            // Closed only after the last loader, since every loader needs the shared Statement.
            // The Statement is closed before the Connection that created it.
            stmt.close();
            conn.close();
        } catch (SQLException e) {
            // A partial map would fail later on a missing table, so the error goes to the caller.
            throw new IllegalStateException("reference tables: " + e.getMessage(), e);
        }
        // Reached only when every query succeeded, so callers get either all thirteen entries or
        // an exception.
        return rcMap;
    }

    /**
     * The key is config_id and species_num joined by a comma, so config 1 for species 131 is filed
     * as "1,131". The inner join keeps only species present in both tables. Each left join turns a
     * species symbol from the config row into that species' spcd, and ifnull falls back to the
     * row's own spcd when the symbol is null or matches no species, so these code columns are not
     * left null.
     */
    private HashMap<String, HashMap<String, Object>> speciesConfig(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();

        //get species from database
        String sql = "SELECT rsc.config_id, rsc.species_num, rs.sftwd_hrdwd, rs.jenkins_spgrpcd, rs.jenkins_sapling_adjustment, "
                + "      rs.wood_spgr_greenvol_drywt wdsg, rs.bark_spgr_greenvol_drywt, rs.bark_vol_pct,  rs.carbon_ratio_live, rs.woodland, "
                + "       rsc.bf_vol_eq, ifnull(bfspn.spcd, rs.spcd) bf_vol_spn, rsc.bf_vol_geosub, rsc.volbs_eq, ifnull(rsc.volbs_spn, rs.spcd) volbs_spn, "
                + "       rsc.volbs_geosub, rsc.cf_vol_eq, ifnull(cfspn.spcd, rs.spcd) cf_vol_spn, rsc.volts_eq, ifnull(rsc.volts_spn, rs.spcd) volts_spn, "
                + "       rsc.volts_geosub, rsc.biomass_eq, ifnull(biospn.spcd, rs.spcd) biomass_spn, rsc.biomass_merch_eq, "
                + "       ifnull(biomspn.spcd, rs.spcd) biomass_merch_sp, bf_vol_defect, ifnull(bfdspn.spcd, rs.spcd) bf_vol_defect_spn, cf_vol_defect, "
                + "       ifnull(cfdspn.spcd, rs.spcd) cf_vol_defect_spn, snd_vol_defect, ifnull(snddspn.spcd, rs.spcd) snd_vol_defect_spn "
                + "  FROM ref_species rs "
                + "    INNER JOIN ref_species_config rsc ON (rsc.species_num = rs.spcd) "
                + "   LEFT OUTER JOIN ref_species bfspn ON (bfspn.species_symbol = rsc.bf_vol_sp) "
                + "   LEFT OUTER JOIN ref_species cfspn ON (cfspn.species_symbol = rsc.cf_vol_sp) "
                + "   LEFT OUTER JOIN ref_species biospn ON (biospn.species_symbol = rsc.biomass_sp) "
                + "   LEFT OUTER JOIN ref_species biomspn ON (biomspn.species_symbol = rsc.biomass_merch_sp) "
                + "   LEFT OUTER JOIN ref_species bfdspn ON (bfdspn.species_symbol = rsc.bf_vol_defect_sp) "
                + "   LEFT OUTER JOIN ref_species cfdspn ON (cfdspn.species_symbol = rsc.cf_vol_defect_sp) "
                + "   LEFT OUTER JOIN ref_species snddspn ON (snddspn.species_symbol = rsc.snd_vol_defect_sp)";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            // JDBC numbers columns from 1, hence the loop bounds. Names are lowercased so callers
            // can use lowercase keys whatever case the database reports.
            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,value pairs stored in each row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("config_id") + "," + rowMap.get("species_num"), rowMap);

        }
        // A later row with the same config_id and species_num replaces the earlier one, since put
        // overwrites. A null in either column appears as the text "null" in the key.
        rs.close();
        return tableMap;
    }

    /**
     * Rows are filed under spn, ecodiv and stdorgcd joined by commas, so values 131, A and 1 give
     * "131,A,1". The key text comes from the Java type the driver returns: an Integer 1 yields "1"
     * but a Double 1.0 yields "1.0", so lookups must build the key the same way.
     */
    private HashMap<String, HashMap<String, Object>> nsvbSpecies(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        //get species from database
        String sql = "SELECT * FROM fics_tree_coeff_nsvb_species";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("spn") + "," + rowMap.get("ecodiv") + "," + rowMap.get("stdorgcd"), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Keyed by jenkins_spgrpcd alone through String.valueOf. A null group code is stored under
     * "null", and when two rows share a code only the last is kept.
     */
    private HashMap<String, HashMap<String, Object>> nsvbJenkins(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT * FROM fics_tree_coeff_nsvb_jenkins";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(String.valueOf(rowMap.get("jenkins_spgrpcd")), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Keyed by est_type then eqn, comma-joined. The order of the two parts matters, so a key built
     * as eqn first will miss.
     */
    private HashMap<String, HashMap<String, Object>> treeRgnlEqn(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT * FROM ref_tree_rgnl_eqn";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("est_type") + "," + rowMap.get("eqn"), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Keyed by ecoprov and sftwd_hrdwd, giving one row per pair of those values.
     */
    private HashMap<String, HashMap<String, Object>> treeStndDeadCrProp(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT * FROM ref_tree_stnd_dead_cr_prop";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("ecoprov") + "," + rowMap.get("sftwd_hrdwd"), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Uses the same decaycd,sftwd_hrdwd key shape as treeCarbonRatioDead. The two results sit
     * under separate outer names, so equal keys never collide.
     */
    private HashMap<String, HashMap<String, Object>> treeDecayProp(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT * FROM ref_tree_decay_prop";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("decaycd") + "," + rowMap.get("sftwd_hrdwd"), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Same loading steps as treeDecayProp against a different table. Only the outer name in
     * getRefMap tells the two results apart.
     */
    private HashMap<String, HashMap<String, Object>> treeCarbonRatioDead(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT * FROM ref_tree_carbon_ratio_dead";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("decaycd") + "," + rowMap.get("sftwd_hrdwd"), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Returns one row per spgrpcd holding its largest diameter_round, leaving rows whose
     * diameter_round is 999 out of the maximum. A group with diameters 1 to 30 plus a 999 row gets
     * max_diameter_round 30. A group whose only rows are 999 gets no entry at all, because the
     * WHERE clause drops those rows before grouping.
     */
    private HashMap<String, HashMap<String, Object>> refAvgPctSndCRM(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT spgrpcd, MAX(diameter_round) max_diameter_round "
                + "     FROM ref_avg_pct_snd_crm_rt2 "
                + "     WHERE diameter_round <> 999 "
                + "     GROUP BY spgrpcd";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(String.valueOf(rowMap.get("spgrpcd")), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Reads the same table as refAvgPctSndCRM but keeps every row, including those with
     * diameter_round 999. Rows are keyed by spgrpcd and diameter_round, so the 999 rows can be
     * reached here under keys ending in that diameter value.
     */
    private HashMap<String, HashMap<String, Object>> ratioCfsndCfnet(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT * FROM ref_avg_pct_snd_crm_rt2";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("spgrpcd") + "," + rowMap.get("diameter_round"), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Keyed by the ssp column alone through String.valueOf. Because of SELECT *, every column of
     * the table lands in the row map.
     */
    private HashMap<String, HashMap<String, Object>> refSpcdLookupSRS(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        //get species from database
        String sql = "SELECT * FROM ref_spcd_lookup_srs";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(String.valueOf(rowMap.get("ssp")), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Keyed by species_code then name, so one species can hold several rows, one per name.
     */
    private HashMap<String, HashMap<String, Object>> refCoefTaperSRS(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT * FROM ref_coef_taper_srs";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("species_code") + "," + rowMap.get("name"), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * The left join attaches each taper row whose spgrp equals the cull row's spgrp18, so one cull
     * row yields one entry per matching species code, filed under spn, statuscd, dclass and
     * treeclcd. A cull row with no match keeps a null spn and is filed under a key beginning
     * "null,", and several such rows that share the other three values overwrite each other.
     * get("spn") finds the value only because the driver reports the alias spn as the column name.
     */
    private HashMap<String, HashMap<String, Object>> refMeansCullbfTaperNERS(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT s.spcd spn, c.statuscd, c.dclass, c.treeclcd, c.cullbf "
                + "     FROM ref_means_cullbf_sppgrp_ners c "
                + "      LEFT OUTER JOIN ref_taper_spgrp_ners s ON (s.spgrp = c.spgrp18)";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("spn") + "," + rowMap.get("statuscd") + "," + rowMap.get("dclass") + "," + rowMap.get("treeclcd"), rowMap);
        }
        rs.close();
        return tableMap;
    }

    /**
     * Same four-part key shape as refMeansCullbfTaperNERS, with the hwsw value in place of the
     * species code, so both maps can be queried with keys built the same way.
     */
    private HashMap<String, HashMap<String, Object>> refMeansCullbfSwhwNERS(Statement stmt) throws SQLException {
        HashMap<String, HashMap<String, Object>> tableMap = new HashMap<String, HashMap<String, Object>>();
        String sql = "SELECT hwsw, statuscd, dclass, treeclcd, cullbf "
                + "     FROM ref_means_cullbf_swhw_ners";
        ResultSet rs = stmt.executeQuery(sql);
        ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
            HashMap<String, Object> rowMap = new HashMap<String, Object>();

            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                //key,vlue pairs stored in eaach row map
                rowMap.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            //store each record in the table map
            tableMap.put(rowMap.get("hwsw") + "," + rowMap.get("statuscd") + "," + rowMap.get("dclass") + "," + rowMap.get("treeclcd"), rowMap);
        }
        rs.close();
        return tableMap;
    }
}
