/*
 * Binds a HomePageTab to its inflated layout. It finds the three tab icons by id and stores them
 * in the target's fields. It then gives each of the three tab containers its own debounced click
 * listener, and every listener forwards a tap to the target's onClick. unbind clears only the icon
 * fields, so the listeners set here stay on their container views.
 */
package com.pelrolio.tanzi.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.tanzi.R;

public class HomePageTab$$ViewBinder<T extends HomePageTab> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_home_page_tab_home, "field 'mIvHome'");
		target.mIvHome = finder.castView(view, R.id.iv_home_page_tab_home, "field 'mIvHome'");
		view = finder.findRequiredView(source, R.id.iv_home_page_tab_find, "field 'mIvFind'");
		target.mIvFind = finder.castView(view, R.id.iv_home_page_tab_find, "field 'mIvFind'");
		view = finder.findRequiredView(source, R.id.iv_home_page_tab_more, "field 'mIvMore'");
		target.mIvMore = finder.castView(view, R.id.iv_home_page_tab_more, "field 'mIvMore'");
		// Container ids differ from icon ids, so a tap anywhere in a container reaches onClick,
		// which switches on the container's id.
		view = finder.findRequiredView(source, R.id.ll_home_page_tab_hone, "method 'onClick'");
		view.setOnClickListener(new HomeTabClickListener(target));
		view = finder.findRequiredView(source, R.id.ll_home_page_tab_find, "method 'onClick'");
		view.setOnClickListener(new FindTabClickListener(target));
		view = finder.findRequiredView(source, R.id.ll_home_page_tab_more, "method 'onClick'");
		view.setOnClickListener(new MoreTabClickListener(target));
	}

	/**
	 * The container listeners still hold target after this, since only the three icon fields are
	 * reset.
	 */
	@Override public void unbind(T target) {
		target.mIvHome = null;
		target.mIvFind = null;
		target.mIvMore = null;
	}

	/** Hands a tap on a tab to the tab bar's onClick, debounced like ButterKnife's generated listeners. */
	static class TabClickListener extends DebouncingOnClickListener {
		/**
		 * The same tab bar that bind received, so all three container listeners call one onClick.
		 */
		private final HomePageTab target;

		TabClickListener(HomePageTab target) {
			this.target = target;
		}

		@Override public void doClick(View v) {
			target.onClick(v);
		}
	}

	/**
	 * The three subclasses add no behaviour of their own; each container just gets a separate
	 * instance.
	 */
	static final class HomeTabClickListener extends TabClickListener {
		HomeTabClickListener(HomePageTab target) {
			super(target);
		}
	}

	static final class FindTabClickListener extends TabClickListener {
		FindTabClickListener(HomePageTab target) {
			super(target);
		}
	}

	static final class MoreTabClickListener extends TabClickListener {
		MoreTabClickListener(HomePageTab target) {
			super(target);
		}
	}
}
