/*
 * Abstract base binding that exposes the ticker view as content after handing the root and local
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.robinhood.ticker.TickerView;

public abstract class TickerBaseBinding extends ViewDataBinding {

	public final TickerView content;


	public TickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TickerView tickerView, ImageView itemMark, Space layoutSpace) {
		super(_bindingComponent, _root, _localFieldCount);
		this.content = tickerView;
	}
}
