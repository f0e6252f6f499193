/*
 * Keeps stored date ranges non-overlapping and sorted by start, then end; addRange folds overlaps
 * into the new range, and extractMissing walks them in order to list what a window lacks.
 */
package com.telroren.logipol.module.planning.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DateTree {
	TreeSet tree = new TreeSet(DateRange.naturalComparator);
	

	public void addRange(Date from, Date to) {
		addRange(new DateRange(from, to));
	}
	
	public void addRange(DateRange range) {
		Iterator it = tree.iterator();
		while (it.hasNext()) {
			DateRange r = (DateRange) it.next();
			// Touching bounds count as intersecting, so adding 10-20 then 20-30 leaves one range,
			// 10-30.
			if (range.intersects(r)) {
				range.merge(r);
				it.remove();
			}
		}
		tree.add(range);
	}
	
	public List extractMissing(Date from, Date to) {
		List result = new ArrayList();
		DateRange[] ranges = new DateRange[2];
		DateRange range = new DateRange(from, to);
		if (tree.isEmpty()) {
			result.add(range);
		}
		Iterator it = tree.iterator();
		while (it.hasNext()) {
			DateRange r = (DateRange) it.next();
			int nb = range.disjoints(r, ranges);
			if (nb == 0) {
				// The remaining window lies inside this stored range: nothing more is missing.
				break;
			}
			if (nb > 0) {
				// Two pieces mean a gap before this stored range; the later piece becomes the
				// remaining window.
				if (nb > 1) {
					result.add(ranges[0]);
				}
				range = ranges[nb - 1];
				if (!it.hasNext()) {
					result.add(range);
				}
			}
		}
		return result;
	}
}
