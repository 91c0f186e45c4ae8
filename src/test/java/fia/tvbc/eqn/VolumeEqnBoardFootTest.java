package fia.tvbc.eqn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fia.tvbc.bin.GetRegionalEstimate;
import fia.tvbc.bin.ParseTreeDataCSV;
import fia.tvbc.bin.ProcessTreeVBC;
import fia.tvbc.config.RefMap;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Regional board-foot equations as GetRegionalEstimate routes them, and their reference rows.
 */
class VolumeEqnBoardFootTest {

	// get_rgnl_volume with the inputs the NSVB sawlog block passes (stump height 1.0)
	private static double bd(String eq, int spn, double dia, double ht, double si, double ba, String sh,
			double top, String eco, double cu, double cvt) {
		return GetRegionalEstimate.get_rgnl_volume(eq, spn, dia, ht, ht, Double.NaN, Double.NaN, Double.NaN,
				Double.NaN, Double.NaN, Double.NaN, si, ba, sh, 1.0, top, eco, cu, cvt);
	}

	@Test
	void eachClassByHand() {
		// Scott, sugar maple, dbh 16, sawlog ht 32: 3.73 - 0.00182*16^3.3766 + 0.0262*16^2.4291*32^0.6139
		// = 3.73 - 21.18 + 185.03
		assertEquals(167.58, bd("BD000041", 318, 16, 32, 0, 0, "H", 9, "null", 0, 0), 0.01);
		// Stone, sugar maple, dbh 16, SI 65, BA 100, top 9: height 4.5 + 5.3416*0.9714*9.601*0.5017*1.341
		// = 38.02; 585.04*38.02^0.25898*(1 - e^(-0.000036843*16^2.9252)) = 173.25
		assertEquals(173.25, bd("BD000042", 318, 16, 80, 65, 100, "H", 9, "null", 0, 0), 0.01);
		// Hahn, black cherry, dbh 14, SI 65: height with BA = E1 114.84 and top 9 is 32.557 ft;
		// d = 11.5 - 0.88 = 10.62; 32.557/16*(0.796*10.62^2 - 1.375*10.62 - 1.23) = 150.46
		assertEquals(150.46, bd("BD000043", 762, 14, 80, 65, 100, "H", 9, "null", 0, 0), 0.01);
		// East, softwood dbh 12, cu 20: (7 - 25/12)*20 = 98.33, Scribner *(1 - 2/12) = 81.94
		assertEquals(98.333, bd("BD000044", 0, 12, 60, 0, 0, "S", 7, "null", 20, 0), 0.001);
		assertEquals(81.944, bd("BD000045", 0, 12, 60, 0, 0, "S", 7, "null", 20, 0), 0.001);
		// Kemp, Engelmann spruce, dbh 16, ht 90 (D^2H 23040): 0.0105*23040 - 14, 0.0129*23040 - 19
		assertEquals(227.92, bd("BD000046", 93, 16, 90, 0, 0, "S", 7, "null", 0, 0), 1e-9);
		assertEquals(278.216, bd("BD000047", 93, 16, 90, 0, 0, "S", 7, "null", 0, 0), 1e-9);
		// Larson, white spruce, dbh 12, ht 60: 0.0062*12^2.25*60^0.95 = 81.24, Scribner *(1 - 2/12)
		assertEquals(81.244, bd("BD000087", 94, 12, 60, 0, 0, "S", 7, "null", 0, 0), 0.001);
		assertEquals(67.704, bd("BD000086", 94, 12, 60, 0, 0, "S", 7, "null", 0, 0), 0.001);
		// DeMars, western hemlock DFLT (k .93, r .70), dbh 10, ht 60, stump 1, top 7: top at
		// 60 - 55.5*(7/9.3)^(1/0.7) = 23.01 ft; logs 1-17 (small end 7.779) and 17-23.01 (6.015 ft, 7.0)
		double iv = (0.796 * 7.7787 * 7.7787 - 1.375 * 7.7787 - 1.23) + 6.0147 / 16 * (0.796 * 49 - 1.375 * 7 - 1.23);
		double sv = (0.79 * 7.7787 * 7.7787 - 2 * 7.7787 - 4) + 6.0147 / 16 * (0.79 * 49 - 2 * 7 - 4);
		assertEquals(iv, bd("BD000091", 263, 10, 60, 0, 0, "S", 7, "null", 0, 0), 0.01);
		assertEquals(sv, bd("BD000090", 263, 10, 60, 0, 0, "S", 7, "null", 0, 0), 0.01);
		// Tarif, dbh 20, cvt 80, cu 78: p = ln(0.025)/ln(0.2) = 2.2920, 6-inch top 80*(1 - 0.3^p) = 74.934;
		// IV6 = 74.934*(6.6 - 16/20), SV616 = IV6*(1 - 2/20)
		assertEquals(434.62, bd("BD000103", 0, 20, 100, 0, 0, "S", 7, "null", 78, 80), 0.01);
		assertEquals(391.16, bd("BD000105", 0, 20, 100, 0, 0, "S", 7, "null", 78, 80), 0.01);
	}

	@Test
	void speciesOutsideTableIsNaN() {
		// Balsam fir (12) is in no C, Kemp, Larson or DeMars table; NE and the D/E tables fall back to 999
		assertTrue(Double.isNaN(VolumeEqnNC.stone_bd(12, 16, 60, 100, 7)));
		assertTrue(Double.isNaN(VolumeEqnKemp.fia_bd(12, 16, 80)));
		assertTrue(Double.isNaN(VolumeEqnAK.larson_sv6(12, 16, 80)));
		assertTrue(Double.isNaN(VolumeEqnAK.demars_iv(12, 16, 80, 1, 7, "M242A")));
		assertEquals(VolumeEqnNE.scott_bd(999, 16, 40), VolumeEqnNE.scott_bd(68, 16, 40));
		assertEquals(VolumeEqnNC.hahn_bd(999, 16, 60), VolumeEqnNC.hahn_bd(500, 16, 60));
		assertTrue(Double.isNaN(VolumeEqnNWTarif.dnr24_nsvb(20, 100, 80, 78, "SV832")));
	}

	@Test
	void internationalAboveScribnerAndGeosub() {
		for (double d : new double[] {9, 14, 24}) {
			double h = 50 + 2 * d;
			assertTrue(VolumeEqnEast.east1_int_bd(0, d, "H", d) > VolumeEqnEast.east1_bd(0, d, "H", d));
			assertTrue(VolumeEqnKemp.fia_ibd(263, d, h) > VolumeEqnKemp.fia_bd(263, d, h));
			assertTrue(VolumeEqnAK.larson_iv6(375, d, h) > VolumeEqnAK.larson_sv6(375, d, h));
			assertTrue(VolumeEqnAK.demars_iv(98, d, h, 1, 7, null) > VolumeEqnAK.demars_sv(98, d, h, 1, 7, null));
			double cvt = 0.2 * d * d, cu = 0.19 * d * d;
			assertTrue(VolumeEqnNWTarif.dnr24_nsvb(d, h, cvt, cu, "IV6") > VolumeEqnNWTarif.dnr24_nsvb(d, h, cvt, cu, "SV616"));
			assertTrue(VolumeEqnNWTarif.dnr24_nsvb(d, h, cvt, cu, "SV616") > VolumeEqnNWTarif.dnr24_nsvb(d, h, cvt, cu, "SV632"));
			assertTrue(VolumeEqnNWTarif.dnr24_nsvb(d, h, cvt, cu, "IV6") > VolumeEqnNWTarif.dnr24_nsvb(d, h, cvt, cu, "IV8"));
		}
		// An ecosub in the marine mountain division (M240) takes that profile, others the default
		assertTrue(VolumeEqnAK.demars_sv(263, 20, 110, 1, 7, "M242A") != VolumeEqnAK.demars_sv(263, 20, 110, 1, 7, "null"));
		assertEquals(VolumeEqnAK.demars_sv(263, 20, 110, 1, 7, "212Ja"), VolumeEqnAK.demars_sv(263, 20, 110, 1, 7, "null"));
	}

	@Test
	void configuredCodesHaveInputRows() {
		HashMap<String, HashMap<String, HashMap<String, Object>>> refMap = new RefMap().getRefMap();
		for (HashMap<String, Object> sp : refMap.get("refSpecies").values()) {
			for (String col : new String[] {"bf_vol_eq", "volbs_eq"}) {
				Object eq = sp.get(col);
				if (eq == null) {
					continue;
				}
				Map<String, Object> row = refMap.get("treeRgnlEqn").get("VOLBF," + eq);
				assertTrue(row != null && ("TS".equals(row.get("ht_inputs")) || "SL".equals(row.get("ht_inputs"))), eq.toString());
			}
		}
	}

	@Test
	void sawtimberOnTheNsvbPath() throws Exception {
		HashMap<String, HashMap<String, HashMap<String, Object>>> refMap = new RefMap().getRefMap();
		String tail = ",40,,0,0,0,0,,%d,,,,,,,211Aa,,65,110,BFLS";
		double[] prev = {0, 0};
		for (double dia : new double[] {14, 22}) {
			HashMap<String, Object> t = ProcessTreeVBC.processTreeVBC(refMap, ParseTreeDataCSV.processTreeCSV(
					("1,23,129,1," + dia + ",80,80,1" + String.format(tail, 2)).split(",", -1)));
			double bf = (Double) t.get("volbfgrs"), bs = (Double) t.get("volbsgrs");
			assertTrue(bf > prev[0] && bs > prev[1] && Double.isFinite(bf) && Double.isFinite(bs), t.toString());
			prev = new double[] {bf, bs};
		}
		HashMap<String, Object> cull = ProcessTreeVBC.processTreeVBC(refMap, ParseTreeDataCSV.processTreeCSV(
				("1,23,129,1,14.0,80,80,1" + String.format(tail, 3)).split(",", -1)));
		assertTrue(Double.isNaN((Double) cull.get("volbfgrs")));
		// With no bf_vol_geosub the tree's own ecosub picks the DeMars profile
		HashMap<String, Object> ak = ProcessTreeVBC.processTreeVBC(refMap, ParseTreeDataCSV.processTreeCSV(
				"1,2,263,1,20.0,110,110,1,45,,0,0,0,0,,2,,,,,,,M245A,,110,250,BFAK".split(",", -1)));
		assertEquals(VolumeEqnAK.demars_sv(263, 20, 110, 1.0, 7, "M245A"), (Double) ak.get("volbfgrs"), 1e-9);
	}
}
