/*
 * Produces the SQL text that defines an SQLite table of per-tree estimates under a caller-chosen
 * name, followed by an index on the tree key. The one static method only concatenates strings and
 * holds no state. It never touches a database, so running the returned statements is left to the
 * caller.
 */
package fia.tvbc.sqlite;

public class TreeEstimateTable {
    
    /**
     * Creates a tree estimate table for SQlite
     * @param tableName name of the table
     * @return the create table sql string
     */
    public static String treeEstimateTable(String tableName) {
        // The table name is inserted unquoted, so it must be a plain SQL identifier. It appears
        // three times: in the table name, the index name and the ON clause. For a name of est, the
        // text begins "CREATE TABLE est (  tre_cn TEXT," and ends ");CREATE INDEX est_pk on est
        // (tre_cn)". SQLite gives DECIMAL columns numeric affinity and does not enforce the
        // declared precision or scale. The index named with _pk is neither unique nor a primary
        // key, so duplicate tre_cn values are accepted.
        String tableTemplate = "CREATE TABLE "
                + tableName
                + " ("
                + "  tre_cn TEXT,"
                + "  statecd INTEGER,"
                + "  ecosubcd TEXT,"
                + "  config_id TEXT,"
                + "  spn INTEGER,"
                + "  statuscd INTEGER,"
                + "  dia DECIMAL(5,2),"
                + "  ht INTEGER,"
                + "  actualht INTEGER,"
                + "  upper_dia DECIMAL(4,1)," 
                + "  upper_dia_ht DECIMAL(4,1)," 
                + "  centroid_dia DECIMAL(4,1)," 
                + "  centroid_dia_ht_actual DECIMAL(4,1)," 
                + "  cr INTEGER,"
                + "  standing_dead_cd INTEGER,"
                + "  diahtcd INTEGER,"
                + "  cull INTEGER,"
                + "  roughcull INTEGER,"
                + "  cullform INTEGER,"
                + "  cullmstop INTEGER,"
                + "  decaycd INTEGER,"
                + "  treeclcd INTEGER,"
                + "  htdmp DECIMAL(3,1),"
                + "  wdldstem INTEGER,"
                + "  stdorgcd INTEGER,"
                + "  sitree INTEGER,"
                + "  balive DECIMAL(9,4)," 
                + "  wood_sg_adj DECIMAL(7,6)," 
                + "  bark_sg_adj DECIMAL(7,6)," 
                + "  voltsgrs DECIMAL(13,6)," 
                + "  voltsgrs_bark DECIMAL(13,6)," 
                + "  voltssnd DECIMAL(13,6)," 
                + "  voltssnd_bark DECIMAL(13,6)," 
                + "  volcfgrs_stump DECIMAL(13,6)," 
                + "  volcfgrs_stump_bark DECIMAL(13,6)," 
                + "  volcfsnd_stump DECIMAL(13,6)," 
                + "  volcfsnd_stump_bark DECIMAL(13,6)," 
                + "  volcfgrs DECIMAL(13,6)," 
                + "  volcfgrs_bark DECIMAL(13,6)," 
                + "  volcfgrs_top DECIMAL(13,6)," 
                + "  volcfgrs_top_bark DECIMAL(13,6)," 
                + "  volcfsnd DECIMAL(13,6)," 
                + "  volcfsnd_bark DECIMAL(13,6)," 
                + "  volcfsnd_top DECIMAL(13,6)," 
                + "  volcfsnd_top_bark DECIMAL(13,6)," 
                + "  volcfnet DECIMAL(13,6)," 
                + "  volcfnet_bark DECIMAL(13,6)," 
                + "  volcsgrs DECIMAL(13,6)," 
                + "  volcsgrs_bark DECIMAL(13,6)," 
                + "  volcssnd DECIMAL(13,6)," 
                + "  volcssnd_bark DECIMAL(13,6)," 
                + "  volcsnet DECIMAL(13,6)," 
                + "  volcsnet_bark DECIMAL(13,6)," 
                + "  volbfgrs DECIMAL(13,6)," 
                + "  volbfnet DECIMAL(13,6)," 
                + "  volbsgrs DECIMAL(13,6)," 
                + "  volbsnet DECIMAL(13,6)," 
                + "  drybio_stem DECIMAL(13,6)," 
                + "  drybio_stem_bark DECIMAL(13,6)," 
                + "  drybio_stump DECIMAL(13,6)," 
                + "  drybio_stump_bark DECIMAL(13,6)," 
                + "  drybio_bole DECIMAL(13,6)," 
                + "  drybio_bole_bark DECIMAL(13,6)," 
                + "  drybio_branch DECIMAL(13,6)," 
                + "  drybio_foliage DECIMAL(13,6)," 
                + "  drybio_ag DECIMAL(13,6), " 
                + "  drybio_bg DECIMAL(13,6)," 
                + "  carbon_ag DECIMAL(13,6)," 
                + "  carbon_bg DECIMAL(13,6)," 
                + "  drybio_sawlog DECIMAL(13,6)," 
                + "  drybio_sawlog_bark DECIMAL(13,6)," 
                + "  cmp_status INTEGER," 
                + "  cmp_notes TEXT" 
                + ");" 
                + "CREATE INDEX " + tableName + "_pk on " + tableName + " (tre_cn)";

        // The string holds two statements joined by a semicolon, and the caller's execution path
        // must run both for the index to exist.
        return tableTemplate;
    }
    
}
