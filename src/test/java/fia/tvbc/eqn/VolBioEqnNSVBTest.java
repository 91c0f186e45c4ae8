package fia.tvbc.eqn;

import static fia.tvbc.eqn.VolBioEqnNSVB.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class VolBioEqnNSVBTest {

	@Test
	void modelForms() {
		assertEquals(2.0 * 100 * 50, get_nsvb_component(10, 50, "S", 0.5, "{\"model\":1,\"a\":2,\"b\":2,\"c\":1}"), 1e-9);
		// D 10 is past the softwood break (9) but below the hardwood break (11)
		String m2 = "{\"model\":2,\"a\":1,\"b\":2,\"b1\":1,\"c\":0}";
		assertEquals(9.0 * 10, get_nsvb_component(10, 50, "S", 0.5, m2), 1e-9);
		assertEquals(100.0, get_nsvb_component(10, 50, "H", 0.5, m2), 1e-9);
		assertEquals(Math.pow(4, 2 * (1 - Math.exp(-2))),
			get_nsvb_component(4, 50, "S", 0.5, "{\"model\":3,\"a\":1,\"a1\":2,\"b1\":0.5,\"c1\":1,\"c\":0}"), 1e-9);
		assertEquals(100 * Math.exp(-1), get_nsvb_component(10, 50, "S", 0.5, "{\"model\":4,\"a\":1,\"b\":2,\"c\":0,\"b2\":0.1}"), 1e-9);
		assertEquals(50.0, get_nsvb_component(10, 50, "S", 0.5, "{\"model\":5,\"a\":1,\"b\":2,\"c\":0}"), 1e-9);
		assertTrue(Double.isNaN(get_nsvb_component(10, 50, "S", 0.5, "null")));
		assertTrue(Double.isNaN(get_nsvb_component(10, 50, "S", 0.5, "{\"model\":6,\"a\":1,\"b\":2,\"c\":0}")));
	}

	@Test
	void ratioRisesFromZeroToOne() {
		String r = "{\"alpha\":2.5,\"beta\":0.97}";
		assertEquals(0.0, ratio_model_zhao(0, 60, r), 1e-12);
		assertEquals(1.0, ratio_model_zhao(60, 60, r), 1e-12);
		assertTrue(ratio_model_zhao(10, 60, r) < ratio_model_zhao(30, 60, r));
		assertTrue(ratio_model_zhao(30, 60, r) < ratio_model_zhao(50, 60, r));
		assertTrue(Double.isNaN(ratio_model_zhao(30, 60, "null")));
	}

	@Test
	void heightAtOutsideBarkDiameter() {
		// V = 0.005454154 / 2 * D^2 * H with alpha 2, beta 1 gives d(h) = D * sqrt(1 - h/H), so a
		// 10 in by 80 ft stem is 5 in wide at 60 ft.
		String vol = "{\"model\":1,\"a\":0.002727077,\"b\":2,\"c\":1}";
		String r = "{\"alpha\":2,\"beta\":1}";
		assertEquals(60.0, find_ht_dob(10, 80, 5, vol, r), 1e-6);
		// Wider than the stem at 4.5 ft
		assertEquals(4.5, find_ht_dob(10, 80, 11, vol, r), 1e-12);
		assertTrue(Double.isNaN(find_ht_dob(10, 80, 5, vol, "null")));
	}
}
