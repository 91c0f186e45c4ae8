/*
 * Drives TreeVBC.main end to end in its csv and sqlite modes on temporary files, and checks the
 * per-record rules that set cmp_status and cmp_notes before any equation runs. The CSV input
 * starts with HEADER and then has one row per tree. The sqlite test builds a trees table with the
 * same fields under named columns in another order. Reference maps are loaded once in loadRef and
 * read by recordRules and assertRule.
 */
package fia.tvbc.bin;

import fia.tvbc.config.RefMap;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TreeVBCTest {

	/**
	 * This column order is also the positional order of the row constants below.
	 */
	static final String HEADER = "tre_cn,statecd,spn,statuscd,dia,ht,actualht,diahtcd,cr,standing_dead_cd,cull,roughcull,cullform,cullmstop,"
			+ "decaycd,treeclcd,upper_dia,upper_dia_ht,centroid_dia,centroid_dia_ht_actual,htdmp,wdldstem,ecosub,stdorgcd,sitree,balive,config_id";
	// A configured live loblolly pine on the NSVB path, and a species with no reference row.
	static final String LIVE = "1,45,131,1,12.5,70,70,1,40,,0,0,0,0,,2,,,,,,,232Ba,0,70,90,S24";
	/**
	 * Differs from LIVE only in tre_cn and in species 9999, which has no reference row.
	 */
	static final String UNKNOWN = "2,45,9999,1,12.5,70,70,1,40,,0,0,0,0,,2,,,,,,,232Ba,0,70,90,S24";

	static HashMap<String, HashMap<String, HashMap<String, Object>>> refMap;

	@BeforeAll
	static void loadRef() {
		refMap = new RefMap().getRefMap();
	}

	@Test
	void csvModeWritesOneRowPerTree(@TempDir Path dir) throws Exception {
		Path in = dir.resolve("in.csv");
		Path out = dir.resolve("out.csv");
		Files.write(in, List.of(HEADER, LIVE, UNKNOWN));

		// The arguments are the mode, the input path and the output path.
		TreeVBC.main(new String[] { "csv", in.toString(), out.toString() });

		List<String> lines = Files.readAllLines(out);
		// A header plus one line per input tree: the unknown species is written with its status,
		// not dropped.
		assertEquals(3, lines.size());
		// Header names may be quoted, so the quotes are stripped and columns are found by name
		// instead of by fixed position.
		List<String> head = List.of(lines.get(0).replace("\"", "").split(","));
		String[] live = lines.get(1).split(",");
		assertEquals("1", live[0]);
		assertTrue(Double.parseDouble(live[head.indexOf("voltsgrs")]) > 0);
		assertTrue(Double.parseDouble(live[head.indexOf("carbon_ag")]) > 0);
		assertEquals("0", live[head.indexOf("cmp_status")]);
		// The row must end with cmp_status 1 and the quoted note.
		assertTrue(lines.get(2).endsWith(",1,\"Ref data cannot be found\""));
	}

	@Test
	void sqliteModeWritesIntoSameAndSecondDatabase(@TempDir Path dir) throws Exception {
		String inDb = dir.resolve("in.db").toString();
		// Try-with-resources closes this connection before main opens the same file.
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + inDb); Statement s = c.createStatement()) {
			s.execute("CREATE TABLE trees (tre_cn TEXT, statecd INTEGER, ecosubcd TEXT, config_id TEXT, spn INTEGER, statuscd INTEGER, "
					+ "dia REAL, ht INTEGER, actualht INTEGER, upper_dia REAL, upper_dia_ht REAL, centroid_dia REAL, centroid_dia_ht_actual REAL, "
					+ "cr INTEGER, standing_dead_cd INTEGER, diahtcd INTEGER, cull INTEGER, roughcull INTEGER, cullform INTEGER, cullmstop INTEGER, "
					+ "decaycd INTEGER, treeclcd INTEGER, htdmp REAL, wdldstem INTEGER, stdorgcd INTEGER, sitree INTEGER, balive REAL)");
			// Tree 2 matches tree 1 except for statuscd 0.
			s.execute("INSERT INTO trees VALUES ('1', 45, '232Ba', 'S24', 131, 1, 12.5, 70, 70, NULL, NULL, NULL, NULL, 40, NULL, 1, "
					+ "0, 0, 0, 0, NULL, 2, NULL, NULL, 0, 70, 90.0), "
					+ "('2', 45, '232Ba', 'S24', 131, 0, 12.5, 70, 70, NULL, NULL, NULL, NULL, 40, NULL, 1, 0, 0, 0, 0, NULL, 2, NULL, NULL, 0, 70, 90.0)");
		}
		String outDb = dir.resolve("out.db").toString();

		// The first call writes table est back into the input database with a trailing argument of
		// 1. The second writes into a new file without it.
		TreeVBC.main(new String[] { "sqlite", inDb, "trees", inDb, "est", "1" });
		TreeVBC.main(new String[] { "sqlite", inDb, "trees", outDb, "est" });

		// Both databases must hold the same two rows.
		for (String db : new String[] { inDb, outDb }) {
			try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement s = c.createStatement();
					ResultSet rs = s.executeQuery("SELECT voltsgrs, drybio_ag, cmp_status, cmp_notes FROM est ORDER BY tre_cn")) {
				assertTrue(rs.next());
				assertTrue(rs.getDouble("voltsgrs") > 0 && rs.getDouble("drybio_ag") > 0);
				assertEquals(0, rs.getInt("cmp_status"));
				assertTrue(rs.next());
				// The statuscd 0 tree still gets a row carrying its note.
				assertEquals("Tree no longer in the inventory", rs.getString("cmp_notes"));
				// Exactly two rows, one per input tree.
				assertTrue(!rs.next());
			}
		}
	}

	/** The per-record rules ProcessTreeVBC applies before any equation runs. */
	@Test
	void recordRules() throws Exception {
		assertRule(UNKNOWN, 1, "Ref data cannot be found");
		// Replacing ",131,1," sets statuscd to 0.
		assertRule(LIVE.replace(",131,1,", ",131,0,"), 0, "Tree no longer in the inventory");
		// statuscd 2 with standing_dead_cd 0.
		assertRule(LIVE.replace(",131,1,12.5,70,70,1,40,,", ",131,2,12.5,70,70,1,40,0,"), 0, "Cut or Dead and Down tree");
		assertRule(LIVE.replace(",12.5,", ",,"), 0, "Dia and/or ht is null");
		// Blanks ht (the first 70) and keeps actualht.
		assertRule(LIVE.replace(",70,70,", ",,70,"), 0, "Dia and/or ht is null");
		// A blank ecosub gives status 1, while a blank dia or ht gives 0.
		assertRule(LIVE.replace("232Ba", ""), 1, "Null ecodiv is not allowed");
		double n = Double.NaN;
		// Calling ProcessTreeEstimatesRgnl.processTree directly with species 9999 reaches its own
		// check, which reports that the species is not configured. Blank measures are passed as
		// NaN and blank codes as null.
		HashMap<String, Object> rgnl = ProcessTreeEstimatesRgnl.processTree(refMap, "3", 9999, 1, 12.5, 70, 70, 1, 40, null, 0, 0, 0, 0,
				null, 2, n, n, n, n, n, n, "232Ba", 0, 70, 90, "S24");
		assertEquals(1, rgnl.get("cmp_status"));
		assertEquals("Species has not been configured in ref_species", rgnl.get("cmp_notes"));
	}

	private static void assertRule(String line, int status, String notes) throws Exception {
		// Same parse as the CSV rows; the limit of -1 keeps blank trailing fields.
		HashMap<String, Object> tree = ProcessTreeVBC.processTreeVBC(refMap, ParseTreeDataCSV.processTreeCSV(line.split(",", -1)));
		assertEquals(status, tree.get("cmp_status"));
		assertEquals(notes, tree.get("cmp_notes"));
	}
}
