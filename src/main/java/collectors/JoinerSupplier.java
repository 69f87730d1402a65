/*
 * Supplies a StringJoiner container for a joining collector from the stored delimiter, prefix and
 * suffix.
 */
package collectors;

import cn.hutool.core.stream.CollectorUtil;

import java.util.StringJoiner;
import java.util.function.Supplier;

public final class JoinerSupplier implements Supplier<Object>
{
	// selects which joiner factory this instance uses
	public final int kind;

	public final CharSequence delimiter;

	public final CharSequence prefix;

	public final CharSequence suffix;

	public JoinerSupplier(CharSequence delimiter, CharSequence prefix, CharSequence suffix, int kind)
	{
		this.kind = kind;
		this.delimiter = delimiter;
		this.prefix = prefix;
		this.suffix = suffix;
	}

	@Override
	public final Object get()
	{
		// Kind 0 gets the joiner through a CollectorUtil helper, and other kinds build a new one
		// on each call. With delimiter ", ", prefix "[" and suffix "]", adding a and b gives [a,
		// b].
		switch (kind) {
			case 0:
				return CollectorUtil.j(delimiter,prefix,suffix);
			default:
				return new StringJoiner(delimiter,prefix,suffix);
		}
	}
}
