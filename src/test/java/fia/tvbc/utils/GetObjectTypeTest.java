/*
 * Checks that the GetObjectType getters throw to the caller: a missing key gives
 * NullPointerException, and a value of the wrong boxed type gives ClassCastException.
 */
package fia.tvbc.utils;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class GetObjectTypeTest {

	@Test
	void absentOrMistypedValueReachesTheCaller() {
		HashMap<String, Object> row = new HashMap<>();
		// Stored as a Float, so reading it as a double hits a type mismatch rather than a missing
		// key.
		row.put("dia", 10.5f);
		assertThrows(NullPointerException.class, () -> GetObjectType.getIntObject(row, "spn"));
		assertThrows(ClassCastException.class, () -> GetObjectType.getDoubleObject(row, "dia"));
		assertThrows(NullPointerException.class, () -> GetObjectType.getStringObject(row, "ecosub"));
	}
}
