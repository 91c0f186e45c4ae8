/*
 * Runs single CSV tree rows through ParseTreeDataCSV and ProcessTreeVBC against reference maps
 * loaded once for the class, and checks the NSVB outputs. It covers hand-worked volume, biomass
 * and carbon for several species, the sums that tie component outputs to their totals, and how a
 * broken top or a standing dead tree shifts the results. Each row holds its 27 fields by position,
 * in the order of TreeVBCTest's HEADER, so a fixed place in the string is a fixed input.
 */
package fia.tvbc.bin;

import static org.junit.jupiter.api.Assertions.*;

import fia.tvbc.config.RefMap;
import java.util.HashMap;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NsvbPathTest {

	/**
	 * Filled once by load before any test runs; the tests only read it.
	 */
	static HashMap<String, HashMap<String, HashMap<String, Object>>> ref;

	@BeforeAll
	static void load() {
		ref = new RefMap().getRefMap();
	}

	static HashMap<String, Object> run(String row) throws Exception {
		// The limit of -1 keeps trailing empty fields, so every row yields all 27 entries even
		// when the last ones are blank.
		return ProcessTreeVBC.processTreeVBC(ref, ParseTreeDataCSV.processTreeCSV(row.split(",", -1)));
	}

	static double d(HashMap<String, Object> m, String k) {
		// Results are stored as Object; going through Number accepts an Integer or a Double.
		return ((Number) m.get(k)).doubleValue();
	}

	static final String LOBLOLLY = "10001,37,131,1,10.0,70,70,1,40,,0,0,0,0,,2,,,,,,,232Ba,0,65,90,S24";
	static final String MAPLE = "10004,24,316,1,12.0,65,65,1,35,,0,0,0,0,,2,,,,,,,221Ab,,70,100,S24";

	// Expected voltsgrs, volcfgrs, drybio_ag, carbon_ag worked out by hand from ref_nsvb.sql
	@Test
	void liveTreesOfEachSpecies() throws Exception {
		// Each case is a row followed by the expected voltsgrs, volcfgrs, drybio_ag and carbon_ag.
		// The second row differs from LOBLOLLY only in its tre_cn and stdorgcd 1.
		Object[][] cases = {
			{LOBLOLLY, 14.038265, 12.963576, 541.6467, 274.6149}, // ecodiv 230, natural
			{"10002,37,131,1,10.0,70,70,1,40,,0,0,0,0,,2,,,,,,,232Ba,1,65,90,S24", 14.372701, 13.272409, 553.1711, 280.4577}, // planted
			{"10003,41,202,1,20.0,110,110,1,45,,0,0,0,0,,2,,,,,,,M242B,,120,180,S24", 84.539082, 82.217781, 3157.8655, 1616.8271},
			{MAPLE, 20.545077, 19.333697, 958.9461, 466.0478},
			// sweetgum has no species row (group 8); cull 10 lowers the wood
			{"10005,45,611,1,14.0,80,80,1,40,,10,5,0,0,,2,,,,,,,232Ba,,80,110,S24", 33.085940, 31.615077, 1268.6171, 606.3990},
			// loblolly outside ecodiv 230 falls back to group 4
			{"10009,37,131,1,10.0,70,70,1,40,,0,0,0,0,,2,,,,,,,221Ab,0,65,90,S24", 14.445728, 13.373043, 460.0034, 233.2217},
		};
		for (Object[] c : cases) {
			HashMap<String, Object> m = run((String) c[0]);
			// Passing the row as the message names the failing case.
			assertEquals(0, m.get("cmp_status"), (String) c[0]);
			assertEquals((double) c[1], d(m, "voltsgrs"), 1e-5);
			assertEquals((double) c[2], d(m, "volcfgrs"), 1e-5);
			assertEquals((double) c[3], d(m, "drybio_ag"), 1e-3);
			assertEquals((double) c[4], d(m, "carbon_ag"), 1e-3);
			// The stem, stem bark and branch parts must add up to drybio_ag, and the merchantable,
			// stump and top parts must add up to voltsgrs.
			assertEquals(d(m, "drybio_ag"), d(m, "drybio_stem") + d(m, "drybio_stem_bark") + d(m, "drybio_branch"), 1e-6);
			assertEquals(d(m, "voltsgrs"), d(m, "volcfgrs") + d(m, "volcfgrs_stump") + d(m, "volcfgrs_top"), 1e-9);
			assertTrue(d(m, "cv4_ht") > 4.5 && d(m, "cv4_ht") < d(m, "ht"));
			assertTrue(d(m, "drybio_bg") > 0 && d(m, "drybio_foliage") > 0);
		}
	}

	@Test
	void brokenTopLowersSoundVolumeAndFoliage() throws Exception {
		HashMap<String, Object> whole = run(LOBLOLLY);
		// Only actualht changes, from 70 to 45. ht stays 70, so gross total volume must not move
		// while sound volume and foliage drop.
		HashMap<String, Object> broken = run(LOBLOLLY.replace(",70,70,", ",70,45,"));
		assertEquals(d(whole, "voltsgrs"), d(broken, "voltsgrs"), 1e-12);
		assertTrue(d(broken, "voltssnd") < d(whole, "voltssnd"));
		assertTrue(d(broken, "drybio_foliage") < d(whole, "drybio_foliage"));
	}

	@Test
	void standingDeadTakesDecayAndDeadCarbon() throws Exception {
		HashMap<String, Object> live = run(MAPLE);
		// statuscd 2 with standing_dead_cd 1, decaycd 3, treeclcd 3 and no crown ratio.
		HashMap<String, Object> dead = run("10007,24,316,2,12.0,65,65,1,,1,0,0,0,0,3,3,,,,,,,221Ab,,70,100,S24");
		assertEquals(0.54, d(dead, "decay_prop"), 1e-12);
		assertEquals(0.483, d(dead, "carbon_ratio"), 1e-12);
		assertEquals(d(dead, "drybio_ag") * 0.483, d(dead, "carbon_ag"), 1e-9);
		assertEquals(0.0, d(dead, "drybio_foliage"));
		// With no roughcull, net bark loses the dead-tree bark loss (0.5) once, as sound bark does
		assertEquals(d(dead, "volcfsnd_bark"), d(dead, "volcfnet_bark"), 1e-12);
		// Decay must leave the dead maple lighter than the live one of the same size.
		assertTrue(d(dead, "drybio_ag") < d(live, "drybio_ag"));
	}
}
