package fia.tvbc.eqn;

import static fia.tvbc.eqn.BiomassEqnCRM.*;
import static org.junit.jupiter.api.Assertions.*;

import fia.tvbc.config.RefMap;
import java.util.HashMap;
import org.junit.jupiter.api.Test;

class BiomassEqnCRMTest {

	static final double NaN = Double.NaN;

	@Test
	void jenkinsAboveGroundAndFoliage() {
		// exp(-2.5356 + 2.4349 ln 25.4) kg in pounds
		assertEquals(460.00477, jenkins_dry_above_ground(4, 10), 1e-4);
		assertTrue(Double.isNaN(jenkins_dry_above_ground(0, 10)));
		assertTrue(Double.isNaN(jenkins_dry_above_ground(11, 10)));
		assertEquals(0.0619049, jenkins_foliage_ratio(10, "S"), 1e-6);
		assertEquals(0.0212852, jenkins_foliage_ratio(10, "H"), 1e-6);
	}

	@Test
	void belowground() {
		HashMap<String, HashMap<String, HashMap<String, Object>>> ref = new RefMap().getRefMap();
		// Red maple 316 (group 7, hardwood), dia 10, sound volume 15, worked by hand
		assertEquals(138.05718, drybio_bg(ref, "S24", 316, 10, 1, 15, NaN, NaN), 1e-4);
		// No sound volume: gross volume times the group's average sound share at dia 10 (95.0)
		assertEquals(138.05718, drybio_bg(ref, "S24", 316, 10, 1, NaN, 15 / 0.95, NaN), 1e-4);
		// dia 12 has no row of its own: the 999 row (93.5)
		assertEquals(drybio_bg(ref, "S24", 316, 12, 1, 15, NaN, NaN), drybio_bg(ref, "S24", 316, 12, 1, NaN, 15 / 0.935, NaN), 1e-9);
		// dia 40 is capped at the group's largest diameter, 20 (90.0)
		assertEquals(drybio_bg(ref, "S24", 316, 40, 1, 15, NaN, NaN), drybio_bg(ref, "S24", 316, 40, 1, NaN, 15 / 0.90, NaN), 1e-9);
		// Neither: total stem volume
		assertEquals(138.05718, drybio_bg(ref, "S24", 316, 10, 1, NaN, NaN, 15), 1e-4);
		// Sapling: Jenkins roots times the sapling adjustment 0.64, no volume needed
		assertEquals(5.21185, drybio_bg(ref, "S24", 316, 3, 1, NaN, NaN, NaN), 1e-4);
		// Woodland (root collar): scaled over Jenkins aboveground less foliage
		assertEquals(101.49841, drybio_bg(ref, "S24", 316, 10, 2, 15, NaN, NaN), 1e-4);
		assertTrue(Double.isNaN(drybio_bg(ref, "S24", 99999, 10, 1, 15, NaN, NaN)));
	}
}
