/*
 * A two-argument function whose kind selects between adding two Long values and peeking an Opt
 * with a consumer.
 */
package operators;

import cn.hutool.core.lang.Opt;

import java.util.function.BiFunction;
import java.util.function.Consumer;

public final class BinaryOps implements BiFunction<Object,Object,Object>
{
	// selects which operation this instance performs
	public final int kind;

	public BinaryOps(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final Object apply(Object left, Object right)
	{
		switch (kind) {
			case 0:
				// Long.sum wraps on overflow, and 2 and 3 give a boxed 5. A null argument throws
				// on unboxing.
				return Long.sum(((Long) left).longValue(), ((Long) right).longValue());
			default:
				return ((Opt<Object>) left).peek((Consumer<Object>) right);
		}
	}
}
