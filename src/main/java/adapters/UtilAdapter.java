/*
 * Gathers several single-method interfaces from Hutool and Material into one class whose integer
 * kind picks the behavior. One instance can serve as a predicate, an editor, a supplier, a hash or
 * a length counter. Each interface method reads kind on its own, and countLength and hash32 ignore
 * it.
 */
package adapters;

import android.text.Editable;

import cn.hutool.core.lang.ConsistentHash;
import cn.hutool.core.lang.Editor;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.lang.Matcher;
import cn.hutool.core.lang.func.Supplier1;
import cn.hutool.core.lang.hash.Hash32;
import cn.hutool.core.net.NetUtil;
import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.CharUtil;
import cn.hutool.core.util.EscapeUtil;
import cn.hutool.core.util.ObjectUtil;

import com.google.android.material.textfield.TextInputLayout;

import java.net.InetAddress;

public final class UtilAdapter
implements Supplier1, Hash32, Matcher, Filter, Editor, TextInputLayout.LengthCounter
{
	// selects which operation each interface method performs
	public final int kind;

	public UtilAdapter(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final boolean accept(Object c)
	{
		// Kinds 18 and 16 test text for blank or empty, and 7 to 9 test an InetAddress. Kinds 12
		// and 20 and the default take a Character, so an argument of another type throws
		// ClassCastException.
		switch (kind) {
			case 18:
				return CharSequenceUtil.isNotBlank((CharSequence) c);
			case 16:
				return CharSequenceUtil.isNotEmpty((CharSequence) c);
			case 12:
				return CharSequenceUtil.b((Character) c);
			case 9:
				return NetUtil.c((InetAddress) c);
			case 8:
				return NetUtil.b((InetAddress) c);
			case 7:
				return NetUtil.a((InetAddress) c);
			case 20:
				return EscapeUtil.b((Character) c);
			default:
				return EscapeUtil.a((Character) c);
		}
	}

	@Override
	public final int countLength(Editable editable)
	{
		// A null Editable counts as zero, so a cleared field reports 0 instead of throwing.
		return editable != null ? editable.length(): 0;
	}

	@Override
	public final Object edit(Object object)
	{
		// Kind 15 accepts any object, and every other kind requires a String.
		switch (kind) {
			case 15:
				return ArrayUtil.d(object);
			default:
				return ArrayUtil.e((String) object);
		}
	}

	@Override
	public final Object get(Object e)
	{
		// Every kind wraps the Exception in a new RuntimeException, which keeps the original as
		// its cause.
		switch (kind) {
			case 0:
				return new RuntimeException((Exception) e);
			case 1:
				return new RuntimeException((Exception) e);
			default:
				return new RuntimeException((Exception) e);
		}
	}

	@Override
	public final int hash32(Object o)
	{
		return ConsistentHash.a(o);
	}

	@Override
	public final boolean match(Object o)
	{
		// Kinds 4, 5, 6, 10 and 14 unbox a Character, and 11 and 13 check text. Any other kind
		// falls back to a non-null test, so kind 18 matches every non-null object.
		switch (kind) {
			case 14:
				return CharUtil.isBlankChar(((Character) o).charValue());
			case 13:
				return CharSequenceUtil.isNotEmpty((CharSequence) o);
			case 11:
				return CharSequenceUtil.isNotBlank((CharSequence) o);
			case 10:
				return Character.isDigit(((Character) o).charValue());
			case 6:
				return Character.isLetter(((Character) o).charValue());
			case 5:
				return Character.isUpperCase(((Character) o).charValue());
			case 4:
				return Character.isLowerCase(((Character) o).charValue());
			default:
				return ObjectUtil.isNotNull(o);
		}
	}
}
