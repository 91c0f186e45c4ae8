package fia.tvbc.bin;

import fia.tvbc.eqn.BiomassEqnCRM;
import fia.tvbc.utils.DataUtils;

import java.util.HashMap;

public class ProcessTreeEstimatesRgnl {
	
		/**
		 * Computes volume, biomass and carbon for one tree from refMap tables keyed by
		 * "config_id,spn". cmp_status is 1 when reference data is missing and 0 otherwise. An
		 * estimate whose conditions are not met stays NaN.
		 */
		public static HashMap<String,Object> processTree(
			HashMap<String, HashMap<String, HashMap<String, Object>>> refMap,
			String tre_cn,
			Integer spn, Integer statuscd, double dia,
			double ht, double actualht, Integer diahtcd, double cr,
			Integer standing_dead_cd, double cull, double roughcull, 
			double cullform, double cullmstop, 
			Integer decaycd, Integer treeclcd, double upper_dia, double upper_dia_ht, double centroid_dia, 
			double centroid_dia_ht_actual, double htdmp, double wdldstem, String ecosub, Integer stdorgcd, 
			double sitree, double balive, 
			String config_id) {
		
		HashMap<String, Object> treeEst = new HashMap<String, Object>();
		
		//temp variables
		String woodland = null;
		
		//reference data
		String sftwd_hrdwd = null;
		Integer jenkins_spgrpcd = null;
		double wdsg = Double.NaN;
		String cf_vol_eq = null;
		Integer cf_vol_spn = null;
		String volts_eq = null;
		Integer volts_spn = null;
		String volts_geosub = null;
		String biomass_eq = null;
		Integer biomass_spn = null;
		String biomass_merch_eq = null;
		Integer biomass_merch_spn = null;
		
		//set the arguments not provided
		double cu = Double.NaN;
		double cr_prop = 1;
		double decay_prop = 1;
		double carbon_ratio_live = Double.NaN;
		double carbon_ratio = Double.NaN;
		double defect_rgnl_mstop = 0;
		double defect_rgnl_wood = 0;
		double defect_rgnl_ratio = 1;
		
		//set the estimates
		double voltsgrs = Double.NaN;
		double voltssnd = Double.NaN;
		double volcfgrs = Double.NaN;
		double volcfsnd = Double.NaN;
		double volcfnet = Double.NaN;
		double drybio_bole = Double.NaN;
		double drybio_foliage_ratio = Double.NaN;
		double drybio_above_ground = Double.NaN;
		double drybio_foliage = Double.NaN;
		double drybio_ag = Double.NaN;
		double drybio_bg = Double.NaN;
		double carbon_ag = Double.NaN;
		double carbon_bg = Double.NaN;
		
		//We will skip anything that is a dead, down tree - unless we want to run through carbon for woodies
		if (statuscd == 2 && standing_dead_cd == 0) {
			treeEst.put("tre_cn", tre_cn);
			treeEst.put("cmp_status",0);
			treeEst.put("cmp_notes","Dead and down tree");
			return treeEst;
		}
		
		//Check to see if a record exists in refSpecies
		if (refMap.get("refSpecies").get(config_id+","+spn) == null) {
			treeEst.put("tre_cn", tre_cn);
			treeEst.put("cmp_status",1);
			treeEst.put("cmp_notes","Species has not been configured in ref_species");
			return treeEst;
		} else {
			woodland = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("woodland"));
			sftwd_hrdwd = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("sftwd_hrdwd"));
			// These casts need the stored boxed type (Integer or Double). A null value throws on
			// the int and double casts, while volts_spn alone may be null.
			jenkins_spgrpcd = (int) refMap.get("refSpecies").get(config_id+","+spn).get("jenkins_spgrpcd");
			wdsg = (double) refMap.get("refSpecies").get(config_id+","+spn).get("wdsg");
			carbon_ratio_live = (double) refMap.get("refSpecies").get(config_id+","+spn).get("carbon_ratio_live");
			cf_vol_eq =  String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("cf_vol_eq"));
			cf_vol_spn = (int) refMap.get("refSpecies").get(config_id+","+spn).get("cf_vol_spn");
			volts_eq = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("volts_eq"));
			volts_spn = (Integer) refMap.get("refSpecies").get(config_id+","+spn).get("volts_spn");
			volts_geosub = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("volts_geosub"));
			biomass_eq = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("biomass_eq"));
			biomass_spn = (int) refMap.get("refSpecies").get(config_id+","+spn).get("biomass_spn");
			biomass_merch_eq =  String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("biomass_merch_eq"));
			biomass_merch_spn = (int) refMap.get("refSpecies").get(config_id+","+spn).get("biomass_merch_sp");
		}
		
		//Check to see if carbon_ratio_live for the spcd is configured
		if (Double.isNaN(carbon_ratio_live)) {
			treeEst.put("tre_cn", tre_cn);
			treeEst.put("cmp_status",1);
			treeEst.put("cmp_notes","The carbon_ratio_live has not been set in ref_species for RGNL spcd: "+spn);
			return treeEst;
		}
	
		//Decay proportion
		if (statuscd == 1 && DataUtils.dnvl(cull,0.0) > 0) {
			decay_prop = (Double) refMap.get("treeDecayProp").get("3,"+sftwd_hrdwd).get("density_prop");
			// Cull scales the decay-class-3 density loss. For example, density_prop 0.6 and cull
			// 25 give 1 - 0.4*0.25 = 0.9.
			decay_prop = 1 - (1-decay_prop)*DataUtils.dnvl(cull,0.0)/100;
		} else if (statuscd == 2 && standing_dead_cd == 1) {
			// A missing decaycd falls back to decay class 3.
			decay_prop = (Double)refMap.get("treeDecayProp").get(DataUtils.invl(decaycd,3)+","+sftwd_hrdwd).get("density_prop");
		}
		
		//Set carbon_ratio
		if (statuscd == 1) {
			carbon_ratio = carbon_ratio_live;
		} else if (statuscd == 2 && standing_dead_cd == 1) {
			carbon_ratio = (Double)refMap.get("treeCarbonRatioDead").get(DataUtils.invl(decaycd,3)+","+sftwd_hrdwd).get("carbon_ratio");
		} 

		
//ESTIMATES		
		//Calculate the volumes
		if (volts_eq != "null" && dia >= 1 && (woodland.equals("N") && ht >= 5 || woodland.equals("Y") && ht >= 1)) {

			// volts_spn, when set, replaces the tree species for the volume equation only.
			int volspn = spn;
			if (volts_spn != null) {
				volspn = volts_spn;
			}
			
			voltsgrs = GetRegionalEstimate.get_rgnl_volume
					(volts_eq, volspn, dia, ht, 
							actualht, 
							upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, htdmp, wdldstem, 
							sitree, balive, sftwd_hrdwd, 0.0, 0.1, volts_geosub, 
							Double.NaN, Double.NaN);
			

			// A NaN actualht compares false here, so no missing-top deduction is taken.
			if (actualht < ht) {
				defect_rgnl_mstop = GetRegionalEstimate.get_rgnl_defect_mstop
						(refMap, "CVTS_MISSING_TOP", spn, volspn, dia, ht, actualht,
								upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, htdmp, 
								cullmstop, stdorgcd, config_id);
								
			} else {
				defect_rgnl_mstop = 0;
			}

			defect_rgnl_wood = GetRegionalEstimate.get_rgnl_defect_wood(refMap,"VOLTSSND", spn, statuscd,dia,
					treeclcd, cull, roughcull, cullform, sftwd_hrdwd, config_id);
			defect_rgnl_ratio = GetRegionalEstimate.get_rgnl_defect_ratio(defect_rgnl_mstop, defect_rgnl_wood, config_id);
			voltssnd = voltsgrs * defect_rgnl_ratio;
		}
		
 
		if (cf_vol_eq != "null" && dia >= 5 && ht >= 5 && woodland.equals("N")) {
			
			int volspn = cf_vol_spn;
			
			volcfgrs = GetRegionalEstimate.get_rgnl_volume(cf_vol_eq,volspn, dia, ht,
					actualht,  upper_dia, upper_dia_ht, 
					centroid_dia, centroid_dia_ht_actual, htdmp, wdldstem, sitree, balive, 
					sftwd_hrdwd, 1, 4, ecosub, 
					Double.NaN, Double.NaN);
			
			
			if (DataUtils.dnvl(actualht,ht) < ht) {
				defect_rgnl_mstop = GetRegionalEstimate.get_rgnl_defect_mstop(refMap,"CV4_MISSING_TOP",spn, volspn, dia, ht, actualht,
						upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, htdmp, 
						cullmstop, stdorgcd, config_id);
			} else {
				defect_rgnl_mstop = 0;
			}
			
			// The sound and net volumes share this missing-top deduction. Both defect_rgnl_wood
			// and the ratio are overwritten, so the output keeps the last values set.
			defect_rgnl_wood = GetRegionalEstimate.get_rgnl_defect_wood(refMap,"VOLCFSND", spn, statuscd,dia,
					treeclcd, cull, roughcull, cullform, sftwd_hrdwd, config_id);
			defect_rgnl_ratio = GetRegionalEstimate.get_rgnl_defect_ratio(defect_rgnl_mstop, defect_rgnl_wood, config_id);
			volcfsnd = volcfgrs * defect_rgnl_ratio;

			defect_rgnl_wood = GetRegionalEstimate.get_rgnl_defect_wood(refMap,"VOLCFNET", spn, statuscd,dia,
					treeclcd, cull, roughcull, cullform, sftwd_hrdwd, config_id);
			defect_rgnl_ratio = GetRegionalEstimate.get_rgnl_defect_ratio(defect_rgnl_mstop, defect_rgnl_wood, config_id);
			volcfnet = volcfgrs * defect_rgnl_ratio;

			
		}
		
		
		//Calculate the biomass
		 if (biomass_eq != "null" && dia >= 1 && (woodland.equals("N") && ht >= 5 || woodland.equals("Y") && ht >= 1)) {
			
			int biospn = biomass_spn;
					
			//Missing-top deduction for total stem volume
			if (actualht < ht) {
				defect_rgnl_mstop = GetRegionalEstimate.get_rgnl_defect_mstop
							(refMap,"CVTS_MISSING_TOP", spn, DataUtils.invl(volts_spn, spn), dia, ht, actualht,
									upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, htdmp, 
									cullmstop, stdorgcd, config_id);	
			} else {
				defect_rgnl_mstop = 0;
			} 
			// Turns the percentage deduction into the fraction kept, so 20 becomes 0.8. From here
			// on defect_rgnl_mstop holds a fraction, and that fraction is what gets reported.
			defect_rgnl_mstop = (1 - defect_rgnl_mstop/100);  
			
			
			//VOLTS is used to compute cubic feet deductions for missing top; if not available, then VOLCFGRS is used 
			if (DataUtils.dnvl(voltsgrs, 0) > 0) {
				cu = voltsgrs * defect_rgnl_mstop;
			} else if (DataUtils.dnvl(volcfgrs, 0) > 0) {
				cu = volcfgrs * defect_rgnl_mstop;
			}

			
			//Foliage is only calculated for live trees
			if (statuscd == 1) {
				
				if (actualht < ht) {
					// CR below 1 is raised to 1. For example, actualht 40, ht 50 and cr 30 give 1
					// - 0.8*0.7 = 0.44, then (40 - 0.56*50)/(0.44*50) ≈ 0.545. Results at or below
					// 0.01 are zeroed.
					cr_prop = 1 - (actualht / ht * (1 - Math.max(DataUtils.dnvl(cr, 1.0),1)/100)); 
					cr_prop = (actualht - (1-cr_prop) * ht)/(cr_prop*ht);
					if (cr_prop <= 0.01) {cr_prop = 0;}
				}
				
				//The drybio_foliage is computed using the foliage ratio and CR adjusted for apparent missing crown.
				drybio_foliage_ratio = BiomassEqnCRM.jenkins_foliage_ratio(dia,sftwd_hrdwd);
				drybio_above_ground = BiomassEqnCRM.jenkins_dry_above_ground(jenkins_spgrpcd, dia); 
				// Dead trees skip this block, so their drybio_foliage stays NaN.
				drybio_foliage = drybio_above_ground * drybio_foliage_ratio * cr_prop;

			}
			
			//Compute total aboveground (not merch) biomass.
			//All woodies are calculated for this.
			//cu (computed above) is used to deduct cubic foot volume for missing tops;
			drybio_ag = decay_prop * 
					GetRegionalEstimate.get_rgnl_biomass(biomass_eq, biospn, dia, ht, actualht, 
							statuscd, wdldstem, sftwd_hrdwd, ecosub, wdsg, cu, Double.NaN);
			carbon_ag = drybio_ag * carbon_ratio;

			//Compute merchantable stem biomass for trees 5" and greater.
			//This variable should only be used on non-woodland plots.
			if (biomass_merch_eq != "null" && dia >= 5 && woodland.equals("N")) {
				
				biospn = biomass_merch_spn;
			
				if (DataUtils.dnvl(actualht,ht) < ht) {
					defect_rgnl_mstop = GetRegionalEstimate.get_rgnl_defect_mstop
							(refMap,"CV4_MISSING_TOP", spn, cf_vol_spn, dia, ht, actualht,
									upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, htdmp, 
									cullmstop, stdorgcd, config_id);				
				}  else {
					defect_rgnl_mstop = 0;
				}
				
				defect_rgnl_mstop = (1 - defect_rgnl_mstop/100);
				
				//VOLCFGRS is used for merchantable stem biomass, and used to compute cubic foot deductions for missing top.
				cu = volcfgrs * defect_rgnl_mstop;

				drybio_bole = decay_prop * 
						GetRegionalEstimate.get_rgnl_biomass(biomass_merch_eq, biospn, dia, ht, actualht,  
								statuscd, wdldstem, sftwd_hrdwd, ecosub, wdsg, cu, Double.NaN);
			} 
			
			//Compute total belowground biomass for all woodies 1" or more.
			//Only live and dead trees 1" and greater get a belowground biomass estimate
			if (dia >= 1 && (woodland.equals("N") && ht >= 5 || woodland.equals("Y") && ht >= 1)) {

				//Below ground biomass requires volcfgrs, volcfsnd, and voltsgrs
				drybio_bg = decay_prop * 
					BiomassEqnCRM.drybio_bg(refMap, config_id, spn, dia, diahtcd, volcfsnd, volcfgrs, voltsgrs);

				//Below ground carbon is derived by applying the carbon_ratio to the belowground biomass
				carbon_bg = drybio_bg * carbon_ratio;
				
			}
		}
		
//ASSEMBLE THE ESTIMATES
		
		treeEst.put("tre_cn", tre_cn);
		// Rounds to two decimals, for example 12.3456 becomes 12.35.
		treeEst.put("dia", Math.round(dia*100.0)/100.0);
		treeEst.put("cr_prop",cr_prop);
		treeEst.put("defect_rgnl_mstop",defect_rgnl_mstop);
		treeEst.put("defect_rgnl_wood",defect_rgnl_wood);
		treeEst.put("defect_rgnl_ratio",defect_rgnl_ratio);
		treeEst.put("decay_prop",decay_prop);
		treeEst.put("carbon_ratio",carbon_ratio);

		treeEst.put("volts_eq",volts_eq);
		treeEst.put("cf_vol_eq",cf_vol_eq);
		treeEst.put("biomass_eq",biomass_eq);
		treeEst.put("biomass_merch_eq",biomass_merch_eq);

		// Rounded to six decimals; an uncomputed voltsgrs stays NaN like the other estimates.
		treeEst.put("voltsgrs", Double.isNaN(voltsgrs) ? voltsgrs : Math.round(voltsgrs*1e6)/1e6);
		treeEst.put("voltssnd",voltssnd);
		treeEst.put("volcfgrs",volcfgrs);
		treeEst.put("volcfsnd",volcfsnd);
		treeEst.put("volcfnet",volcfnet);
		treeEst.put("drybio_bole",drybio_bole);
		treeEst.put("drybio_foliage",drybio_foliage);
		treeEst.put("drybio_ag",drybio_ag);
		treeEst.put("drybio_bg",drybio_bg);
		treeEst.put("carbon_ag",carbon_ag);
		treeEst.put("carbon_bg",carbon_bg);

		// The status is 0 even when some estimates are NaN because their size or equation
		// conditions were not met.
		treeEst.put("cmp_status",0);
		
		return treeEst;
		
	}

}
