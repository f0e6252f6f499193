/*
 * Holds registered caches and calls reap on each from a background thread every 300000 ms (five
 * minutes); sharedReaper creates and starts one instance on first request.
 */
package com.telroren.logipol.core.util;

import java.util.ArrayList;
import java.util.List;

public class CacheReaper {
	Runner runner;

	List caches = new ArrayList();

	private static final boolean paranoid = false;

	static CacheReaper sharedReaper;

	public static final int SLEEPING = 1;

	public static final int REAPING = 2;

	public CacheReaper() {
	}

	private final long delay = 300000L;

	public static final CacheReaper sharedReaper() {
		if (sharedReaper == null) {
			sharedReaper = new CacheReaper();
			sharedReaper.start();
		}
		return sharedReaper;
	}

	public void register(ICache cache) {
		synchronized (caches) {
			caches.add(cache);
		}
	}

	public void unregister(ICache cache) {
		synchronized (caches) {
			caches.remove(cache);
		}
	}

	/**
	 * Holds the caches lock for the whole pass, so register and unregister wait until reaping
	 * ends.
	 */
	public void reapCaches() {
		synchronized (caches) {
			for (int i = 0; i < caches.size(); i++)
				((ICache) caches.get(i)).reap();
		}
	}

	public synchronized void start() {
		if (runner == null) {
			runner = new Runner();
			runner.start();
		}
	}

	/**
	 * Only clears the flag, so a sleeping thread finishes its sleep, reaps once more and then
	 * exits.
	 */
	public void stop() {
		if (runner != null) {
			runner.running = false;
			runner = null;
		}
	}

	class Runner extends Thread {
		boolean running;

		public void run() {
			for (running = true; running;) {
				try {
					// An interrupt only ends the sleep early and leads straight to a reap.
					sleep(300000L);
				} catch (InterruptedException e) {
				}
				reapCaches();
			}
		}
	}

}
