/*
 * Checks the Pacific Islands and Caribbean equations in two ways: directly, against values worked
 * out by hand, and through ProcessTreeVBC on single CSV rows. koaWith builds altered reference
 * maps, so a test can point the koa row of config S26LPI at other volume species or biomass
 * equations without changing the shared refMap loaded once in load. The end-to-end tests compare
 * outputs with each other, such as sound volume below gross volume, or biomass equal to sound
 * volume times fixed factors, rather than with fixed numbers.
 */
package fia.tvbc.eqn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fia.tvbc.bin.ParseTreeDataCSV;
import fia.tvbc.bin.ProcessTreeVBC;
import fia.tvbc.config.RefMap;

import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PacificCaribTest {

	/**
	 * K is pi/576: K times a squared diameter in inches gives a cross-section in square feet. Each
	 * expected profile volume is therefore K times a sum of squared diameter by length in feet.
	 */
	static final double K = 0.005454154, NaN = Double.NaN;
	static HashMap<String, HashMap<String, HashMap<String, Object>>> refMap;

	@BeforeAll
	static void load() {
		refMap = new RefMap().getRefMap();
	}

	static HashMap<String, Object> run(String line) throws Exception {
		return run(refMap, line);
	}

	/**
	 * Takes the reference maps as an argument so tests can pass the altered maps from koaWith.
	 */
	static HashMap<String, Object> run(HashMap<String, HashMap<String, HashMap<String, Object>>> ref, String line) throws Exception {
		return ProcessTreeVBC.processTreeVBC(ref, ParseTreeDataCSV.processTreeCSV(line.split(",", -1)));
	}

	// The reference maps with the koa row of S26LPI changed by the given column, value pairs
	static HashMap<String, HashMap<String, HashMap<String, Object>>> koaWith(Object... kv) {
		// Each level on the path to the koa row is copied with the HashMap copy constructor. The
		// put below then changes only the copied row, and every other row stays shared with
		// refMap, unmodified.
		HashMap<String, HashMap<String, HashMap<String, Object>>> ref = new HashMap<>(refMap);
		HashMap<String, HashMap<String, Object>> species = new HashMap<>(refMap.get("refSpecies"));
		HashMap<String, Object> row = new HashMap<>(species.get("S26LPI,1002"));
		// kv must alternate a column name and its value.
		for (int i = 0; i < kv.length; i += 2) {
			row.put((String) kv[i], kv[i + 1]);
		}
		species.put("S26LPI,1002", row);
		ref.put("refSpecies", species);
		return ref;
	}

	static double d(HashMap<String, Object> t, String key) {
		return ((Number) t.get(key)).doubleValue();
	}

	@Test
	void pacificProfileByHand() {
		// dia 10 at 4.5 ft, tip at 54.5 ft, species shape r = 1.5: cylinder then 100 * 50 / 2.5
		assertEquals(K * (100 * 4.5 + 100 * 50 / 2.5),
				VolumeEqnPacificIslands.pacific_island_cvts_ob(1001, 10, 54.5, NaN, NaN, NaN, NaN, NaN, NaN, NaN), 1e-9);
		// upper dia 6 at 24.5 ft: linear squared dob to it, then 36 * 30 / 2.5 to the tip
		assertEquals(K * (100 * 4.5 + (100 + 36) / 2.0 * 20 + 36 * 30 / 2.5),
				VolumeEqnPacificIslands.pacific_island_cvts_ob(1001, 10, 54.5, NaN, 6, 24.5, NaN, NaN, 4.5, 4.5), 1e-9);
		// cv4 from the 1 ft stump to the 4 inch top of that stem
		assertEquals(K * (100 * 3.5 + (100 + 36) / 2.0 * 20 + 36 * 30 / 2.5 * (1 - Math.pow(16 / 36.0, 2.5 / 1.5))),
				VolumeEqnPacificIslands.pacific_island_cv4_ob(1001, 10, 54.5, NaN, 6, 24.5, NaN, NaN, 4.5, 1.0), 1e-9);
		// Species 999 has no shape exponent, so the profile gives NaN.
		assertTrue(Double.isNaN(VolumeEqnPacificIslands.pacific_island_cvts_ob(999, 10, 54.5, NaN, NaN, NaN, NaN, NaN, NaN, NaN)));
	}

	@Test
	void caribAndPacificBiomassByHand() {
		// 10 inches and 50 feet in centimeters and meters, the units these forms work in.
		double d = 25.4, h = 15.24;
		// 35.3147 cubic feet per cubic meter turns the metric result into the expected value.
		assertEquals(35.3147 * Math.exp(-9.80 + 0.95 * Math.log(d * d * h)), VolumeEqnCarib.carib_brandeis_2005(1104, 10, 50), 1e-9);
		// The same species under the 2006 form has no equation and gives NaN.
		assertTrue(Double.isNaN(VolumeEqnCarib.carib_brandeis_2006(1104, 10, 50)));
		// palm: 10.0 + 6.4 * 15.24 m = 107.536 kg
		assertEquals(107.536 * 2.20462, BiomassEqnCarib.biomass_frangi_1985_brown_1997(50), 1e-9);
		// 2.20462 pounds per kilogram. The 0.6 passed last multiplies D squared times H in the
		// expected value.
		assertEquals(2.20462 * 0.0673 * Math.pow(0.6 * d * d * h, 0.976), BiomassEqnPacificIslands.pacific_islands_ag_2016(1001, 10, 50, 0.6), 1e-9);
	}

	@Test
	void pacificMissingTop() throws Exception {
		// Only the bounds are checked: the percent lost must fall strictly between 0 and 99.
		double pct = DefectEqnRgnlMissingTop.pacific_islands_cvts_missing(1002, 20, 70, 45, NaN, NaN, NaN, NaN, NaN);
		assertTrue(pct > 0 && pct < 99, "cvts missing " + pct);
		pct = DefectEqnRgnlMissingTop.pacific_islands_cv4_missing(1002, 20, 70, 45, NaN, NaN, NaN, NaN, NaN, 1.0);
		assertTrue(pct > 0 && pct < 99, "cv4 missing " + pct);
		// An ohia row with an upper diameter of 11.5 at 25 ft, a centroid diameter of 13 at 16 ft
		// and actualht 42 under ht 60.
		HashMap<String, Object> t = run("30002,15,1001,1,16.0,60,42,,40,,,,,,,2,11.5,25,13.0,16,4.5,,,,,,S26LPI");
		assertTrue(d(t, "voltssnd") < d(t, "voltsgrs") && d(t, "volcfsnd") < d(t, "volcfgrs"));
		assertTrue(d(t, "drybio_ag") > 0 && d(t, "carbon_ag") > 0);
	}

	@Test
	void volumeAndMerchBiomassSpecies() throws Exception {
		// Koa row on S26LPI with all optional fields blank and actualht 42 under ht 60.
		String koa = "30003,15,1002,1,16.0,60,42,,40,,,,,,,2,,,,,,,,,,,S26LPI";
		// Koa on the ohia stem profile, weighed from volume: the biomass takes the missing tops
		// of the same profile as the sound volumes
		HashMap<String, Object> t = run(koaWith("volts_spn", 1001, "cf_vol_spn", 1001, "biomass_eq", "000019", "biomass_merch_eq", "002019"), koa);
		assertTrue(d(t, "voltssnd") < d(t, "voltsgrs"));
		// Biomass must be sound volume times 0.55 times 62.4, the weight in pounds of a cubic foot
		// of water.
		assertEquals(d(t, "voltssnd") * 0.55 * 62.4, d(t, "drybio_ag"), 1e-9);
		assertEquals(d(t, "volcfsnd") * 0.55 * 62.4, d(t, "drybio_bole"), 1e-9);
		// With merchantable equation 000130 and merchantable species 1001, drybio_bole must be the
		// pi_crm_drybiom_2016 value for species 1001 at the tree's dia 16 and ht 60.
		t = run(koaWith("biomass_merch_eq", "000130", "biomass_merch_sp", 1001), koa);
		assertEquals(BiomassEqnPacificIslands.pi_crm_drybiom_2016(1001, 16, 60, "H", 0.55), d(t, "drybio_bole"), 1e-9);
	}

	@Test
	void caribBrokenTopTaperCull() throws Exception {
		// Percent taper cull for species 1104 at dia 18 and ht 60 with a break at 40, the same
		// stem as the row below.
		double pct = DefectEqnRgnlMissingTop.taper_cull_calc_srs(refMap, 1104, 18, 60, 40, 0);
		assertTrue(pct > 0 && pct < 99, "taper cull " + pct);
		// a break above the 4 inch point takes nothing
		assertEquals(0.0, DefectEqnRgnlMissingTop.taper_cull_calc_srs(refMap, 1104, 18, 60, 58, 0));
		HashMap<String, Object> t = run("30011,72,1104,1,18.0,60,40,,30,,,,,,,2,,,,,,,,0,,,S33");
		// Sound merchantable volume is gross merchantable volume less exactly that percent.
		assertEquals(d(t, "volcfgrs") * (1 - pct / 100), d(t, "volcfsnd"), 1e-9);
		assertTrue(d(t, "drybio_ag") > 0 && d(t, "carbon_ag") > 0);
	}
}
