/*
 * A thread-local whose first get() on each thread takes its value from the stored supplier.
 */
package org.jsoup.internal;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T>
{
	public final Supplier<T> supplier;

	public SupplierThreadLocal(InitialValueSupplier factory)
	{
		supplier = factory;
	}

	@Override
	protected final T initialValue()
	{
		// This runs once per thread, and runs again after remove().
		return supplier.get();
	}
}
