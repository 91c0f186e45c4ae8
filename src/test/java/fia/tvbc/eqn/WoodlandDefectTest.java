package fia.tvbc.eqn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fia.tvbc.bin.ParseTreeDataCSV;
import fia.tvbc.bin.ProcessTreeVBC;
import fia.tvbc.config.RefMap;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class WoodlandDefectTest {

	static final HashMap<String, HashMap<String, HashMap<String, Object>>> REF = new RefMap().getRefMap();

	// A 27-column input line as the csv mode reads it
	static HashMap<String, Object> run(String line) throws Exception {
		return ProcessTreeVBC.processTreeVBC(REF, ParseTreeDataCSV.processTreeCSV(line.split(",", -1)));
	}

	static double num(HashMap<String, Object> t, String key) {
		return ((Number) t.get(key)).doubleValue();
	}

	@Test
	void woodlandTreesByHand() throws Exception {
		// Western juniper, 3 stems, CU064003 + 000017: d2h = 144*18/1000 = 2.592,
		// vol = -0.129 + 2.0255*2.592 + 0.1011*2.592^2 = 5.800333 cu ft,
		// bio = 5.800333*31*(1 + 0.5*exp(-0.12*12/sqrt(3))) = 218.959 lb
		HashMap<String, Object> t = run("40001,49,64,1,12,18,18,,50,,,,,,,,,,,,,3,M341B,,,,S22");
		assertEquals(5.800333, num(t, "voltsgrs"), 1e-6);
		assertEquals(218.959, num(t, "drybio_ag"), 1e-3);
		// Alligator juniper on 000019: CU064004 d2h = 121*22/1000 = 2.662 gives 6.091407 cu ft,
		// 6.091407*0.48*62.4 = 182.450 lb
		t = run("40002,49,63,1,11,22,22,,50,,,,,,,,,,,,,,M341B,,,,S22");
		assertEquals(6.091407, num(t, "voltsgrs"), 1e-6);
		assertEquals(182.450, num(t, "drybio_ag"), 1e-3);
		// A Gambel oak 4 feet tall still gets volume and biomass
		t = run("40003,49,814,1,4,4,4,,60,,,,,,,,,,,,,,M341B,,,,S22");
		assertTrue(num(t, "voltsgrs") > 0 && num(t, "drybio_ag") > 0);
	}

	@Test
	void componentsAndSpecies() {
		double toMin = BiomassEqnRM.choj_dry_15_30(814, 8, 15, 4.0, 2, "H", "TO_MIN_BRANCH");
		assertEquals(160.0, toMin, 1e-9);
		assertTrue(toMin < BiomassEqnRM.choj_dry_15_30(814, 8, 15, 4.0, 2, "H", "ABOVE_GROUND_WOOD_BARK"));
		assertTrue(Double.isNaN(BiomassEqnRM.choj_dry_15_30(131, 8, 15, 4.0, 1, "S", "TO_MIN_BRANCH")));
		assertTrue(Double.isNaN(DefectEqnRgnlWood.ps_bf(131, 2)));
	}

	@Test
	void westernBiomassFromVolume() throws Exception {
		// White fir in Puerto Rico under S27: 000019 weighs the total, 002019 the merchantable
		// volume at 0.37*62.4 lb per cubic foot; cull 10 and roughcull 5 come off net volume.
		HashMap<String, Object> t = run("40006,72,15,1,12,50,50,,40,,,,,,,,,,,,,,,,,,S27");
		assertEquals(num(t, "voltsgrs") * 0.37 * 62.4, num(t, "drybio_ag"), 1e-4);
		assertEquals(num(t, "volcfgrs") * 0.37 * 62.4, num(t, "drybio_bole"), 1e-9);
		t = run("40007,72,15,1,12,50,50,,40,,10,5,,,,,,,,,,,,,,,S27");
		assertEquals(num(t, "volcfgrs") * 0.85, num(t, "volcfnet"), 1e-9);
	}

	@Test
	void defectCodesReduceVolume() throws Exception {
		// {spn, dia, percent}: D005 12; D008 1.5 + 0.45*16 = 8.7; D011 6; D013 group 14 class 16
		// 5.5; D013 837 in no group, hardwood class 16 8.1
		double[][] bf = {{531, 14, 12.0}, {802, 16, 8.7}, {833, 14, 6.0}, {835, 16, 5.5}, {837, 16, 8.1}};
		for (double[] c : bf) {
			HashMap<String, Object> t = run("4010" + (int) c[0] + ",39," + (int) c[0] + ",1," + c[1]
					+ ",70,70,,40,,,,,,,2,,,,,,,221Ea,,,,S24");
			assertEquals(c[2], num(t, "defect_rgnl_wood"), 1e-9);
			assertTrue(num(t, "volbfnet") > 0 && num(t, "volbfnet") < num(t, "volbfgrs"));
		}
		// D016 takes cull (5), D022 cull + cullform (5 + 3), subtracted under S22
		for (String line : new String[] {"40004,49,66,1,10,20,20,,40,,5,,3,,,,,,,,,,M341B,,,,S22",
				"40005,49,65,1,10,20,20,,40,,5,,3,,,,,,,,,,M341B,,,,S22"}) {
			HashMap<String, Object> t = run(line);
			double pct = line.contains(",65,") ? 8.0 : 5.0;
			assertEquals(pct, num(t, "defect_rgnl_wood"), 1e-9);
			assertEquals(num(t, "voltsgrs") * (1 - pct / 100), num(t, "voltssnd"), 1e-5);
		}
	}

	@Test
	void nersCullAndTreeClass() {
		// 835 is in group 14 (5.5 at class 16), 837 falls back to the hardwood row (8.1)
		assertEquals(5.5, DefectEqnRgnlWood.avg_bf_cull_nrs(REF, 835, 16.9, 1, 2, "H"), 1e-9);
		assertEquals(8.1, DefectEqnRgnlWood.avg_bf_cull_nrs(REF, 837, 15.0, 1, 2, "H"), 1e-9);
		assertEquals(3.0, DefectEqnRgnlWood.avg_bf_cull_nrs(REF, 837, 12.0, 1, 2, "S"), 1e-9);
		// Class 24 holds 23.0 inches and up; no class below 9.0 inches
		assertEquals(12.9, DefectEqnRgnlWood.avg_bf_cull_nrs(REF, 837, 40.0, 1, 2, "H"), 1e-9);
		assertTrue(Double.isNaN(DefectEqnRgnlWood.avg_bf_cull_nrs(REF, 837, 7.0, 1, 2, "H")));
		// Growing stock keeps at most two thirds, cull trees at least two thirds
		assertEquals(5.5, DefectEqnRgnlWood.d002(5.5, 2), 1e-9);
		assertEquals(200.0 / 3, DefectEqnRgnlWood.d002(80.0, 2), 1e-9);
		assertEquals(200.0 / 3, DefectEqnRgnlWood.d002(5.5, 3), 1e-9);
		assertEquals(45.0, DefectEqnRgnlWood.cs_bf(802, 16, 3), 1e-9);
	}
}
