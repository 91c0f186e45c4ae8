/*
 * Picks and runs regional tree equations for defect, volume and biomass, choosing each one from a
 * configuration id or an equation code and passing the tree measurements to the matching class in
 * fia.tvbc.eqn. The two defect methods return percentages, and get_rgnl_defect_ratio turns a
 * missing-top percentage and a wood percentage into a multiplier clamped to [0.01, 1]. The volume
 * and biomass methods return Double.NaN for any code they don't recognise, while the defect
 * methods fall back to 0.0. Every method is static and shares no state, so calls can come in any
 * order.
 */
package fia.tvbc.bin;

import fia.tvbc.eqn.BiomassEqnCarib;
import fia.tvbc.eqn.BiomassEqnNW;
import fia.tvbc.eqn.BiomassEqnPacificIslands;
import fia.tvbc.eqn.BiomassEqnRM;
import fia.tvbc.eqn.DefectEqnRgnlMissingTop;
import fia.tvbc.eqn.DefectEqnRgnlWood;
import fia.tvbc.eqn.VolumeEqnAK;
import fia.tvbc.eqn.VolumeEqnCarib;
import fia.tvbc.eqn.VolumeEqnEast;
import fia.tvbc.eqn.VolumeEqnKemp;
import fia.tvbc.eqn.VolumeEqnNC;
import fia.tvbc.eqn.VolumeEqnNE;
import fia.tvbc.eqn.VolumeEqnNWTarif;
import fia.tvbc.eqn.VolumeEqnPacificIslands;
import fia.tvbc.eqn.VolumeEqnR234;
import fia.tvbc.eqn.VolumeEqnSE;
import fia.tvbc.utils.DataUtils;

import java.util.HashMap;

/**
 * Has no fields, so concurrent callers share nothing here beyond the refMap they pass in.
 */
public class GetRegionalEstimate {
	
	/**
	 * Both inputs are percentages and the result is the fraction of volume left after defect. S22
	 * and S23 configurations subtract the two percentages, while every other configuration
	 * multiplies the two remaining fractions.
	 */
	public static double get_rgnl_defect_ratio(
	 			double defect_mstop,	
        		double defect_wood,
    			String config_id
        		) {
           				
		double defect_rgnl_ratio;
		// Matching uses contains, so any config id with S22 or S23 anywhere in it takes the
		// additive rule.
		if (config_id.contains("S22") || config_id.contains("S23")) {
			// A combined defect of 99 or more gives 0.0 here, which the clamp below then raises to
			// the 0.01 floor.
			if ((DataUtils.dnvl(defect_mstop, 0.0) + DataUtils.dnvl(defect_wood, 0.0)) >= 99.0) {
				defect_rgnl_ratio = 0.0;
			} else {
				// Example: mstop 10 and wood 20 give (100 - 10 - 20) / 100 = 0.70.
				defect_rgnl_ratio = (100 - DataUtils.dnvl(defect_mstop, 0.0) - DataUtils.dnvl(defect_wood, 0.0)) / 100.0;
			}
		} else {
		    // Example: mstop 10 and wood 20 give 0.90 * 0.80 = 0.72, slightly more than the
		    // additive rule gives for the same inputs.
		    defect_rgnl_ratio = ((1-(DataUtils.dnvl(defect_mstop,0.0)/100))*(1-(DataUtils.dnvl(defect_wood,0.0)/100)));
		}
			    // Clamps the result to [0.01, 1], so negative defect inputs that push the ratio
			    // above 1 come back as 1.
			    defect_rgnl_ratio = 
		 				(defect_rgnl_ratio < .01 ?.01:defect_rgnl_ratio >1?1:defect_rgnl_ratio);
			    
		return defect_rgnl_ratio;
	}
	
	/**
	 * Returns a missing-top defect percentage. S22 and S23 use the field-recorded cullmstop,
	 * S26LPI computes it from Pacific Islands taper equations, and S33 uses a taper cull lookup
	 * through refMap. Any other configuration returns 0.0.
	 */
	public static double get_rgnl_defect_mstop(
			HashMap<String, HashMap<String, HashMap<String, Object>>> refMap,
    		String defect_type,
   			int spn,
   			int volspn,
        	double dia,
      		double ht,
     		double actualht,
        	double upper_dia,
      		double upper_dia_ht,
    	    double centroid_dia,
    	    double centroid_dia_ht_actual,
    	    double ht_dia,
    	    double cullmstop,
    	    Integer stdorgcd,
    		String config_id
    		) {
			
			// Stays 0.0 whenever no branch below assigns it, including S26LPI with an unrecognised
			// defect_type.
			double mstop = 0.0; 
				       
			// The S22 test runs first, so an id containing both S22 and S33 takes this branch.
			if (config_id.contains("S22")) {
				mstop = DataUtils.dnvl(cullmstop, 0.0);
			} else if (config_id.contains("S23")) {
				mstop = DataUtils.dnvl(cullmstop, 0.0);
			} else if (config_id.equals("S26LPI")) {
				// Only the exact id S26LPI reaches here, unlike the substring tests used for the
				// other configurations. defect_type picks the cubic-foot-to-4-inch or total-stem
				// missing-top equation.
				if (defect_type.equals("CV4_MISSING_TOP")) {
					mstop =    DefectEqnRgnlMissingTop.pacific_islands_cv4_missing(
												volspn,
												dia,
												ht,
												actualht,
												upper_dia,
												upper_dia_ht,
												centroid_dia,
												centroid_dia_ht_actual,
												ht_dia,
												1.0);
				} else if (defect_type.equals("CVTS_MISSING_TOP")) {
				    mstop =  DefectEqnRgnlMissingTop.pacific_islands_cvts_missing(
	                    						volspn,
	                    						dia,
	                    						ht,
	                    						actualht,
	                    						upper_dia,
	                    						upper_dia_ht,
	                    						centroid_dia,
	                    						centroid_dia_ht_actual,
	                    						ht_dia);
				}
			} else if (config_id.contains("S33")) {
				// Only this branch uses refMap, spn and stdorgcd.
				mstop = DefectEqnRgnlMissingTop.taper_cull_calc_srs(refMap,spn,dia,ht,actualht,stdorgcd);
			}
				    
			// Values above 100 become 99, but a value of exactly 100 passes through unchanged.
			mstop = (mstop > 100 ? 99:mstop);
			
			return mstop;		
    	
	}
	
	
	/**
	 * Returns a wood defect percentage for the volume attribute named by defect_type. S26 and S27
	 * configurations build it from the field cull percentages. Other configurations look up a
	 * defect equation code for the species in refMap and evaluate it.
	 */
	public static double get_rgnl_defect_wood(HashMap<String, HashMap<String, HashMap<String, Object>>> refMap,
			String defect_type,
			int spn,
			int statuscd,
			double dia,
			Integer treeclcd,
			double cull,
    		double cullrough,
    		double cullform,
    		String sftwd_hrdwd,
    		String config_id) {
		
			double defect = 0.0;
		    String defect_eqn = null;
		    Integer defect_spn = null;
		    double cullbf = Double.NaN;
				       
			// Sound volumes use cull alone, and net volumes add cullrough. Any other defect_type
			// leaves 0.0. This branch skips the 99 cap applied in the else branch.
			if (config_id.contains("S26") || config_id.contains("S27")) {
                if (defect_type.equals("VOLCFSND")||defect_type.equals("VOLTSSND")) {
                    defect = DataUtils.dnvl(cull, 0.0);
                } else {
                    if (defect_type.equals("VOLBFNET")||defect_type.equals("VOLCFNET")) {
                        defect = DataUtils.dnvl(cull, 0.0)+DataUtils.dnvl(cullrough, 0.0);
                    }
               
                }
			
			} else {
			    if (defect_type.equals("VOLBFNET")) {
				   // The refSpecies key joins config_id and spn with a comma, so config X and
				   // species 131 give "X,131". String.valueOf turns a missing equation entry into
				   // the text "null", which matches no code and so yields 0.0 defect.
				   defect_eqn = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("bf_vol_defect"));
				   // The stored species value must be an Integer for this cast. It lets the
				   // equation use a different species code than the tree's own spn.
				   defect_spn = ((Integer)refMap.get("refSpecies").get(config_id+","+spn).get("bf_vol_defect_spn")).intValue();
				} else if (defect_type.equals("VOLCFNET")) {
				   defect_eqn = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("cf_vol_defect"));
				   defect_spn = ((Integer)refMap.get("refSpecies").get(config_id+","+spn).get("cf_vol_defect_spn")).intValue();
				} else if (defect_type.equals("VOLCFSND")||defect_type.equals("VOLTSSND")) {
				   defect_eqn = String.valueOf(refMap.get("refSpecies").get(config_id+","+spn).get("snd_vol_defect"));
				   defect_spn = ((Integer)refMap.get("refSpecies").get(config_id+","+spn).get("snd_vol_defect_spn")).intValue();
				}	
				    
				  // defect_eqn is assigned only for the three net and sound types above, so
				  // callers in this branch must pass one of those four defect_type values.
				  if (defect_eqn.equals("D005")) {
					  defect = DefectEqnRgnlWood.ps_bf(defect_spn, treeclcd);
				   } else if (defect_eqn.equals("D008")) {
					  defect = DefectEqnRgnlWood.cs_bf(defect_spn, dia, treeclcd);
				   } else if (defect_eqn.equals("D011")) {
					  defect = DefectEqnRgnlWood.ls_bf(defect_spn, treeclcd);
				   } else if (defect_eqn.equals("D013")) {
					  // D013 first computes an average board-foot cull from refMap and the tree's
					  // status and class. It then converts that cull with d002 using the tree
					  // class code.
					  cullbf = DefectEqnRgnlWood.avg_bf_cull_nrs(refMap,
							                      			spn,
							                       			dia,
										           			statuscd,
										           			treeclcd,
										           			sftwd_hrdwd);
					  defect = DefectEqnRgnlWood.d002(cullbf, treeclcd);
				   } else if (defect_eqn.equals("D016")) {
					  defect =  DataUtils.dnvl(cull, 0.0);
				   } else if (defect_eqn.equals("D022")) {
                      // D022 adds form cull to the recorded cull, so cull 10 and cullform 5 give
                      // 15.
                      defect =  DataUtils.dnvl(cull, 0.0) + DataUtils.dnvl(cullform, 0.0);
                   } else {
				    	defect = 0.0;	
				   }
				  // As in the missing-top method, only values strictly above 100 are capped to 99.
				  defect = (defect > 100 ? 99:defect);
			}
				    	
				  return defect;
	}
	
	/**
	 * Runs one cubic (CU prefix) or board-foot (BD prefix) volume equation chosen by exact code.
	 * Many inputs are read by only some equations, so callers fill every argument even where the
	 * chosen equation ignores it. voleqn must be at least two characters long for the prefix test.
	 */
	public static double get_rgnl_volume(
			String voleqn, 
			int spn, 
			double dia, 
			double ht, 
		    double actualht,
		    double upper_dia,
	        double upper_dia_ht,
	        double centroid_dia,
	        double centroid_dia_ht_actual,
	        double htdmp, 
	        double stems,
	        double sitree,
	        double stand_ba,
	        String sftwd_hrdwd,
	        double ht_stump,
		    double dia_top,
		    String ecosub,
		    double cu,
		    double cvt
			) {
		double vol = Double.NaN;
		if (voleqn.substring(0,2).equals("CU")) {
	         if (voleqn.equals("CU000122")) { 
				   vol = VolumeEqnCarib.carib_brandeis_2005 (spn,dia,ht);
			   } else if (voleqn.equals("CU000123")) { 
				   vol = VolumeEqnCarib.carib_brandeis_2006 (spn,dia,ht);
			   } else if (voleqn.equals("CU000143")) { 
				   vol = VolumeEqnPacificIslands.pacific_island_cv4_ob(
						                      spn,
										      dia,
									          ht,
									          actualht,
									          upper_dia,
									          upper_dia_ht,
									          centroid_dia,
									          centroid_dia_ht_actual,
									          htdmp,
									          1.0);
					} else if (voleqn.equals("CU000153")) { 
					    // The total-stem Pacific Islands equation receives htdmp in both of its
					    // last two arguments.
					    vol =  VolumeEqnPacificIslands.pacific_island_cvts_ob(
  						               spn,
  						               dia,
  						               ht,
  						               actualht,
  						               upper_dia,
  						               upper_dia_ht,
  						               centroid_dia,
  						               centroid_dia_ht_actual,
  						               htdmp,
  						               htdmp);
			   } else if (voleqn.equals("CU064003")) { 
				   vol = VolumeEqnR234.junip3_ch_cu (dia,ht,stems);
			   } else if (voleqn.equals("CU064004")) { 
				   vol = VolumeEqnR234.junip4_ch_cu (dia,ht);
			   } else if (voleqn.equals("CU064006")) { 
				   vol = VolumeEqnR234.junip6_ch_cu (dia,ht);
			   } else if (voleqn.equals("CU065002")) { 
				   vol = VolumeEqnR234.juos2_ch_cu (dia,ht,stems);
			   } else if (voleqn.equals("CU066001")) { 
				   vol = VolumeEqnR234.jusc1_ch_cu (dia,ht,stems);
			   } else if (voleqn.equals("CU106005")) { 
				   vol = VolumeEqnR234.pied1_ch_cu (dia,ht);
			   } else if (voleqn.equals("CU133001")) { 
				   vol = VolumeEqnR234.pimo1_ch_cu (dia,ht,stems);
			   } else if (voleqn.equals("CU475001")) { 
					  vol = VolumeEqnR234.cemo1_ch_cu (dia,ht,stems);
			   } else if (voleqn.equals("CU755001")) { 
					  vol = VolumeEqnR234.proso_ch_cu (dia,ht,stems);
			   } else if (voleqn.equals("CU800002")) { 
				  vol = VolumeEqnR234.querc2_ch_cu (dia,ht,stems);
			   } else if (voleqn.equals("CU814001")) { 
				  vol = VolumeEqnR234.quga_ch_cu (dia,ht,stems);
			   } else { 
		          // An unknown CU code gives NaN rather than zero, so downstream arithmetic on it
		          // also yields NaN.
		          vol = Double.NaN;
	          }
		} else if (voleqn.substring(0,2).equals("BD")) {
			// Board-foot equations range from species-specific ones to regional ones keyed by spn.
			// Several of them take cu as an input instead of height.
			if (voleqn.equals("BD000041")) {
				vol = VolumeEqnNE.scott_bd(spn, dia, ht);
			} else if (voleqn.equals("BD000042")) {			
				vol = VolumeEqnNC.stone_bd(spn, dia, sitree, stand_ba, dia_top);
			} else if (voleqn.equals("BD000043")) {
				vol = VolumeEqnNC.hahn_bd(spn, dia, sitree);
			} else if (voleqn.equals("BD000044")) {
				vol = VolumeEqnEast.east1_int_bd(spn, dia, sftwd_hrdwd, cu);
			} else if (voleqn.equals("BD000045")) {
				vol = VolumeEqnEast.east1_bd(spn, dia, sftwd_hrdwd, cu);
			} else if (voleqn.equals("BD000046")) {
				vol = VolumeEqnKemp.fia_bd(spn, dia, ht);
			} else if (voleqn.equals("BD000047")) {
				vol = VolumeEqnKemp.fia_ibd(spn, dia, ht);
			}  else if (voleqn.equals("BD000049")) {
				vol = VolumeEqnSE.srs_bd(spn, dia, ht, cu);
			} else if (voleqn.equals("BD000086")) {
				vol = VolumeEqnAK.larson_sv6(spn, dia, ht);
			} else if (voleqn.equals("BD000087")) {
				vol = VolumeEqnAK.larson_iv6(spn, dia, ht);
			} else if (voleqn.equals("BD000090")) {
				vol = VolumeEqnAK.demars_sv(spn, dia, ht, ht_stump, dia_top, ecosub);
			} else if (voleqn.equals("BD000091")) {
				vol = VolumeEqnAK.demars_iv(spn, dia, ht, ht_stump, dia_top, ecosub);
			} else if (voleqn.equals("BD000103")) {
				// Codes BD000103 through BD000107 share one equation and differ only in the rule
				// string passed last.
				vol = VolumeEqnNWTarif.dnr24_nsvb(dia, ht, cvt, cu,"IV6");
			} else if (voleqn.equals("BD000104")) {
				vol = VolumeEqnNWTarif.dnr24_nsvb(dia, ht, cvt, cu,"IV8");
			} else if (voleqn.equals("BD000105")) {
				vol = VolumeEqnNWTarif.dnr24_nsvb(dia, ht, cvt, cu,"SV616");
			} else if (voleqn.equals("BD000106")) {
				vol = VolumeEqnNWTarif.dnr24_nsvb(dia, ht, cvt, cu,"SV632");
			} else if (voleqn.equals("BD000107")) {
				vol = VolumeEqnNWTarif.dnr24_nsvb(dia, ht, cvt, cu,"SV816");
			} else if (voleqn.equals("BD015001")) {
				vol = VolumeEqnR234.abco1_han_bd(dia, cu);
			} else if (voleqn.equals("BD015002")) {
				vol = VolumeEqnR234.abco2_han_bd(dia, cu);
			} else if (voleqn.equals("BD015010")) {
				vol = VolumeEqnR234.abco1_han_iv6(dia, cu);	
			} else if (voleqn.equals("BD015011")) {
				vol = VolumeEqnR234.abco2_han_iv6(dia, cu);
			} else if (voleqn.equals("BD093001")) {
				vol = VolumeEqnR234.pien_my_bd(dia, ht);	
			} else if (voleqn.equals("BD093002")) {
				vol = VolumeEqnR234.pien_han_bd(dia, cu);					
			} else if (voleqn.equals("BD093003")) {	
				vol = VolumeEqnR234.pien_my_ibd(dia, ht);	
			} else if (voleqn.equals("BD093004")) {	
				vol = VolumeEqnR234.pien_han_iv6(dia, cu);
			} else if (voleqn.equals("BD108006")) {	
				vol = VolumeEqnR234.pico_my_rm6_bd(dia, ht);	
			} else if (voleqn.equals("BD108007")) {	
				vol = VolumeEqnR234.pico_my_rm6_ibd(dia, ht);
			} else if (voleqn.equals("BD113001")) {	
				vol = VolumeEqnR234.pifl_han_bd(dia, cu);		
			} else if (voleqn.equals("BD113002")) {	
				vol = VolumeEqnR234.pifl_han_iv6(dia, cu);
			} else if (voleqn.equals("BD122001")) {	
				vol = VolumeEqnR234.pipo_ed_bd(dia, ht);		
			} else if (voleqn.equals("BD122002")) {	
				vol = VolumeEqnR234.pipo_my_bd(dia, ht);			
			} else if (voleqn.equals("BD122005")) {	
				vol = VolumeEqnR234.pipo1_han_bd(dia, cu);
			} else if (voleqn.equals("BD122006")) {	
				vol = VolumeEqnR234.pipo2_han_bd(dia, cu);
			} else if (voleqn.equals("BD122016")) {	
				vol = VolumeEqnR234.pipo_ed_ibd(dia, ht);
			} else if (voleqn.equals("BD122017")) {	
				vol = VolumeEqnR234.pipo_my_ibd(dia, ht);			
			} else if (voleqn.equals("BD122023")) {	
				vol = VolumeEqnR234.pipo1_han_iv6(dia, cu);				
			} else if (voleqn.equals("BD122024")) {	
				vol = VolumeEqnR234.pipo2_han_iv6(dia, cu);
			} else if (voleqn.equals("BD202001")) {	
				vol = VolumeEqnR234.psme1_han_bd(dia, cu);
			} else if (voleqn.equals("BD202002")) {	
				vol = VolumeEqnR234.psme2_han_bd(dia, cu);
			} else if (voleqn.equals("BD202018")) {	
				vol = VolumeEqnR234.psme1_han_iv6(dia, cu);
			} else if (voleqn.equals("BD202019")) {	
				vol = VolumeEqnR234.psme2_han_iv6(dia, cu);
			} else if (voleqn.equals("BD746001")) {	
				vol = VolumeEqnR234.potr_ed_bd(dia, ht);
			} else if (voleqn.equals("BD746002")) {	
				vol = VolumeEqnR234.potr_han_bd(dia, cu);
			} else if (voleqn.equals("BD746003")) {	
				vol = VolumeEqnR234.potr_ed_ibd(dia, ht);
			} else if (voleqn.equals("BD746004")) {	
				vol = VolumeEqnR234.potr_han_iv6(dia, cu);				
			} else if (voleqn.equals("BD999999")) {	
				vol = Double.NaN;
			} else {	
				vol = Double.NaN;
			}
		} else {
			// Codes whose prefix is neither CU nor BD produce NaN.
			vol = Double.NaN;			
		}
		return vol;
	}
	
	/**
	 * Runs one biomass equation chosen by an exact six-character code. Only the regional equations
	 * listed here are covered, and any other code returns NaN.
	 */
	public static double get_rgnl_biomass(
			String mass_eqn, 
			int spn,
			double dia,
			double ht,
			double actualht,
			int statuscd,
			double stems,
			String sftwd_hrdwd,
			String ecosub,
			double wdsg,
			double cu,
			double cvt
			) {
		
		double mass = Double.NaN;
		
		// Codes 000017 and 000018 call the same equation and differ only in the biomass component
		// label passed last.
		if (mass_eqn.equals("000017")) {
			mass = BiomassEqnRM.choj_dry_15_30(spn,dia,ht,cu,stems,
					sftwd_hrdwd,"ABOVE_GROUND_WOOD_BARK");
		} else if (mass_eqn.equals("000018")) {
			mass = BiomassEqnRM.choj_dry_15_30(spn,dia,ht,cu,stems,
					sftwd_hrdwd,"TO_MIN_BRANCH");
		} else if (mass_eqn.equals("000019")) {
			// 000019 and 002019 both turn cu and wood specific gravity into dry weight. 002019
			// uses the net variant.
			mass = BiomassEqnNW.dry_cu_wt(cu, wdsg);
		} else if (mass_eqn.equals("000103")) {
			mass = BiomassEqnCarib.biomass_weaver_1992(dia, ht);
		} else if (mass_eqn.equals("000104")) {
			mass = BiomassEqnCarib.biomass_scatena_1993(dia, ht);
		} else if (mass_eqn.equals("000105")) {
			mass = BiomassEqnCarib.biomass_brandeis_2006(spn,dia, ht);
		} else if (mass_eqn.equals("000106")) {
			mass = BiomassEqnCarib.biomass_frangi_1985_brown_1997(ht);
		} else if (mass_eqn.equals("000107")) {
			mass = BiomassEqnCarib.biomass_cintron_1984(spn,dia, ht);
		} else if (mass_eqn.equals("000108")) {
			mass = BiomassEqnCarib.biomass_fromard_1998(dia);
		} else if (mass_eqn.equals("000109")) {
			// 000109 is recognised but returns NaN, exactly like an unknown code.
			mass = Double.NaN;
		} else if (mass_eqn.equals("000123")) {
			mass = BiomassEqnPacificIslands.pacific_islands_ag_2016(spn,dia, ht,wdsg);		
		} else if (mass_eqn.equals("000130")) {
			mass = BiomassEqnPacificIslands.pi_crm_drybiom_2016(spn,
					                  dia, 
					                  ht, 
					                  sftwd_hrdwd,
					                  wdsg);
		} else if (mass_eqn.equals("002019")) {
			mass = BiomassEqnNW.dry_cu_wt_net(cu, wdsg);	
		} else {
			mass = Double.NaN;			
		}
		return mass;
	}
}
