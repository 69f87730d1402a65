/*
 * A Consumer that adds each accepted value to one list fixed at construction, with kind choosing
 * how it is added.
 */
package consumers;

import cn.hutool.core.lang.tree.Tree;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.text.translate.CharSequenceTranslator;

public final class ListAppender implements Consumer<Object>
{
	// selects how an accepted value is added to the target list
	public final int kind;

	public final List<Object> target;

	public ListAppender(ArrayList<Object> target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object t)
	{
		// Kind 0 passes the list and a Tree to a Tree helper, and kind 1 adds the value as it is.
		// Other kinds require a CharSequenceTranslator.
		switch (kind) {
			case 0:
				Tree.h(target, (Tree) t);
				break;
			case 1:
				target.add(t);
				break;
			default:
				target.add((CharSequenceTranslator) t);
		}
	}
}
