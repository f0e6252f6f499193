/*
 * Checks that a named query template from an XML catalogue becomes the SQL text and bound values
 * that reach JDBC. Each setUp parses QUERIES into a descriptor set and builds a two-column table
 * model, a dialect proxy and a connection provider. It puts them in a context map keyed by
 * interface and configures a fresh SqlQueryFactory from that map. A test fills a TemplateQuery and
 * runs it through createQuery and executeFirst. The fake JDBC proxies append what they receive to
 * `sent`, which the test then compares with the expected text and parameters.
 */
package com.telroren.orm.sql.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.telroren.orm.query.QueryException;
import com.telroren.orm.query.configuration.TemplateQuery;
import com.telroren.orm.query.descriptor.QueryDescriptorSet;
import com.telroren.orm.query.descriptor.xml.QueriesScanner;
import com.telroren.orm.sql.IConnectionProvider;
import com.telroren.orm.sql.IDialect;
import com.telroren.orm.sql.ISqlAssembler;
import com.telroren.orm.sql.model.Column;
import com.telroren.orm.sql.model.ITable;
import com.telroren.orm.sql.model.Table;
import com.telroren.orm.util.OrmUtil;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A template query becomes the SQL text sent to the connection, its values bound as parameters.
 */
class SqlQueryTest {

	/**
	 * Two templates. In listSignalisation, ${fields;prefix=s} and ${table} come from the table
	 * model, each ${:name} becomes a ? bound to a query parameter, and ${#name;default=...} is
	 * text replacement with a fallback. Both fragments are inactive until activated; "numero" is
	 * declared outside the definition and pulled in by ref. compteur has definitions for two
	 * vendors and one without a vendor parameter.
	 */
	private static final String QUERIES = "<queries>"
			+ "<query id=\"listSignalisation\">"
			+ "<definition>select ${fields;prefix=s} from ${table} s where s.type like ${:type}"
			+ "<fragment ref=\"numero\"/>"
			+ "<fragment id=\"pose\" active=\"false\"> and s.${#type_date_pose;default=date_pose} &gt;= ${:date_pose}</fragment>"
			+ "</definition>"
			+ "<fragment id=\"numero\" active=\"false\"> and s.numero = ${:numero}</fragment>"
			+ "</query>"
			+ "<query id=\"compteur\">"
			+ "<definition><parameter name=\"vendor\" value=\"oracle\"/>select max(numero) from ${table} where rownum=1</definition>"
			+ "<definition><parameter name=\"vendor\" value=\"mysql\"/>select max(numero) from ${table} limit 1</definition>"
			+ "<definition>select max(numero) from ${table}</definition>"
			+ "</query>"
			+ "</queries>";

	/** SQL text prepared, then "index=value" for each parameter set */
	private final List sent = new ArrayList();
	private SqlQueryFactory factory;

	@BeforeEach
	void setUp() throws Exception {
		QueriesScanner scanner = new QueriesScanner();
		scanner.visitDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(QUERIES.getBytes("UTF-8"))));

		// Columns are added ID then NUMERO, and the tests expect the field list in that order
		// ("s.ID,s.NUMERO").
		Table table = new Table();
		table.setTableName("SIGNALISATION");
		for (String name : new String[] { "ID", "NUMERO" }) {
			Column column = new Column();
			column.setColumnName(name);
			table.addColumn(column);
		}
		// Answers getVendor with 1 and every other dialect method with null; the compteur test
		// expects this to select the mysql definition.
		IDialect mysql = (IDialect) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IDialect.class },
				(proxy, method, args) -> method.getName().equals("getVendor") ? Integer.valueOf(1) : null);
		// Each connection request gets a new recording connection, but all of them write into the
		// same `sent` list.
		IConnectionProvider provider = () -> (Connection) fake(Connection.class);
		// Reads column 1 of a row; the fake result set's next() returns false, so it gets no row
		// to read here.
		ISqlAssembler assembler = rs -> rs.getString(1);

		Map context = new HashMap();
		context.put(QueryDescriptorSet.class, scanner.getQueryDescriptorSet());
		context.put(ITable.class, table);
		context.put(IDialect.class, mysql);
		context.put(IConnectionProvider.class, provider);
		context.put(ISqlAssembler.class, assembler);
		factory = new SqlQueryFactory();
		factory.configure(OrmUtil.createConfiguration(context));
	}

	/** JDBC object that records what is sent to it; a result set has no row */
	private Object fake(Class type) {
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			// Records the SQL text, then returns a statement proxy that records its own parameter
			// calls.
			if (name.equals("prepareStatement")) {
				sent.add(args[0]);
				return fake(PreparedStatement.class);
			}
			if (name.equals("executeQuery")) {
				return fake(ResultSet.class);
			}
			// Only PreparedStatement setters are recorded, so Connection setters stay out of
			// `sent`; for example setString(1, "B1-%") adds "1=B1-%".
			if (name.startsWith("set") && type == PreparedStatement.class) {
				sent.add(args[0] + "=" + args[1]);
			}
			// A boolean answer of false makes ResultSet.next() report no rows; int methods give 0
			// and everything else gives null.
			if (method.getReturnType() == boolean.class) {
				return Boolean.FALSE;
			}
			return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
		});
	}

	/**
	 * The result is discarded; the tests only look at what was sent.
	 */
	private Object run(TemplateQuery query) throws QueryException {
		return factory.createQuery(query).executeFirst();
	}

	@Test
	void activatedFragmentAndParametersGoIntoTheStatement() throws QueryException {
		TemplateQuery query = new TemplateQuery();
		query.setTemplateId("listSignalisation");
		query.setQueryParameter("type", "B1-%");
		query.activateFragment("numero");
		query.setQueryParameter("numero", 12);
		run(query);
		assertEquals(List.of("select s.ID,s.NUMERO from SIGNALISATION s where s.type like ? and s.numero = ?", "1=B1-%", "2=12"), sent);
	}

	@Test
	void textReplacementFallsBackToItsDefault() throws QueryException {
		Date date = new Date(1000000000000L);
		TemplateQuery query = new TemplateQuery();
		query.setTemplateId("listSignalisation");
		query.setQueryParameter("type", "B1-%");
		query.activateFragment("pose");
		query.setQueryParameter("date_pose", date);
		run(query);
		assertEquals(List.of("select s.ID,s.NUMERO from SIGNALISATION s where s.type like ? and s.date_pose >= ?", "1=B1-%", "2=" + new Timestamp(date.getTime())), sent);

		sent.clear();
		query.setTextReplacement("type_date_pose", "date_depose");
		run(query);
		assertEquals("select s.ID,s.NUMERO from SIGNALISATION s where s.type like ? and s.date_depose >= ?", sent.get(0));
	}

	@Test
	void definitionOfTheDialectVendorIsChosen() throws QueryException {
		TemplateQuery query = new TemplateQuery();
		query.setTemplateId("compteur");
		run(query);
		assertEquals(List.of("select max(numero) from SIGNALISATION limit 1"), sent);
	}

	@Test
	void missingParameterValueFails() {
		TemplateQuery query = new TemplateQuery();
		query.setTemplateId("listSignalisation");
		assertThrows(QueryException.class, () -> run(query));
		assertEquals(List.of(), sent);
	}

	@Test
	void unknownTemplateFails() {
		TemplateQuery query = new TemplateQuery();
		query.setTemplateId("inconnue");
		assertThrows(QueryException.class, () -> factory.createQuery(query));
	}
}
