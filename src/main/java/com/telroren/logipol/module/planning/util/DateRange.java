package com.telroren.logipol.module.planning.util;

import com.telroren.logipol.core.util.RDate;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class DateRange {
	public static interface IVisitor {
		public void visit(DateRange term);
	}
	/**
	 * Orders by start, then by end; ranges with equal bounds compare as equal, so a TreeSet keeps
	 * only one.
	 */
	public static final Comparator naturalComparator = new Comparator() {
		public int compare(Object left, Object right) {
			DateRange l = (DateRange) left;
			DateRange r = (DateRange) right;
			int result = l.getFrom().compareTo(r.getFrom());
			if (result == 0) {
				result = l.getTo().compareTo(r.getTo());
			}
			return result;
		}
	};

	Date from;
	Date to;

	/**
	 * Scratch buffer reused by disjoints, so a single DateRange must not run disjoints from two
	 * threads at once.
	 */
	long[] sets = new long[4];
	
	public DateRange(long from, long to) {
		this.from = new Date(from);
		this.to = new Date(to);
	}

	public DateRange(Date from, Date to) {
		this.from = from;
		this.to = to;
	}

	public boolean isEmpty() {
		// A zero-length range, where from equals to, counts as empty.
		return from.getTime() >= to.getTime();
	}
	public Date getFrom() {
		return from;
	}
	public Date getTo() {
		return to;
	}


	public boolean contains(long from, long to) {
		return this.from.getTime() <= from && to <= this.to.getTime();
	}
	
	public boolean intersects(long from, long to) {
		// Bounds are inclusive, so ranges that only touch at an endpoint still intersect and get
		// merged.
		return from <= this.to.getTime() && this.from.getTime() <= to;
	}

	public boolean intersects(Date from, Date to) {
		return intersects(from.getTime(), to.getTime());
	}

	public boolean intersects(DateRange term) {
		return intersects(term.from, term.to);
	}

	/**
	 * Widens this range to cover both; it does not check that they overlap, so a gap between them
	 * is absorbed.
	 */
	public void merge(DateRange term) {
		if (term.from.getTime() <= from.getTime()) {
			from = term.from;
		}
		if (to.getTime() <= term.to.getTime()) {
			to = term.to;
		}
	}
	
	public int getNbDays() {
		return RDate.delta(from, to).getDay();
	}
	
	// Fills ranges with the sub-ranges, among the gaps between the sorted bounds, that lie in
	// this range but not in the given one; returns how many were written (at most two).
	public int disjoints(DateRange range, DateRange[] ranges) {
		sets[0] = from.getTime();
		sets[1] = to.getTime();
		sets[2] = range.from.getTime();
		sets[3] = range.to.getTime();
		// Sorting the four bounds gives three gaps, e.g. 10-30 against 15-20 gives 10,15,20,30
		// and keeps 10-15 and 20-30.
		Arrays.sort(sets);
		int result = 0;
		for (int i = 0; i < 3; i++) {
			if (contains(sets[i], sets[i + 1]) && !range.contains(sets[i], sets[i + 1])) {
				ranges[result++] = new DateRange(sets[i], sets[i + 1]); 				
			}
		}
		return result;
	}
}
