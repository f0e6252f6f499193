/*
 * Checks that a row-cached proxy over the rows selected by the radar accessor returns a value set
 * with updateString when that column is read afterwards on the same row. The column is updated
 * before it is ever read on that row. The test creates and saves a radar whose row it can pick out
 * by id, then walks every selected row through the proxy.
 */
package com.telroren.logipol.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.oid.RadarOID;

/** Proxy de données avec cache de ligne, sur les lignes que lit un accesseur de la base. */
class DataResultSetProxyTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
	}

	@Test
	void aColumnUpdatedBeforeBeingReadOnItsRowReadsBackTheUpdate() throws Exception {
		Radar radar = TestProgram.bom().createRadar();
		radar.setNom("Radar A7");
		radar.save();
		String id = ((RadarOID) radar.getOID()).getIdRadar();

		IBeanAccessor radars = ((IBeanAccessorFactory) TestProgram.business().get(IBeanAccessorFactory.class)).createRadarBeanAccessor();
		IDataResultSet rows = radars.selectAll();
		String read = null;
		try {
			DataResultSetProxy proxy = new DataResultSetProxy(rows);
			// The test targets the cached-row mode, so caching is turned on before the first
			// next().
			proxy.setRowCached(true);
			while (proxy.next()) {
				if (id.equals(proxy.getString("ID_RADAR"))) {
					proxy.updateString("NOM", "Radar A9");
					read = proxy.getString("NOM");
				}
			}
		} finally {
			// Closes the underlying result set in every case, even when a read or an update
			// throws.
			rows.close();
		}
		assertEquals("Radar A9", read);
	}
}
