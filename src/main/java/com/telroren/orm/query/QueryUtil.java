package com.telroren.orm.query;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class QueryUtil {

	/**
	 * Splits a template expression "key;name=value;name2=value2" into its key and its options.
	 * The option map is cleared first; an option without '=' is put with an empty value.
	 *
	 * @param expression expression found between the template markers
	 * @param option filled with the options of the expression
	 * @return the key, trimmed
	 */
	public static String decomposeKey(String expression, Map option) {
		option.clear();
		StringTokenizer st = new StringTokenizer(expression, ";");
		// StringTokenizer skips empty tokens, so ";a=b" gives the key "a=b", and an empty
		// expression gives "". Example: "col; width=10; bold" gives "col" and {width=10, bold=""}.
		String key = st.hasMoreTokens() ? st.nextToken().trim() : "";
		while(st.hasMoreTokens()) {
			String token = st.nextToken();
			int index = token.indexOf('=');
			if(index < 0) {
				option.put(token.trim(), "");
			}else{
				// The split is at the first '=', so "a=b=c" maps "a" to "b=c". For a repeated
				// name, the last value wins.
				option.put(token.substring(0, index).trim(), token.substring(index + 1).trim());
			}
		}
		return key;
	}

	/**
	 * Iterator over the objects of an already read result.
	 */
	public static IQueryResultIterator createQueryIterator(List result) {
		// Each call walks the list from its start. The list is not copied.
		final Iterator iterator = result.iterator();
		return new IQueryResultIterator() {
			public boolean hasNext() {
				return iterator.hasNext();
			}

			public Object next() {
				return iterator.next();
			}
		};
	}

}
