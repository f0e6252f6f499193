package com.telroren.orm.query.builder;

import com.telroren.orm.query.IQueryConfiguration;
import com.telroren.orm.query.descriptor.Fragment;
import com.telroren.orm.query.descriptor.IFragmentProvider;
import com.telroren.orm.query.descriptor.QueryDescriptor;

/**
 * <p>
 * Builds the text of a query from the definition fragment of a query descriptor.
 * </p><p>
 * The text of the fragments is copied, and each expression written <code>${...}</code> in it is
 * replaced by the subclass:
 * <ul>
 * 	<li><code>${:name}</code>: query parameter, see {@link #resolveParameter(String)};</li>
 * 	<li><code>${#name;option=value}</code>: text replacement, see {@link #resolveTextReplacement(String)};</li>
 * 	<li>anything else, e.g. <code>${fields;prefix=t}</code>: function, see {@link #resolveFunction(String)}.</li>
 * </ul>
 * A sub-fragment, inline or referring to another fragment by <code>ref</code>, is put in when it is
 * active by default or when its id has been activated in the query configuration.
 * </p>
 */
public abstract class TemplateQueryBuilder {

	private static final String START_MARKER = "${";
	private static final char END_MARKER = '}';

	private IQueryConfiguration configuration;
	private QueryDescriptor descriptor;
	private IFragmentProvider provider;

	/**
	 * Both arguments are checked here, so every later step may use them without a null test; the
	 * provider is optional and set separately.
	 */
	public TemplateQueryBuilder(IQueryConfiguration configuration, QueryDescriptor descriptor) throws QueryBuilderException {
		if(configuration == null) {
			throw new QueryBuilderException("Missing query configuration");
		}
		if(descriptor == null) {
			throw new QueryBuilderException("Missing query descriptor");
		}
		this.configuration = configuration;
		this.descriptor = descriptor;
	}

	protected IQueryConfiguration getConfiguration() {
		return configuration;
	}

	protected QueryDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Provider of the fragments that the descriptor itself does not hold.
	 */
	protected void setProvider(IFragmentProvider provider) {
		// May stay null; then only fragments held by the descriptor resolve, and any other
		// reference ends in a "Missing fragment" error.
		this.provider = provider;
	}

	/**
	 * @return the fragment whose text is the query
	 */
	protected abstract Fragment getQueryDefinition() throws QueryBuilderException;

	protected abstract String resolveFunction(String expression) throws QueryBuilderException;

	protected abstract String resolveParameter(String expression) throws QueryBuilderException;

	protected abstract String resolveTextReplacement(String expression) throws QueryBuilderException;

	/**
	 * Uses a fresh buffer on each call, so repeated builds never see text from an earlier one.
	 */
	public String build() throws QueryBuilderException {
		StringBuffer query = new StringBuffer();
		appendFragment(query, getQueryDefinition());
		return query.toString();
	}

	/**
	 * A fragment's own text is written before its children, and the children follow in array
	 * order.
	 */
	private void appendFragment(StringBuffer query, Fragment fragment) throws QueryBuilderException {
		if(fragment.getRawData() != null) {
			appendText(query, fragment.getRawData());
		}
		Fragment[] fragments = fragment.getFragments();
		for(int i=0; i<fragments.length; i++) {
			Fragment child = fragments[i];
			Fragment effective = child;
			// The reference is resolved before activation is checked, so a reference to an unknown
			// id throws even when the child would be left out.
			if(child.hasFragmentReference()) {
				effective = findFragment(child.getFragmentReferenceId());
				if(effective == null) {
					throw new QueryBuilderException("Missing fragment : "+child.getFragmentReferenceId());
				}
			}
			if(isActive(child, effective)) {
				appendFragment(query, effective);
			}
		}
	}

	private boolean isActive(Fragment child, Fragment effective) {
		// Activating either the child's own id or the id it refers to turns it on, whatever its
		// defaults say.
		if(isActivated(child.getFragmentId()) || isActivated(child.getFragmentReferenceId())) {
			return true;
		}
		// Without activation, both the child and the fragment it points to must be active by
		// default; for an inline child both are the same object.
		return child.isActiveByDefault() && effective.isActiveByDefault();
	}

	private boolean isActivated(String fragmentId) {
		// A null id never counts as activated, and the configuration is not asked about it.
		return fragmentId != null && configuration.isFragmentActivated(fragmentId);
	}

	private Fragment findFragment(String fragmentId) {
		// The descriptor wins over the provider when both hold the same id.
		Fragment fragment = descriptor.getFragment(fragmentId);
		if(fragment == null && provider != null) {
			fragment = provider.getFragment(fragmentId);
		}
		return fragment;
	}

	private void appendText(StringBuffer query, String text) throws QueryBuilderException {
		int offset = 0;
		int start;
		while((start = text.indexOf(START_MARKER, offset)) >= 0) {
			// The first '}' after the start closes the expression, so "${a{b}}" gives the
			// expression "a{b" followed by a literal "}".
			int end = text.indexOf(END_MARKER, start);
			if(end < 0) {
				throw new QueryBuilderException("Unclosed expression : "+text.substring(start));
			}
			query.append(text.substring(offset, start));
			// Whitespace inside the braces is dropped, so "${ :id }" is still a parameter; "${}"
			// reaches resolveFunction as an empty string.
			String expression = text.substring(start + START_MARKER.length(), end).trim();
			if(expression.startsWith(":")) {
				query.append(resolveParameter(expression));
			}else if(expression.startsWith("#")) {
				query.append(resolveTextReplacement(expression));
			}else{
				query.append(resolveFunction(expression));
			}
			// Resumes just past the '}', so the closing brace is never copied into the query.
			offset = end + 1;
		}
		// Copies what follows the last expression, or the whole text when it has no "${".
		query.append(text.substring(offset));
	}

}
