/*
 * Stand-in for the GIS engine's shapefile writer (com.atthis.gis.webServer.drivers.ShapefileWriter),
 * which has no copy here. It writes the point elements it is given as a point shapefile (name.shp,
 * name.shx, and name.dbf holding each element's identifier); other elements are skipped.
 */
package com.atthis.gis.webServer.drivers;

import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.telroren.gis.geometry.IGeometry;
import com.telroren.gis.geometry.IPoint;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ShapefileWriter implements ImageDriverWriter {

	private static final int IDENT_LENGTH = 50;

	private final String m_baseName;
	private final List m_points = new ArrayList();
	private final List m_idents = new ArrayList();

	public ShapefileWriter(String baseName) {
		m_baseName = baseName;
	}

	public void write(BasisElement element) throws Exception {
		IGeometry g = element.getGeometry();
		if (g instanceof IPoint) {
			m_points.add(g);
			m_idents.add(element.getIdent() == null ? "" : element.getIdent());
		}
	}

	public void close() throws Exception {
		Box box = new Box();
		for (int i = 0; i < m_points.size(); i++) {
			IPoint p = (IPoint) m_points.get(i);
			box.add(p.getX(), p.getY());
		}
		if (box.isEmpty()) {
			box = new Box(0, 0, 0, 0);
		}
		int n = m_points.size();
		ByteBuffer shp = ByteBuffer.allocate(100 + n * 28);
		ByteBuffer shx = ByteBuffer.allocate(100 + n * 8);
		header(shp, 100 + n * 28, box);
		header(shx, 100 + n * 8, box);
		for (int i = 0; i < n; i++) {
			IPoint p = (IPoint) m_points.get(i);
			shx.order(ByteOrder.BIG_ENDIAN);
			shx.putInt(shp.position() / 2);
			shx.putInt(10);
			shp.order(ByteOrder.BIG_ENDIAN);
			shp.putInt(i + 1);
			shp.putInt(10);
			shp.order(ByteOrder.LITTLE_ENDIAN);
			shp.putInt(1);
			shp.putDouble(p.getX());
			shp.putDouble(p.getY());
		}
		writeFile(m_baseName + ".shp", shp.array());
		writeFile(m_baseName + ".shx", shx.array());
		writeDbf();
	}

	private static void header(ByteBuffer b, int length, Box box) {
		b.order(ByteOrder.BIG_ENDIAN);
		b.putInt(9994);
		for (int i = 0; i < 5; i++) {
			b.putInt(0);
		}
		b.putInt(length / 2);
		b.order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(1000);
		b.putInt(1);
		b.putDouble(box.m_xMin);
		b.putDouble(box.m_yMin);
		b.putDouble(box.m_xMax);
		b.putDouble(box.m_yMax);
		for (int i = 0; i < 4; i++) {
			b.putDouble(0);
		}
	}

	private void writeDbf() throws IOException {
		int n = m_idents.size();
		int headerLength = 32 + 32 + 1;
		int recordLength = 1 + IDENT_LENGTH;
		ByteBuffer b = ByteBuffer.allocate(headerLength + n * recordLength + 1).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte) 3).put((byte) 107).put((byte) 1).put((byte) 1);
		b.putInt(n);
		b.putShort((short) headerLength);
		b.putShort((short) recordLength);
		b.position(32);
		byte[] name = new byte[11];
		System.arraycopy("IDENT".getBytes("ISO-8859-1"), 0, name, 0, 5);
		b.put(name).put((byte) 'C').putInt(0).put((byte) IDENT_LENGTH).put((byte) 0);
		b.position(64);
		b.put((byte) 0x0D);
		for (int i = 0; i < n; i++) {
			b.put((byte) ' ');
			byte[] value = new byte[IDENT_LENGTH];
			java.util.Arrays.fill(value, (byte) ' ');
			byte[] ident = ((String) m_idents.get(i)).getBytes("ISO-8859-1");
			System.arraycopy(ident, 0, value, 0, Math.min(ident.length, IDENT_LENGTH));
			b.put(value);
		}
		b.put((byte) 0x1A);
		writeFile(m_baseName + ".dbf", b.array());
	}

	private static void writeFile(String name, byte[] content) throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(name));
		try {
			out.write(content);
		} finally {
			out.close();
		}
	}
}
