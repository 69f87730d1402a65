/*
 * Acts as a collector's finishing function, passing the accumulated result and a stored factory to
 * a CollectorUtil helper chosen by kind.
 */
package collectors;

import cn.hutool.core.stream.CollectorUtil;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class CollectorFinisher implements Function<Object,Object>
{
	// selects which finishing step this instance performs
	public final int kind;

	public final Supplier<Object> factory;

	public CollectorFinisher(Supplier<Object> factory, int kind)
	{
		this.kind = kind;
		this.factory = factory;
	}

	@Override
	public final Object apply(Object object)
	{
		// Kind 0 requires the result to be a Map, and any other kind accepts any object.
		switch (kind) {
			case 0:
				return CollectorUtil.k(factory, (Map<Object,Object>) object);
			default:
				return CollectorUtil.e(object,factory);
		}
	}
}
