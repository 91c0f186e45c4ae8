/*
 * Computes one tree's volume, biomass and carbon estimates from its measurements and a set of
 * reference tables, and returns them in a map keyed by output name. processTree first screens out
 * cut or down trees and unconfigured species, then reads the species settings. It picks NSVB
 * coefficients by trying species and ecodivision, then the species default, then the Jenkins
 * group. It then derives crown, decay and defect ratios, which scale the stem volumes from
 * VolBioEqnNSVB. Those volumes feed the regional board-foot equations, the biomass components and
 * the belowground estimate from BiomassEqnCRM. Every returned map carries a cmp_status.
 */
package fia.tvbc.bin;

import fia.tvbc.eqn.BiomassEqnCRM;
import fia.tvbc.eqn.VolBioEqnNSVB;
import fia.tvbc.utils.DataUtils;
import fia.tvbc.utils.EcoTypes;

import java.util.HashMap;

/**
 * Estimate tree-level metrics using the National Scale Volume and Biomass (NSVB)
 * Estimation methods.
 */
public class ProcessTreeEstimatesNSVB {
    /**
     * Process Tree Estimates with NSVB Methods
     */
    public static HashMap<String, Object> processTree(
        HashMap<String, HashMap<String, HashMap<String, Object>>> refMap,
        String tre_cn,
        Integer spn,
        Integer statuscd,
        double dia,
        double ht,
        double actualht,
        Integer diahtcd,
        double cr,
        Integer standing_dead_cd,
        double cull,
        double roughcull,
        double cullform,
        double cullmstop,
        Integer decaycd,
        Integer treeclcd,
        double htdmp,
        String ecosub,
        Integer stdorgcd,
        double sitree,
        double balive,
        String config_id
    ) {

        // refMap is read as table name, then row key, then column. processTree uses the
        // refSpecies, nsvbSpecies, nsvbJenkins, treeStndDeadCrProp, treeDecayProp,
        // treeCarbonRatioDead and treeRgnlEqn tables, and passes refMap on to the regional and
        // belowground helpers. The map built here is the only output. The early returns put at
        // most tre_cn, cmp_status and cmp_notes in it.
        HashMap<String, Object> treeEst = new HashMap<>();

        // Instantiate the variables for the Bio/Vol parameters
        int cmp_stdorgcd = -1;

        // From refSpecies Search
        double wdsg = Double.NaN;

        // Keys into the NSVB coefficient tables. They are built only once the ecodivision is
        // known, so they stay null when ecosub is null.
        String nsvbSE = null;
        String nsvbSD = null;
        String nsvbJS = null;

        // Regional volume settings from refSpecies are read through String.valueOf, so a missing
        // entry arrives as the text null rather than a null reference. The later checks test for
        // that text.
        String bf_vol_eq = null;
        Integer bf_vol_spn = null;
        String bf_vol_geosub = null;

        String volbs_eq = null;
        Integer volbs_spn = null;
        String volbs_geosub = null;

        // From nsvbSpecies or nsvbJenkins Search
        String biomass_bark_jcoeff = null;
        String biomass_branch_jcoeff = null;
        String biomass_foliage_jcoeff = null;
        String biomass_total_jcoeff = null;
        String volume_bark_jcoeff = null;
        String volume_ib_jcoeff = null;
        String volume_ob_jcoeff = null;
        // All nine coefficient strings are taken from a single table row, so a tree never mixes
        // coefficients from two lookup levels.
        String rcumib_jcoeff = null;
        String rcumob_jcoeff = null;

        // Eqn Output
        double cr_prop = 1.0;
        // Stays NaN until read from refSpecies; a NaN here stops the tree before any estimate is
        // made.
        double carbon_ratio_live = Double.NaN;

        // Adjustment ratios start at 1.0, so when no branch below sets them, multiplying by them
        // leaves a volume or biomass unchanged. The decay, bark-loss and branch-loss proportions
        // change only for live trees with cull or for standing dead trees.
        double decay_prop = 1.0;
        double bark_loss_prop = 1.0;
        double branch_loss_prop = 1.0;
        double carbon_ratio = Double.NaN;
        
        double snd_wood_defect_ratio = 1.0;
        double snd_bark_defect_ratio = 1.0;
        double net_wood_defect_ratio = 1.0;
        double net_bark_defect_ratio = 1.0;

        // Regional defect percents start at 0 and the combined ratio starts at 1.0. They are
        // recomputed only for live sawtimber trees above the softwood or hardwood minimum dbh.
        double defect_rgnl_mstop = 0.0;
        double defect_rgnl_wood = 0.0;
        double defect_rgnl_ratio = 1.0;

        // Volumes and biomass start as NaN, so a part whose size threshold is not met is returned
        // as NaN rather than zero. Total stem needs dia of at least 1 and ht of at least 5;
        // merchantable parts need dia of at least 5.
        double voltsgrs = Double.NaN;
        double voltsgrs_bark = Double.NaN;
        double volts_ht_ratio_adj = 1.0;
        double voltssnd = Double.NaN;
        double voltssnd_bark = Double.NaN;

        double cv4_ht = Double.NaN;
        double cv4_ht_ratio = 1.0;

        double volcfgrs = Double.NaN;
        double volcfgrs_bark = Double.NaN;
        double volcfgrs_top = Double.NaN;
        double volcfgrs_top_bark = Double.NaN;
        double cv4_ht_ratio_adj = 1.0;
        double top_present = 1.0;
        double volcfsnd = Double.NaN;
        double volcfsnd_bark = Double.NaN;
        double volcfsnd_top = Double.NaN;
        double volcfsnd_top_bark = Double.NaN;
        double volcfnet = Double.NaN;
        double volcfnet_bark = Double.NaN;

        double sawlog_dia_top = Double.NaN;
        double volcs_ht = Double.NaN;
        double volcs_ht_ratio = 1.0;
        double volcs_ht_ratio_adj = 1.0;
        double volcsgrs = Double.NaN;
        double volcsgrs_bark = Double.NaN;
        double volcssnd = Double.NaN;
        double volcssnd_bark = Double.NaN;
        double volcsnet = Double.NaN;
        double volcsnet_bark = Double.NaN;

        double bf_ht = Double.NaN;
        String ht_type = null;
        String vol_type = null;
        Integer volspn = null;

        // Potentially Undefined
        double cu = Double.NaN;
        // cu and cvt are the cubic inputs handed to the regional volume equations. They are shared
        // by both regional blocks.
        double cvt = Double.NaN;

        double volbfgrs = Double.NaN;
        double volbfnet = Double.NaN;

        double volbsgrs = Double.NaN;
        double volbsnet = Double.NaN;

        // Stump values are filled only when dia is at least 5, alongside the 4-inch merchantable
        // volumes.
        double stump_ratio = Double.NaN;
        double volcfgrs_stump_bark = Double.NaN;
        double volcfgrs_stump = Double.NaN;
        double volcfsnd_stump_bark = Double.NaN;
        double volcfsnd_stump = Double.NaN;

        double drybio_ag_target = Double.NaN;
        double drybio_ag_target_adj = Double.NaN;

        double biomass_agf_total = Double.NaN;
        double biomass_agc_total = Double.NaN;

        double wood_sg_adj = Double.NaN;
        double bark_sg_adj = Double.NaN;
        
        double biomass_wood = Double.NaN;
        double biomass_wood_full = Double.NaN;
        double biomass_wood_adj = Double.NaN;
        double biomass_bark = Double.NaN;
        double biomass_bark_full = Double.NaN;
        double biomass_bark_adj = Double.NaN;
        double biomass_branch = Double.NaN;
        double biomass_branch_full = Double.NaN;
        double biomass_branch_adj = Double.NaN;

        double drybio_foliage = Double.NaN;
        double drybio_branch = Double.NaN;

        double drybio_stump = Double.NaN;
        double drybio_stump_bark = Double.NaN;
        double drybio_stem = Double.NaN;
        double drybio_stem_bark = Double.NaN;

        double drybio_ag = Double.NaN;
        double drybio_bg_vol = Double.NaN;
        double drybio_bg = Double.NaN;
        double carbon_ag = Double.NaN;
        double carbon_bg = Double.NaN;


        double drybio_bole = Double.NaN;
        double drybio_bole_bark = Double.NaN;
        double drybio_sawlog = Double.NaN;
        double drybio_sawlog_bark = Double.NaN;


        // Check for missing values
        if (statuscd == 2 && standing_dead_cd == 0) {
            // Default return for cut or dead/down trees
            treeEst.put("tre_cn", tre_cn);
            // A status 2 tree with standing_dead_cd 0 is not estimated but still returns
            // cmp_status 0. Callers tell it apart by its cmp_notes, since a computed tree has no
            // cmp_notes entry.
            treeEst.put("cmp_status", 0);
            treeEst.put("cmp_notes", "Cut or dead/down tree");
            return(treeEst);
        } else if (refMap.get("refSpecies").get(config_id+","+spn) == null) {
            // Return error status if species has not been configured
            treeEst.put("tre_cn", tre_cn);
            // Species rows are keyed as config_id,spn, so the same species can carry different
            // settings per configuration. A missing row stops the tree with status 1.
            treeEst.put("cmp_status", 1);
            treeEst.put("cmp_notes", "Species has not been configured in ref_species");
            return(treeEst);
        }

        // BEGIN DATA PREP
        String sftwd_hrdwd = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("sftwd_hrdwd"));
        // sftwd_hrdwd is the S/H class used to pick rows in the decay, carbon and dead-crown
        // tables and to set the sawlog thresholds. wdsg goes into every NSVB component call and
        // multiplies stem volume to give wood biomass. The cast requires a Double in that column.
        wdsg = (Double) refMap.get("refSpecies").get(config_id+","+spn).get("wdsg");

        // Regional volume options
        carbon_ratio_live = (Double) refMap.get("refSpecies").get(config_id+","+spn).get("carbon_ratio_live");

        bf_vol_eq = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("bf_vol_eq"));
        // The spn columns are cast to Integer and unboxed, so refSpecies must hold Integer values
        // there.
        bf_vol_spn = ((Integer) refMap.get("refSpecies").get(config_id+","+spn).get("bf_vol_spn")).intValue();
        bf_vol_geosub = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("bf_vol_geosub"));

        volbs_eq = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("volbs_eq"));
        volbs_spn = ((Integer) refMap.get("refSpecies").get(config_id+","+spn).get("volbs_spn")).intValue();
        volbs_geosub = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("volbs_geosub"));

        // Require a valid live carbon ratio
        if (Double.isNaN(carbon_ratio_live)) {
            // The check comes before the live or dead split, so carbon_ratio_live must be a real
            // number even for dead trees.
            treeEst.put("tre_cn", tre_cn);
            treeEst.put("cmp_status", 1);
            treeEst.put("cmp_notes", "Species does not have a valid carbon_ratio_live configuration");
            return(treeEst);
        }

        // Ecosub is required to continue
        if (ecosub != null) {


            // Parsing the ecodiv/ecoprov if possible
            String ecodiv = EcoTypes.ecosubToEcodiv(ecosub);
            // EcoTypes derives both values from ecosub. ecodiv keys the NSVB species table, and
            // ecoprov keys the standing-dead crown table.
            String ecoprov = EcoTypes.ecosubToEcoprov(ecosub);

            // Stand origin is only part of the lookup key for species 111 and 131
            if (spn == 111 || spn == 131) {
                // For species 111 and 131 a null stdorgcd becomes 0. Every other species keeps -1,
                // so its NSVB rows must be stored with -1 as the last key part.
                cmp_stdorgcd = DataUtils.invl(stdorgcd, 0);
            }
            
            // NSVB lookup keys: species-ecodiv-stdorgcd, species default ecodiv, then Jenkins species group
            nsvbSE = spn+","+ecodiv+","+cmp_stdorgcd;
            // Example: species 111 with stdorgcd 1 gives the keys 111,<ecodiv>,1 and 111,DFLT,1,
            // while species 202 gives 202,<ecodiv>,-1 and 202,DFLT,-1.
            nsvbSD = spn+",DFLT,"+cmp_stdorgcd; 
            // The Jenkins group code is read through String.valueOf, so a missing value becomes
            // the text null and simply fails the nsvbJenkins lookup.
            nsvbJS = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("jenkins_spgrpcd"));

                
            // Initializing NSVB equation coefficients
            if (refMap.get("nsvbSpecies").containsKey(nsvbSE)) {
                    // Use species-specific coefficients when available
                biomass_bark_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSE).get("biomass_bark_jcoeff"));
                biomass_branch_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSE).get("biomass_branch_jcoeff"));
                biomass_foliage_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSE).get("biomass_foliage_jcoeff"));
                biomass_total_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSE).get("biomass_total_jcoeff"));
                volume_bark_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSE).get("volume_bark_jcoeff"));
                volume_ib_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSE).get("volume_ib_jcoeff"));
                volume_ob_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSE).get("volume_ob_jcoeff"));
                rcumib_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSE).get("rcumib_jcoeff"));
                rcumob_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSE).get("rcumob_jcoeff"));
            } else if (refMap.get("nsvbSpecies").containsKey(nsvbSD)) {
                    // Use species-specific coefficients with the default ecodiv when available
                biomass_bark_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSD).get("biomass_bark_jcoeff"));
                biomass_branch_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSD).get("biomass_branch_jcoeff"));
                biomass_foliage_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSD).get("biomass_foliage_jcoeff"));
                biomass_total_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSD).get("biomass_total_jcoeff"));
                volume_bark_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSD).get("volume_bark_jcoeff"));
                volume_ib_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSD).get("volume_ib_jcoeff"));
                volume_ob_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSD).get("volume_ob_jcoeff"));
                rcumib_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSD).get("rcumib_jcoeff"));
                rcumob_jcoeff = String.valueOf(refMap.get("nsvbSpecies").get(nsvbSD).get("rcumob_jcoeff"));
            } else if (refMap.get("nsvbJenkins").containsKey(nsvbJS)) {
                // Fall back to the Jenkins species group coefficients
                biomass_bark_jcoeff = String.valueOf(refMap.get("nsvbJenkins").get(nsvbJS).get("biomass_bark_jcoeff"));
                biomass_branch_jcoeff = String.valueOf(refMap.get("nsvbJenkins").get(nsvbJS).get("biomass_branch_jcoeff"));
                biomass_foliage_jcoeff = String.valueOf(refMap.get("nsvbJenkins").get(nsvbJS).get("biomass_foliage_jcoeff"));
                biomass_total_jcoeff = String.valueOf(refMap.get("nsvbJenkins").get(nsvbJS).get("biomass_total_jcoeff"));
                volume_bark_jcoeff = String.valueOf(refMap.get("nsvbJenkins").get(nsvbJS).get("volume_bark_jcoeff"));
                volume_ib_jcoeff = String.valueOf(refMap.get("nsvbJenkins").get(nsvbJS).get("volume_ib_jcoeff"));
                volume_ob_jcoeff = String.valueOf(refMap.get("nsvbJenkins").get(nsvbJS).get("volume_ob_jcoeff"));
                rcumib_jcoeff = String.valueOf(refMap.get("nsvbJenkins").get(nsvbJS).get("rcumib_jcoeff"));
                rcumob_jcoeff = String.valueOf(refMap.get("nsvbJenkins").get(nsvbJS).get("rcumob_jcoeff"));
            } else {
                // Return error status for the current species if NSVB species mapping is missing
                treeEst.put("tre_cn", tre_cn);
                treeEst.put("cmp_status", 1);
                treeEst.put("cmp_notes", "No valid NSVB configuration found");
                // With no row at any of the three levels, the tree stops with status 1 before any
                // ratio is computed.
                return(treeEst);
            }

            // Live vs. Dead Equation Components
            if (actualht < ht) {
                if (statuscd == 1) {
                    // For a live broken-top tree, cr counts as at least 1 percent, and a null cr
                    // is read as 1. Example: actualht 40, ht 50 and cr 30 give 1 - 0.8 * 0.7 =
                    // 0.44 here.
                    cr_prop = 1.0 - (actualht/ht) * (1.0 - (Math.max(DataUtils.dnvl(cr, 1.0), 1.0) / 100.0));
                } else if (statuscd == 2 && standing_dead_cd == 1) {
                    if (refMap.get("treeStndDeadCrProp").containsKey(ecoprov+","+sftwd_hrdwd)) {
                        // Standing dead broken-top trees take a mean crown proportion by ecoprov
                        // and S/H class. If that key is absent they fall back to the
                        // UNDEFINED,<class> row, which must then exist.
                        cr_prop = (Double) refMap.get("treeStndDeadCrProp").get(ecoprov+","+sftwd_hrdwd).get("cr_mean");
                    } else {
                        cr_prop = (Double) refMap.get("treeStndDeadCrProp").get("UNDEFINED,"+sftwd_hrdwd).get("cr_mean");
                    }
                }
            }

            // Rescales the crown proportion to the remaining height. With the 0.44 above: (40 -
            // 0.56 * 50) / (0.44 * 50) = 12 / 22, about 0.545. A tree whose actualht is not below
            // ht keeps 1.0 and gets actualht / ht, which is 1.0 when the two are equal.
            cr_prop = (actualht - ((1.0 - cr_prop) * ht)) / (cr_prop * ht);

            // Lower Threshold on Percentage
            if (cr_prop <= 0.01) { cr_prop = 0.0; }

            // Live vs. Dead Equation Removal Ratios
            if (statuscd == 1 && DataUtils.dnvl(cull, 0.0) > 0.0) {
                // Live trees with cull use the decay class 3 density proportion
                decay_prop = (Double) refMap.get("treeDecayProp").get("3,"+sftwd_hrdwd).get("density_prop");
                // Cull removes density only from the culled share. Example: density_prop 0.6 and
                // cull 20 give 1 - 0.4 * 0.2 = 0.92. A cull of 0 or null skips this and leaves
                // 1.0.
                decay_prop = 1.0 - (1.0 - decay_prop) * DataUtils.dnvl(cull, 0.0) / 100.0;
            } else if (statuscd == 2 && standing_dead_cd == 1) {
                // Standing dead trees read density, bark-loss and branch-loss proportions from the
                // decay-class row, with a null decaycd treated as class 3.
                decay_prop = (Double) refMap.get("treeDecayProp").get(DataUtils.invl(decaycd, 3)+","+sftwd_hrdwd).get("density_prop");
                bark_loss_prop = (Double) refMap.get("treeDecayProp").get(DataUtils.invl(decaycd, 3)+","+sftwd_hrdwd).get("bark_loss_prop");
                branch_loss_prop = (Double) refMap.get("treeDecayProp").get(DataUtils.invl(decaycd, 3)+","+sftwd_hrdwd).get("branch_loss_prop");
            }

            if (DataUtils.dnvl(cull, 0.0) < 99) {
                // Example: cull 25 gives a sound wood ratio of 0.75. A cull of 99 or more gives 0.
                snd_wood_defect_ratio = 1.0 - (DataUtils.dnvl(cull, 0.0) / 100.0);
            } else {
                // Upper limit of 99% on the unsound proportion
                snd_wood_defect_ratio = 0.0;
            }
            if (statuscd == 2 && standing_dead_cd == 1) {
                // Only standing dead trees lose bark in the sound ratio, by their bark_loss_prop;
                // all other trees keep 1.0.
                snd_bark_defect_ratio = bark_loss_prop;
            }

            if ((DataUtils.dnvl(cull, 0.0) + DataUtils.dnvl(roughcull, 0.0)) < 99) {
                // Example: cull 10 and roughcull 5 give 0.85. Bark is reduced only by roughcull
                // here; the net bark volumes then apply the dead-tree bark loss once, through the
                // sound bark ratio.
                net_wood_defect_ratio = 1.0 - ((DataUtils.dnvl(cull, 0.0) + DataUtils.dnvl(roughcull, 0.0)) / 100.0);
                net_bark_defect_ratio = 1.0 - (DataUtils.dnvl(roughcull, 0.0) / 100.0);
            } else {
                // Upper limit of 99% on the unsound proportion
                net_wood_defect_ratio = 0.0;
                net_bark_defect_ratio = 0.0;
            }

            // Decay Adjusted Carbon Ratio
            if (statuscd == 1) {
                carbon_ratio = carbon_ratio_live;
            } else if (statuscd == 2 && standing_dead_cd == 1) {
                // The dead carbon ratio comes from the decay-class row, with a null decaycd read
                // as 3. A status that is neither live nor standing dead leaves carbon_ratio NaN,
                // which makes carbon_ag and carbon_bg NaN.
                carbon_ratio = (Double) refMap.get("treeCarbonRatioDead").get(DataUtils.invl(decaycd, 3)+","+sftwd_hrdwd).get("carbon_ratio");
            }


            // Initializing Standing Tree Equation Components
            // Total stem volume requires dia of at least 1 and ht of at least 5
            if (dia >= 1.0 && ht >= 5.0) {
                // Gross total stem volume and its bark volume come from the same NSVB component
                // function, fed the ib and bark coefficient strings.
                voltsgrs = VolBioEqnNSVB.get_nsvb_component(dia, ht, sftwd_hrdwd, wdsg, volume_ib_jcoeff);
                voltsgrs_bark = VolBioEqnNSVB.get_nsvb_component(dia, ht, sftwd_hrdwd, wdsg, volume_bark_jcoeff);
                if (actualht > 0.0 && actualht < ht) {
                    // volts_ht_ratio_adj should just be the proportion of the stem that is available in actualht (relative to ht), corrected by the stem-length ratio
                    volts_ht_ratio_adj = VolBioEqnNSVB.ratio_model_zhao(actualht, ht, rcumib_jcoeff);
                }
                // Sound total stem volume keeps only the standing fraction and then removes cull.
                // Bark uses the bark ratio instead, which is 1.0 for live trees.
                voltssnd = voltsgrs * volts_ht_ratio_adj * snd_wood_defect_ratio;
                voltssnd_bark = voltsgrs_bark * volts_ht_ratio_adj * snd_bark_defect_ratio;
            }

            if (dia >= 5.0 && ht >= 5.0) {
                // The ratio model at height 1.0 gives the stump share of total stem volume. The
                // same model at cv4_ht gives the share from the ground up to that height, so
                // subtracting the stump leaves the merchantable part.
                stump_ratio = VolBioEqnNSVB.ratio_model_zhao(1.0, ht, rcumib_jcoeff);
                volcfgrs_stump = voltsgrs * stump_ratio;
                volcfgrs_stump_bark = voltsgrs_bark * stump_ratio;
                // cv4_ht is the height find_ht_dob returns for top diameter 4.0 using the
                // outside-bark coefficients. Its ratio is then taken with the inside-bark
                // cumulative coefficients.
                cv4_ht = VolBioEqnNSVB.find_ht_dob(dia, ht, 4.0, volume_ob_jcoeff, rcumob_jcoeff);
                cv4_ht_ratio = VolBioEqnNSVB.ratio_model_zhao(cv4_ht, ht, rcumib_jcoeff);

                // Example: voltsgrs 50, stump_ratio 0.02 and cv4_ht_ratio 0.9 give a stump of 1,
                // volcfgrs of 44 and a top of 5, which add back to 50.
                volcfgrs = (voltsgrs * cv4_ht_ratio) - volcfgrs_stump;
                volcfgrs_bark = (voltsgrs_bark * cv4_ht_ratio) - volcfgrs_stump_bark;
                volcfgrs_top = voltsgrs - voltsgrs * cv4_ht_ratio;
                volcfgrs_top_bark = voltsgrs_bark - voltsgrs_bark * cv4_ht_ratio;

                volcfsnd_stump = volcfgrs_stump * snd_wood_defect_ratio;
                volcfsnd_stump_bark = volcfgrs_stump_bark * snd_bark_defect_ratio;
                // If the stem breaks below cv4_ht, the merchantable part ends at the break, so the
                // standing fraction replaces the 4-inch ratio and no sound top is counted.
                // Otherwise the full 4-inch ratio is kept, whether or not the stem is broken above
                // cv4_ht.
                if (actualht > 0.0 && actualht < cv4_ht) {
                    cv4_ht_ratio_adj = volts_ht_ratio_adj;
                    top_present = 0.0;
                } else if (actualht > 0.0 && actualht >= cv4_ht && actualht < ht) {
                    cv4_ht_ratio_adj = cv4_ht_ratio;
                } else {
                    cv4_ht_ratio_adj = cv4_ht_ratio;
                }

                // Cubic foot estimates
                volcfsnd = ((voltsgrs * cv4_ht_ratio_adj) - volcfgrs_stump) * snd_wood_defect_ratio;
                volcfsnd_bark = ((voltsgrs_bark * cv4_ht_ratio_adj) - volcfgrs_stump_bark) * snd_bark_defect_ratio;
                // The sound top is whatever remains of the sound total stem after the sound
                // merchantable part and the sound stump. top_present forces it to 0 when the break
                // is below cv4_ht.
                volcfsnd_top = top_present * (voltssnd - volcfsnd - volcfsnd_stump);
                volcfsnd_top_bark = top_present * (voltssnd_bark - volcfsnd_bark - volcfsnd_stump_bark);

                // Net wood uses the combined cull plus roughcull ratio in place of the sound
                // ratio. For dia below 5, every cubic merchantable output stays NaN.
                volcfnet = ((voltsgrs * cv4_ht_ratio_adj) - volcfgrs_stump) * net_wood_defect_ratio;
                volcfnet_bark = (((voltsgrs_bark * cv4_ht_ratio_adj) - volcfgrs_stump_bark) * net_bark_defect_ratio) * snd_bark_defect_ratio;
            }

            // The sawlog section runs only for live trees with treeclcd 2. A null treeclcd counts
            // as 0 and is skipped.
            if (statuscd == 1 && DataUtils.invl(treeclcd, 0) == 2) {
                // Minimum dbh for BC depends on softwood/hardwood classifier
                if ((sftwd_hrdwd.equals("S") && dia >= 9.0) || (sftwd_hrdwd.equals("H") && dia >= 11.0)) {

                    // Softwood/hardwood top diameter and ratio
                    if (sftwd_hrdwd.equals("S")) {
                        sawlog_dia_top = 7.0;
                    } else if (sftwd_hrdwd.equals("H")) {
                        sawlog_dia_top = 9.0;
                    }
                    // Sawlog height is found the same way as cv4_ht, but at the sawlog top
                    // diameter: 7.0 for S and 9.0 for H. Since dia is at least 9 here,
                    // volcfgrs_stump and volts_ht_ratio_adj from the sections above are already
                    // set.
                    volcs_ht = VolBioEqnNSVB.find_ht_dob(dia, ht, sawlog_dia_top, volume_ob_jcoeff, rcumob_jcoeff);
                    volcs_ht_ratio = VolBioEqnNSVB.ratio_model_zhao(volcs_ht, ht, rcumib_jcoeff);

                    volcsgrs = (voltsgrs * volcs_ht_ratio) - volcfgrs_stump;
                    volcsgrs_bark = (voltsgrs_bark * volcs_ht_ratio) - volcfgrs_stump_bark;
                    // A break below volcs_ht cuts the sawlog at the break, so the standing
                    // fraction is used instead of the sawlog ratio.
                    if (actualht > 0.0 && actualht < volcs_ht) {
                        volcs_ht_ratio_adj = volts_ht_ratio_adj;
                    } else {
                        volcs_ht_ratio_adj = volcs_ht_ratio;
                    }
                    volcssnd = ((voltsgrs * volcs_ht_ratio_adj) - volcfgrs_stump) * snd_wood_defect_ratio;
                    volcssnd_bark = ((voltsgrs_bark * volcs_ht_ratio_adj) - volcfgrs_stump_bark) * snd_bark_defect_ratio;

                    volcsnet = ((voltsgrs * volcs_ht_ratio_adj) - volcfgrs_stump) * net_wood_defect_ratio;
                    volcsnet_bark = (((voltsgrs_bark * volcs_ht_ratio_adj) - volcfgrs_stump_bark) * net_bark_defect_ratio) * snd_bark_defect_ratio;

                    // Determine Whole Stem Defect Ratio
                    defect_rgnl_mstop = 100.0 * (1.0 - (volcs_ht_ratio_adj - stump_ratio) / (volcs_ht_ratio - stump_ratio));
                    defect_rgnl_wood = GetRegionalEstimate.get_rgnl_defect_wood(refMap, "VOLBFNET", spn, statuscd, dia, treeclcd, cull, roughcull, cullform, sftwd_hrdwd, config_id);
                    // The broken-top and regional wood defects combine by multiplication: 25.6 and
                    // 10 percent give 0.744 * 0.9, about 0.67.
                    defect_rgnl_ratio = (1.0 - (defect_rgnl_mstop / 100.0) ) * (1.0 - ( defect_rgnl_wood / 100.0 ));

                    // Threshold of 0.01 and cap of 1.0
                    if (defect_rgnl_ratio < 0.01) {
                        defect_rgnl_ratio = 0.0;
                    } else if (defect_rgnl_ratio > 1.0) {
                        defect_rgnl_ratio = 1.0;
                    }

                    // Regional volume estimates
                    if (bf_vol_eq != "null") {
                        // Requires valid species configuration
                        ht_type = String.valueOf(refMap.get("treeRgnlEqn").get("VOLBF,"+bf_vol_eq).get("ht_inputs"));
                        vol_type = String.valueOf(refMap.get("treeRgnlEqn").get("VOLBF,"+bf_vol_eq).get("vol_inputs"));
                        volspn = bf_vol_spn;
                        // A geosub stored as missing falls back to the tree's ecosub.
                        if (bf_vol_geosub.equals("null")) { bf_vol_geosub = ecosub; }

                        // Height for Volume Section
                        if (ht_type != null) {
                            if (ht_type.contains("TS")) {
                                // A TS tag passes total height, an SL tag passes the sawlog height
                                // volcs_ht, and any other tag falls back to total height.
                                bf_ht = ht;
                            } else if (ht_type.contains("SL")) {
                                bf_ht = volcs_ht;
                            } else {
                                bf_ht = ht;
                            }
                        }
                        // Cubic Volume Section
                        if (vol_type != null) {
                            // A CV4 tag passes the 4-inch gross volume and a CVS tag passes the
                            // sawlog gross volume. A CVT tag also passes total stem volume less
                            // the stump; without it, cvt is NaN.
                            if (vol_type.contains("CV4")) {
                                cu = volcfgrs;
                            } else if (vol_type.contains("CVS")) {
                                cu = volcsgrs;
                            }

                            if (vol_type.contains("CVT")){
                                cvt = voltsgrs - volcfgrs_stump;
                            } else {
                                cvt = Double.NaN;
                            }
                        }

                        // The NaN arguments and the 1.0 are fixed inputs this caller does not
                        // vary. sawlog_dia_top is the 7.0 or 9.0 chosen above.
                        volbfgrs = GetRegionalEstimate.get_rgnl_volume(bf_vol_eq, volspn, dia, bf_ht, actualht, Double.NaN, Double.NaN, Double.NaN, Double.NaN,
                            htdmp, Double.NaN, sitree, balive, sftwd_hrdwd, 1.0, sawlog_dia_top, bf_vol_geosub, cu, cvt);

                        // Default Net Value
                        volbfnet = volbfgrs * defect_rgnl_ratio;
                    }
                    // This second regional equation also reads its row under the VOLBF prefix.
                    // Unlike the board-foot block, it ignores ht_inputs.
                    if (volbs_eq != "null") {
                        // Requires valid species configuration
                        ht_type = String.valueOf(refMap.get("treeRgnlEqn").get("VOLBF,"+volbs_eq).get("ht_inputs"));
                        vol_type = String.valueOf(refMap.get("treeRgnlEqn").get("VOLBF,"+volbs_eq).get("vol_inputs"));
                        volspn = volbs_spn;
                        if (volbs_geosub.equals("null")) { volbs_geosub = ecosub; }

                        // Cubic Volume Section
                        if (vol_type != null) {
                            if (vol_type.contains("CV4")) {
                                // cu is not reset in this block. If vol_inputs has neither CV4 nor
                                // CVS, cu keeps the value set by the board-foot block, or NaN when
                                // that block did not run.
                                cu = volcfgrs;
                            } else if (vol_type.contains("CVS")) {
                                cu = volcsgrs;
                            }

                            if (vol_type.contains("CVT")){
                                cvt = voltsgrs - volcfgrs_stump;
                            } else {
                                cvt = Double.NaN;
                            }
                        }

                        // Total height is passed here
                        volbsgrs = GetRegionalEstimate.get_rgnl_volume(volbs_eq, volspn, dia, ht, actualht, Double.NaN, Double.NaN, Double.NaN, Double.NaN,
                            htdmp, Double.NaN, sitree, balive, sftwd_hrdwd, 1.0, sawlog_dia_top, volbs_geosub, cu, cvt);
                        
                        // Default Net Value
                        volbsnet = volbsgrs * defect_rgnl_ratio; 
                    }
                }
            }

            // Assign Values to the Biomass Components
            if (dia >= 1.0 && ht >= 5.0) {

                // drybio_ag_target is the NSVB total aboveground biomass. Wood biomass is gross
                // stem volume times wdsg times 62.4, while bark and branch come straight from
                // their own coefficient sets.
                drybio_ag_target = VolBioEqnNSVB.get_nsvb_component(dia, ht, sftwd_hrdwd, wdsg, biomass_total_jcoeff);
                biomass_wood_full = voltsgrs * wdsg * 62.4;
                biomass_bark_full = VolBioEqnNSVB.get_nsvb_component(dia, ht, sftwd_hrdwd, wdsg, biomass_bark_jcoeff);
                biomass_branch_full = VolBioEqnNSVB.get_nsvb_component(dia, ht, sftwd_hrdwd, wdsg, biomass_branch_jcoeff);

                // Broken top and decay adjustments
                if (statuscd == 1) {
                    // Live trees lose wood and bark above the break, plus wood density to cull.
                    // Their branches scale only with cr_prop.
                    biomass_wood_adj = biomass_wood_full * volts_ht_ratio_adj * decay_prop;
                    biomass_bark_adj = biomass_bark_full * volts_ht_ratio_adj;
                    biomass_branch_adj = biomass_branch_full * cr_prop;
                } else {
                    // All three components of the standing dead tree share the decay adjustment
                    biomass_wood_adj = biomass_wood_full * volts_ht_ratio_adj * decay_prop;
                    biomass_bark_adj = biomass_bark_full * volts_ht_ratio_adj * decay_prop * bark_loss_prop;
                    biomass_branch_adj = biomass_branch_full * cr_prop * decay_prop * branch_loss_prop;
                }

                biomass_agf_total = biomass_wood_full + biomass_bark_full + biomass_branch_full;
                biomass_agc_total = biomass_wood_adj + biomass_bark_adj + biomass_branch_adj;
                // The target shrinks by the same fraction the component adjustments removed.
                // Example: full wood 600, bark 100 and branch 100 (total 800), adjusted to 540, 90
                // and 80 (total 710), with a target of 1000, give an adjusted target of 887.5.
                drybio_ag_target_adj = drybio_ag_target * (biomass_agc_total / biomass_agf_total);

                // Proportional adjustments
                biomass_wood = biomass_wood_adj + (biomass_wood_adj * ((drybio_ag_target_adj - biomass_agc_total) / biomass_agc_total));
                // Each component works out to its adjusted value times target over the full total,
                // so the three sum to drybio_ag_target_adj. With the numbers above the factor is
                // 1.25, giving 675, 112.5 and 100.
                biomass_bark = biomass_bark_adj + (biomass_bark_adj * ((drybio_ag_target_adj - biomass_agc_total) / biomass_agc_total));
                biomass_branch = biomass_branch_adj + (biomass_branch_adj * ((drybio_ag_target_adj - biomass_agc_total) / biomass_agc_total));

                // These are the densities that make the standing stem volumes reproduce the scaled
                // biomass. drybio_stem and drybio_stem_bark therefore work out to biomass_wood and
                // biomass_bark, and the stump, bole and sawlog pieces share the same densities.
                wood_sg_adj = biomass_wood / voltsgrs / volts_ht_ratio_adj / 62.4;
                bark_sg_adj = biomass_bark / voltsgrs_bark / volts_ht_ratio_adj / 62.4;

                drybio_stem = voltsgrs * volts_ht_ratio_adj * wood_sg_adj * 62.4;
                drybio_stem_bark = voltsgrs_bark * volts_ht_ratio_adj * bark_sg_adj * 62.4;
                drybio_branch = biomass_branch;

                if (dia >= 5.0) {
                    // Stump and bole biomass use stump_ratio and cv4_ht_ratio_adj from the volume
                    // section, which were set under the same rule of dia at least 5.
                    drybio_stump = (voltsgrs * stump_ratio) * wood_sg_adj * 62.4;
                    drybio_stump_bark = (voltsgrs_bark * stump_ratio) * bark_sg_adj * 62.4;
                    drybio_bole = ((voltsgrs * cv4_ht_ratio_adj) - volcfgrs_stump) * wood_sg_adj * 62.4;
                    drybio_bole_bark = ((voltsgrs_bark * cv4_ht_ratio_adj) - volcfgrs_stump_bark) * bark_sg_adj * 62.4;
                }

                // Foliage is scaled by cr_prop, so a broken-top live tree keeps foliage only in
                // proportion to its remaining crown.
                if (statuscd == 1) {
                    // Foliage only for live trees
                    drybio_foliage = cr_prop * VolBioEqnNSVB.get_nsvb_component(dia, ht, sftwd_hrdwd, wdsg, biomass_foliage_jcoeff);
                } else {
                    drybio_foliage = 0.0;
                }

                // Sawlog biomass for live sawtimber trees above the minimum dbh
                if (statuscd == 1 && DataUtils.invl(treeclcd, 0) == 2) {
                    if ((sftwd_hrdwd.equals("S") && dia >= 9.0) || (sftwd_hrdwd.equals("H") && dia >= 11.0)) {
                        // Sawlog biomass reuses volcs_ht_ratio_adj from the sawlog volume block.
                        // That block runs under the same conditions, so the value is set whenever
                        // this runs.
                        drybio_sawlog = ((voltsgrs * volcs_ht_ratio_adj) - volcfgrs_stump) * wood_sg_adj * 62.4;
                        drybio_sawlog_bark = ((voltsgrs_bark * volcs_ht_ratio_adj) - volcfgrs_stump_bark) * bark_sg_adj * 62.4;
                    }
                }

                // Aboveground total is wood plus bark plus branch, each passed through dnvl with a
                // default of 0.0. Foliage is not part of it.
                drybio_ag = DataUtils.dnvl(biomass_wood, 0.0) + DataUtils.dnvl(biomass_bark, 0.0) + DataUtils.dnvl(biomass_branch, 0.0);
                carbon_ag = drybio_ag * carbon_ratio;

                // Belowground biomass (total upto dbh range and cv4-stump for merch defns)
                if (dia >= 5.0) {
                    // For dia of at least 5, the belowground equation gets the merchantable
                    // volume, the 4-inch part less the stump. For dia from 1 up to 5 it gets the
                    // standing total stem volume. Either result is reduced by decay_prop and then
                    // converted with carbon_ratio.
                    drybio_bg_vol = voltsgrs * cv4_ht_ratio_adj - volcfgrs_stump;
                    drybio_bg = decay_prop * BiomassEqnCRM.drybio_bg(refMap, config_id, spn, dia, diahtcd, drybio_bg_vol, Double.NaN, Double.NaN);
                    carbon_bg = drybio_bg * carbon_ratio;
                } else if (dia >= 1.0) {

                    drybio_bg_vol = voltsgrs * volts_ht_ratio_adj;
                    drybio_bg = decay_prop * BiomassEqnCRM.drybio_bg(refMap, config_id, spn, dia, diahtcd, drybio_bg_vol, Double.NaN, Double.NaN);
                    carbon_bg = drybio_bg * carbon_ratio;
                }
            }

            // Store equation outputs
            treeEst.put("tre_cn", tre_cn);
                
            // Constants
            treeEst.put("cr_prop", cr_prop);
            // The success map carries the same keys for every computed tree; values not computed
            // stay NaN, null, or their 1.0 or 0.0 defaults. A few keys differ from their
            // variables: volcs_ht_adj holds volcs_ht_ratio_adj, decay_ratio_live holds
            // carbon_ratio_live, decay_prop_bark holds bark_loss_prop, and decay_prop_branch holds
            // branch_loss_prop.
            treeEst.put("snd_wood_defect_ratio", snd_wood_defect_ratio);
            treeEst.put("snd_bark_defect_ratio", snd_bark_defect_ratio);
            treeEst.put("net_wood_defect_ratio", net_wood_defect_ratio);
            treeEst.put("net_bark_defect_ratio", net_bark_defect_ratio);
            treeEst.put("defect_rgnl_mstop", defect_rgnl_mstop);
            treeEst.put("defect_rgnl_wood", defect_rgnl_wood);
            treeEst.put("defect_rgnl_ratio", defect_rgnl_ratio);
            treeEst.put("volts_ht_ratio_adj", volts_ht_ratio_adj);
            treeEst.put("stump_ratio", stump_ratio);
            treeEst.put("cv4_ht",cv4_ht);
            treeEst.put("cv4_ht_ratio", cv4_ht_ratio);
            treeEst.put("cv4_ht_ratio_adj", cv4_ht_ratio_adj);
            treeEst.put("top_present", top_present);
            treeEst.put("sawlog_dia_top", sawlog_dia_top);
            treeEst.put("volcs_ht", volcs_ht);
            treeEst.put("volcs_ht_ratio", volcs_ht_ratio);
            treeEst.put("volcs_ht_adj", volcs_ht_ratio_adj);
            treeEst.put("bf_vol_eq", bf_vol_eq);
            treeEst.put("bf_vol_spn", bf_vol_spn);
            treeEst.put("volbs_eq", volbs_eq);
            treeEst.put("volbs_spn", volbs_spn);

            // Carbon
            treeEst.put("decay_ratio_live", carbon_ratio_live);
            treeEst.put("decay_prop", decay_prop);
            treeEst.put("decay_prop_bark", bark_loss_prop);
            treeEst.put("decay_prop_branch", branch_loss_prop);
            treeEst.put("carbon_ratio", carbon_ratio);
            
            treeEst.put("wood_sg_adj", wood_sg_adj);
            treeEst.put("bark_sg_adj", bark_sg_adj);

            // cu-ft estimates
            treeEst.put("voltsgrs", voltsgrs);
            treeEst.put("voltsgrs_bark", voltsgrs_bark);
            treeEst.put("voltssnd", voltssnd);
            treeEst.put("voltssnd_bark", voltssnd_bark);

            treeEst.put("volcfgrs_stump", volcfgrs_stump);
            treeEst.put("volcfgrs_stump_bark", volcfgrs_stump_bark);
            treeEst.put("volcfsnd_stump", volcfsnd_stump);
            treeEst.put("volcfsnd_stump_bark", volcfsnd_stump_bark);
    
            treeEst.put("volcfgrs", volcfgrs);
            treeEst.put("volcfgrs_bark", volcfgrs_bark);
            treeEst.put("volcfgrs_top", volcfgrs_top);
            treeEst.put("volcfgrs_top_bark", volcfgrs_top_bark);
            treeEst.put("volcfsnd", volcfsnd);
            treeEst.put("volcfsnd_bark", volcfsnd_bark);
            treeEst.put("volcfsnd_top", volcfsnd_top);
            treeEst.put("volcfsnd_top_bark", volcfsnd_top_bark);
            treeEst.put("volcfnet", volcfnet);
            treeEst.put("volcfnet_bark", volcfnet_bark);

            treeEst.put("volcsgrs", volcsgrs);
            treeEst.put("volcsgrs_bark", volcsgrs_bark);
            treeEst.put("volcssnd", volcssnd);
            treeEst.put("volcssnd_bark", volcssnd_bark);
            treeEst.put("volcsnet", volcsnet);
            treeEst.put("volcsnet_bark", volcsnet_bark);

            // bd-ft estimates
            treeEst.put("volbfgrs", volbfgrs);
            // Board-foot outputs stay NaN unless the tree is live sawtimber above the S/H minimum
            // dbh and has the matching regional equation configured.
            treeEst.put("volbfnet", volbfnet);
            treeEst.put("volbsgrs", volbsgrs);
            treeEst.put("volbsnet", volbsnet);

            // dry-biomass
            treeEst.put("drybio_branch", drybio_branch);
            treeEst.put("drybio_foliage", drybio_foliage);

            treeEst.put("drybio_stump", drybio_stump);
            treeEst.put("drybio_stump_bark", drybio_stump_bark);

            // Bole and stump biomass stay NaN for dia below 5, while stem biomass is set from a
            // dia of 1.
            treeEst.put("drybio_bole", drybio_bole);
            treeEst.put("drybio_bole_bark", drybio_bole_bark);

            treeEst.put("drybio_stem", drybio_stem);
            treeEst.put("drybio_stem_bark", drybio_stem_bark);

            treeEst.put("drybio_ag", drybio_ag);
            treeEst.put("drybio_bg", drybio_bg);
            treeEst.put("carbon_ag", carbon_ag);
            treeEst.put("carbon_bg", carbon_bg);

            treeEst.put("drybio_sawlog", drybio_sawlog);
            treeEst.put("drybio_sawlog_bark", drybio_sawlog_bark);

            // A computed tree gets cmp_status 0 and no cmp_notes entry.
            treeEst.put("cmp_status", 0);

            return(treeEst);
        } else {
            // A null ecosub ends with status 1. This return puts no tre_cn in the map.
            treeEst.put("cmp_status", 1);
            treeEst.put("cmp_notes", "Null ecodiv is not allowed");

            return(treeEst);
        }
    }
}
