/*
 * Wraps a Kotlin one-argument function as an androidx Function, so that it can be passed where
 * that interface is expected; apply forwards its argument and returns the function's result.
 */
package app.inspiration;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function {

	public final Function1 function;

	public FunctionAdapter(final Function1 function) {
		super();
		this.function = function;
	}

	@Override
	public final Object apply(final Object t) {
		return this.function.invoke(t);
	}
}
