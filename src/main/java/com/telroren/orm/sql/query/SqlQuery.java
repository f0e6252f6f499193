/*
 * Runs one templated SQL query over JDBC. The template builder turns the descriptor and
 * configuration into SQL with '?' markers plus an ordered list of parameter keys. The context's
 * connection provider supplies a connection, the keys are bound from the configuration's Constant
 * values, and the ResultSet is handed to an assembler. The two public entry points differ only in
 * that assembler: execute collects every row into a list wrapped in a query iterator, while
 * executeFirst keeps the first row or null. Each row is converted by the ISqlAssembler found in
 * the context. After dispose, both entry points refuse to run.
 */
package com.telroren.orm.sql.query;

import com.telroren.orm.query.IQuery;
import com.telroren.orm.query.IQueryConfiguration;
import com.telroren.orm.query.IQueryResultIterator;
import com.telroren.orm.query.QueryException;
import com.telroren.orm.query.QueryUtil;
import com.telroren.orm.query.builder.QueryBuilderException;
import com.telroren.orm.query.criteria.Constant;
import com.telroren.orm.query.descriptor.QueryDescriptor;
import com.telroren.orm.sql.IConnectionProvider;
import com.telroren.orm.sql.ISqlAssembler;
import com.telroren.orm.sql.PreparedStatementPrimitiveVisitor;
import com.telroren.orm.util.ConfigurationException;
import com.telroren.orm.util.IConfiguration;
import com.telroren.orm.util.OrmUtil;
import com.telroren.orm.util.WrappedException;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SqlQuery implements IQuery {

	/**
	 * Occasional context (used to execute query)
	 */
	private IConfiguration	context;
	
	/**
	 * Query Descriptor
	 */
	private QueryDescriptor descriptor;
	
	/**
	 * Technical configuration
	 */
	private IQueryConfiguration configuration;
	
	/**
	 * Set only by dispose and never reset; both public execute methods check it first.
	 */
	private boolean disposed;
	
	SqlQuery(IConfiguration context, QueryDescriptor descriptor, IQueryConfiguration configuration) {
		this.descriptor = descriptor;
		this.configuration = configuration;
		this.context = context;
		this.disposed = false;
	}

	/**
	 * Binds the i-th listed key to JDBC index i+1, since JDBC indexes start at 1. The list follows
	 * the order the markers appear in the SQL, so a key used twice is listed and bound twice.
	 * Every listed key must have a Constant in the configuration, or a QueryException names the
	 * missing key.
	 */
	private void prepareStatement(PreparedStatement statement, List indexedParameterList) throws QueryException, SQLException {
		PreparedStatementPrimitiveVisitor visitor = new PreparedStatementPrimitiveVisitor(statement);
		for(int i=0; i<indexedParameterList.size(); i++) {
			String parameterKey = (String)indexedParameterList.get(i);
			Constant constant = (Constant)configuration.getQueryParameter(parameterKey);
			if(constant == null) {
				throw new QueryException("Value missing for key : '"+parameterKey+"'");
			}
			visitor.setIndex(i+1);
			try {
				constant.accept(visitor);
			} catch (WrappedException e) {
				// The visitor reports setter failures wrapped; only the cause is passed on, so the
				// caller sees the underlying error.
				throw new QueryException("Error while setting "+parameterKey+" parameter value", e.getCause());
			}
		}
	}

	/**
	 * Ex\u00e9cute la requ\u00eate
	 */
	private Object execute(ISqlAssembler sqlAssembler) throws QueryException {
		// The builder is declared outside the try so it can be disposed both when build fails and,
		// in the finally block, after execution.
		TemplateSqlQueryBuilder builder = null;
		String query = null;
		try {
			builder = new TemplateSqlQueryBuilder(context, configuration, descriptor);
			query = builder.build();
		}catch(QueryBuilderException e) {
			OrmUtil.dispose(builder);
			throw new QueryException("Erreur lors de la cr\u00e9ation de la requ\u00eate", e);
		}
		if(query == null) {
			throw new QueryException("Aucune requ\u00eate sql g\u00e9n\u00e9r\u00e9e !");
		}
		IConnectionProvider cProvider;
		try {
			cProvider = (IConnectionProvider)context.get(IConnectionProvider.class);
		} catch (ConfigurationException e) {
			throw new QueryException("Aucune requ\u00eate sql g\u00e9n\u00e9r\u00e9e !", e);
		}
		if(cProvider == null) {
			throw new QueryException("Impossible d'obtenir une connexion");
		}
		PreparedStatement statement = null;
		Connection cnx = null;
		ResultSet rs = null;
		Object result = null;
		try {
			cnx = cProvider.getConnection();
			statement = cnx.prepareStatement(query);
			// The parameter list is taken from the same build that produced the SQL, so its order
			// matches the marker positions in the prepared statement.
			prepareStatement(statement, builder.getIndexedParameterList());
			rs = statement.executeQuery();
			return sqlAssembler.assemble(rs);
		} catch (SQLException e) {
			throw new QueryException("Erreur lors de l'execution de la requ\u00eate (query="+query+")", e);
		} catch(WrappedException e) {
			// Assemblers may only throw SQLException or WrappedException, so they carry a
			// QueryException inside a WrappedException; it is rethrown unwrapped here, and any
			// other cause is wrapped anew.
			Throwable cause = e.getCause();
			if(cause != null && cause instanceof QueryException) {
				throw (QueryException)cause;
			}else{
				throw new QueryException("Erreur lors de l'execution de la requ\u00eate", e);
			}
		} finally {
			// Runs on every path, including the return of the assembled value, so the result is
			// fully built before connection, statement and result set are cleaned.
			OrmUtil.dispose(builder);
			DbToolkit.clean(cnx, statement, rs);
		}
	}
	
	private void assertDisposed() throws QueryException {
		if(disposed) {
			throw new QueryException("Query disposed");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.orm.query.IQuery#execute()
	 */
	public IQueryResultIterator execute() throws QueryException {
		assertDisposed();
		// Example: three matching rows give a list of three assembled objects in ResultSet order,
		// and no rows give an empty list.
		return QueryUtil.createQueryIterator((List)execute(new ISqlAssembler() {

			public Object assemble(ResultSet rs)
					throws SQLException, WrappedException {
				try {
					ISqlAssembler sqlAssembler;
					try {
						// The row assembler is looked up on each execution, from the context the
						// query holds at that moment.
						sqlAssembler = (ISqlAssembler)context.get(ISqlAssembler.class);
					} catch (ConfigurationException e) {
						throw new QueryException("Cannot access context", e);
					}
					if(sqlAssembler == null) {
						throw new QueryException("Missing object assembler from context");
					}
					List result = new ArrayList();
					try {
						Object object = null;
						while(rs.next()) {
							object = sqlAssembler.assemble(rs);
							result.add(object);
						}
					} catch (SQLException e) {
						throw new QueryException("Error while retrieving data from query", e);
					}
					return result;
				}catch(QueryException e) {
					// The assemble signature does not allow QueryException, so it is wrapped here
					// and unwrapped again in execute.
					throw new WrappedException(e);
				}
			}
			
		}));
	}

	/* (non-Javadoc)
	 * @see com.telroren.orm.query.IQuery#executeFirst()
	 */
	public Object executeFirst() throws QueryException {
		assertDisposed();
		return execute(new ISqlAssembler() {

			public Object assemble(ResultSet rs)
					throws SQLException, WrappedException {
				try {
					ISqlAssembler sqlAssembler;
					try {
						sqlAssembler = (ISqlAssembler)context.get(ISqlAssembler.class);
					} catch (ConfigurationException e) {
						throw new QueryException("Cannot access context", e);
					}
					if(sqlAssembler == null) {
						throw new QueryException("Missing object assembler from context");
					}
					Object object = null;
					try {
						// Only the first row is read; with no rows the result is null.
						if(rs.next()) {
							object = sqlAssembler.assemble(rs);
						}
					} catch (SQLException e) {
						throw new QueryException("Error while retrieving data from query", e);
					}
					return object;
				}catch(QueryException e) {
					throw new WrappedException(e);
				}
			}
			
		});
	}

	public void dispose() {
		// After this, context, descriptor and configuration are null, and execute or executeFirst
		// throws QueryException before touching them.
		disposed = true;
		context = null;
		descriptor = null;
		configuration = null;
	}
	
}
