/*
 * Acts as a collector accumulator that feeds each element, converted by mapper, into a
 * StringJoiner container.
 */
package collectors;

import cn.hutool.core.stream.CollectorUtil;

import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class JoinerAccumulator implements BiConsumer<Object,Object>
{
	// selects which accumulation this instance performs
	public final int kind;

	public final Function<Object,CharSequence> mapper;

	public JoinerAccumulator(Function<Object,CharSequence> mapper, int kind)
	{
		this.kind = kind;
		this.mapper = mapper;
	}

	@Override
	public final void accept(Object left, Object right)
	{
		// Kind 0 delegates to a CollectorUtil helper, while other kinds add mapper's CharSequence
		// directly. In both cases the left argument must be a StringJoiner.
		switch (kind) {
			case 0:
				CollectorUtil.n(mapper,(StringJoiner) left,right);
				break;
			default:
				((StringJoiner) left).add(mapper.apply(right));
		}
	}
}
