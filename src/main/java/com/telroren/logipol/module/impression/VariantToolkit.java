/*
 * Wraps JACOB COM calls: reading and writing named properties, invoking a method with Java
 * arguments turned into Variants, releasing a Variant, and converting a Variant into a boxed Java
 * value by its type code. The property name "value" is special and converts the Variant itself
 * instead of querying the COM object. Each conversion prints trace lines with the calling location
 * to standard output, gated by a constant flag.
 */
package com.telroren.logipol.module.impression;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class VariantToolkit
{
	/**
	 * Constant true, so every toObject call prints trace lines.
	 */
	private static final boolean debug = true;

	private static final void debug(String s)
	{
		if (!debug)
			return;

		// Index 0 is debug itself, index 1 its caller, and index 2 that method's caller.
		StackTraceElement[] content = new Throwable().getStackTrace();

		StackTraceElement current = content[1];

		System.out.println(format(current) + " > " + s);

		// Si on appelle de l'objet Variant,
		// indiquer aussi l'appelant
		if (content.length > 1)
			System.out.println(format(content[2]) + " > " + s);
	}

	private static final String format(StackTraceElement st)
	{
		StringBuffer buffer = new StringBuffer();
		// Gives text of the form Class.method(line :N) from the class name, method name and source
		// line number.
		buffer.append(st.getClassName()).append(".").append(
				st.getMethodName()).append("(line :").append(
				st.getLineNumber()).append(")");
		return buffer.toString();
	}

	/**************************************************************************
	 * Récupérer une propriété
	 */
	public static Object getProperty(Variant source, String name)
	{
		// Any other name is read from the COM object through Dispatch.get.
		if ("value".equals(name))
		{
			return VariantToolkit.toObject(source);
		}
		else
		{
			return Dispatch.get(source.toDispatch(), name);
		}
	}

	/**************************************************************************
	 * Retourne l'objet (Object)
	 */
	public static Object toObject(Variant source)
	{
		// Empty and null map to null; dispatch, by-reference, type-mask, variant and unknown types
		// return the Variant unchanged, so callers may get a Variant back.
		switch (source.getvt())
		{
		case Variant.VariantEmpty:
			debug(":VariantEmpty");
			return null;

		case Variant.VariantNull:
			debug(":VariantNull");
			return null;

		case Variant.VariantBoolean:
			debug(":VariantBoolean");
			return new Boolean(source.toBoolean());

		case Variant.VariantByte:
			debug(":VariantByte");
			return new Byte(source.toByte());

		case Variant.VariantCurrency:
			debug(":VariantCurrency");
			// Currency keeps only the long value of the currency object.
			return new Long(source.toCurrency().longValue());

		case Variant.VariantDate:
			debug(":VariantDate");
			// Dates come back as the COM date double, not as a Java date object.
			return new Double(source.toDate()); 

		case Variant.VariantDispatch:
			debug(":VariantDispatch");
			return source;

		case Variant.VariantDouble:
			debug(":VariantDouble");
			return new Double(source.toDouble());

		case Variant.VariantError:
			debug(":VariantError");
			return new Integer(source.toError());

		case Variant.VariantFloat:
			debug(":VariantFloat");
			return new Float(source.toFloat());

		case Variant.VariantInt:
			debug(":VariantInt");
			return new Integer(source.toInt());

		case Variant.VariantShort:
			debug(":VariantShort");
			return new Short(source.toShort());

		case Variant.VariantString:
			debug(":VariantString");
			return new String(source.toString());

		case Variant.VariantObject:
			debug(":VariantObject");
			return source.toObject();

		case Variant.VariantArray:
			debug(":VariantArray");
			return source.toVariantArray();

		case Variant.VariantByref:
			debug(":VariantByref");
			return source;

		case Variant.VariantTypeMask:
			debug(":VariantTypeMask");
			return source;

		case Variant.VariantVariant:
			debug(":VariantVariant");
			return source;

		default:
			debug(":unknown");
			return source;
		}
	}

	/**************************************************************************
	 * Activer une propriété
	 */
	public static void setProperty(Variant source, String name, Object value)
	{
		Dispatch.put(source.toDispatch(), name, value);
	}

	/**************************************************************************
	 * Invoquer une méthode 
	 */
	public static Variant invokeMethod(Variant source, String name, Object[] args)
	{
		// Each argument is wrapped in its own Variant in the same order; an empty array calls the
		// method with no arguments.
		Variant[] variants = new Variant[args.length];
		for (int i = 0; i < variants.length; i++)
			variants[i] = new Variant(args[i]);
		Dispatch d = source.toDispatch();
		return Dispatch.callN(d, name, variants);
	}

	/**************************************************************************
	 * Libérer à priori un objet windows
	 */
	public static void dispose(Variant source)
	{
		// Releases the underlying COM reference held by the Variant.
		source.safeRelease();
	}
}
