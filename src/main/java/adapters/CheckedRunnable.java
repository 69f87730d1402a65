/*
 * Wraps a no-argument function and one extra argument so that a single call() passes both to a
 * CheckedUtil helper chosen by kind.
 */
package adapters;

import cn.hutool.core.exceptions.CheckedUtil;
import cn.hutool.core.lang.func.Supplier1;
import cn.hutool.core.lang.func.VoidFunc0;

import java.io.Serializable;

public final class CheckedRunnable implements CheckedUtil.VoidFunc0Rt, Serializable
{
	// selects which wrapped call this instance performs
	public final int kind;

	public final VoidFunc0 func;

	public final Object arg;

	public CheckedRunnable(VoidFunc0 func, Object arg, int kind)
	{
		this.kind = kind;
		this.func = func;
		this.arg = arg;
	}

	@Override
	public final void call()
	{
		// Kind 0 casts arg to a Supplier1 and any other kind casts it to a RuntimeException, so an
		// arg of the wrong type fails when call() runs, not at construction.
		switch (kind) {
			case 0:
				CheckedUtil.a(func, (Supplier1) arg);
				break;
			default:
				CheckedUtil.c(func, (RuntimeException) arg);
		}
	}
}
