/*
 * Builds every accessor that BeanAccessorFactory offers through a public no-argument
 * create…BeanAccessor method and drives each one through save, read, list, field comparison and
 * delete against the base reached by the context's ConnectionProvider. Row values are generated
 * from the bean interface's public Column fields: key columns go onto a new OID when the entity
 * has an OID class, binary columns get a Blob fed from memory, and every other column gets a typed
 * value from set. A second test expects DbToolkit.nextId to throw on a missing table. A third test
 * makes each caching accessor's first get fail against an unreachable base, then requires the next
 * get to load every stored row.
 */
package com.telroren.logipol.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.util.Blob;
import com.telroren.logipol.core.util.IOutputStreamCallback;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.BeanAccessorFactory;
import com.telroren.util.DbToolkit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * Every SQL accessor of the factory writes one generated row, reads it back by OID, finds it in its
 * list and deletes it. Values follow the bean's Column constants: type, and text filled to the limit.
 */
class BeanAccessorRoundTripTest {

	/** 2021-03-04 05:06:07, whole seconds. */
	private static final long DATE = 1614834367000L;

	/**
	 * Shared by all set calls of one test instance and incremented before each string value, so
	 * each generated string starts with a distinct number and text keys stay unique across columns
	 * and accessors.
	 */
	private int serial;

	@Test
	void everyAccessorSavesReadsListsAndDeletesARow() throws Exception {
		DefaultContext ctx = PersistenceFixture.context();
		IBeanFactory beans = (IBeanFactory) ctx.get(IBeanFactory.class);
		BeanAccessorFactory factory = (BeanAccessorFactory) ctx.get(IBeanAccessorFactory.class);
		ConnectionProvider provider = (ConnectionProvider) ctx.get(ConnectionProvider.class);

		// Keyed by method name, so accessors run, and their failures are listed, in the same
		// alphabetical order on every run.
		Map<String, Method> creators = new TreeMap<String, Method>();
		for (Method m : BeanAccessorFactory.class.getMethods())
			if (m.getName().startsWith("create") && m.getName().endsWith("BeanAccessor") && m.getParameterCount() == 0)
				creators.put(m.getName(), m);

		List<String> faults = new ArrayList<String>();
		// Each accessor runs in its own try, so one failure does not stop the others; the cause
		// chain is unwrapped past reflection wrappers so the report shows the root error.
		for (Method create : creators.values()) {
			Object accessor = create.invoke(factory);
			try {
				roundTrip(accessor, beans, provider);
			} catch (Throwable t) {
				while (t.getCause() != null)
					t = t.getCause();
				faults.add(accessor.getClass().getSimpleName() + ": " + t);
			}
		}
		// Disposed before the assertions, so a failing assertion does not leave the provider open.
		provider.dispose();
		// The number of creators is pinned, so adding or removing a create…BeanAccessor method on
		// the factory means changing this count.
		assertEquals(221, creators.size());
		assertTrue(faults.isEmpty(), faults.size() + " accessors fail:\n" + String.join("\n", faults));
	}

	@Test
	void noNextIdIsGivenWhenItsQueryFails() throws Exception {
		ConnectionProvider provider = (ConnectionProvider) PersistenceFixture.context().get(ConnectionProvider.class);
		Connection c = provider.getConnection();
		try {
			// A query on a table that does not exist must raise IllegalStateException instead of
			// handing back an id; the finally block cleans the connection whether or not this
			// holds.
			assertThrows(IllegalStateException.class, () -> DbToolkit.nextId(c, "table_absente", "id"));
		} finally {
			DbToolkit.clean(c);
			provider.dispose();
		}
	}

	@Test
	void aCacheWhoseFirstLoadFailsIsLoadedOnTheNextRead() throws Exception {
		DefaultContext ctx = PersistenceFixture.context();
		BeanAccessorFactory factory = (BeanAccessorFactory) ctx.get(IBeanAccessorFactory.class);
		ConnectionProvider provider = (ConnectionProvider) ctx.get(ConnectionProvider.class);

		List<String> faults = new ArrayList<String>();
		int cached = 0;
		for (Method create : BeanAccessorFactory.class.getMethods()) {
			if (!create.getName().startsWith("create") || !create.getName().endsWith("BeanAccessor") || create.getParameterCount() != 0)
				continue;
			Object accessor = create.invoke(factory);
			// Only accessors that declare an initCache somewhere in their class chain are
			// exercised here.
			if (!caches(accessor))
				continue;
			cached++;
			Method get = accessor.getClass().getMethod("get");
			String table = tableName(accessor);
			String key = null;
			// The key is the last Column marked primary key; the inserted row sets only that
			// column, to the text 'cache'.
			for (Field f : columns(beanType(accessor)))
				if (((Column) f.get(null)).isPrimaryKey())
					key = ((Column) f.get(null)).getColumnName();
			// une ligne au moins, que le cache doit rendre
			execute(provider, "insert into " + table + " (" + key + ") values ('cache')");
			// la base est injoignable le temps de la première lecture
			ConnectionProvider down = new ConnectionProvider(PersistenceFixture.SERVER + PersistenceFixture.BASE + "_absente",
					PersistenceFixture.USER, PersistenceFixture.PASSWORD, PersistenceFixture.DRIVER);
			// The context now hands out a provider for the base name with "_absente" appended, so
			// the accessor's first get, which loads its cache, is expected to fail with an
			// InvocationTargetException.
			ctx.put(ConnectionProvider.class, down);
			boolean failed = false;
			try {
				get.invoke(accessor);
			} catch (java.lang.reflect.InvocationTargetException e) {
				failed = true;
			} finally {
				// Restored in finally, so the second get and the accessors after it use the
				// working base.
				ctx.put(ConnectionProvider.class, provider);
				down.dispose();
			}
			// The second get must reload from the base: for example, a table with 3 rows holds 4
			// after the insert, and a cache left empty by the failed load would read 0 rows
			// against 4 stored.
			int rows = ((List) get.invoke(accessor)).size();
			int stored = count(provider, table);
			// The 'cache' row is removed before the result is judged, so the table is back to its
			// earlier contents for the next accessor.
			execute(provider, "delete from " + table + " where " + key + " = 'cache'");
			if (!failed || rows != stored)
				faults.add(accessor.getClass().getSimpleName() + ": " + (failed ? rows + " rows read, " + stored + " stored" : "read without its base"));
		}
		provider.dispose();
		// Keeps the test from passing when no accessor is found to cache.
		assertTrue(cached > 0);
		assertTrue(faults.isEmpty(), faults.size() + " caches stay empty:\n" + String.join("\n", faults));
	}

	private void roundTrip(Object accessor, IBeanFactory beans, ConnectionProvider provider) throws Exception {
		Class<?> type = beanType(accessor);
		IBean bean = null;
		// Uses the parameterless IBeanFactory method whose return type is exactly the bean
		// interface; if several match, the last one wins.
		for (Method m : IBeanFactory.class.getMethods())
			if (m.getParameterCount() == 0 && m.getReturnType() == type)
				bean = (IBean) m.invoke(beans);
		assertTrue(bean != null, "no bean for " + type.getSimpleName());

		// Drops the first character and the last four: an interface named IFooBean gives Foo, and
		// the OID class looked up is com.telroren.logipol.model.oid.FooOID, which needs a public
		// no-argument constructor.
		String entity = type.getSimpleName().substring(1, type.getSimpleName().length() - 4);
		Class<?> oidType = null;
		try {
			oidType = Class.forName("com.telroren.logipol.model.oid." + entity + "OID");
		} catch (ClassNotFoundException e) {
			// table sans clé : seules la liste et la remise à vide s'appliquent
		}
		OID oid = oidType == null ? null : (OID) oidType.getConstructor().newInstance();
		List<Field> columns = columns(type);

		// valeurs générées : clés sur l'OID, le reste sur le bean
		Map<String, byte[]> contents = new TreeMap<String, byte[]>();
		// Counts every column, binary ones included, in getFields order; set derives dates,
		// numbers and booleans from it.
		int i = 0;
		for (Field f : columns) {
			Column column = (Column) f.get(null);
			i++;
			// The bytes are "contenu " plus the field name in UTF-8; they are kept in contents for
			// the comparison after the read.
			if (column.getType() == com.telroren.logipol.model.DataType.BINARY) {
				contents.put(f.getName(), ("contenu " + f.getName()).getBytes("UTF-8"));
				((Blob) type.getMethod("get" + f.getName()).invoke(bean)).setOutputStreamCallback(bytes(contents.get(f.getName())));
			} else if (column.isPrimaryKey() && oid != null)
				set(oid, f.getName(), column, i);
			else
				set(bean, f.getName(), column, i);
		}
		Method save = accessor.getClass().getMethod("save", type);

		// Accessors whose bean declares no Column field are only checked for one more row after
		// save, and for an empty table after deleteAll, with getBeanId taken as the table name.
		if (columns.isEmpty()) {
			// EXTERNAL, QUERY : aucune colonne déclarée, l'enregistrement insère une ligne vide
			String table = (String) accessor.getClass().getMethod("getBeanId").invoke(accessor);
			int before = count(provider, table);
			save.invoke(accessor, bean);
			assertEquals(before + 1, count(provider, table), table);
			accessor.getClass().getMethod("deleteAll").invoke(accessor);
			assertEquals(0, count(provider, table), table);
			return;
		}

		List list;
		Object back;
		// Without an OID no single row can be fetched, so the table is emptied first and the one
		// listed row must be the saved bean.
		if (oid == null) {
			accessor.getClass().getMethod("deleteAll").invoke(accessor);
			save.invoke(accessor, bean);
			list = (List) accessor.getClass().getMethod("get").invoke(accessor);
			assertEquals(1, list.size(), "rows after save");
			back = list.get(0);
		} else {
			// The OID is flagged new and attached to the bean before save; the bean read back by
			// it must carry an equal OID and also appear in the full list.
			oid.setNew(true);
			type.getMethod("setOID", OID.class).invoke(bean, oid);
			save.invoke(accessor, bean);
			back = accessor.getClass().getMethod("get", OID.class).invoke(accessor, bean.getOID());
			assertTrue(back != null, "not read back by OID " + bean.getOID());
			assertEquals(bean.getOID(), ((IBean) back).getOID());
			list = (List) accessor.getClass().getMethod("get").invoke(accessor);
			boolean listed = false;
			for (Object o : list)
				listed |= bean.getOID().equals(((IBean) o).getOID());
			assertTrue(listed, "not in list");
		}

		for (Field f : columns) {
			Column column = (Column) f.get(null);
			if (column.getType() == com.telroren.logipol.model.DataType.BINARY) {
				final ByteArrayOutputStream read = new ByteArrayOutputStream();
				Blob blob = (Blob) type.getMethod("get" + f.getName()).invoke(back);
				// The callback copies the stream that load supplies into read, which must then
				// match the written bytes exactly.
				blob.setInputStreamCallback(is -> is.transferTo(read));
				accessor.getClass().getMethod("load", Blob.class).invoke(accessor, blob);
				assertTrue(Arrays.equals(contents.get(f.getName()), read.toByteArray()), f.getName() + " blob");
				continue;
			}
			// Columns with neither a get nor an is method on the interface are not compared.
			Method getter = getter(type, f.getName());
			if (getter == null)
				continue;
			Object expected = getter.invoke(bean), actual = getter.invoke(back);
			// Dates are compared in whole seconds (milliseconds divided by 1000), so a column that
			// drops milliseconds still matches.
			if (expected instanceof Date && actual instanceof Date) {
				expected = ((Date) expected).getTime() / 1000;
				actual = ((Date) actual).getTime() / 1000;
			}
			assertEquals(expected, actual, f.getName());
		}

		if (oid == null) {
			accessor.getClass().getMethod("deleteAll").invoke(accessor);
			assertEquals(0, ((List) accessor.getClass().getMethod("get").invoke(accessor)).size(), "rows after deleteAll");
		} else {
			// For a caching accessor, the list that get() loaded must also empty once deleteAll
			// clears the table.
			if (caches(accessor)) {
				// le cache chargé par get() se vide avec la table
				accessor.getClass().getMethod("deleteAll").invoke(accessor);
				assertEquals(0, ((List) accessor.getClass().getMethod("get").invoke(accessor)).size(), "cached rows after deleteAll");
			}
			// After delete, a read by the same OID must return null.
			accessor.getClass().getMethod("delete", type).invoke(accessor, bean);
			assertTrue(accessor.getClass().getMethod("get", OID.class).invoke(accessor, bean.getOID()) == null, "not deleted");
		}
	}

	/** Bean interface taken by the accessor's save. */
	private static Class<?> beanType(Object accessor) {
		for (Method m : accessor.getClass().getMethods())
			if (m.getName().equals("save") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface()
					&& IBean.class.isAssignableFrom(m.getParameterTypes()[0]))
				return m.getParameterTypes()[0];
		throw new IllegalStateException("no save(bean)");
	}

	/** Whether the accessor keeps its rows in a cache that get() loads. */
	private static boolean caches(Object accessor) {
		// Searches declared methods of any visibility up the superclass chain, since initCache
		// need not be public.
		for (Class<?> c = accessor.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals("initCache"))
					return true;
		return false;
	}

	private static String tableName(Object accessor) throws Exception {
		// getTableName may be non-public and declared on a superclass, hence the walk up the chain
		// and setAccessible.
		for (Class<?> c = accessor.getClass(); c != null; c = c.getSuperclass())
			try {
				Method m = c.getDeclaredMethod("getTableName");
				m.setAccessible(true);
				return (String) m.invoke(accessor);
			} catch (NoSuchMethodException e) {
				// classe parente
			}
		throw new IllegalStateException("no getTableName");
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> columns = new ArrayList<Field>();
		// Keeps only public fields, inherited ones included, whose declared type is exactly
		// Column.
		for (Field f : type.getFields())
			if (f.getType() == Column.class)
				columns.add(f);
		return columns;
	}

	private static Method getter(Class<?> type, String name) {
		for (String prefix : new String[] { "get", "is" })
			try {
				return type.getMethod(prefix + name);
			} catch (NoSuchMethodException e) {
				// essai suivant
			}
		return null;
	}

	/** Sets the value of column number i through its setter, when the object has one. */
	private void set(Object target, String name, Column column, int i) throws Exception {
		// Uses the first one-argument set+name method whose parameter type is handled below; if
		// there is none, nothing is set.
		for (Method m : target.getClass().getMethods()) {
			if (!m.getName().equals("set" + name) || m.getParameterCount() != 1)
				continue;
			Class<?> p = m.getParameterTypes()[0];
			Object value;
			if (p == String.class) {
				// With serial 5, column "code" and a limit of 8, "5code" is padded to "5codexxx";
				// a longer string is cut to the limit, and without a limit it stays "5code".
				StringBuilder s = new StringBuilder().append(++serial).append(column.getColumnName());
				if (column.hasTextLimit()) {
					while (s.length() < column.getTextLimit())
						s.append('x');
					s.setLength(column.getTextLimit());
				}
				value = s.toString();
			} else if (p == Date.class)
				value = new Date(DATE + i * 86401000L);
			else if (p == boolean.class || p == Boolean.class)
				value = Boolean.valueOf(i % 2 == 0);
			else if (p == long.class || p == Long.class)
				value = Long.valueOf(1000 + i);
			else if (p == int.class || p == Integer.class)
				value = Integer.valueOf(1000 + i);
			else if (p == short.class || p == Short.class)
				value = Short.valueOf((short) (100 + i));
			else if (p == double.class || p == Double.class)
				value = Double.valueOf(i + 0.25);
			else if (p == float.class || p == Float.class)
				value = Float.valueOf(i + 0.25f);
			else
				continue;
			m.invoke(target, value);
			return;
		}
	}

	/**
	 * Serves the same array to the writer, the input stream and the byte count.
	 */
	private static IOutputStreamCallback bytes(final byte[] content) {
		return new IOutputStreamCallback() {
			public void outputStreamCallback(OutputStream out) throws java.io.IOException {
				out.write(content);
			}

			public InputStream getInputStream() {
				return new ByteArrayInputStream(content);
			}

			public int getByteCount() {
				return content.length;
			}
		};
	}

	private static void execute(ConnectionProvider provider, String sql) throws Exception {
		Connection c = provider.getConnection();
		Statement s = null;
		try {
			s = c.createStatement();
			s.executeUpdate(sql);
		} finally {
			// Statement and connection are handed to DbToolkit.clean in finally, whether or not
			// the update succeeds.
			DbToolkit.clean(c, s);
		}
	}

	private static int count(ConnectionProvider provider, String table) throws Exception {
		Connection c = provider.getConnection();
		Statement s = null;
		ResultSet rs = null;
		try {
			s = c.createStatement();
			rs = s.executeQuery("select count(*) from " + table);
			// count(*) always yields exactly one row, so next() is read without checking its
			// result.
			rs.next();
			return rs.getInt(1);
		} finally {
			DbToolkit.clean(c, s, rs);
		}
	}
}
