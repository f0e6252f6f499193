/*
 * Adds a file or URL to the running system class loader by calling URLClassLoader's protected
 * addURL through reflection, so classes found there can be loaded without a restart. Both addFile
 * overloads turn their argument into a URL and pass it to addURL. addURL unlocks the method with
 * setAccessible and records each URL it added in LOGIPOL_CLASSPATH. Any failure is printed and
 * rethrown as an IOException.
 */
package com.telroren.launcher;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class ClasspathManipulation {

	/*
	 * Reflection applied
	 */
	private static final Class[] parameters = new Class[] { ClasspathManipulation.urlClass == null
			? (ClasspathManipulation.urlClass = classForName("java.net.URL"))
			: ClasspathManipulation.urlClass };

	static List LOGIPOL_CLASSPATH = new ArrayList();
	static Class urlClass;
	static Class urlClassLoaderClass;

	public static void addFile(String s) throws IOException {
		addFile(new File(s));
	}

	public static void addFile(File f) throws IOException {
		addURL(f.toURI().toURL());
	}

	public static void addURL(URL u) throws IOException {

		Class sysclass = (urlClassLoaderClass == null ? (urlClassLoaderClass = classForName("java.net.URLClassLoader"))
				: urlClassLoaderClass);

		try {
			// Where the system class loader is not a URLClassLoader the cast fails here and the
			// failure is reported as an IOException like any other.
			URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
			Method method = sysclass.getDeclaredMethod("addURL", parameters);
			method.setAccessible(true);
			method.invoke(sysloader, new Object[]{u});
			// Recorded only after invoke returns, so the list holds URLs that were actually added;
			// adding the same URL twice records it twice.
			LOGIPOL_CLASSPATH.add(u);
		} catch (Throwable t) {
			t.printStackTrace();
			throw new IOException("Error, could not add URL to system classloader");
		}

	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}
}
