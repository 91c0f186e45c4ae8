package fia.tvbc.bin;

import fia.tvbc.config.RefMap;
import fia.tvbc.sqlite.SqliteDriver;
import fia.tvbc.sqlite.TreeEstimateTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * Command-line start. Loads the reference maps once, then reads tree records from a CSV file or
 * a SQLite table, runs each through ProcessTreeVBC and writes the estimates.
 */
public class TreeVBC {

	static final String USAGE = "usage: csv IN.csv OUT.csv | sqlite IN.db IN_TABLE OUT.db OUT_TABLE [BATCH]";

	public static void main(String[] args) throws IOException, SQLException {
		if (args.length >= 3 && args[0].equals("csv")) {
			runCSV(args[1], args[2]);
		} else if (args.length >= 5 && args[0].equals("sqlite")) {
			runSqlite(args[1], args[2], args[3], args[4], args.length > 5 ? Integer.parseInt(args[5]) : 1000);
		} else {
			System.err.println(USAGE);
			System.exit(2);
		}
	}

	/**
	 * The input has a header line, then one tree a line with the 27 columns in the order
	 * ParseTreeDataCSV reads them. Rows are keyed by record number, from 0.
	 */
	public static void runCSV(String inFile, String outFile) throws IOException, SQLException {
		HashMap<String, HashMap<String, HashMap<String, Object>>> refMap = new RefMap().getRefMap();
		HashMap<Integer, HashMap<String, Object>> treeMap = new HashMap<>();

		try (BufferedReader reader = new BufferedReader(new FileReader(inFile))) {
			// Skip the header
			String line = reader.readLine();
			int recNo = 0;
			while ((line = reader.readLine()) != null) {
				if (line.isBlank()) {
					continue;
				}
				// The -1 keeps trailing empty fields, which the parser reads as null.
				treeMap.put(recNo++, ProcessTreeVBC.processTreeVBC(refMap, ParseTreeDataCSV.processTreeCSV(line.split(",", -1))));
			}
		}
		WriteTreeDataCSV.writeTreeDataCSV(outFile, treeMap);
	}

	/**
	 * Reads every row of inTable, creates outTable and writes the estimates batchSize records at
	 * a time. When outDb is the same file as inDb the rows go through the input connection;
	 * otherwise through a connection of their own, committed here since writeTreeDataDB commits
	 * only the input connection.
	 */
	public static void runSqlite(String inDb, String inTable, String outDb, String outTable, int batchSize) throws IOException, SQLException {
		HashMap<String, HashMap<String, HashMap<String, Object>>> refMap = new RefMap().getRefMap();
		SqliteDriver sqld = new SqliteDriver();
		Connection conn = sqld.connect(inDb);
		boolean same = new File(inDb).getCanonicalPath().equals(new File(outDb).getCanonicalPath());
		String dbMode = same ? "inoutSame" : "inoutDiff";
		Connection connOut = same ? conn : sqld.connect(outDb);

		// The template holds CREATE TABLE and CREATE INDEX, separated by ';'.
		try (Statement ddl = connOut.createStatement()) {
			for (String sql : TreeEstimateTable.treeEstimateTable(outTable).split(";")) {
				ddl.execute(sql);
			}
		}

		HashMap<Integer, HashMap<String, Object>> treeMap = new HashMap<>();
		int recNo = 0;
		try (Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery("SELECT * FROM " + inTable)) {
			while (rs.next()) {
				treeMap.put(recNo++, ProcessTreeVBC.processTreeVBC(refMap, ParseTreeDataDB.processTreeDB(rs, rs.getMetaData())));
				if (treeMap.size() >= batchSize) {
					writeBatch(dbMode, conn, connOut, outTable, batchSize, treeMap);
				}
			}
		}
		writeBatch(dbMode, conn, connOut, outTable, batchSize, treeMap);
		if (!same) {
			connOut.close();
		}
		conn.close();
	}

	private static void writeBatch(String dbMode, Connection conn, Connection connOut, String outTable, int batchSize,
			HashMap<Integer, HashMap<String, Object>> treeMap) throws SQLException {
		WriteTreeDataDB.writeTreeDataDB(dbMode, conn, connOut, outTable, batchSize, treeMap);
		if (connOut != conn) {
			connOut.commit();
		}
		treeMap.clear();
	}
}
